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
		h().j(0);
		h().R();
		h().b(false);

		h().d(Boolean.valueOf(false));
		h().e(Boolean.valueOf(false));
		h().f(Boolean.valueOf(false));
		h().h(Boolean.valueOf(false));
		h().g(Boolean.valueOf(false));
		h().i(Boolean.valueOf(false));
		h().j(Boolean.valueOf(false));
		h().k(Boolean.valueOf(false));
		h().l(Boolean.valueOf(false));
		h().m(Boolean.valueOf(false));
		h().n(Boolean.valueOf(false));
		h().o(Boolean.valueOf(false));
		h().p(Boolean.valueOf(false));
		h().q(Boolean.valueOf(false));
		h().r(Boolean.valueOf(false));
		h().t(Boolean.valueOf(false));
		h().b(Boolean.valueOf(false));
		h().c(Boolean.valueOf(false));
		h().a(Boolean.valueOf(false));
		h().s(Boolean.valueOf(true));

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
						h().d(Boolean.valueOf(true));
						break;
					case 1:
						h().e(Boolean.valueOf(true));
						break;
					case 2:
						h().f(Boolean.valueOf(true));
						break;
					case 3:
						h().h(Boolean.valueOf(true));
						break;
					case 4:
						h().g(Boolean.valueOf(true));
						break;
					case 5:
						h().i(Boolean.valueOf(true));
						break;
					case 6:
						h().j(Boolean.valueOf(true));
						break;
					case 7:
						h().k(Boolean.valueOf(true));
						break;
					case 8:
						h().l(Boolean.valueOf(true));
						break;
					case 9:
						h().m(Boolean.valueOf(true));
						break;
					case 10:
						h().n(Boolean.valueOf(true));
						break;
					case 11:
						h().o(Boolean.valueOf(true));
						break;
					case 12:
						h().p(Boolean.valueOf(true));
						break;
					case 13:
						h().q(Boolean.valueOf(true));
						break;
					case 14:
						h().s(Boolean.valueOf(false));
						flags &= (((long) ~0x10000000));
						break;
					case 15:
						h().r(Boolean.valueOf(true));
						h().j(0);
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String attr = StringHelper.trim(values[i]);

							switch (capabilityKeywords.indexOf(attr))
							{
								case 21:
									h().j((h().an() | 1));
									h().k(1);
									break;
							}
						}
						break;
					case 16:
						h().t(Boolean.valueOf(true));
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
						h().b(Boolean.valueOf(true));
						for (int i = 1; i < values.length; i++) // skip the capability name itself
						{
							String value = StringHelper.trim(values[i]);
							h().c(value);
						}
						break;
					case 19:
						h().c(Boolean.valueOf(true));
						break;
					case 20:
						h().a(Boolean.valueOf(true));
						break;
					default:// ignore unrecognized capabilities
						break;
				}
			}
		}

		h().a(flags);
		this.g().a(unKnownCapability.toArray(new String[0]));
	}

	private static final com.aspose.email.internal.hu.ExtensionTable capabilityKeywords = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings
			.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
