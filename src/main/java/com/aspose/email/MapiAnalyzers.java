/*
 * Singleton registry that picks a MAPI-to-mail converter for a message class string. getProvider
 * tries an exact key, then a prefix match against each registered key, then one extra prefix check
 * with a substring test. If all of these fail it falls back to a lazily created default. Whatever
 * converter is chosen, the caller receives the result of its newInstance call.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class MapiAnalyzers {
    private MapiAnalyzers() {
        // The providers field initializer runs before this constructor body, so the dictionary
        // exists when these registrations run; the constructor runs once, when the static instance
        // field is initialized.
        providers.addItem(ByteStrings.decode(new byte[] {}), new PrimaryMessageConverter());
        providers.addItem(ByteStrings.decode(new byte[] {}), new TnefMessageConverter2());
        providers.addItem(ByteStrings.decode(new byte[] {}), new AppointmentMessageConverter());
        providers.addItem(ByteStrings.decode(new byte[] {}), new AppointmentMessageConverter());
        providers.addItem(ByteStrings.decode(new byte[] {}), new MapiMessageConverter2());
        providers.addItem(ByteStrings.decode(new byte[] {}), new ContactMessageConverter());
        providers.addItem(ByteStrings.decode(new byte[] {}), new AttachmentMailConverter());
        providers.addItem(ByteStrings.decode(new byte[] {}), new MapiMessageConverter());
        providers.addItem(ByteStrings.decode(new byte[] {}), new MapiMessageReader2());
    }

    public static MapiAnalyzers getInstance() {
        return instance;
    }

    private static final MapiAnalyzers instance = new MapiAnalyzers();

    final MapiToMailMessageConverter getProvider(String messageClass) {
        // A null class skips every lookup and goes straight to the default.
        if (messageClass == null) {
            return getDefaultProvider();
        }

        MapiToMailMessageConverter provider = findProvider(messageClass);
        if (provider == null) {
            provider = getDefaultProvider();
        }

        return provider.newInstance();
    }

    private MapiToMailMessageConverter findProvider(String messageClass) {
        if (providers.containsKey(messageClass)) {
            return providers.get_Item(messageClass);
        }

        for (String key : providers.getKeys()) {
            // The first key in dictionary iteration order that prefixes messageClass wins, so when
            // several registered keys are prefixes of it, the result depends on key order.
            if (StringHelper.startsWith(messageClass, key, (short) 5)) {
                return providers.get_Item(key);
            }
        }

        // This branch is only reached when no registered key matched; it chooses between two
        // converters by whether the class also contains a given text.
        if (StringHelper.startsWith(messageClass, ByteStrings.decode(new byte[] {}), (short) 5)) {

            if (StringMatchUtils.containsText(messageClass, ByteStrings.decode(new byte[] {}))) {
                return new MapiMessageConverter();
            } else {
                return new MapiMessageReader2();
            }
        }

        return null;
    }

    public final MapiToMailMessageConverter getDefaultProvider() {
        // The prototype is created on the first call and reused afterwards; each call hands out
        // the prototype's newInstance.
        if (defaultProvider == null) {
            defaultProvider = new PrototypeItem();
        }

        return defaultProvider.newInstance();
    }

    private MapiToMailMessageConverter defaultProvider;

    private final Dictionary<String, MapiToMailMessageConverter> providers = new Dictionary<String, MapiToMailMessageConverter>();
}
