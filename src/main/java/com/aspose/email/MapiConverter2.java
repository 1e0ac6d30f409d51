package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Conversions between the items of the web service schema and the MAPI items: a distribution list
 * to its MAPI message, MAPI properties to extended properties of an item, a streamed item to the
 * changes of an update.
 */
final class MapiConverter2 {

    private MapiConverter2() {
    }

    // the MAPI message of a distribution list of the web service, with its members
    static MapiMessage convert(DistributionListType list) {
        MapiDistributionListMemberCollection members = new MapiDistributionListMemberCollection();
        // A list without members gives an empty member collection. Members without a mailbox are
        // skipped, and the rest are kept in order.
        if (list.getMembers() != null) {
            for (MemberType member : list.getMembers().getMember()) {
                if (member.getMailbox() != null) {
                    members.addItem(new MapiDistributionListMember(member.getMailbox().getName(),
                            member.getMailbox().getEmailAddress()));
                }
            }
        }
        return new MapiDistributionList(list.getDisplayName(), members).toMapiMessage();
    }

    /**
     * Adds the MAPI properties of the source item to the target item of the web service as extended
     * properties; the properties named in the excluded ones are left out.
     */
    static void convertProperties(MapiMessageItemBase source, Dictionary<PropertyDescriptor, Object> properties,
                                  ItemType target, Iterable<PropertyDescriptor> excluded) {
        // With no properties or no target, nothing is added and no error is raised.
        if (properties == null || target == null) {
            return;
        }
        for (PropertyDescriptor descriptor : properties.getKeys()) {
            // Excluded descriptors are matched by equals; a null exclusion list excludes nothing.
            if (isExcluded(descriptor, excluded)) {
                continue;
            }
            Object value = properties.get_Item(descriptor);
            // Null values are skipped, so no extended property goes out without a value.
            if (value == null) {
                continue;
            }
            target.getExtendedProperty().add(Exchange2007Client.buildExtendedProperty(descriptor, value));
        }
    }

    private static boolean isExcluded(PropertyDescriptor descriptor, Iterable<PropertyDescriptor> excluded) {
        if (excluded == null) {
            return false;
        }
        for (PropertyDescriptor other : excluded) {
            if (descriptor.equals(other)) {
                return true;
            }
        }
        return false;
    }

    // the change that replaces the item's content by the MIME content of the streamed item
    static NonEmptyArrayOfItemChangeDescriptionsType toUpdates(ExchangeStreamedItem item) {
        MimeContentType content = new MimeContentType();
        // Null data gives empty content rather than none; the bytes go out Base64-encoded.
        content.setValue(item.getData() == null ? "" : java.util.Base64.getEncoder().encodeToString(item.getData()));
        // The character set is set only when the item has an encoding.
        if (item.getDataEncoding() != null) {
            content.setCharacterSet(item.getDataEncoding().name());
        }
        ItemType changed = new ItemType();
        changed.setMimeContent(content);
        SetItemFieldType setField = new SetItemFieldType();
        // This is a single set-field change: the path names the item's MIME content, and the item
        // carries the new value.
        setField.setItem(Exchange2007Client.toFieldPath(UnindexedFieldURIType.ITEM_MIME_CONTENT));
        setField.setItem1(changed);
        NonEmptyArrayOfItemChangeDescriptionsType updates = new NonEmptyArrayOfItemChangeDescriptionsType();
        updates.getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(setField);
        return updates;
    }
}
