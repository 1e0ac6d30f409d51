/*
 * Resolves mail-exchanger host names for a service name. lookupWithFallback and resolveRecord
 * validate their arguments and set the timeout, plus the nameservers when given, on the inherited
 * DnsVerifier state before calling lookupHosts. lookupHosts first checks a static cache shared by
 * all instances. On platform id 2 it tries MxLookup. Otherwise, or after a Win32Exception, it
 * sends a DNS query through lookupRecords, orders the records by priority and caches the resulting
 * host names.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

class DnsResolver extends DnsVerifier {
    public DnsResolver() {
    }

    /// <summary>
    /// Looks up MX records for the given service host name.
    /// </summary>
    /// <param name="sname">Service hostname.</param>
    /// <returns>List of response records</returns>
    public final PropertyValueRecordList lookupRecords(String sname) {
        // Query type 15 is MX
        DnsQuestion query = new DnsQuestion(sname, 15);
        // The list stays empty when verifyMessage fails. Otherwise records from the answer,
        // authority and additional sections are merged and sorted by ascending priority.
        PropertyValueRecordList recordList = new PropertyValueRecordList();
        if (super.verifyMessage(query)) {
            copyPriorityRecords(getResponse().getAnswers(), recordList);
            copyPriorityRecords(getResponse().getAuthorities(), recordList);
            copyPriorityRecords(getResponse().getAdditionals(), recordList);
        }
        if (recordList.size() > 0) {
            recordList.sort(new GuidPropertyRecord.PriorityComparator());
        }

        return recordList;
    }

    private static void copyPriorityRecords(PropertyValueRecordList source, PropertyValueRecordList target) {
        for (PropertyValueRecord record : source) {
            if (record != null) {
                // The check is an exact type comparison, so records of any other type, subclasses
                // included, are dropped.
                if (ObjectHelper.getType(record) == TypeCast.typeOf(GuidPropertyRecord.class)) {
                    target.addItem(record);
                }
            }
        }
    }

    /// <summary>
    /// Executes the lookup with the given nameservers if any are specified,
    /// otherwise does a simple MX lookup.
    /// </summary>
    /// <param name="primaryNameservers">Nameservers to send dns query</param>
    /// <param name="sname">Service Hostname</param>
    /// <param name="timeout">Resolve timeout</param>
    /// <returns>List of record hostnames</returns>
    public final String[] lookupWithFallback(String[] primaryNameservers, String sname, int timeout) {
        // Supplied nameservers replace the inherited ones only when the array is non-null and
        // non-empty; otherwise resolveRecord runs with whatever nameservers are already set.
        if (null != primaryNameservers && primaryNameservers.length > 0) {
            if (null == sname) {
                throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
            }
            if (0 == sname.length()) {
                throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
            }
            if (timeout < 0) {
                throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
            }
            // Both setters must run before lookupHosts, which reads getNameServers and the
            // configured timeout for the query.
            setNameServers(primaryNameservers);
            setTimeout(timeout);
            return this.lookupHosts(sname);
        } else {
            // Do a simple MX lookup;
            return resolveRecord(sname, timeout);
        }
    }

    /// <summary>
    /// Do a simple MX lookup;
    /// </summary>
    /// <param name="sname">Service Hostname</param>
    /// <param name="timeout">Resolve timeout</param>
    /// <returns>List of record hostnames</returns>
    public final String[] resolveRecord(String sname, int timeout) {
        if (null == sname) {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (0 == sname.length()) {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
        }
        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
        }

        setTimeout(timeout);
        return this.lookupHosts(sname);
    }

    /// <summary>
    /// Do a MX-Lookup
    /// </summary>
    /// <param name="sname">Service Hostname</param>
    /// <returns>List of record hostnames</returns>
    public final String[] lookupHosts(String sname) {
        if (null == sname) {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (0 == sname.length()) {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[] {}));
        }
        // This check runs before the cache is read, so an empty nameserver list fails even for a
        // name that is already cached.
        if (0 == super.getNameServers().length) {
            throw new DnsException(ByteStrings.decode(new byte[] {}));
        }

        String[] hosts = null;

        // The cache is only trusted for a non-empty array; a cached empty array falls through and
        // triggers a fresh lookup.
        if (cache.contains(sname)) {
            synchronized (cache.getSyncRoot()) {
                hosts = TypeCast.cast(cache.get_Item(sname), String[].class);
            }
        }
        if (hosts != null && hosts.length != 0) {
            return hosts;
        }

        // A Win32Exception from MxLookup is swallowed and hosts is reset, so the DNS query path
        // below still runs.
        if (PlatformInfo.getCurrent().getPlatformId() == 2) {
            try {
                String[] mxHosts = MxLookup.lookupMxHosts(sname);
                // Caching overwrites any earlier entry for the same name.
                cacheHosts(sname, mxHosts);
                return mxHosts;
            } catch (Win32Exception ex) {
                hosts = null;
            }
        }

        PropertyValueRecordList hostList = lookupRecords(sname);
        // With no records, the result is whatever hosts holds at this point: null, or an empty
        // array left over from the cache.
        if (hostList.size() <= 0) {
            return hosts;
        }

        //sort records by priority
        hostList.sort(new GuidPropertyRecord.PriorityComparator());

        String[] recordHosts = new String[hostList.size()];
        for (int i = 0; i < hostList.size(); i++) {
            // asType yields null for a non-matching element, which would leave that slot of
            // recordHosts null.
            GuidPropertyRecord mxRecord = TypeCast.asType(hostList.get_Item(i), GuidPropertyRecord.class);
            if (mxRecord != null) {
                recordHosts[i] = mxRecord.getName();
            }
        }
        cacheHosts(sname, recordHosts);
        return recordHosts;
    }

    private void cacheHosts(String sname, String[] hosts) {
        synchronized (cache.getSyncRoot()) {
            cache.set_Item(sname, hosts);
        }
    }

    /**
     * Static, so every resolver instance and thread shares it; reads and writes of its values lock
     * on getSyncRoot.
     */
    private static final Hashtable cache = new Hashtable(EncodingHelper.getDefaultEncodingInfo());
}
