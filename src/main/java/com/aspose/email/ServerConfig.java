/*
 * Holds a server's name, version, port, host and path. It is built either directly, with version
 * "0", or by parse from a PropertyReader. parse reads the name and version attributes, then walks
 * the child nodes. Three element names found through keyMap fill port, host and path, and any
 * other element is skipped, until the server end element is reached.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;

final class ServerConfig
{
	private ServerConfig()
	{
	}

	ServerConfig(int port, String host, String path)
	{
		this.version = "0";
		this.port = port;
		this.host = host;
		this.path = path;
	}

	private String name;
	private String version;
	private int port;
	private String host;
	private String path;

	private static final ExtensionTable keyMap = new ExtensionTable(
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}));

	/**
	 * The reader must not be null, otherwise checkNotNull throws. The loop ends only when
	 * isEndElement matches the server end element.
	 */
	static ServerConfig parse(PropertyReader reader)
	{
		ArgumentChecks.checkNotNull(reader, ByteStrings.decode(
			new byte[] { }));

		ServerConfig config = new ServerConfig();

		config.name = reader.getAttribute(StringConstants.NAME);
		config.version = reader.getAttribute("");

		while (true)
		{
			reader.read();
			if (reader.getNodeType() == 1)
				switch (keyMap.indexOf(reader.getLocalName()))
				{
					case 0:
						config.port = reader.readElementValue(Integer.class);
						break;
					case 1:
						config.host = reader.readElementString();
						break;
					case 2:
						config.path = reader.readElementString();
						break;
					default:
						reader.skip();
						break;
				}
			if (reader.isEndElement(0, StringConstants.SERVER))
				break;
		}
		return config;
	}

	public final String getHost() {
		return host;
	}
}
