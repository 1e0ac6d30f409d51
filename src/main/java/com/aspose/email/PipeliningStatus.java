/*
 * Holds a client pipelining mode and a server-support flag, both guarded by one private lock, and
 * turns them into an effective on/off decision. Static converters build instances from a boolean
 * or an int mode, and read back either the raw mode or the effective decision. to_Boolean combines
 * the two fields and looks at server support only when the mode is 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/// Wraps pipelining mode of client and supported pipelining status by server.
public class PipeliningStatus {
	private int clientMode;
	private boolean supportedByServer;
	/**
	 * Each getter and setter synchronizes on this object, so single reads and writes are atomic.
	 * to_Boolean, however, reads the mode and the support flag under separate acquisitions.
	 */
	private final Object lock = new Object();

	PipeliningStatus() {
		this(false, 0);
	}

	PipeliningStatus(boolean supported) {
		this(supported, 0);
	}

	PipeliningStatus(int mode) {
		this(false, mode);
	}

	PipeliningStatus(boolean supported, int mode) {
		clientMode = mode;
		supportedByServer = supported;
	}

	/// Gets a value indicating whether pipelining is supported by server.
	public final boolean getSupportedByServer() {
		synchronized (lock) {
			return supportedByServer;
		}
	}

	final void setSupportedByServer(boolean value) {
		synchronized (lock) {
			supportedByServer = value;
		}
	}

	/// Gets/sets client policy regarding using pipelining.
	public final int getClientMode() {
		synchronized (lock) {
			return clientMode;
		}
	}

	public final void setClientMode(int value) {
		synchronized (lock) {
			clientMode = value;
		}
	}

	public final boolean getPipeliningEnabled() {
		return to_Boolean(this);
	}

	public static PipeliningStatus to_PipeliningStatus(boolean mode) {
		// true maps to mode 1 (forced on) and false to mode 2, which to_Boolean reads as off.
		// Server support starts false either way.
		return new PipeliningStatus(mode ? 1 : 2);
	}
	
	public static PipeliningStatus to_PipeliningStatus(int mode) {
		return new PipeliningStatus(mode);
	}
	
	public static boolean to_Boolean(PipeliningStatus status) {
		if (status == null) {
			throw new AsposeArgumentNullException();
		}
		// 0 negotiates with the server, 1 forces pipelining on, anything else turns it off
		switch (status.getClientMode()) {
		case 0:
			// A default-constructed instance has mode 0 and support false, so this returns false
			// until setSupportedByServer(true) is called.
			return status.getSupportedByServer();
		case 1:
			return true;
		default:
			return false;
		}
	}
	
	public boolean to_Boolean() {
		return to_Boolean(this);
	}	
			
	public static int to_PipeliningMode(PipeliningStatus status) {
		if (status == null) {
			throw new AsposeArgumentNullException();
		}
		return status.getClientMode();
	}	
	
	@Override public String toString()
	{
	    return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toObject(getSupportedByServer()), TypeCast.toObject(getClientMode())});
	}	
			
}
