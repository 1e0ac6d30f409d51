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
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}

		ImapResponse response = getResponses()[getResponses().length - 1];

		if (response.getIndex() != 1)
		{
			throw new ImapException(response.getIndex(), response.getMessage());
		}

		String[] caps = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			caps[i] = getResponses()[i].getMessage();
		}

		applyCapabilities(capabilities = caps);
	}

	private void applyCapabilities(String[] caps)
	{
		if (caps == null)
		{
			return;
		}
		List<String> unKnownCapability = new List<String>();
		getStore().setCompressionMethods(0);
		getStore().clearThreadAlgorithms();
		getStore().setCapabilitiesLoaded(false);

		getStore().setIdleSupported(Boolean.valueOf(false));
		getStore().setNamespaceSupported(Boolean.valueOf(false));
		getStore().setUidPlusSupported(Boolean.valueOf(false));
		getStore().setMoveSupported(Boolean.valueOf(false));
		getStore().setGmailExtensionSupported(Boolean.valueOf(false));
		getStore().setSortSupported(Boolean.valueOf(false));
		getStore().setListExtendedSupported(Boolean.valueOf(false));
		getStore().setCondStoreSupported(Boolean.valueOf(false));
		getStore().setQresyncSupported(Boolean.valueOf(false));
		getStore().setIdSupported(Boolean.valueOf(false));
		getStore().setLiteralPlusSupported(Boolean.valueOf(false));
		getStore().setQuotaSupported(Boolean.valueOf(false));
		getStore().setUnselectSupported(Boolean.valueOf(false));
		getStore().setSpecialUseSupported(Boolean.valueOf(false));
		getStore().setCompressSupported(Boolean.valueOf(false));
		getStore().setStartTlsSupported(Boolean.valueOf(false));
		getStore().setThreadSupported(Boolean.valueOf(false));
		getStore().setChildrenSupported(Boolean.valueOf(false));
		getStore().setEnableSupported(Boolean.valueOf(false));
		getStore().setLoginAllowed(Boolean.valueOf(true));

		//unless told otherwise
		long flags = 1 << 28;

		for (String line : caps)
		{
			String line2 = StringHelper.toUpperInvariant(line);

			// Strip the leading prefix when the line starts with it.
			if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}), true, com.aspose.email.internal.m.CodePageFactory.getInvariantCulture()))
			{
				line2 = StringHelper.trim(StringHelper.toUpperInvariant(StringHelper.substring(line, ByteStrings.decode(new byte[]{}).length())));
			}

			String[] cols = StringHelper.split(line2, new char[]{}, (short) 1);
			unKnownCapability.addRange(Array.toGenericList(cols));
			for (String col: cols)
			{
				String[] values = StringHelper.split(col, new char[]{}, (short) 1);
				String name = values[0];

				switch (capabilityKeywords.indexOf(StringHelper.trim(name)))
				{
					case 0:
						getStore().setIdleSupported(Boolean.valueOf(true));
						break;
					case 1:
						getStore().setNamespaceSupported(Boolean.valueOf(true));
						break;
					case 2:
						getStore().setUidPlusSupported(Boolean.valueOf(true));
						break;
					case 3:
						getStore().setMoveSupported(Boolean.valueOf(true));
						break;
					case 4:
						getStore().setGmailExtensionSupported(Boolean.valueOf(true));
						break;
					case 5:
						getStore().setSortSupported(Boolean.valueOf(true));
						break;
					case 6:
						getStore().setListExtendedSupported(Boolean.valueOf(true));
						break;
					case 7:
						getStore().setCondStoreSupported(Boolean.valueOf(true));
						break;
					case 8:
						getStore().setQresyncSupported(Boolean.valueOf(true));
						break;
					case 9:
						getStore().setIdSupported(Boolean.valueOf(true));
						break;
					case 10:
						getStore().setLiteralPlusSupported(Boolean.valueOf(true));
						break;
					case 11:
						getStore().setQuotaSupported(Boolean.valueOf(true));
						break;
					case 12:
						getStore().setUnselectSupported(Boolean.valueOf(true));
						break;
					case 13:
						getStore().setSpecialUseSupported(Boolean.valueOf(true));
						break;
					case 14:
						getStore().setLoginAllowed(Boolean.valueOf(false));
						flags &= (((long) ~0x10000000));
						break;
					case 15:
						getStore().setCompressSupported(Boolean.valueOf(true));
						getStore().setCompressionMethods(0);
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String attr = StringHelper.trim(values[i]);

							switch (capabilityKeywords.indexOf(attr))
							{
								case 21:
									getStore().setCompressionMethods((getStore().getCompressionMethods() | 1));
									getStore().setCompressionMethod(1);
									break;
							}
						}
						break;
					case 16:
						getStore().setStartTlsSupported(Boolean.valueOf(true));
						break;
					case 17:
					{
						ImapFlag flag = ImapFlag.findByName(StringHelper.trim(values[1]));
						if (flag != null)
						{
							flags |= (long) (int) flag.getValue();
						}
						break;
					}
					case 18:
						getStore().setThreadSupported(Boolean.valueOf(true));
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String value = StringHelper.trim(values[i]);
							getStore().addThreadAlgorithm(value);
						}
						break;
					case 19:
						getStore().setChildrenSupported(Boolean.valueOf(true));
						break;
					case 20:
						getStore().setEnableSupported(Boolean.valueOf(true));
						break;
					default:// ignore unrecognized capabilities
						break;
				}
			}
		}

		getStore().setAuthMechanisms(flags);
		this.getSession().setKeywords(unKnownCapability.toArray(new String[0]));
	}

	private static final com.aspose.email.internal.hu.ExtensionTable capabilityKeywords = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings
			.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
