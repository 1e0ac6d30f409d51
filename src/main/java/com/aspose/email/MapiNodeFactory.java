package com.aspose.email;

class MapiNodeFactory extends MapiNodeFactoryBase 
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
    public MapiNode createPropertyStreamParser()
    {
        return new PropertyStreamNode();
    }
    
    @Override
    public MapiNode createRecipientParser()
    {
        return new BinaryPropertyWriter2();
    }
    
    @Override
    public MapiNode createAttachmentParser()
    {
        return new BinaryPropertyWriter2();
    }
}
