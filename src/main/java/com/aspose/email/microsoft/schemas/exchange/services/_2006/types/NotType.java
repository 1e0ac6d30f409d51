/*
 * Negates one nested search expression. The single child element is chosen by the runtime class of
 * the stored value. That value may itself be another Not or an And or Or group, so expressions can
 * nest to any depth.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotType")
public class NotType extends SearchExpressionType {
	/**
	 * On marshalling, JAXB picks the element name whose listed type matches the value's class; for
	 * example, an IsEqualToType value is written as an IsEqualTo element. On unmarshalling, the
	 * element name selects the class to create.
	 */
	@XmlElements({
		@XmlElement(name = "And", type = AndType.class),
		@XmlElement(name = "Or", type = OrType.class),
		@XmlElement(name = "Not", type = NotType.class),
		@XmlElement(name = "Contains", type = ContainsExpressionType.class),
		@XmlElement(name = "Exists", type = ExistsType.class),
		@XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
		@XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
		@XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
		@XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
		@XmlElement(name = "IsLessThan", type = IsLessThanType.class),
		@XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class)
	})
	protected SearchExpressionType searchExpression;

	public SearchExpressionType getSearchExpression() {
		return this.searchExpression;
	}

	/**
	 * A null value leaves the Not element with no child.
	 */
	public void setSearchExpression(SearchExpressionType value) {
		this.searchExpression = value;
	}
}
