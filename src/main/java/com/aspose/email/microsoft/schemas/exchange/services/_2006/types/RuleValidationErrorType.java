/*
 * JAXB binding for one rule validation error: the field it concerns as a RuleFieldURIType, an
 * error code as a RuleValidationErrorCodeType, plus a free-text message and the field value as
 * strings.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleValidationErrorType")
public class RuleValidationErrorType {
	/**
	 * Enum-typed elements go through the enums' XML mappings, while the plain string fields are
	 * stored exactly as read.
	 */
	@XmlElement(name = "FieldURI")
	protected RuleFieldURIType fieldURI;
	@XmlElement(name = "ErrorCode")
	protected RuleValidationErrorCodeType errorCode;
	@XmlElement(name = "ErrorMessage")
	protected String errorMessage;
	@XmlElement(name = "FieldValue")
	protected String fieldValue;

	public RuleFieldURIType getFieldURI() {
		return this.fieldURI;
	}

	public void setFieldURI(RuleFieldURIType value) {
		this.fieldURI = value;
	}

	public RuleValidationErrorCodeType getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(RuleValidationErrorCodeType value) {
		this.errorCode = value;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}

	/**
	 * Returned as the raw string; no conversion to a typed value happens here.
	 */
	public String getFieldValue() {
		return this.fieldValue;
	}

	public void setFieldValue(String value) {
		this.fieldValue = value;
	}
}
