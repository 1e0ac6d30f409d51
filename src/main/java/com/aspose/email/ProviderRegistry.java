/*
 * Lazily loads the module list from the default settings source and caches it in a static array.
 * An unlocked fast path serves later calls, while a lock guards the first load. The class also
 * records a platform name suffix and offers a check for exception types treated as fatal.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.ModuleInfo;
import com.aspose.email.internal.net.ModuleSection;
import com.aspose.email.internal.net.ModuleSettings;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class ProviderRegistry {
    /**
     * True only for out-of-memory, overflow or thread-abort exceptions; null gives false.
     */
    static boolean isFatalException(RuntimeException exception) {
        return exception != null && (TypeCast.isInstance(exception, OutOfMemoryException.class) || TypeCast.isInstance(exception, OverflowException.class) || TypeCast.isInstance(exception, ThreadAbortException.class));
    }

    private static ModuleInfo[] providers;

    static ModuleInfo[] getProviders() {
        ModuleInfo[] result = providers;
        if (result != null)
            return result;
        synchronized (lock) {
            // Re-checked under the lock so that concurrent first callers load the settings only
            // once.
            if (providers != null)
                return providers;
            List<ModuleInfo> providerList = new List<ModuleInfo>();
            // Any runtime failure while loading is swallowed. Whatever modules were collected,
            // possibly none, are cached and never reloaded.
            try {
                ModuleSection configInfo = ModuleSettings.load(ModuleSettings.getDefaultSource());
                if (configInfo != null) {
                    if (configInfo.getName() != null) {
                        int nameIndex = StringHelper.indexOf(configInfo.getName(), '.');
                        // Keeps the name from its first dot onward, dot included, so "a.b.c"
                        // becomes ".b.c".
                        if (nameIndex != -1)
                            platformName = StringHelper.substring(configInfo.getName(), nameIndex);
                    }
                    ModuleInfo[] providerArray = configInfo.getModules();
                    if (providerArray != null) {
                        for (ModuleInfo provider : providerArray) {
                            providerList.addItem(provider);
                        }
                    }
                }
            } catch (RuntimeException ex) {
            }
            int index = 0;
            ModuleInfo[] newProviders = new ModuleInfo[providerList.size()];
            for (ModuleInfo provider : providerList) {
                newProviders[index++] = provider;
            }
            providers = newProviders;
            return providers;
        }
    }

    private static String platformName;
    private static Object lock = new Object();
}
