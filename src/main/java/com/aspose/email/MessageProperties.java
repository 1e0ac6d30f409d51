/*
 * Mutable bag of message attributes (start and end offsets, name, ratio, subject, description and
 * an enabled flag), each null until its setter runs.
 */
package com.aspose.email;

class MessageProperties
{
	/**
	 * Every field uses a boxed type, so an unset value reads as null, and unboxing it into a
	 * primitive throws NullPointerException.
	 */
	private Long privateStartOffset;
	public Long getStartOffset()
	{
		return privateStartOffset;
	}
	public void setStartOffset(Long value)
	{
		privateStartOffset = value;
	}

	private Long privateEndOffset;
	public Long getEndOffset()
	{
		return privateEndOffset;
	}
	public void setEndOffset(Long value)
	{
		privateEndOffset = value;
	}

	private String privateName;
	public String getName()
	{
		return privateName;
	}
	public void setName(String value)
	{
		privateName = value;
	}

	private Double privateRatio;
	public Double getRatio()
	{
		return privateRatio;
	}
	public void setRatio(Double value)
	{
		privateRatio = value;
	}

	private String privateSubject;
	public String getSubject()
	{
		return privateSubject;
	}
	public void setSubject(String value)
	{
		privateSubject = value;
	}

	private String privateDescription;
	public String getDescription()
	{
		return privateDescription;
	}
	public void setDescription(String value)
	{
		privateDescription = value;
	}

	private Boolean privateEnabled;
	public Boolean getEnabled()
	{
		return privateEnabled;
	}
	public void setEnabled(Boolean value)
	{
		privateEnabled = value;
	}
}
