package com.aspose.email;

class PrototypeItem extends MapiToMailMessageConverter {
    @Override
    MapiToMailMessageConverter newInstance() {
        return new PrototypeItem();
    }
}
