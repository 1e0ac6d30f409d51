/*
 * Holds the instant messaging protocol names of a Google contact entry as string constants,
 * decoded once when the class is initialized; the private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.email;

/**
 * The names of the instant messaging protocols in a Google contact entry.
 */
final class ImProtocolNames
{
	static final String AIM = StringDecoder.decode(new byte[] {});
	static final String GOOGLE_TALK = StringDecoder.decode(new byte[] {});
	static final String ICQ = StringDecoder.decode(new byte[] {});
	static final String JABBER = StringDecoder.decode(new byte[] {});
	static final String MSN = StringDecoder.decode(new byte[] {});
	static final String QQ = StringDecoder.decode(new byte[] {});
	static final String SKYPE = StringDecoder.decode(new byte[] {});
	static final String YAHOO = StringDecoder.decode(new byte[] {});

	private ImProtocolNames()
	{
	}
}
