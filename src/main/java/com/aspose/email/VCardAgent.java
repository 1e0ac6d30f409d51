package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** Provides information about the agent for a [MSG] contact.&#160;*/
public final class VCardAgent
{

	/** Initializes a new instance of the <see cref="T:Aspose.Email.VCardAgent" /> class.&#160;*/
	public VCardAgent()
	{
	}

	/** Initializes a new instance of the <see cref="T:Aspose.Email.VCardAgent" /> class based on the given internal agent object.&#160;*/
	VCardAgent(VCardProperty agent)
	{
		if (agent == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.valueLocation = agent.getLocation();
		if (agent.getLocation() == 0)
		{
			String string = agent.getValue();
			if (null == string)
			{
				string = "";
			}

			string = StringHelper.replace(StringHelper.replace(string, "\n", ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), ";");
			VCard propFile;
			MemoryStream reader = new MemoryStream(TextEncoding.getDefault().getBytes(string));
			try
			{
				propFile = VCardReader.read(reader, TextEncoding.getDefault());
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
			this.setAgentCard(new VCardContact(propFile));
		}
		else
		{
			this.setUri(agent.getValue());
		}
	}

	/** Gets or sets a value indicating where the agent property value is located.&#160;*/

	private int valueLocation;

	public final int getValueLocation()
	{
		return this.valueLocation;
	}

	public final void setValueLocation(int value)
	{
		this.valueLocation = value;
	}

	/** Gets or sets the URI of the agent contact.&#160;*/

	private String uri;

	public final String getUri()
	{
		return this.uri;
	}

	public final void setUri(String value)
	{
		this.uri = value;
	}

	/** Gets or sets a [MSG] contact that represents the agent.&#160;*/

	private VCardContact agentCard;

	public final VCardContact getAgentCard()
	{
		return this.agentCard;
	}

	public final void setAgentCard(VCardContact value)
	{
		this.agentCard = value;
	}

	/** Converts a <see cref="T:Aspose.Email.VCardAgent" /> object to a Aspose.Email.Vcard.VCardProperty object.&#160;*/
	/** @return New VCardProperty object.&#160;*/
	final VCardProperty toInternal()
	{
		VCardProperty agent = new VCardProperty();
		agent.setName(ResourceStringDecoder.decode(new byte[]{}));
		agent.setLocation(this.getValueLocation());

		if (this.getValueLocation() == 0)
		{
			if (this.getAgentCard() != null)
			{
				String string;
				MemoryStream stream = new MemoryStream();
				try
				{
					this.getAgentCard().writeDefault(stream);
					string = TextEncoding.getUtf8().decode(stream.toArray());
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
				string = StringHelper.replace(StringHelper.replace(string, ResourceStringDecoder.decode(new byte[]{}), "\n"), ";", ResourceStringDecoder.decode(new byte[]{}));
				agent.setValue(string);
			}
			else
			{
				agent.setValue("");
			}
		}
		else
		{
			agent.setValue(this.getUri());
		}

		return agent;
	}
}
