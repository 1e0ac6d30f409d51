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
		if (k() == null || k().length < 1)
		{
			throw new ImapException("Empty response was received");
		}

		ImapResponse response = k()[k().length - 1];

		if (response.d() != 1)
		{
			throw new ImapException(response.d(), response.c());
		}

		String[] caps = new String[k().length - 1];
		for (int i = 0; i < k().length - 1; i++)
		{
			caps[i] = k()[i].c();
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
		h().setCompressionMethods(0);
		h().clearThreadAlgorithms();
		h().setCapabilitiesLoaded(false);

		h().setIdleSupported(Boolean.valueOf(false));
		h().setNamespaceSupported(Boolean.valueOf(false));
		h().setUidPlusSupported(Boolean.valueOf(false));
		h().setMoveSupported(Boolean.valueOf(false));
		h().setGmailExtensionSupported(Boolean.valueOf(false));
		h().setSortSupported(Boolean.valueOf(false));
		h().setListExtendedSupported(Boolean.valueOf(false));
		h().setCondStoreSupported(Boolean.valueOf(false));
		h().setQresyncSupported(Boolean.valueOf(false));
		h().setIdSupported(Boolean.valueOf(false));
		h().setLiteralPlusSupported(Boolean.valueOf(false));
		h().setQuotaSupported(Boolean.valueOf(false));
		h().setUnselectSupported(Boolean.valueOf(false));
		h().setSpecialUseSupported(Boolean.valueOf(false));
		h().setCompressSupported(Boolean.valueOf(false));
		h().setStartTlsSupported(Boolean.valueOf(false));
		h().setThreadSupported(Boolean.valueOf(false));
		h().setChildrenSupported(Boolean.valueOf(false));
		h().setEnableSupported(Boolean.valueOf(false));
		h().setLoginAllowed(Boolean.valueOf(true));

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
						h().setIdleSupported(Boolean.valueOf(true));
						break;
					case 1:
						h().setNamespaceSupported(Boolean.valueOf(true));
						break;
					case 2:
						h().setUidPlusSupported(Boolean.valueOf(true));
						break;
					case 3:
						h().setMoveSupported(Boolean.valueOf(true));
						break;
					case 4:
						h().setGmailExtensionSupported(Boolean.valueOf(true));
						break;
					case 5:
						h().setSortSupported(Boolean.valueOf(true));
						break;
					case 6:
						h().setListExtendedSupported(Boolean.valueOf(true));
						break;
					case 7:
						h().setCondStoreSupported(Boolean.valueOf(true));
						break;
					case 8:
						h().setQresyncSupported(Boolean.valueOf(true));
						break;
					case 9:
						h().setIdSupported(Boolean.valueOf(true));
						break;
					case 10:
						h().setLiteralPlusSupported(Boolean.valueOf(true));
						break;
					case 11:
						h().setQuotaSupported(Boolean.valueOf(true));
						break;
					case 12:
						h().setUnselectSupported(Boolean.valueOf(true));
						break;
					case 13:
						h().setSpecialUseSupported(Boolean.valueOf(true));
						break;
					case 14:
						h().setLoginAllowed(Boolean.valueOf(false));
						flags &= (((long) ~0x10000000));
						break;
					case 15:
						h().setCompressSupported(Boolean.valueOf(true));
						h().setCompressionMethods(0);
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String attr = StringHelper.trim(values[i]);

							switch (capabilityKeywords.indexOf(attr))
							{
								case 21:
									h().setCompressionMethods((h().getCompressionMethods() | 1));
									h().setCompressionMethod(1);
									break;
							}
						}
						break;
					case 16:
						h().setStartTlsSupported(Boolean.valueOf(true));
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
						h().setThreadSupported(Boolean.valueOf(true));
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String value = StringHelper.trim(values[i]);
							h().addThreadAlgorithm(value);
						}
						break;
					case 19:
						h().setChildrenSupported(Boolean.valueOf(true));
						break;
					case 20:
						h().setEnableSupported(Boolean.valueOf(true));
						break;
					default:// ignore unrecognized capabilities
						break;
				}
			}
		}

		h().setAuthMechanisms(flags);
		this.g().a(unKnownCapability.toArray(new String[0]));
	}

	private static final com.aspose.email.internal.hu.ExtensionTable capabilityKeywords = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings
			.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
