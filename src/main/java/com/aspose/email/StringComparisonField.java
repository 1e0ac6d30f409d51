package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/**
 * Represents a field that will be compared against string.
 */
public final class StringComparisonField extends ComparisonField
{
	private Boolean kqlEnabled;
	private Boolean ignoreCase;

	StringComparisonField(String field, MailQueryBuilder builder)
	{
		super(field, builder);
	}

	/**
	 * Returns the {@code {@link MailQuery}} key.
	 *
	 * @param field
	 *            The field.
	 * @param value
	 *            The value.
	 * @param op
	 *            The operation.
	 *
	 * @return The {@code {@link MailQuery}} we'd like to find.
	 */
	@Override
	protected MailQuery createKey(String field, String value, String op)
	{
		value = StringHelper.replace(value, "'", "''");
		String options = buildOptions();
		MailQuery key = new MailQuery(field, value, op, options);
		owner.getQueries().addItem(new MailQuery(key.toString(), false));
		return key;
	}

	/**
	 * Specifies requirement to have the field that contains some specified value.
	 *
	 * @param value
	 *            The {@code String} value.
	 *
	 * @return The {@code {@link MailQuery}} we'd like to find.
	 */
	public final MailQuery contains(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        return createKey(FieldName, value, QueryOperators.CONTAINS);
	}


    /**
     * Specifies requirement to have the field that contains some specified string.
     *
     * @param str
     *            The {@code String}.
     *
     * @param ignoreCase
     *            A flag that specifies if the case is ignored.
     *
     * @return The {@code {@link MailQuery}} we'd like to find.
     */
    public final MailQuery contains(String str, boolean ignoreCase)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        this.ignoreCase = ignoreCase;
        return createKey(FieldName, str, QueryOperators.CONTAINS);
    }

	/**
	 * Specifies requirement to have no field that contains some specified string.
	 *
	 * @param value
	 *            The {@code String} value.
	 *
	 * @return The {@code {@link MailQuery}} we'd like to find.
	 */
	public final MailQuery notContains(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        return createKey(FieldName, value, QueryOperators.NOT_CONTAINS);
	}

	/**
     * Specifies requirement to have no field that contains some specified string.
     *
     * @param str
     *            The {@code String}.
     *
     * @param ignoreCase
     *            A flag that specifies if the case is ignored.
     *
     * @return The {@code {@link MailQuery}} we'd like to find.
     */
    public final MailQuery notContains(String str, boolean ignoreCase)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        this.ignoreCase = ignoreCase;
        return createKey(FieldName, str, QueryOperators.NOT_CONTAINS);
    }

    /**
     * Returns the hash code of this field.
     *
     * @return a code for a object.
     */
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

	/**
	 * Specifies requirement to have the field with a specific value equal to the one specified.
	 *
	 * @param value
	 *            The {@code String} value.
	 *
	 * @return The {@code {@link MailQuery}} we'd like.
	 */
	public final MailQuery equals(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        return createKey(FieldName, value, "=");
	}

    /**
     * Specifies requirement to have the field with a specific value equal to the one specified.
     *
     * @param str
     *            The {@code String}.
     *
     * @param ignoreCase
     *            A flag that specifies if the case is ignored.
     *
     * @return The {@code {@link MailQuery}} we'd like.
     */
    public final MailQuery equals(String str, boolean ignoreCase)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        this.ignoreCase = ignoreCase;
        return createKey(FieldName, str, "=");
    }

	/**
	 * Specifies requirement to have the field with a specific value not equal to the one specified.
	 *
	 * @param value
	 *            The {@code String} value.
	 *
	 * @return The {@code {@link MailQuery}} we'd like.
	 */
	public final MailQuery notEquals(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        return createKey(FieldName, value, "!=");
	}

    /**
     * Specifies requirement to have the field with a specific value not equal to the one specified.
     *
     * @param str
     *            The {@code String}.
     *
     * @param ignoreCase
     *            A flag that specifies if the case is ignored.
     *
     * @return The {@code {@link MailQuery}} we'd like.
     */
    public final MailQuery notEquals(String str, boolean ignoreCase)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        this.ignoreCase = ignoreCase;
        return createKey(FieldName, str, "!=");
    }

	/**
	 * Specifies requirement to have the field empty.
	 *
	 * @return The {@code {@link MailQuery}} we'd like to find.
	 */
	public final MailQuery empty()
	{
		return createKey(FieldName, StringHelper.EMPTY, "=");
	}

	/**
	 * Sets either kql filter should be used or not.
	 *
	 * @param isKQL
	 *            The isKQL.
	 * @return This object.
	 */
	public final StringComparisonField setKQL(boolean isKQL)
	{
		kqlEnabled = isKQL;
		return this;
	}

	/**
	 * Specifies requirement to have the field not empty.
	 *
	 * @return The {@code {@link MailQuery}} we'd like to find.
	 */
	public final MailQuery notEmpty()
	{
		return createKey(FieldName, StringHelper.EMPTY, "!=");
	}

	private String buildOptions()
	{
		TextBuilder builder = new TextBuilder();
		if (ignoreCase != null)
		{
			if (builder.length() > 0)
				builder.append(";");
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{QueryOptionNames.IGNORE_CASE, ignoreCase.booleanValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})});
		}
		if (kqlEnabled != null)
		{
			if (builder.length() > 0)
				builder.append(";");
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{QueryOptionNames.KQL, kqlEnabled.booleanValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})});
		}
		if (builder.length() > 0)
            builder.insert(0, "[").append("]");
		return builder.toString();
	}
}
