package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a field that can be used for a mail query.
 * 
 */
public abstract class QueryField {
	protected final String FieldName;

	protected MailQueryBuilder owner = null;

	/**
	 * Initializes a new instance of the QueryField class.
	 * 
	 * @param fieldName
	 *            The field name.
	 */
	protected QueryField(String fieldName, MailQueryBuilder owner) {
		if (StringHelper.isNullOrEmpty(fieldName)) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}

		this.FieldName = fieldName;
		this.owner = owner;
	}
}
