/*
 * Looks up an autodiscover URL for a domain with a DNS query. getAutodiscoverUrl sends a query for
 * the fixed prefix joined to the domain. If verification succeeds, extractHttpsUrl scans the
 * answers in the response for the first usable record name. Null comes back when the query fails
 * or no answer qualifies.
 */
package com.aspose.email;

import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

import java.util.Iterator;

class AutodiscoverUrlResolver
{
    private static final String prefix = ByteStrings.decode(
            new byte[]
            {
        });
    private static RandomIdGenerator cache = new RandomIdGenerator();
    private final AutodiscoverService service;

    AutodiscoverUrlResolver(AutodiscoverService service) {
        this.service = service;
    }

    final String getAutodiscoverUrl(String domain) {
        DnsVerifier verifier = new DnsVerifier();
        // The query type is 0x21 (33). A failed verification returns null before the response is
        // ever read.
        if (!verifier.verifyQuery(new DnsMessage(StringHelper.concat(
                new String[]
                {
                        prefix,
                        domain
                }), 0x21)))
        {
            return null;
        }

        return extractHttpsUrl(verifier.getResponse());
    }

    private String extractHttpsUrl(DnsMessage message)
    {
        PropertyValueRecordList records = message.getAnswers();

        if (records.size() > 0)
        {
            for (Iterator iterator = records.iterator(); iterator.hasNext();)
            {
                RecordHeader header = TypeCast.safeCast((PropertyValueRecord) iterator.next(), RecordHeader.class);
                // Skips entries that are not RecordHeader instances, that have an empty name, or
                // whose flags differ from 0x1BB (443). The first entry that passes is returned.
                if ((header == null) || (StringHelper.isNullOrEmpty(header.getName())) || (header.getFlags() != 0x1BB))
                {
                    continue;
                }
                return header.getName();
            }
        }
        return null;
    }
}
