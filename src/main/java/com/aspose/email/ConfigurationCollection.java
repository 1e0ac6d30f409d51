/*
 * Builds the list of ConfigurationFlags for one collection element by moving a PropertyReader
 * forward node by node. Each node of type 1 named configurationItemName is parsed as an item, and
 * scanning stops once the reader is at the collection's closing node.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ConfigurationCollection {
    private List<ConfigurationFlags> private_items;

    ConfigurationCollection() {
        setItems(new List<ConfigurationFlags>());
    }

    static ConfigurationCollection read(PropertyReader reader) {
        ArgumentChecks.validateArgument(reader, ByteStrings.decode(new byte[]{}));

        ConfigurationCollection result = new ConfigurationCollection();
        // The do-while advances the reader before the first check, so the node the reader starts
        // on is never examined.
        do {
            reader.read();
            if (reader.getNodeType() == 1 && StringConstants.configurationItemName.equals(reader.getName())) {
                // ConfigurationFlags.read consumes the item through its closing node, so scanning
                // resumes after the whole item.
                ConfigurationFlags flags = ConfigurationFlags.read(reader);
                result.getItems().addItem(flags);
            }
        } while (!reader.isAt(10, StringConstants.configurationCollectionName));

        return result;
    }

    List<ConfigurationFlags> getItems() {
        return private_items;
    }

    private void setItems(List<ConfigurationFlags> value) {
        private_items = value;
    }
}
