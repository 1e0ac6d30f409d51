package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.TypeCast;

abstract class ContentLine
{
	protected ContentLine(String name)
	{
		this(name, new ParameterCollection());
	}

	protected ContentLine(String name, ParameterCollection parameters)
	{
		this.name = name;
		ParameterCollection resolved = parameters;
		if (resolved == null)
		{
			resolved = new ParameterCollection();
		}

		this.parameters = resolved;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		builder.append(this.getName());
		if (this.getParameters() != null)
		{
			builder.append(this.getParameters());
		}

		builder.append(':');


		FlagSource flagSource = TypeCast.cast(this, FlagSource.class);
		// The value is escaped only when the flag is set
		if (flagSource != null && flagSource.isReady())
		{
			builder.append(TextUtil.escape(TextUtil.toStringOrEmpty(getValue())));
		}
		else
		{
			builder.append(TextUtil.toStringOrEmpty(getValue()));
		}

		builder.append(TextUtil.emptyText);

		foldLine(builder);

		return builder.toString();
	}

	private void foldLine(TextBuilder builder)
	{

		if (builder.getLength() > 77)
		{
			for (int i = 75; i < builder.getLength(); i = i + 78)
			{
				builder.insert(i, ResourceStringDecoder.decode(new byte[] {}));
			}
		}

	}

	public final ParameterCollection getParameters()
	{
		return this.parameters;
	}

	public final CalendarProperty getParameter(String name)
	{
		return this.getParameters().findByName(name);
	}

	public final void addParameter(CalendarProperty parameter)
	{
		this.parameters.add(parameter);
	}

	protected abstract void setValue(String value);

	protected abstract String getValue();

	public String getName()
	{
		return this.name;
	}

	private final String name;
	private final ParameterCollection parameters;

	static final String textConst1 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst2 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst3 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst4 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst5 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst6 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst7 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst8 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst9 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst10 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst11 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst12 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst13 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst14 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst15 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst16 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst17 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst18 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst19 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst20 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst21 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst22 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst23 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst24 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst25 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst26 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst27 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst28 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst29 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst30 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst31 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst32 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst33 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst34 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst35 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst36 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst37 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst38 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst39 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst40 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst41 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst42 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst43 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst44 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst45 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst46 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst47 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst48 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst49 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst50 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst51 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst52 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst53 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst54 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst55 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst56 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst57 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst58 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst59 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst60 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst61 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst62 = ResourceStringDecoder.decode(new byte[] {});
}
