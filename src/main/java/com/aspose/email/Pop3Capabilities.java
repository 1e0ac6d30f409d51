package com.aspose.email;

/** The capabilities a POP3 server listed in answer to CAPA, as the commands ask for them. */
class Pop3Capabilities
{
	/**
	 * Boolean rather than boolean, so that "not said" stays apart from false.
	 */
	private final Boolean uidlSupported;

	Pop3Capabilities(Boolean uidlSupported)
	{
		this.uidlSupported = uidlSupported;
	}

	/** Whether the server gives the unique ids of messages (UIDL); null when it did not say. */
	public Boolean getUidlSupported()
	{
		return this.uidlSupported;
	}
}
