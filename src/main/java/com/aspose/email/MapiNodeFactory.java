/*
 * Singleton factory supplying MAPI storage parsers: a PropertyStreamParser for property streams,
 * and a new BinaryPropertyWriter2 for both recipients and attachments. The private constructor
 * keeps getInstance3's shared instance the only one.
 */
package com.aspose.email;

class MapiNodeFactory extends MapiParserFactory
{
	private static final MapiNodeFactory instance = new MapiNodeFactory();

    public static MapiNodeFactory getInstance3()
    {
      return instance;
    }
    
    private MapiNodeFactory()
    {            
    	
    }
    
    @Override
    public StoragePropertyReader createPropertyStreamParser()
    {
        return new PropertyStreamParser();
    }
    
    @Override
    public StoragePropertyReader createRecipientParser()
    {
        return new BinaryPropertyWriter2();
    }
    
    @Override
    public StoragePropertyReader createAttachmentParser()
    {
        return new BinaryPropertyWriter2();
    }
}
