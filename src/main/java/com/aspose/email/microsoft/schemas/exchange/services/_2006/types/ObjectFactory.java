/*
 * Registers element declarations with JAXB and builds JAXBElement wrappers for path values,
 * declaring FieldURI, IndexedFieldURI and ExtendedFieldURI as substitutes for Path. toPath
 * inspects a path object's class and routes it to the matching create method, so a list of paths
 * carries the element name each subtype needs. One shared instance is kept for reuse.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final String NAMESPACE = "http://schemas.microsoft.com/exchange/services/2006/types";

	/**
	 * Created eagerly when the class loads, so getInstance returns the same object every time
	 * without locking.
	 */
	private static final ObjectFactory INSTANCE = new ObjectFactory();

	public static ObjectFactory getInstance() {
		return INSTANCE;
	}

	public ServerVersionInfo createServerVersionInfo() {
		return new ServerVersionInfo();
	}

	/**
	 * Tests the three known subclasses before falling back to the generic Path name; for example,
	 * a PathToIndexedFieldType becomes an IndexedFieldURI element. Null fails every instanceof
	 * test and returns null rather than a wrapper holding null. A subclass of one of the three
	 * types takes that type's branch.
	 */
	JAXBElement<? extends BasePathToElementType> toPath(BasePathToElementType value) {
		if (value instanceof PathToUnindexedFieldType) {
			return createFieldURI((PathToUnindexedFieldType) value);
		}
		if (value instanceof PathToIndexedFieldType) {
			return createIndexedFieldURI((PathToIndexedFieldType) value);
		}
		if (value instanceof PathToExtendedFieldType) {
			return createExtendedFieldURI((PathToExtendedFieldType) value);
		}
		return value == null ? null : createPath(value);
	}

	/**
	 * Used by toPath only for non-null values that match none of the three subtypes.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "Path")
	public JAXBElement<BasePathToElementType> createPath(BasePathToElementType value) {
		return new JAXBElement<BasePathToElementType>(new QName(NAMESPACE, "Path"), BasePathToElementType.class, value);
	}

	/**
	 * substitutionHeadName lets a FieldURI element appear wherever a Path element reference is
	 * accepted.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FieldURI", substitutionHeadNamespace = NAMESPACE, substitutionHeadName = "Path")
	public JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType value) {
		return new JAXBElement<PathToUnindexedFieldType>(new QName(NAMESPACE, "FieldURI"), PathToUnindexedFieldType.class, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "IndexedFieldURI", substitutionHeadNamespace = NAMESPACE, substitutionHeadName = "Path")
	public JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType value) {
		return new JAXBElement<PathToIndexedFieldType>(new QName(NAMESPACE, "IndexedFieldURI"), PathToIndexedFieldType.class, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "ExtendedFieldURI", substitutionHeadNamespace = NAMESPACE, substitutionHeadName = "Path")
	public JAXBElement<PathToExtendedFieldType> createExtendedFieldURI(PathToExtendedFieldType value) {
		return new JAXBElement<PathToExtendedFieldType>(new QName(NAMESPACE, "ExtendedFieldURI"), PathToExtendedFieldType.class, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "ExchangeImpersonation")
	public JAXBElement<ExchangeImpersonationType> createExchangeImpersonation(ExchangeImpersonationType value) {
		return new JAXBElement<ExchangeImpersonationType>(new QName(NAMESPACE, "ExchangeImpersonation"), ExchangeImpersonationType.class, value);
	}
}
