package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;

/** 
 Represents a mail query field for comparing modification sequences as mail query expressions.
*/
public class ModificationSequenceField extends QueryField
{

    private MailQuery currentQuery;
    private long modificationSequence;

	ModificationSequenceField(MailQueryBuilder owner) {
		super(ByteStrings.decode(new byte[]{}), owner);
	}

    /** 
     Gets the modification sequence value of this field.
    */
    public final long getModificationSequence()
    {
        return modificationSequence;
    }

	/**
	 * Searches for emails with a modification sequence greater than or equal to
	 * this value.
	 * 
	 * @param modificationSequence
	 *            - The modification sequence value.
	 */
	public final void greaterOrEqualTo(long modificationSequence) {
		this.modificationSequence = modificationSequence;
		// Set the query automatically
		createQuery();
	}

	public final MailQuery createQuery() {
		// Remove the existing query if any
		if (currentQuery != null && owner.getFilterQueries().containsItem(currentQuery)) {
			owner.getFilterQueries().removeItem(currentQuery);
		}

		// Create a new query if item value exists
		currentQuery = null;
		String query = toString();
		if (StringHelper.isNullOrEmpty(query)) {
			return null;
		}

		currentQuery = new MailQuery(query, false);
		owner.getFilterQueries().addItem(currentQuery);

		// Return a copy of the query
		return new MailQuery(query, false);
	}

    /** 
     Returns a string that represents the current field object.
     
     @return A string that represents the current object.
    */
    @Override
    public String toString()
    {
        return modificationSequence <= 0L ? "" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[] {FieldName, TypeCast.toObject(modificationSequence)});
    }

}
