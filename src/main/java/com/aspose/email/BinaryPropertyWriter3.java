package com.aspose.email;

class BinaryPropertyWriter3 extends MapiParserBase {
    private final long propertyId;
    
    public BinaryPropertyWriter3(long propertyId) {
        this.propertyId = propertyId;
    }
        
    @Override
    public void writeProperty(MapiPropertyContainer propertyContainer, MapiPropertyDescriptor propertyInfo, MapiStorage storage) {
        byte[] data = storage.getStream(propertyInfo.getTag()).getBuffer();
        MapiProperty prop = new MapiProperty(propertyInfo.getTag(), getPropertyId(),
                6L, null);
        
        prop.setData(data);
        propertyContainer.setProperty(prop);
    }

    @Override
    public long getPropertyId() {
        return this.propertyId;
    }
}
