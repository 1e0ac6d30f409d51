/*
 * Checks a signed XML license and records whether the process, or the calling thread, is licensed.
 * loadLicense finds the license file and hands its stream to applyLicense. applyLicense verifies
 * the signature and checks the license id against two signed id lists, which are cached in static
 * fields after the first load. It then matches the licensed product names and compares the issue
 * date with the product release date and the expiry date with now. Only after every check passes
 * does it set the instance flag and publish the instance as currentInstance, which
 * getLicenseStatus later reads.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ai.SearchFilterList;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hx.Resources;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Each instance holds the fields parsed from one license document; the static members hold the
 * shared published state, the keys and the tag table.
 */
class LicenseVerifier {
    // Signed id lists, loaded once on first use.
    private static List<String> primaryBlockList;
    private static List<String> secondaryBlockList;

    /**
     * Entry point for a license given by path or resource name; any failure surfaces as an
     * exception from openLicenseStream or applyLicense.
     */
    void loadLicense(String licenseFile, String resourceName) {
        switch (0) {
            case 0:
                {
                    StringDecoder.decode(new byte[]{});
                    break;
                }
            case 1:
                {
                    StringDecoder.decode(new byte[]{});
                    break;
                }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // An empty path reads nothing and only publishes this instance, so its _licensed flag
        // stays 0 and the status then depends on AlternateLicense.
        if (!StringHelper.isEqual(licenseFile, "")) {
            // The stream is disposed in the finally block even when applyLicense throws, so a
            // rejected license does not keep the file open.
            Stream stream = openLicenseStream(licenseFile, resourceName);
            try {
                applyLicense(stream);
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        } else {
            currentInstance = this;
        }
        String unusedMarker = marker;
    }

    /**
     * The checks run in a fixed order, and any failing check throws before _licensed or
     * currentInstance is touched.
     */
    final void applyLicense(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // Besides checking the signature, this call fills _signedFiles, _licenseId and both dates,
        // so it must come before every check below that reads them.
        if (!verifyLicenseStream(stream))
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // The first call loads and verifies the list, and later calls reuse the cached copy; a
        // null key lets verifySignature choose one.
        List<String> primary = primaryBlockList;
        if (primary == null) {
            primary = loadKeyList(StringDecoder.decode(new byte[]{}), null);
            primaryBlockList = primary;
        }

        List<String> secondary = secondaryBlockList;
        if (secondary == null) {
            // The second list is always verified with trialKey instead of the automatic key
            // choice.
            secondary = loadKeyList(StringDecoder.decode(new byte[]{}), trialKey);
            secondaryBlockList = secondary;
        }

        // Any violation already counted by LicenseGuard rejects the license whatever its contents.
        if (LicenseGuard.getViolationCount() > 0)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // An id found in either list skips this block and reaches the throw at the end of the
        // method.
        if (!primary.containsItem(this._licenseId) && !secondary.containsItem(this._licenseId)) {
            int matched = 0;
            // The loop stops at the first product entry equal to any accepted name; if no entry
            // matches, matched stays 0 and the license is rejected.
            for (String product : _signedFiles) {
                if (StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))
                        || StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))
                        || StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))
                        || StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))
                        || StringHelper.isEqual(product, StringHelper.concat(ProductInfo.productName, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
                        || StringHelper.isEqual(product, StringHelper.concat(ProductInfo.productName, ProductInfo.productFamily, StringDecoder.decode(new byte[]{})))) {
                    matched = 1;
                    break;
                }
                if (StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))
                        || StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))
                        || StringHelper.isEqual(product, ProductInfo.productFamily)
                        || StringHelper.isEqual(product, ProductInfo.productName)
                        || StringHelper.isEqual(product, StringDecoder.decode(new byte[]{}))) {
                    matched = 1;
                    break;
                }
            }
            if (matched == 0)
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            // The release date is parsed with a decoded pattern, and a parse failure becomes an
            // InvalidOperationException.
            DateTime releaseDate;
            try {
                releaseDate = DateTime.fromJava(new SimpleDateFormat(StringDecoder.decode(new byte[]{})).parse(ProductInfo.releaseDate));
            } catch (ParseException exception) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // A license issued before the product's release date is rejected; an issue date absent
            // from the file was set to DateTime.MaxValue, so it never fails here.
            if (DateTime.op_GreaterThan(releaseDate, _issueDate))
                throw new InvalidOperationException(StringHelper.format(StringHelper.concat(new String[]{}),
                        new Object[]{_issueDate.toString(StringDecoder.decode(new byte[]{}), CodePageFactory.invariantCulture()),
                        releaseDate.toString(StringDecoder.decode(new byte[]{}), CodePageFactory.invariantCulture())}));

            // An absent expiry is DateTime.MaxValue, so such a license never expires under this
            // check.
            if (DateTime.op_GreaterThan(DateTime.getNow(), _expiryDate))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            // Setting the flag and publishing the instance happen only here, after all checks
            // passed.
            _licensed = 1;
            currentInstance = this;
            return;
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Parses the document and sorts its top-level children by tagMap index: 0 is the signed data
     * node, 1 the signature node, and other tags are ignored.
     */
    private boolean verifyLicenseStream(Stream stream) {
        XmlDocument parser = new XmlDocument();
        parser.load(stream);
        XmlNode node = parser.parse();
        XmlNode info = null;
        XmlNode search = null;
        for (XmlNode filter = node.firstChild(); filter != null; filter = filter.nextSibling()) {
            switch (tagMap.lookup(filter.getTag())) {
                case 0:
                    info = (XmlNode) filter;
                    break;
                case 1:
                    search = (XmlNode) filter;
                    break;
                default:
                    break;
            }
        }

        // An absent node gives an empty string, and an empty signature decodes to zero bytes; the
        // result is returned only after the fields below are filled, so they are set even on a
        // failed signature.
        boolean flag = verify((info != null) ? info.getName() : "", (search != null) ? search.getValue() : "");
        // str and str2 collect the issue and expiry text; null or empty text becomes
        // DateTime.MaxValue, meaning no limit.
        String str = null;
        String str2 = null;
        if (info != null) {
            for (XmlNode node2 = info.firstChild(); node2 != null; node2 = node2.nextSibling()) {
                switch (tagMap.lookup(node2.getTag())) {
                    case 2:
                        {
                            // Each selected value passes through resolveAlias, so an aliased
                            // product name is stored under its mapped name.
                            SearchFilterList list = ((XmlNode) node2).select(StringDecoder.decode(new byte[]{}));
                            _signedFiles = new String[list.size()];
                            for (int i = 0; i < list.size(); i++)
                                _signedFiles[i] = resolveAlias(list.get(i).getValue());

                            break;
                        }

                    // Indices 4, 5 and 6 carry the id, issue date and expiry date as plain text
                    // values.
                    case 4:
                        _licenseId = node2.getValue();
                        break;

                    case 5:
                        str = node2.getValue();
                        break;

                    case 6:
                        str2 = node2.getValue();
                        break;

                    default:
                        break;
                }
            }
        }

        (StringHelper.isNullOrEmpty(str) ? DateTime.MaxValue
                : DateTime.parseExact(str, StringDecoder.decode(new byte[]{}), CodePageFactory.invariantCulture())).CloneTo(_issueDate);

        (StringHelper.isNullOrEmpty(str2) ? DateTime.MaxValue
                : DateTime.parseExact(str2, StringDecoder.decode(new byte[]{}), CodePageFactory.invariantCulture())).CloneTo(_expiryDate);

        return flag;
    }

    /**
     * Verifies with the key chosen automatically by verifySignature.
     */
    private static boolean verify(String text, String signature) {
        return verifySignature(text, signature, null);
    }

    /**
     * Shared by license and id-list checks; a non-null key skips the automatic choice.
     */
    private static boolean verifySignature(String text, String signature, String key) {
        byte[] bytes = TextEncoding.utf8().getBytes(text);
        byte[] buffer;
        try {
            // Malformed base64 gives an empty array instead of an exception, so verification then
            // returns false rather than throwing.
            buffer = Booleans.fromBase64(signature);
        } catch (FormatException exception1) {
            buffer = new byte[0];
        }

        // Without an explicit key, pick one by license kind and signature length.
        if (key == null) {
            if (isTrial(text))
                key = trialKey;
            else
                key = buffer.length == 128 ? shortSignatureKey : defaultKey;
        }
        // For example, a non-trial text with a 256-byte signature is checked against defaultKey.
        return checkSignatureBytes(bytes, buffer, key);
    }

    /**
     * Picks the algorithm by the decoded public key length, 128 or 256 bytes; any failure inside
     * the try returns false.
     */
    private static boolean checkSignatureBytes(byte[] data, byte[] signature, String key) {
        String publicKeyType = StringDecoder.decode(new byte[]{});
        byte[] publicKey = Booleans.fromBase64(key);
        try {
            Signature sig;
            if (publicKey.length == 128) {
                sig = Signature.getInstance(StringDecoder.decode(new byte[]{}));
            } else {
                // Another length, say 200 bytes, throws here, but the throw is inside the try, so
                // the catch turns it into false.
                if (publicKey.length != 256)
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{Integer.valueOf(publicKey.length)}));
                sig = Signature.getInstance(StringDecoder.decode(new byte[]{}));
            }

            // The key object is built from the base64 key text and the decoded key type.
            sig.initVerify(Resources.publicKey(key, publicKeyType));
            sig.update(data);
            return sig.verify(signature);
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Parses the signed text as XML and reports true when any selected node's non-empty value
     * contains the decoded marker.
     */
    private static boolean isTrial(String text) {
        SearchFilterList list = parseXml(text);
        // Null or empty text yields no list and counts as not trial.
        if (list == null)
            return false;

        for (XmlNode filter : (Iterable<XmlNode>) list) {
            String str = filter.getValue();
            if (!StringHelper.isNullOrEmpty(str) && StringHelper.contains(str, StringDecoder.decode(new byte[]{})))
                return true;
        }

        return false;
    }

    private static SearchFilterList parseXml(String text) {
        if (StringHelper.isNullOrEmpty(text))
            return null;

        XmlDocument parser = new XmlDocument();
        parser.loadXml(text);
        return parser.select(StringDecoder.decode(new byte[]{}));
    }

    // the licence state under the name the message classes ask it by: 1 licensed, 0 not
    static int getState() {
        return getLicenseStatus();
    }

    /**
     * Returns 1 when licensed and 0 otherwise, using the instance registered for the calling
     * thread if there is one, else currentInstance.
     */
    static int getLicenseStatus() {
        switch (0) {
            case 0:
                {
                    StringDecoder.decode(new byte[]{});
                    break;
                }
            case 1:
                {
                    StringDecoder.decode(new byte[]{});
                    break;
                }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        LicenseVerifier instance = currentInstance;
        // The thread key is looked up under the dictionary's own lock, matching any writer that
        // locks the same object.
        int key = ThreadSleeper.currentKey();
        synchronized (instancesByThread) {
            if (instancesByThread.containsKey(key))
                instance = instancesByThread.get_Item(key);
        }

        // unlicensed is 0 when the instance has its flag set or AlternateLicense reports nonzero,
        // and the expiry has not passed; for example, a licensed instance with expiry MaxValue
        // gives 0.
        int unlicensed = instance != null && (instance._licensed != 0 || AlternateLicense.getState() != 0)
                && !DateTime.op_LessThan(currentInstance._expiryDate, DateTime.getNow()) ? 0 : 1;
        String unusedMarker = marker;
        // The value is inverted for callers: unlicensed 0 returns 1.
        return unlicensed != 0 ? 0 : 1;
    }

    /**
     * Linear search of nameAliases; the first entry whose Alias equals name wins, and an unmatched
     * name is returned unchanged.
     */
    private static String resolveAlias(String name) {
        for (int i = 0; i < nameAliases.length; i++) {
            if (StringHelper.isEqual(name, nameAliases[i].Alias))
                return nameAliases[i].name;
        }

        return name;
    }

    /**
     * Tries in order: the path as given, the path resolved against License's location, then
     * against the class named resourceName, or against a location looked up by that name if no
     * such class loads.
     */
    private static Stream openLicenseStream(String licenseFile, String resourceName) {
        String str = licenseFile;
        if (FileStreamFactory.exists(str))
            return FileStreamFactory.open(str);

        str = readResourceByClass(licenseFile, License.class);
        if (FileStreamFactory.exists(str))
            return FileStreamFactory.open(str);

        try {
            str = readResourceByClass(licenseFile, Class.forName(resourceName));
        } catch (ClassNotFoundException exception) {
            str = readResourceByName(licenseFile, resourceName);
        }

        if (FileStreamFactory.exists(str))
            return FileStreamFactory.open(str);

        // Reached only when none of the candidates exists; the message includes the path the
        // caller passed.
        throw new FileNotFoundException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{licenseFile}));
    }

    /**
     * Returns only a resolved path string; nothing is read here.
     */
    static String readResourceByClass(String name, Class<?> type) {
        return UriUtil.resolve(Resources.pathOf(type), name);
    }

    /**
     * Like readResourceByClass, but the base location is looked up by name instead of by class.
     */
    static String readResourceByName(String name, String assemblyName) {
        return UriUtil.resolve(Resources.pathOf(assemblyName), name);
    }

    /**
     * Loads a signed list from a classpath resource beside License; the document uses the same
     * layout as a license, with tag 0 for data and tag 1 for the signature.
     */
    static List<String> loadKeyList(String resource, String key) {
        InputStream stream = License.class.getResourceAsStream(resource);
        if (stream == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        Stream stream2 = Stream.fromJava(stream);
        try {
            XmlDocument parser = new XmlDocument();
            parser.load(stream2);
            XmlNode node = parser.parse();
            XmlNode search = null;
            XmlNode search2 = null;
            for (XmlNode filter3 = node.firstChild(); filter3 != null; filter3 = filter3.nextSibling()) {
                switch (tagMap.lookup(filter3.getTag())) {
                    case 0:
                        search = (XmlNode) filter3;
                        break;
                    case 1:
                        search2 = (XmlNode) filter3;
                        break;
                    default:
                        break;
                }
            }

            // A bad signature throws, so an unverified list is never returned or cached by
            // applyLicense.
            if (!verifySignature((search != null) ? search.getName() : "", (search2 != null) ? search2.getValue() : "", key))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            // Each child value of the data node becomes one entry; with no data node the list is
            // empty.
            List<String> list = new List<>();
            if (search != null) {
                for (XmlNode node2 = search.firstChild(); node2 != null; node2 = node2.nextSibling())
                    list.addItem(node2.getValue());
            }

            return list;
        } finally {
            // Closed in finally, so the resource is released even when verification throws.
            stream2.close();
        }
    }

    private static final Object syncRoot = new Object();

    /**
     * Product names from the license after alias mapping; applyLicense scans them for an accepted
     * name.
     */
    private String[] _signedFiles;

    /**
     * Checked against both block lists; a listed id is rejected.
     */
    private String _licenseId;

    /**
     * Filled through CloneTo by verifyLicenseStream; MaxValue when the license has no issue date.
     */
    private DateTime _issueDate = new DateTime();

    /**
     * Filled the same way; MaxValue when the license has no expiry.
     */
    private DateTime _expiryDate = new DateTime();

    /**
     * 1 once applyLicense accepts the license, otherwise 0.
     */
    private int _licensed = 0;

    /**
     * Per-thread instances keyed by ThreadSleeper.currentKey; getLicenseStatus prefers an entry
     * here over currentInstance.
     */
    private static final Dictionary<Integer, LicenseVerifier> instancesByThread = new Dictionary<>();

    /**
     * Process-wide fallback instance, set by applyLicense on success and by loadLicense for an
     * empty path.
     */
    private static LicenseVerifier currentInstance;

    private static final List<String> pendingKeys = new List<>();

    private static final Object pendingLock = new Object();

    private static final String aliasPrefix = StringDecoder.decode(new byte[]{});

    /**
     * Pairs consulted by resolveAlias: a value equal to Alias is replaced by name.
     */
    private static final AliasEntry[] nameAliases = {
            new AliasEntry(StringHelper.concat(new String[]{LicenseVerifier.aliasPrefix, StringDecoder.decode(new byte[]{})}),
                    StringHelper.concat(new String[]{})),
            new AliasEntry(StringHelper.concat(new String[]{}),
                    StringHelper.concat(new String[]{})),
            new AliasEntry(StringHelper.concat(new String[]{}),
                    StringHelper.concat(new String[]{LicenseVerifier.aliasPrefix, StringDecoder.decode(new byte[]{})})),
            new AliasEntry(StringHelper.concat(new String[]{}),
                    StringHelper.concat(new String[]{})),
            new AliasEntry(StringHelper.concat(new String[]{}),
                    StringHelper.concat(new String[]{}))};

    /**
     * Base64 public key chosen for 128-byte signatures on non-trial text.
     */
    private static final String shortSignatureKey = StringDecoder.decode(new byte[]{});

    /**
     * Base64 public key for trial text and for the second block list.
     */
    private static final String trialKey = StringDecoder.decode(new byte[]{});

    /**
     * Base64 public key for non-trial text whose signature is not 128 bytes.
     */
    private static final String defaultKey = StringDecoder.decode(new byte[]{});

    /**
     * Maps element tags to the indices the switches use: 0 signed data, 1 signature, 2 products, 4
     * id, 5 issue date, 6 expiry.
     */
    private static final ExtensionTable tagMap = new ExtensionTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
