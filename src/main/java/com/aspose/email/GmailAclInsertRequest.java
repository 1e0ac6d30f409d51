/*
 * Sets up an access-rule update request. Its endpoint is formatted from the calendar id and the
 * new rule's id, and the rule is kept as the rule to send.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailAclInsertRequest extends AccessRuleUpdateRequest
{
	public GmailAclInsertRequest(IBaseGmailClient client, String calendarId, AccessControlRule newRule) 
	{
		super(client);
		endpoint = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{calendarId, newRule.getId()});
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
		this.newRule = newRule;
	}
}
