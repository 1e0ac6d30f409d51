/*
 * Lists calendars, following page tokens until the server stops returning one and gathering every
 * page into a single list. The constructor sets a fixed URI and request type. setShowDeleted and
 * setRole only affect the parameters if they are called before execute. writeParameters always
 * sends the page size and adds the role, page token and show-deleted flag only when they differ
 * from their defaults. readResponse parses each page with ExtendedCalendarReader, keeps the
 * tokens, appends the calendars and runs execute again for the next page; getItems then returns
 * all of them.
 */
package com.aspose.email;

import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarListRequest extends GmailRequest
{
	/**
	 * Never cleared, so every page read by this instance, across all executions, ends up here.
	 */
	private final ArrayList items = new ArrayList();
	private String pageToken;
	private String syncToken;
	private boolean showDeleted;
	private int role = 0;
	private final int pageSize = 10000;

	public ExtendedCalendarListRequest(IBaseGmailClient client)

	{
		super(client);
		requestUri = ResourceStringDecoder
				.decode(new byte[] { -62, -90, -48, -107, -16, -110, 17, 101, 81, -38, -112, -105, -128, 122, -68, -24, -10, -112, 69, 94, -1, 14, 63, 106, 74, -3, -50, 92 });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}

	@Override
	protected void writeParameters(ImapCommandWriter writer)
	{
		writer.addParameter(ResourceStringDecoder
				.decode(new byte[] { 90, 89, 27, 68, 56, 58, -20, 99, 69, 17 }), IntParser
				.format(pageSize));
		// A role of 0 sends no role parameter; any other value is sent as its AccessRole name.
		if (role != 0)
		{
			writer.addParameter(ResourceStringDecoder
					.decode(new byte[] { -91, 47, 67, 2, 19, -26, 26, 49, -60,
							14, -121 }), EnumExtensions.toString(
					AccessRole.class, role));
		}
		// Null until a response reports a further page.
		if (pageToken != null)
		{
			writer.addParameter(ResourceStringDecoder
					.decode(new byte[] { -99, 123, -76, 103, 41, -63, -113,
							110, 50, -12 }), pageToken);
		}
		// Only true is ever sent; false produces no parameter at all.
		if (showDeleted)
		{
			writer.addParameter(ResourceStringDecoder
					.decode(new byte[] { -118, 121, 65, -108, -26, 48, 43, -8,
							52, 1, -6 }), BooleanFormatter.format(showDeleted));
		}
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
		// Out parameters for the reader; the list slot starts null and the token slots start from
		// the current tokens.
		ExtendedCalendar[][] tmpItems = new ExtendedCalendar[][]
		{ null };
		String[] tmpPageToken = new String[]
		{ pageToken };
		String[] tmpSyncToken = new String[]
		{ syncToken };
		new ExtendedCalendarReader().readExtendedCalendarList(reader, tmpItems, tmpPageToken, tmpSyncToken);
		ExtendedCalendar[] calendars = tmpItems[0];
		pageToken = tmpPageToken[0];
		syncToken = tmpSyncToken[0];
		items.addRange(Array.boxing(calendars));
		// request the next page while the server returns a page token
		if (pageToken != null)
		{
			// Each further page runs inside the previous readResponse, so the stack grows by one
			// execute per page.
			execute();
		}
	}

	/**
	 * Sets a value indicating whether to show deleted calendars. The
	 * default is false.
	 */
	public final void setShowDeleted(boolean showDeleted)
	{
		this.showDeleted = showDeleted;
	}

	/**
	 * Sets a value indicating a Role property value.
	 */
	public final void setRole(int role)
	{
		// Stored as given; writeParameters turns any nonzero value into the role parameter.
		this.role = role;
	}

	public final ExtendedCalendar[] getItems()
	{
		// Builds a new typed array from the accumulated list on each call.
		return ArrayHelper.castArray(items.toArray(ArrayHelper.newArray(ExtendedCalendar.class)),
				ExtendedCalendar[].class);
	}
}
