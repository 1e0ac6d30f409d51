/*
 * Reads a binary MAPI property whose bytes sit in a storage stream named after the property
 * descriptor, and adds it to a property container under the tag given to the constructor.
 */
package com.aspose.email;

class BinaryPropertyWriter3 extends MapiParserBase {
    private final long propertyId;
    
    public BinaryPropertyWriter3(long propertyId) {
        this.propertyId = propertyId;
    }
        
    @Override
    public void readProperties(MapiPropertyContainer propertyContainer, MapiPropertyDescriptor propertyInfo, MapiStorage storage) {
        // The whole stream buffer becomes the property data, and the type code 6 is passed as is.
        byte[] data = storage.getStream(propertyInfo.getName()).getBuffer();
        MapiProperty prop = new MapiProperty(propertyInfo.getName(), getTag(),
                6L, null);
        
        prop.setData(data);
        propertyContainer.setProperty(prop);
    }

    @Override
    public long getTag() {
        return this.propertyId;
    }
}
