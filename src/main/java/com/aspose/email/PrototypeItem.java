package com.aspose.email;

class PrototypeItem extends ClonableItem {
    @Override
    ClonableItem clonePrototype() {
        return new PrototypeItem();
    }
}
