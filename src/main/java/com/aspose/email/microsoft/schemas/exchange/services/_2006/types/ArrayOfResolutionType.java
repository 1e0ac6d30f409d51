/*
 * Wrapper binding repeated Resolution elements to a list of ResolutionType, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResolutionType")
public class ArrayOfResolutionType {
	@XmlElement(name = "Resolution")
	protected List<ResolutionType> resolution;

	/**
	 * Creates an empty list on first call and returns the live list, so it never returns null.
	 */
	public List<ResolutionType> getResolution() {
		if (this.resolution == null) {
			this.resolution = new ArrayList<ResolutionType>();
		}
		return this.resolution;
	}
}
