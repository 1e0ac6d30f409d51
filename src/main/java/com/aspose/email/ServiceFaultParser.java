package com.aspose.email;

import com.aspose.email.internal.xml.XmlReader;

/// Reads the fault of a SOAP response: the faultcode and faultstring elements (SOAP 1.1),
/// or the Value and Text of the Code and Reason elements (SOAP 1.2).
final class ServiceFaultParser
{
	private ServiceFaultParser()
	{
	}

	// The fault of the response, or null when it holds none.
	static ServiceFault parse(XmlReader reader)
	{
		String code = null;
		String message = null;
		boolean inFault = false;

		boolean more = reader.read();
		while (more)
		{
			if (reader.getNodeType() == 1)
			{
				String name = reader.getLocalName();
				if ("Fault".equals(name))
				{
					inFault = true;
				}
				else if (inFault && code == null && ("faultcode".equals(name) || "Value".equals(name)))
				{
					// reading the content moves past the element
					code = reader.readElementContent().trim();
					more = reader.getNodeType() != 0;
					continue;
				}
				else if (inFault && message == null && ("faultstring".equals(name) || "Text".equals(name)))
				{
					message = reader.readElementContent().trim();
					more = reader.getNodeType() != 0;
					continue;
				}
			}
			more = reader.read();
		}

		// A Fault without code or message still gives a fault, with those parts null.
		return inFault ? new ServiceFault(code, message) : null;
	}
}
