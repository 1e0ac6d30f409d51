/*
 * Carries the parameters of a message tracking report request: the constructor sets the report id,
 * scope and report template, while the recipient filter, diagnostics level and queue events flag
 * are optional and set afterwards through their setters.
 */
package com.aspose.email;

/**
 * The options of a request for a message tracking report.
 */
public final class GetMessageTrackingReportOptions
{
	public GetMessageTrackingReportOptions(String messageTrackingReportId, String scope, int reportTemplate)
	{
		this.messageTrackingReportId = messageTrackingReportId;
		this.scope = scope;
		this.reportTemplate = reportTemplate;
	}

	private String messageTrackingReportId;
	public final String getMessageTrackingReportId()
	{
		return this.messageTrackingReportId;
	}
	public final void setMessageTrackingReportId(String value)
	{
		this.messageTrackingReportId = value;
	}

	private String scope;
	public final String getScope()
	{
		return this.scope;
	}
	public final void setScope(String value)
	{
		this.scope = value;
	}

	private int reportTemplate;
	public final int getReportTemplate()
	{
		return this.reportTemplate;
	}
	public final void setReportTemplate(int value)
	{
		this.reportTemplate = value;
	}

	/**
	 * Null until set, as is diagnosticsLevel; no value is checked anywhere in this class.
	 */
	private MailAddress recipientFilter;
	public final MailAddress getRecipientFilter()
	{
		return this.recipientFilter;
	}
	public final void setRecipientFilter(MailAddress value)
	{
		this.recipientFilter = value;
	}

	private String diagnosticsLevel;
	public final String getDiagnosticsLevel()
	{
		return this.diagnosticsLevel;
	}
	public final void setDiagnosticsLevel(String value)
	{
		this.diagnosticsLevel = value;
	}

	/**
	 * Defaults to false when the setter is never called.
	 */
	private boolean returnQueueEvents;
	public final boolean getReturnQueueEvents()
	{
		return this.returnQueueEvents;
	}
	public final void setReturnQueueEvents(boolean value)
	{
		this.returnQueueEvents = value;
	}
}
