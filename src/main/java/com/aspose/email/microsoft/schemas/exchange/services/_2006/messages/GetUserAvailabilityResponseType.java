/*
 * Holds the response body as untyped wildcard content, with no accessors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityResponseType")
public class GetUserAvailabilityResponseType {
	/**
	 * Lax mode turns children whose element JAXB knows as a root into bound objects and keeps the
	 * others as DOM elements.
	 */
	@XmlAnyElement(lax = true)
	protected List<Object> any;
}
