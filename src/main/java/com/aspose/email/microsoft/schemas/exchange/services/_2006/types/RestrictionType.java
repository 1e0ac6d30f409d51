/*
 * JAXB binding for a restriction held as a list of search expressions, each written as the element
 * that matches its runtime class. The list is created lazily by its getter and there is no setter,
 * so callers build the restriction by adding to the returned list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestrictionType")
public class RestrictionType {
	/**
	 * Maps each element name to a SearchExpressionType subclass; on unmarshal the entries arrive
	 * in document order, and on marshal an IsEqualToType entry, for example, becomes an IsEqualTo
	 * element.
	 */
	@XmlElements({
		@XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
		@XmlElement(name = "And", type = AndType.class),
		@XmlElement(name = "Or", type = OrType.class),
		@XmlElement(name = "Not", type = NotType.class),
		@XmlElement(name = "Contains", type = ContainsExpressionType.class),
		@XmlElement(name = "Exists", type = ExistsType.class),
		@XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
		@XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
		@XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
		@XmlElement(name = "IsLessThan", type = IsLessThanType.class),
		@XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class)
	})
	protected List<SearchExpressionType> existsOrExcludesOrIsEqualTo;

	/**
	 * On the first call an empty ArrayList replaces null, so this never returns null, and later
	 * calls hand back the same live list.
	 */
	public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
		if (this.existsOrExcludesOrIsEqualTo == null) {
			this.existsOrExcludesOrIsEqualTo = new ArrayList<SearchExpressionType>();
		}
		return this.existsOrExcludesOrIsEqualTo;
	}
}
