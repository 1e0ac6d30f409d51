/*
 * Runs the POP3 request pipeline on two loops. processSend takes operations off the send queue,
 * sends each round once the previous round's reply has been handled, and queues each sent round
 * for receiving. processReceive reads each request's reply lines, lets the request process them
 * and completes it. Both poll their queue every 500 ms while it is empty and stop on cancellation
 * or disposal. Transport and timeout errors end the connection, while other runtime errors fail
 * only the request in hand.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3Pipeline extends AsyncRequestPipeline {
	private final TextEncoding encoding;

	public Pop3Pipeline(ImapConnectionBase target) {
		super(target);
		this.encoding = TextEncoding.getDefaultEncoding();
	}

	@Override
	protected void processSend(Object state) {
		CancellationToken cancellationToken = (CancellationToken) state;
		AsyncOperation operation = null;
		try {
			while (!this.isDisposed()) {
				try {
					do {
						if (cancellationToken.isSignaled() && cancellationToken.isCanceled() || this.isDisposed())
							return;
						operation = this.dequeueSend();
						if (operation == null) {
							this.sendSignal.reset();
							// The bounded wait makes the loop recheck disposal and cancellation at
							// least every half second even when nothing signals.
							this.sendSignal.waitOne(500);
						}
					} while (operation == null);

					do {
						if (cancellationToken.isSignaled() && cancellationToken.isCanceled())
							return;
						this.getConnection().getTransport().setWriteTimeout(operation.getTimeout());

						// Blocks until the previous round's reply has been processed; for a fresh
						// command whose event starts signaled it returns at once.
						operation.waitForResponse();

						if (!operation.isCompleted()) {
							operation.throwIfFailed();
							try {
								operation.enterStage();
								operation.sendCommand();
								operation.throwIfFailed();
							} finally {
								operation.exitStage();
							}
							operation.throwIfFailed();
							// The receive loop reads this round's reply and calls processResponse,
							// which decides isCompleted for the next pass of this loop.
							this.enqueueReceive(operation);
						}
					} while (!operation.isCompleted());

					if (!PipeliningStatus.to_Boolean(this.getConnection().getTarget().getPipeliningStatus())) {
						operation.release();
					}
					// Cleared so that a later error is not reported against an operation that has
					// already finished.
					operation = null;
				} catch (ThreadAbortException exc) {
					this.getConnection().dispose();
					return;
				} catch (IOException exc) {
					this.completeRequest(operation, exc);
					this.fail(exc);
					return;
				} catch (TimeoutException exc) {
					this.completeRequest(operation, exc);
					this.fail(exc);
					return;
				} catch (RuntimeException exc) {
					// Any other error fails only this operation, and the loop goes on to the next
					// one.
					this.completeRequest(operation, exc);
				}
			}
		} finally {
			this.detachSendTask();
		}
	}

	@Override
	protected void processReceive(Object state) {
		CancellationToken cancellationToken = (CancellationToken) state;
		StreamTask request = null;
		try {
			while (!this.isDisposed()) {
				try {
					do {
						if (cancellationToken.isSignaled() && cancellationToken.isCanceled() || this.isDisposed())
							return;
						request = (StreamTask) this.dequeueReceive();
						if (request == null) {
							this.receiveSignal.reset();
							this.receiveSignal.waitOne(500);
						}
					} while (request == null);

					this.getConnection().getTransport().setReadTimeout(request.getTimeout());
					request.prepareReceive();
					// Single-response requests get only the first line; the others read until the
					// terminator or an error status.
					request.setResponses(this.readResponses(request.isSingleResponse()));
					request.processResponse();
					request.enterStage();
					request.complete();
					// Run after complete, so that an error recorded while processing reaches the
					// catch clauses below.
					request.throwIfFailed();
					request = null;
				} catch (ThreadAbortException exc) {
					this.getConnection().dispose();
					return;
				} catch (IOException exc) {
					this.completeRequest(request, exc);
					this.getConnection().dispose();
					return;
				} catch (TimeoutException exc) {
					this.completeRequest(request, exc);
					this.getConnection().dispose();
					// After cleanup the timeout is rethrown and leaves the loop; the finally block
					// still detaches the task.
					throw exc;
				} catch (RuntimeException exc) {
					this.completeRequest(request, exc);
				}
			}
		} finally {
			this.detachReceiveTask();
		}
	}

	// a failed transport ends the connection: the requests still queued fail with the error
	private void fail(Throwable error) {
		// Non-runtime errors are wrapped so that abort receives a RuntimeException.
		this.abort(error instanceof RuntimeException ? (RuntimeException) error : new AsposeException(error.getMessage(), error));
		this.getConnection().dispose();
	}

	private ChunkBuffer[] readResponses(boolean stopAtFirstChunk) {
		// A 32768-byte buffer from the pool is returned in finally, even when a read fails.
		byte[] windowsBuffer = this.getConnection().getTarget().getBufferPool().rent(32768);
		try {
			List<ChunkBuffer> result = new List();
			List<Byte> data = new List();
			int lastCode = 0;
			// The CR flag survives across reads, so a CR ending one read and an LF starting the
			// next still end the line.
			boolean islastByteCarriageReturn = false;

			while (true) {
				int cnt;
				try {
					cnt = this.getConnection().readBytes(windowsBuffer);
				} catch (RuntimeException e) {
					throw new Pop3Exception("Unable to read data from the transport connection.", e);
				}

				// A read of zero bytes just loops into another read.
				if (cnt != 0) {
					int windowsByte = 0;
					boolean endOfPacket = false;

					byte byteToAdd;
					// Scanning stops just past the first CRLF; with 10 bytes read and CRLF at
					// indices 4 and 5, windowsByte ends at 6 and 4 bytes remain.
					for (windowsByte = 0; windowsByte < cnt && !endOfPacket; ++windowsByte) {
						byteToAdd = windowsBuffer[windowsByte];
						data.addItem(byteToAdd);
						if (islastByteCarriageReturn && byteToAdd == '\n') {
							endOfPacket = true;
						}

						islastByteCarriageReturn = byteToAdd == '\r';
					}

					if (endOfPacket) {
						// bytes after the line end belong to the next line
						int remainedBytes = cnt - windowsByte;
						if (remainedBytes > 0) {
							this.getConnection().writeBytes(windowsBuffer, windowsByte, remainedBytes);
						}

						// The LF and then the CR are stripped from the end of the line.
						if (data.size() > 0 && (data.get_Item(data.size() - 1).byteValue() & 0xff) == '\n') {
							data.removeAt(data.size() - 1);
						}

						if (data.size() > 0 && (data.get_Item(data.size() - 1).byteValue() & 0xff) == '\r') {
							data.removeAt(data.size() - 1);
						}

						boolean isDotStuffed = false;
						// A leading dot is dropped only from lines longer than one byte, so ".."
						// becomes "." marked as stuffed and is not taken for the terminator.
						if (data.size() > 1 && data.get_Item(0).byteValue() == '.') {
							isDotStuffed = true;
							data.removeAt(0);
						}

						byte[] array = new byte[data.size()];

						for (int i = 0; i < array.length; ++i) {
							array[i] = data.get(i).byteValue();
						}

						data.clear();
						TextBuilder builder = new TextBuilder();

						// The status word is up to 4 leading characters before whitespace,
						// upper-cased. statusCodes index 0 gives status 1, index 1 gives status 2,
						// and anything else gives 0.
						for (int i = 0; i < 4 && i < array.length; ++i) {
							char _char = (char) (array[i] & 0xff);
							if (CharHelper.isWhiteSpace(_char)) {
								break;
							}

							builder.append(_char);
						}

						int res = 0;
						switch (statusCodes.indexOf(StringHelper.toUpper(builder.toString()))) {
						case 0:
							res = 1;
							break;
						case 1:
							res = 2;
							break;
						default:
							break;
						}

						// Status 2 ends the read at once with that line alone, even partway
						// through a multi-line reply.
						if (res == 2 || stopAtFirstChunk) {
							return new ChunkBuffer[] { new ChunkBuffer(res, this.encoding, array) };
						}

						// a single "." ends a multi-line response
						if (array.length == 1 && array[0] == '.' && !isDotStuffed) {
							// The terminator line itself is not included in the result.
							return result.toArray(new ChunkBuffer[0]);
						}

						result.addItem(new ChunkBuffer(res, this.encoding, array));
					}
				}
			}
		} finally {
			this.getConnection().getTarget().getBufferPool().return_(windowsBuffer);
		}
	}

	private static final ExtensionTable statusCodes = new ExtensionTable(ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}));
}
