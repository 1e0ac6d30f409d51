/*
 * Same filtering as VCardLineWriter: prefixed names need extensions enabled, and other names must
 * be in the upper-case allow-list. The difference is that each passing property is first converted
 * with `toExtended()` and that form is serialised. The allow-list here is built with its own copy
 * of the entries rather than shared. Output is each property's bytes in its own charset, in
 * iteration order, with no separator added.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class VCardLineWriterV2 implements VCardWriter
{
    private VCardSaveOptions options;
    /**
     * Lookups compare against the upper-invariant form of a property name, so entries must be
     * stored in upper case.
     */
    private List<String> allowedNames;

    /**
     * Unusable for writing, because options and the allow-list stay null.
     */
    private VCardLineWriterV2()
    {
    }

    public VCardLineWriterV2(VCardSaveOptions options)
    {
        // Options are consulted on each write rather than copied here.
        this.options = options;
        allowedNames = new List<String>();
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
        allowedNames.addItem(ResourceStringDecoder.decode(new byte[] {}));
    }

    @Override
    public final void write(Stream stream, VCard properties)
    {
        for (VCardProperty property : properties)
        {
            // Null properties and unnamed properties are skipped without error.
            if (property == null || property.getName() == null)
                continue;
            // prefixed names skip the allow-list, but are written only when extensions are enabled
            if (!StringHelper.startsWith(property.getName(), "", (short) 5) && !allowedNames.containsItem(StringHelper.toUpperInvariant(property.getName())))
                continue;
            // Prefixed names reach this point without the allow-list check and are dropped only
            // when extensions are off.
            if (!options.getUseExtensions() && StringHelper.startsWith(property.getName(), "", (short) 5))
                continue;
            // The extended form is what is serialised here; this is the only line that differs
            // from VCardLineWriter's loop.
            byte[] buf = property.getCharset().getBytes(property.toExtended().toString());
            stream.write(buf, 0, buf.length);
        }
    }
}
