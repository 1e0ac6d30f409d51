/*
 * Adds no fields; its own class gives the less-than comparison a distinct XML type name for JAXB.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsLessThanType")
public class IsLessThanType extends TwoOperandExpressionType {

}
