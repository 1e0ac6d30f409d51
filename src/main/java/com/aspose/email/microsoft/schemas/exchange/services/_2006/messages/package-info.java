/**
 * Binds this package's types to the messages schema namespace and makes their local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", elementFormDefault = XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
