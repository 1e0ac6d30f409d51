/*
 * Mutable holder for an entry's offset, id and segment; only the segment can be read back, and
 * unset fields stay null.
 */
package com.aspose.email;

class ItemEntry
{
	private Long privateOffset;
	public void setOffset(Long value)
	{
		privateOffset = value;
	}

	private Long privateId;
	public void setId(long value)
	{
		privateId = value;
	}

	private ReportEntry privateSegment;
	public ReportEntry getSegment()
	{
		return privateSegment;
	}
	public void setSegment(ReportEntry value)
	{
		privateSegment = value;
	}
}
