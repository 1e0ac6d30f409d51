/**
 * Puts every type in this package into the schema's types namespace and qualifies their local
 * child elements with it.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
