/*
 * Holds an operand as a single Constant child element; only the constant form is bound here, so a
 * null constant leaves the element with no child.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldURIOrConstantType")
public class FieldURIOrConstantType {
	@XmlElement(name = "Constant")
	protected ConstantValueType constant;

	public ConstantValueType getConstant() {
		return this.constant;
	}

	public void setConstant(ConstantValueType value) {
		this.constant = value;
	}
}
