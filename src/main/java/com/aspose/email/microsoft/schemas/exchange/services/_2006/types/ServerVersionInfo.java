/*
 * A root element that carries four optional integer attributes, which together give a server
 * version and build. The fields are boxed Integers that stay null when an attribute is missing, so
 * the Specified getters test for null to tell an absent value from zero.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ServerVersionInfo")
public class ServerVersionInfo {
	@XmlAttribute(name = "MajorVersion")
	protected Integer majorVersion;
	@XmlAttribute(name = "MinorVersion")
	protected Integer minorVersion;
	@XmlAttribute(name = "MajorBuildNumber")
	protected Integer majorBuildNumber;
	@XmlAttribute(name = "MinorBuildNumber")
	protected Integer minorBuildNumber;

	public Integer getMajorVersion() {
		return this.majorVersion;
	}

	public void setMajorVersion(Integer value) {
		this.majorVersion = value;
	}

	public boolean getMajorVersionSpecified() {
		return this.majorVersion != null;
	}

	public Integer getMinorVersion() {
		return this.minorVersion;
	}

	public void setMinorVersion(Integer value) {
		this.minorVersion = value;
	}

	public boolean getMinorVersionSpecified() {
		return this.minorVersion != null;
	}

	public Integer getMajorBuildNumber() {
		return this.majorBuildNumber;
	}

	public void setMajorBuildNumber(Integer value) {
		this.majorBuildNumber = value;
	}

	/**
	 * Unlike the two version numbers, the build numbers have no Specified getter, so callers must
	 * test the returned Integer for null themselves.
	 */
	public Integer getMinorBuildNumber() {
		return this.minorBuildNumber;
	}

	public void setMinorBuildNumber(Integer value) {
		this.minorBuildNumber = value;
	}
}
