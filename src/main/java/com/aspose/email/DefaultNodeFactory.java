package com.aspose.email;

class DefaultNodeFactory extends MapiNodeParserFactory {
    private DefaultNodeFactory() {
    }

    private static final DefaultNodeFactory instance = new DefaultNodeFactory();

    public static DefaultNodeFactory getInstance2() {
        return instance;
    }

    @Override
    public MapiNodeParser createPropertyStreamParser() {
        return new PropertyStreamParser();
    }

    @Override
    public MapiNodeParser createRecipientParser() {
        return new BinaryPropertyWriter2();
    }

    @Override
    public MapiNodeParser createAttachmentParser() {
        return new BinaryPropertyWriter2();
    }
}
