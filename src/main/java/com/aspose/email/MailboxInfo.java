/*
 * Mutable holder for a mailbox's last-update value, state, title and item entries; every field is
 * null until set, except the item list, which starts empty.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class MailboxInfo
{
	/**
	 * Both getItems and getEntries return this same list, so callers change it in place rather
	 * than a copy.
	 */
	private List<com.aspose.email.ItemEntry> __items = new ArrayList<com.aspose.email.ItemEntry>();
	
	private Long privateLastUpdated;
	public Long getLastUpdated()
	{
		return privateLastUpdated;
	}
	public void setLastUpdated(Long value)
	{
		privateLastUpdated = value;
	}
	
	private String privateState;
	public String getState()
	{
		return privateState;
	}
	public void setState(String value)
	{
		privateState = value;
	}

	private String privateTitle;
	public String getTitle()
	{
		return privateTitle;
	}
	public void setTitle(String value)
	{
		privateTitle = value;
	}
	
	public List<ItemEntry> getItems()
	{
		return __items;
	}

	final List<ItemEntry> getEntries()
	{
		return getItems();
	}
	
}
