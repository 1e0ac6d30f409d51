/*
 * Looks up a domain's mail exchanger hosts through the JNDI DNS directory and returns them ordered
 * by priority. Each record is split into a priority and a host, and a trailing dot is stripped
 * from the host. A missing attribute or a NamingException becomes a Win32Exception that includes
 * the host.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class MxLookup
{
    static String[] lookupMxHosts(String host)
    {
        try
        {
            InitialDirContext idc = new InitialDirContext();
            Attributes attrs = idc.getAttributes(zblb.a(new byte[]{}) + host, new String[] {""});
            Attribute attr = attrs.get("");
            if (attr == null)
                throw new Win32Exception(zblb.a(new byte[]{}) + host + "'");
            String[][] elements = new String[attr.size()][2];
            for (int i = 0; i < attr.size(); i++)
                elements[i] = (attr.get(i) + "").split(zblb.a(new byte[]{}));
            // Sorts by ascending priority, so priorities 20 and 10 put the 10 record first.
            // Subtraction does not overflow for DNS preference values, which fit in 16 bits.
            Arrays.sort(elements, new Comparator<String[]>()
            {
                public int comparePriority (String[] first, String[] second)
                {
                    return Integer.parseInt(first[0]) - Integer.parseInt(second[0]);
                }

                @Override
                public int compare(String[] left, String[] right)
                {
                    return comparePriority(left, right);
                }

            }
            );
            String[] result = new String[elements.length];
            for (int i = 0; i < elements.length; i++)
                result[i] = elements[i][1].endsWith(".") ? elements[i][1].substring(0, (elements[i][1].length()) - 1) : elements[i][1];
            return result;
        }
        catch (NamingException e)
        {
            throw new Win32Exception(zblb.a(new byte[]{}) + host + "'", e);
        }
    }
}
