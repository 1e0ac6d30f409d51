/*
 * Sends an update of one access control rule for a calendar. The constructor formats the request
 * URL with the calendar id, fixes the HTTP method and keeps the rule to send. buildRequestBody
 * serializes newRule with AclWriter and encodes the text. parseResponse reads the rule the server
 * returns into rule, which getRule then exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AccessRuleUpdateRequest extends GmailRequest
{
    protected AccessControlRule rule;
    protected AccessControlRule newRule;

    AccessRuleUpdateRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public AccessRuleUpdateRequest(IBaseGmailClient client, String calendarId, AccessControlRule newRule)
    {
        super(client);

        this.url = StringHelper.format(zblb.a(new byte[]{}), new Object[] {calendarId});
        this.httpMethod = zblb.a(new byte[]{});
        this.newRule = newRule;
    }

    @Override
    protected byte[] buildRequestBody()
    {
        String body = new AclWriter().formatRule(this.newRule);
        return TextEncoding.getEncoding().getBytes(body);
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuilder contents)
    {
        // The one-element array carries the current rule in and lets readRule hand back a
        // replacement, which is copied back to the field afterwards.
        AccessControlRule[] ruleHolder = new AccessControlRule[] {rule};

        new AccessRuleReader().readRule(reader, ruleHolder);

        rule = ruleHolder[0];
    }

    public final AccessControlRule getRule()
    {
        return this.rule;
    }
}
