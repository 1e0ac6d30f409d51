package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.ai.MapiContactSource;
import com.aspose.email.internal.ai.SubtreeReader;
import com.aspose.email.internal.ai.XmlReader;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.f.ImapCommandWriter;
import com.aspose.email.system.collections.generic.List;

class GmailContactLoader extends GoogleApiResponseHandler {
	protected List<Contact> contacts;

	GmailContactLoader(final IBaseGmailClient client) {
		super(client);
		contacts = new List<Contact>();
		endpoint = ByteStrings.decode(new byte[]{});
		httpMethod = ByteStrings.decode(new byte[]{});
	}

	@Override
	protected void addParameters(final ImapCommandWriter sw) {
		sw.writeParameter(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
	}

	@Override
	protected void readResponse(final XmlReader reader, final TextBuilder sb) {
		SubtreeReader contactReader;
		contacts.clear();
		reader.moveToElement(StringConstants3.rootElementName);
		reader.read();
		while (reader.readToFollowing(StringConstants3.itemElementName)) {
			contactReader = reader.readSubtree();
			try {
				while (contactReader.read()) {
					MapiContactSource source;
					source = new MapiContactSource();
					source.loadXml(StringHelper.replace(
						contactReader.readOuterXml(),
						StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{KeyConstants.xmlNamespace}),
						""));
					contacts.addItem(new ContactConverter(source, true).toContact());
				}
			}
			finally {
				if (contactReader != null) {
					contactReader.dispose();
				}
			} 
		}
	}

	public final Contact[] executeHttp() {
		return contacts.toArray(new Contact[0]);
	}
}
