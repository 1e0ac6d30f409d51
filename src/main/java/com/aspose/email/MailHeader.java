package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class MailHeader extends PropertyId
{
	private ItemCollection options;

	public ItemCollection getOptions()
	{
		return options;
	}

	public HeaderSectionProperty getHeaderSection()
	{
		return (HeaderSectionProperty)getParameter(PropertyKeys.textConst6);
	}

	public BodyProperty getBody()
	{
		return (BodyProperty)getParameter(PropertyKeys.textConst7);
	}

	public StringProperty getAttachments()
	{
		return (StringProperty)getParameter(PropertyKeys.textConst8);
	}

	public SenderProperty getSender()
	{
		return (SenderProperty)getParameter(PropertyKeys.textConst35);
	}

	public RecipientsProperty getRecipients()
	{
		return (RecipientsProperty)getParameter(PropertyKeys.textConst10);
	}

	public DateProperty getDate()
	{
		return (DateProperty)getParameter(PropertyKeys.textConst11);
	}

	public SubjectProperty getSubject()
	{
		return (SubjectProperty)getParameter(PropertyKeys.textConst12);
	}

	public TextValue getPriority()
	{
		return (TextValue)getParameter(PropertyKeys.textConst18);
	}

	public HeaderValueProperty getCharset()
	{
		return (HeaderValueProperty)getParameter(PropertyKeys.textConst22);
	}

	public UriAttribute getContentType()
	{
		return (UriAttribute)getParameter(PropertyKeys.textConst36);
	}

	public FlagsProperty getFlags()
	{
		return (FlagsProperty)getParameter(PropertyKeys.textConst20);
	}

	public MailHeader()
	{
		super(typeNameC);
		options = new ItemCollection();
		getParameters().add(new DefaultProperty());
	}

	public MailHeader(TimeZonePropertyBuilder source)
	{
		super(typeNameC, source);
		options = new ItemCollection();
	}

	public MailHeader(TimeZonePropertyBuilder source, ItemCollection options)
	{
		super(typeNameC, source);
		this.options = options;
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.append(beginTag);
		sb.append(':');
		sb.append(getName());
		sb.append(TextUtil.emptyText);
		sb.append(getParameters());
		sb.append(getOptions());
		sb.append(endTag);
		sb.append(':');
		sb.append(getName());
		sb.append(TextUtil.emptyText);
		return sb.toString();
	}
}
