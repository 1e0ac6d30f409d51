/*
 * Counts occurrences of words matched by a decoded pattern, keeping a sorted dictionary from word
 * to count that grows across calls. countWords walks each match of the pattern in the text, takes
 * group 1 as the word and raises its count. addText is the same entry point under another name.
 */
package com.aspose.email;

import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordCounter
{
	public static final String pattern = ResourceStringDecoder.decode(new byte[] {

	10, 90, 93, -124, -91, -26, 29, -75, -66, 30, -29, -85, -31, 90, 84, 29, -9, -26, -35, 50, 62, -84, 86, -59, 3, 3, -67, 119, 67, -117, -70, 80, -16, -38, -5, -70, 125, -95, -1, -72, 109, -16, -61, -54, -81, -9, -86, -22, 110, -20, 22, 76, -78 });
	private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

	/**
	 * Returns the live dictionary, not a copy.
	 */
	public final SortedDictionary<String, Integer> getCounts()
	{
		return counts;
	}

	public WordCounter()
	{
	}

	final void addText(String text)
	{
		countWords(text);
	}

	public final void countWords(String text)
	{
		// Read once per call, so a change in license status takes effect on the next call.
		boolean eval = LicenseVerifier.getLicenseStatus() == 0;
		ImapResponse response = new ImapResponseParser(pattern, 0).match(text);
		while (response.isSuccess())
		{
			// The limit check follows the increment, so each call counts at least its first match
			// even when counts already holds 3000 entries.
			incrementCount(response.getGroups().get(1).getValue());
			// when the license status is 0, stop counting once 3000 entries are reached
			if (eval && counts.size() >= 3000)
			{
				break;
			}
			response = response.nextMatch();
		}
	}

	private void incrementCount(String word)
	{
		// A word seen for the first time starts at 1; otherwise its count rises by one.
		if (!counts.containsKey(word))
		{
			counts.addItem(word, Integer.valueOf(1));
		}
		else
		{
			counts.set_Item(word, counts.get_Item(word) + 1);
		}
	}
}
