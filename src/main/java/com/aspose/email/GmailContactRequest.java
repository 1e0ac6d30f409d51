/*
 * Sends a contact to a Google API and reads back the contact it returns. The constructor derives
 * the endpoint from the primary part of the contact's Google id. getBody serializes the source
 * contact, and readResponse parses the reply into result. executeHttp only returns what
 * readResponse stored, so it returns null until a response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailContactRequest extends GoogleApiResponseHandler
{
	private Contact result;
	protected Contact source;
	private IdGenerator googleId;

	GmailContactRequest(IBaseGmailClient client, Contact source)
	{
		super(client);
		googleId = IdGenerator.fromString(source.getId().getGoogleId());
		// Two string replacements are applied in turn to the primary id to form the endpoint.
		endpoint = StringHelper.replace(StringHelper.replace(googleId.getPrimary(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
		this.source = source;
	}

	@Override
	public String getContentType()
	{
		return ResourceStringDecoder.decode(new byte[]{});
	}
	
	@Override
	protected byte[] getBody()
	{
		return new GoogleContactWriter(source).toBytes();
	}
	
	@Override
	protected void readResponse(com.aspose.email.internal.xml.XmlReader reader, com.aspose.email.internal.ae.TextBuilder buffer)
	{
		reader.readStartElement(XmlElementNames.RESPONSE_ROOT);
		com.aspose.email.internal.xml.XmlDocument mapiContact = new com.aspose.email.internal.xml.XmlDocument();
		// A string built from the default namespace is removed from the outer XML before it is
		// loaded, and the loaded document is then converted into the result contact.
		mapiContact.loadXml(StringHelper.replace(reader.readOuterXml(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{KeyConstants.DEFAULT_NAMESPACE}), ""));
		result = new ContactConverter(mapiContact, true).toContact();
	}
	
	@Override
	protected void addHeaders(com.aspose.email.internal.net.WebHeaderCollection headers)
	{
		// The base headers are added first, then one more header with an empty value.
		super.addHeaders(headers);
	
		headers.add(ResourceStringDecoder.decode(new byte[]{}),"");
	}

	public final Contact executeHttp()
	{
		return result;
	}
		
}
