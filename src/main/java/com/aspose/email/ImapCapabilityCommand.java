/*
 * Turns the server's reply to a capability request into session state. handleResponse checks that
 * the last response succeeded, treats each earlier response's message as one capability line,
 * keeps these lines and passes them to applyCapabilities. That method first resets every feature
 * flag, the compression methods and the thread algorithms. It then sets a flag for each keyword it
 * finds in the shared keyword table and builds a bit mask of authentication mechanisms. Finally it
 * hands every token it split out to the session.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapCapabilityCommand extends ImapCommand
{
	/**
	 * Capabilities of the server. Stored here for future use
	 */
	private volatile String[] capabilities;

	/**
	 * Creates CapabilityCommand instance
	 *
	 * @param session session to use for command execution
	 */
	public ImapCapabilityCommand(ImapSession session)
	{
		super(ByteStrings.decode(new byte[]{}), session);
	}

	@Override
	public void handleResponse()
	{
		// Without at least one response there is no final status to check, so the command fails
		// before reading anything.
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}

		// The last response carries the final status: index 1 counts as success, and any other
		// index raises an ImapException carrying that index and message.
		ImapResponse response = getResponses()[getResponses().length - 1];

		if (response.getIndex() != 1)
		{
			throw new ImapException(response.getIndex(), response.getMessage());
		}

		// Every response except the last becomes one capability line; for three responses, caps
		// holds the messages of the first two.
		String[] caps = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			caps[i] = getResponses()[i].getMessage();
		}

		// The same array is stored in the field and applied, so the field and the session state
		// always come from the same reply.
		applyCapabilities(capabilities = caps);
	}

	private void applyCapabilities(String[] caps)
	{
		// Null input leaves the session state exactly as it was.
		if (caps == null)
		{
			return;
		}
		// Collects every token from every line, recognised or not; at the end it becomes the
		// session's keyword list.
		List<String> unKnownCapability = new List<String>();
		// Everything is reset before parsing, so a feature missing from this reply reads as
		// unsupported even if an earlier reply listed it; login alone starts out allowed.
		getSessionState().setCompressionMethods(0);
		getSessionState().clearThreadAlgorithms();
		getSessionState().setCapabilitiesLoaded(false);

		getSessionState().setIdleSupported(Boolean.valueOf(false));
		getSessionState().setNamespaceSupported(Boolean.valueOf(false));
		getSessionState().setUidPlusSupported(Boolean.valueOf(false));
		getSessionState().setMoveSupported(Boolean.valueOf(false));
		getSessionState().setGmailExtensionSupported(Boolean.valueOf(false));
		getSessionState().setSortSupported(Boolean.valueOf(false));
		getSessionState().setListExtendedSupported(Boolean.valueOf(false));
		getSessionState().setCondStoreSupported(Boolean.valueOf(false));
		getSessionState().setQresyncSupported(Boolean.valueOf(false));
		getSessionState().setIdSupported(Boolean.valueOf(false));
		getSessionState().setLiteralPlusSupported(Boolean.valueOf(false));
		getSessionState().setQuotaSupported(Boolean.valueOf(false));
		getSessionState().setUnselectSupported(Boolean.valueOf(false));
		getSessionState().setSpecialUseSupported(Boolean.valueOf(false));
		getSessionState().setCompressSupported(Boolean.valueOf(false));
		getSessionState().setStartTlsSupported(Boolean.valueOf(false));
		getSessionState().setThreadSupported(Boolean.valueOf(false));
		getSessionState().setChildrenSupported(Boolean.valueOf(false));
		getSessionState().setEnableSupported(Boolean.valueOf(false));
		getSessionState().setLoginAllowed(Boolean.valueOf(true));

		//unless told otherwise
		long flags = 1 << 28;

		// flags starts with bit 28 set (268435456, the same value as ImapExtensionFlag.DEFAULT);
		// keyword 14 clears that bit and keyword 17 ORs a named flag's value into it.
		for (String line : caps)
		{
			// Uppercasing makes keyword matching case-insensitive; the original line is still used
			// for the prefix test and the substring.
			String line2 = StringHelper.toUpperInvariant(line);

			// Strip the leading prefix when the line starts with it.
			if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}), true, com.aspose.email.internal.m.CodePageFactory.getInvariantCulture()))
			{
				// After the prefix is cut from the original line, the rest is uppercased and
				// trimmed, so the prefix itself never becomes a token.
				line2 = StringHelper.trim(StringHelper.toUpperInvariant(StringHelper.substring(line, ByteStrings.decode(new byte[]{}).length())));
			}

			// Every token is recorded for the session's keyword list before any matching is tried.
			String[] cols = StringHelper.split(line2, new char[]{}, (short) 1);
			unKnownCapability.addRange(Array.toGenericList(cols));
			for (String col: cols)
			{
				// Each token is split again: its first part is the capability name, and the later
				// parts are the arguments read by cases 15, 17 and 18.
				String[] values = StringHelper.split(col, new char[]{}, (short) 1);
				String name = values[0];

				// The case number is the position of the trimmed name in capabilityKeywords; a
				// name whose position has no case is ignored.
				switch (capabilityKeywords.indexOf(StringHelper.trim(name)))
				{
					case 0:
						getSessionState().setIdleSupported(Boolean.valueOf(true));
						break;
					case 1:
						getSessionState().setNamespaceSupported(Boolean.valueOf(true));
						break;
					case 2:
						getSessionState().setUidPlusSupported(Boolean.valueOf(true));
						break;
					case 3:
						getSessionState().setMoveSupported(Boolean.valueOf(true));
						break;
					case 4:
						getSessionState().setGmailExtensionSupported(Boolean.valueOf(true));
						break;
					case 5:
						getSessionState().setSortSupported(Boolean.valueOf(true));
						break;
					case 6:
						getSessionState().setListExtendedSupported(Boolean.valueOf(true));
						break;
					case 7:
						getSessionState().setCondStoreSupported(Boolean.valueOf(true));
						break;
					case 8:
						getSessionState().setQresyncSupported(Boolean.valueOf(true));
						break;
					case 9:
						getSessionState().setIdSupported(Boolean.valueOf(true));
						break;
					case 10:
						getSessionState().setLiteralPlusSupported(Boolean.valueOf(true));
						break;
					case 11:
						getSessionState().setQuotaSupported(Boolean.valueOf(true));
						break;
					case 12:
						getSessionState().setUnselectSupported(Boolean.valueOf(true));
						break;
					case 13:
						getSessionState().setSpecialUseSupported(Boolean.valueOf(true));
						break;
					case 14:
						// Marks login as not allowed and clears bit 28 from the mask, which
						// removes the bit that was set before the loop.
						getSessionState().setLoginAllowed(Boolean.valueOf(false));
						flags &= (((long) ~0x10000000));
						break;
					case 15:
						getSessionState().setCompressSupported(Boolean.valueOf(true));
						// Compression methods are rebuilt from this token's arguments alone; only
						// an argument at table position 21 is recognised, and it adds bit 1 and
						// selects method 1.
						getSessionState().setCompressionMethods(0);
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String attr = StringHelper.trim(values[i]);

							switch (capabilityKeywords.indexOf(attr))
							{
								case 21:
									getSessionState().setCompressionMethods((getSessionState().getCompressionMethods() | 1));
									getSessionState().setCompressionMethod(1);
									break;
							}
						}
						break;
					case 16:
						getSessionState().setStartTlsSupported(Boolean.valueOf(true));
						break;
					case 17:
					{
						// The argument after the name is looked up as a flag and its value is ORed
						// into the mask; an unknown name adds nothing.
						ImapFlag flag = ImapFlag.findByName(StringHelper.trim(values[1]));
						if (flag != null)
						{
							flags |= (long) (int) flag.getValue();
						}
						break;
					}
					case 18:
						// Every argument after the name is trimmed and added as a thread
						// algorithm; the list was cleared earlier, so only this reply's algorithms
						// remain.
						getSessionState().setThreadSupported(Boolean.valueOf(true));
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String value = StringHelper.trim(values[i]);
							getSessionState().addThreadAlgorithm(value);
						}
						break;
					case 19:
						getSessionState().setChildrenSupported(Boolean.valueOf(true));
						break;
					case 20:
						getSessionState().setEnableSupported(Boolean.valueOf(true));
						break;
					default:// ignore unrecognized capabilities
						break;
				}
			}
		}

		// The mask is stored only after all lines are read, so bits set and cleared on different
		// lines combine; a reply with keyword 14 and one known mechanism leaves only that
		// mechanism's value.
		getSessionState().setAuthMechanisms(flags);
		// The session receives all tokens collected from every line, recognised ones included.
		this.getSession().setKeywords(unKnownCapability.toArray(new String[0]));
	}

	/**
	 * Keyword table whose positions are the case numbers used in applyCapabilities; reordering its
	 * entries changes which flag each keyword sets.
	 */
	private static final com.aspose.email.internal.hu.ExtensionTable capabilityKeywords = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings
			.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
