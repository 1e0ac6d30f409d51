/*
 * Supplies MhtSaveContext with the task fields it handles. The constructor starts an empty
 * template dictionary and a list of thirteen field descriptors. Each descriptor pairs a decoded
 * label with a property tag and a number, and the priority and status descriptors also name the
 * MapiTaskPriority and MapiTaskStatus types. newInstance hands out a fresh map rather than this
 * one.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TaskPropertyMap extends MhtSaveContext {
    public TaskPropertyMap() {
        formatTemplates = new StringDictionary();
        fieldDescriptors = new List<MhtFieldDescriptor>();
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x37001EL, 0));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008104L, 1));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008105L, 1));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x260003L, 0x00000003,
                com.aspose.email.internal.hu.TypeCast.typeOf(MapiTaskPriority.class)));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008101L, 0x00000003,
                com.aspose.email.internal.hu.TypeCast.typeOf(MapiTaskStatus.class)));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008102L, 0x00000002));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008111L, 5));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008110L, 5));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x0000811FL, 0));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000000, 0));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008539L, 0));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008534L, 0));
        fieldDescriptors.addItem(new MhtFieldDescriptor(ResourceStringDecoder.decode(new byte[]{}), 0x00008535L, 0));
    }

    @Override
    MapiToMailMessageConverter newInstance() {
        return new TaskPropertyMap();
    }
}
