/*
 * Lazily opens a PersonalStorage from the owner, naming its file after a prefix and a generation
 * counter. rotate disposes the current storage and advances the generation, so the next getStorage
 * creates a new one under a new name. release disposes the storage but keeps both the reference
 * and the generation.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class PersonalStorageHolder {
    private final long entryId;
    private final PersonalStorage owner;
    private PersonalStorage storage;
    private final String namePrefix;
    private int generation;
    private PackedValue observer;

    public PersonalStorageHolder(long entryId, String namePrefix, PersonalStorage owner) {
        this.entryId = entryId;
        this.namePrefix = namePrefix;
        this.owner = owner;
    }

    public final long getEntryId() {
        return this.entryId;
    }

    /**
     * Creates the storage on first use and caches it until rotate clears it.
     */
    public final PersonalStorage getStorage() {
        PersonalStorage result = this.storage;
        if(result == null) {
            result = this.owner.createStorage(this.buildFileName());
            this.storage = result;
        }

        return result;
    }

    public final PackedValue getObserver() {
        return this.observer;
    }

    public final void setObserver(PackedValue value) {
        this.observer = value;
    }

    /**
     * Formats the name with generation minus one. Before any rotate, for example, generation is 0
     * and the number passed is -1.
     */
    private String buildFileName() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{namePrefix, Integer.valueOf(generation - 1)});
    }

    /**
     * Only generation 3 can be writable, which happens after exactly three rotate calls. It then
     * requires owner state 1, or state 0 together with a license status of 0.
     */
    public final boolean isWriteable() {
        if(generation == 3) {
            int state = this.owner.getStorageState();
            if(state == 1) {
                return true;
            }

            if(state == 0 && LicenseVerifier.getLicenseStatus() == 0) {
                return true;
            }
        }

        return false;
    }

    public final void rotate() {
        if(this.storage != null) {
            this.storage.dispose();
        }

        this.storage = null;
        ++this.generation;
    }

    /**
     * Unlike rotate, this neither clears the cached reference nor advances the generation.
     */
    public final void release() {
        if(this.storage != null) {
            this.storage.dispose();
        }
    }
}
