/*
 * Binds a resolve-names reply, adding the set of name resolutions to the inherited status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType")
public class ResolveNamesResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "ResolutionSet")
	protected ArrayOfResolutionType resolutionSet;

	/**
	 * Creates the wrapper on first call, so it never dereferences null, then returns whatever list
	 * the wrapper's getResolution gives; even a plain read therefore leaves resolutionSet
	 * non-null.
	 */
	public List<ResolutionType> getResolutionSet() {
		if (this.resolutionSet == null) {
			this.resolutionSet = new ArrayOfResolutionType();
		}
		return this.resolutionSet.getResolution();
	}
}
