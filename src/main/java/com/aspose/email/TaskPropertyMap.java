package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TaskPropertyMap extends PropertyMapBase {
    public TaskPropertyMap() {
        dictionary = new StringDictionary();
        mappings = new List<PropertyMapping>();
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x37001EL, 0));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008104L, 1));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008105L, 1));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x260003L, 0x00000003,
                com.aspose.email.internal.util.TypeCast.typeOf(MapiTaskPriority.class)));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008101L, 0x00000003,
                com.aspose.email.internal.util.TypeCast.typeOf(MapiTaskStatus.class)));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008102L, 0x00000002));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008111L, 5));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008110L, 5));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x0000811FL, 0));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000000, 0));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008539L, 0));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008534L, 0));
        mappings.addItem(new PropertyMapping(ResourceStringDecoder.decode(new byte[]{}), 0x00008535L, 0));
    }

    @Override
    PropertyMap newInstance() {
        return new TaskPropertyMap();
    }
}
