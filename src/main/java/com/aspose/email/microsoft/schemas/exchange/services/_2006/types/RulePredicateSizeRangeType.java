/*
 * JAXB binding for a size range with optional MinimumSize and MaximumSize elements stored as
 * nullable Integer; the getters read an absent bound as 0, and the Specified methods tell whether
 * each bound was actually set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateSizeRangeType")
public class RulePredicateSizeRangeType {
	@XmlElement(name = "MinimumSize")
	protected Integer minimumSize;
	@XmlElement(name = "MaximumSize")
	protected Integer maximumSize;

	/**
	 * Unboxes the field and returns 0 when it is null; for an unset minimum this gives 0 while
	 * getMinimumSizeSpecified gives false.
	 */
	public int getMinimumSize() {
		return this.minimumSize == null ? 0 : this.minimumSize;
	}

	public void setMinimumSize(Integer value) {
		this.minimumSize = value;
	}

	public boolean getMinimumSizeSpecified() {
		return this.minimumSize != null;
	}

	public int getMaximumSize() {
		return this.maximumSize == null ? 0 : this.maximumSize;
	}

	public void setMaximumSize(Integer value) {
		this.maximumSize = value;
	}

	public boolean getMaximumSizeSpecified() {
		return this.maximumSize != null;
	}
}
