/*
 * Turns the reply to the capability query into connection and manager settings. A reply with
 * status 1 and at least one more line has each following line stored as the connection's
 * capability list. Each line is then matched by its first token against a fixed name table to set
 * a capability flag, turn on pipelining, or add bits to an authentication mechanism mask. The mask
 * is built from zero on each parse and replaces the manager's value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

class CapaCommand extends StreamTask {
	public CapaCommand(ImapSession session) {
		super(ByteStrings.decode(new byte[] {}), session);
	}

	@Override
	public void processResponse() {
		// A reply with no lines is an error. A reply whose first line is not status 1, or that has
		// nothing after it, leaves the capabilities and the manager settings untouched.
		if (this.getResponses() == null || this.getResponses().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
		else {
			if (this.getResponses()[0].getStatus() == 1 && this.getResponses().length > 1) {
				String[] capabilities = new String[this.getResponses().length - 1];
				for (int i = 1; i < this.getResponses().length; i++) {
					capabilities[i - 1] = this.getResponses()[i].getText();
				}

				this.getConnection().setCapabilities(capabilities);
				this.parseCapabilities(capabilities);
			}

		}
	}

	private void parseCapabilities(String[] capabilities) {
		if (capabilities == null) {
			return;
		} else {
			long value = 0L;

			// The flag is cleared first, so it ends up true only if this list names its
			// capability.
			this.getManager().setCapabilityFlag(false);

			for (String line : capabilities) {
				if (line == null)
					line = "";

				char[] seperator = new char[] {};
				// The first token is the capability name and any further tokens are its arguments;
				// null lines are treated as empty.
				String[] split = StringHelper.splitWithOptions(StringHelper.normalize(line), seperator, (short) 1);
				if (split.length > 0) {
					// The index in capabilityNames picks the case. Indices 0 to 4 and names not in
					// the table fall to the default case and are ignored.
					switch (capabilityNames.indexOf(StringHelper.trim(split[0]))) {
					case 5:
						this.getManager().setCapabilityFlag(true);
						break;
					case 6:
						this.getManager().setPipelining(true);
						break;
					case 7:
						// This bit and the one in the next case are the values of
						// Pop3AuthFlag.APOP and Pop3AuthFlag.LOGIN.
						value |= 0x20000000L;
						break;
					case 8:
						value |= 0x10000000L;
						break;
					// The arguments here are mechanism names; each name that ImapFlag.findByName
					// knows adds its value to the mask, and unknown names are skipped.
					case 9:
						if (split.length > 1) {
							for (int i = 1; i < split.length; i++) {
								ImapFlag imapFlag = ImapFlag.findByName(StringHelper.trim(split[i]));
								if (imapFlag != null) {
									value |= (long) (int) imapFlag.getValue();
								}
							}
						}
						break;
					default:
						break;
					}
				}
			}
			// Replaces the manager's mask, so a list that names no mechanism stores 0.
			this.getManager().setAuthMechanisms(value);
			return;
		}
	}

	/**
	 * The order of the entries fixes the case numbers in the switch above; reordering them changes
	 * which capability sets what.
	 */
	private static final ExtensionTable capabilityNames = new ExtensionTable(ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
	        ByteStrings.decode(new byte[] {}));
}
