package com.aspose.email;

class ContactUpdateRequest extends ContactUploadRequest
{
	ContactUpdateRequest(IBaseGmailClient client, Contact contact)
	{
		super(client, contact, contact.getId().getGoogleId());

		// an update is sent to the contact's own address
		this.url = IdGenerator.parseId(contact.getId().getGoogleId()).getPrimary();
		// These are set after the base constructor has run, so they override any value it set for
		// the same fields.
		this.httpMethod = zblb.a(new byte[]{});
	}

	final Contact getResult()
	{
		return getResultContact();
	}
}
