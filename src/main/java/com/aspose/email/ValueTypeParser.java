/*
 * Gathers a set of child property descriptors into one object property tagged with the given id
 * and stores it on the container. Each child is read by the reader its name selects, unless
 * dispatch handles it. An optional OLE helper then adds object data, format and stream. When the
 * object has a document name, that name is also written as a separate property, either as Unicode
 * or in the container's string encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.TypeCast;

class ValueTypeParser extends PropertyReader2 {

    private final long propertyId;

	public ValueTypeParser(long propertyId) {
		this.propertyId = propertyId;
	}

	@Override
	protected void applyEntries(MapiPropertyContainer container, MapiPropertyDescriptor descriptor,
		PropertyList children, MapiStorage session) {
		// With no children, or a null list, nothing is written to the container.
		if (children != null && children.size() > 0) {
			MapiObjectProperty objectProperty = new MapiObjectProperty(this.propertyId);
			for (MapiPropertyDescriptor child : children) {
				StoragePropertyReader reader = objectProperty.getEncodingByName(child.getName());
				// When dispatch returns false, the child is read directly.
				if (!this.dispatch(reader, objectProperty.getContainer(), child, session)) {
					// Named-property readers write straight into the container when it is an
					// attachment; every other reader writes into the object property's own
					// container.
					if (TypeCast.isInstance(reader, NamedPropertyWriter.class)
							&& TypeCast.isInstance(container, MapiAttachment.class)) {
						reader.readProperties(container, child, session);
					} else {
						reader.readProperties(objectProperty.getContainer(), child, session);
					}
				}
			}
			OleObjectReader helper = OleObjectReaderFactory.getInstance().createMessageReader(container, descriptor, children, session);
			if (helper != null) {
				DeferredListener deferredListener = TypeCast.safeCast(helper, DeferredListener.class);
				if (deferredListener != null) {
					// A helper that is also a deferred listener is given this parser's children.
					deferredListener.attach(this.children);
				}
				objectProperty.setObjectData(helper.toBytes(descriptor, children, session));
				objectProperty.setOleDocumentFormat(helper.getFormat());
				objectProperty.setMessageStream(helper.getStream());
			}
			container.setProperty(objectProperty);
			if (!StringHelper.isNullOrEmpty(objectProperty.getDocumentName())) {
				// The store's Unicode flag chooses between the Unicode byte form and the
				// container's own string encoding, each under its own tag.
				if (container.isStoreUnicodeOk()) {
					container.setPropertyData(923205663L, TextEncoding.getUnicode().getBytes(objectProperty.getDocumentName()));
				} else {
					container.setPropertyData(923205662L, container.getStringEncoding().getBytes(objectProperty.getDocumentName()));
				}
			}
		}
	}

	@Override
	public long getTag() {
		return this.propertyId;
	}


}
