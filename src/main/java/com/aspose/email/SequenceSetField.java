package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Represents set of values constructing set of sequences
 */
public class SequenceSetField extends QueryField
{
	SequenceSetField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	private final Dictionary<String, SequenceSetBaseValue> values = new Dictionary<String, SequenceSetBaseValue>();
	
	/** 
	 Values constructing set of sequences
	*/
	public final SequenceSetBaseValue[] getValues()
	{
		SequenceSetBaseValue[] result = new SequenceSetBaseValue[values.size()];
		values.getValues().copyTo(result, 0);
		return result;
	}

	/**
	 Adds the specified sequence set value.
	 
	 @param value The value to add; null values and values with an already present string form are ignored.
	 */
	public final void add(SequenceSetBaseValue value)
	{
		// do nothing if converted string already exists
		if ((value != null) && !values.containsKey(SequenceSetBaseValue.to_String(value)))
		{
			values.addItem(SequenceSetBaseValue.to_String(value), value);

			// update query
			createQuery();
		}

	}

	public static MailQuery to_MailQuery(SequenceSetField seqSetField)
	{
		return seqSetField == null ? null : seqSetField.createQuery();
	}

	private MailQuery query;

	/** 
	 Method updates internal query or creates a new one
	 
	 @return New query is created when some sequence was added to the set and is returned when property get is called.
	*/
	public final MailQuery createQuery()
	{
		// remove previous query from collection
		if ((query != null) && owner.getQueries().containsItem(query))
		{
			owner.getQueries().removeItem(query);
		}
		query = null;

		// ...and then, try to create query from this field
		String s = toString();

		if (StringHelper.isNullOrEmpty(s))
		{
			return null;
		}

		// add newly created query into collection
		query = new MailQuery(s,false);
		owner.getQueries().addItem(query);

		return new MailQuery(s,false);
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();

		// build sequence set
		for (SequenceSetBaseValue value : values.getValues())
		{
			String temp = value.toString();

			if (StringHelper.isNullOrEmpty(temp))
			{
				continue;
			}

			// do it when we have at least one element
			if (sb.getLength() > 0)
			{
				sb.append(",");
			}

			sb.append(temp);
		}

		return sb.getLength() == 0 ? "" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), FieldName, sb);
	}
}
