package com.aspose.email;

import com.aspose.email.internal.core.StringHelper;
import com.aspose.email.internal.encoding.TextEncoding;
import com.aspose.email.internal.runtime.TypeCast;

class ValueTypeParser extends PropertyReader2 {

    private final long propertyId;

	public ValueTypeParser(long propertyId) {
		this.propertyId = propertyId;
	}

	@Override
	protected void applyEntries(MapiPropertyContainer container, MapiPropertyDescriptor descriptor,
		PropertyList children, PropertyReadContext session) {
		if (children != null && children.size() > 0) {
			MapiObjectProperty objectProperty = new MapiObjectProperty(this.propertyId);
			for (MapiPropertyDescriptor child : children) {
				PropertyValueReader reader = objectProperty.getEncodingByName(child.getName());
				if (!this.dispatch(reader, objectProperty.getContainer(), child, session)) {
					if (TypeCast.isInstance(reader, NamedPropertyWriter.class)
							&& TypeCast.isInstance(container, MapiAttachment.class)) {
						reader.read(container, child, session);
					} else {
						reader.read(objectProperty.getContainer(), child, session);
					}
				}
			}
			ObjectDataReader helper = ObjectReaderRegistry.getInstance().createMessageReader(container, descriptor, children, session);
			if (helper != null) {
				DeferredListener deferredListener = TypeCast.safeCast(helper, DeferredListener.class);
				if (deferredListener != null) {
					deferredListener.attach(this.children);
				}
				objectProperty.setObjectData(helper.readData(descriptor, children, session));
				objectProperty.setOleDocumentFormat(helper.getFormat());
				objectProperty.setMessageStream(helper.getStream());
			}
			container.setProperty(objectProperty);
			if (!StringHelper.isNullOrEmpty(objectProperty.getDocumentName())) {
				if (container.isStoreUnicodeOk()) {
					container.setPropertyString(923205663L, TextEncoding.getUnicode().getBytes(objectProperty.getDocumentName()));
				} else {
					container.setPropertyString(923205662L, container.getStringEncoding().getBytes(objectProperty.getDocumentName()));
				}
			}
		}
	}

	@Override
	public long getPropertyId() {
		return this.propertyId;
	}


}
