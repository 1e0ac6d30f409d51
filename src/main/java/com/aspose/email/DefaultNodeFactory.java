/*
 * Shared parser factory with a single instance reachable through getInstance2. Each create call
 * returns a new parser: recipients and attachments both get a BinaryPropertyWriter2, and property
 * streams get a PropertyStreamParser.
 */
package com.aspose.email;

class DefaultNodeFactory extends MapiParserFactory {
    private DefaultNodeFactory() {
    }

    private static final DefaultNodeFactory instance = new DefaultNodeFactory();

    public static DefaultNodeFactory getInstance2() {
        return instance;
    }

    @Override
    public StoragePropertyReader createPropertyStreamParser() {
        return new PropertyStreamParser();
    }

    @Override
    public StoragePropertyReader createRecipientParser() {
        return new BinaryPropertyWriter2();
    }

    @Override
    public StoragePropertyReader createAttachmentParser() {
        return new BinaryPropertyWriter2();
    }
}
