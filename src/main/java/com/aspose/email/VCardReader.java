/*
 * Reads vCard text into a VCard of parsed properties and writes a VCard back out. Loading from a
 * path opens a file stream and passes it to the stream overload. That overload decodes all
 * remaining bytes with the chosen encoding, normalizes line breaks and splits the text into lines
 * that VCardProperty.parse turns into items. Saving validates its arguments, then edits the given
 * VCard in place so it starts with a header item, has a version item at index 1 and ends with a
 * footer item. It then passes the card to a writer picked by the options' version.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardReader
{

	/// <summary>
	/// Loads vCard from a file.
	/// </summary>
	/// <param name="path">Path to a source file.</param>
	/// <returns>vCard object.</returns>
	public static VCard load(String path)
	{
		return load(path, EncodingHelper.getDefaultEncoding());

	}

	/// <summary>
	/// Loads vCard from a file.
	/// </summary>
	/// <param name="path">Path to a source file.</param>
	/// <param name="encoding">The character encoding to use.</param>
	/// <returns>vCard object.</returns>
	public static VCard load(String path, TextEncoding encoding)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(ByteStrings.decode(new byte[]{}),
				ByteStrings.decode(new byte[]{}));
		}

		// The stream is disposed in the finally block, so the file is closed whether parsing
		// succeeds or throws.
		FileStream stream = new FileStream(path, 3, 1);

		try
		{
			VCard card = load(stream, encoding);
			// Metering runs only after a successful parse, because an exception from load skips
			// it.
			if (MeteredState.isActive())
				Metered.meterStream(stream);

			return card;
		}
		finally
		{
			if (stream != null)
				stream.dispose();

		}
	}

	/// <summary>
	/// Loads vCard from a stream.
	/// </summary>
	/// <param name="stream">Source stream, containing vCard data.</param>
	/// <returns>vCard object.</returns>
	public static VCard load(Stream stream)
	{
		return load(stream, EncodingHelper.getDefaultEncoding());
	}

	/// <summary>
	/// Loads vCard from a stream.
	/// </summary>
	/// <param name="stream">Source stream, containing vCard data.</param>
	/// <param name="encoding">The character encoding to use.</param>
	/// <returns>vCard object.</returns>
	public static VCard load(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(
				ByteStrings.decode(new byte[]{}));
		}

		// A null encoding falls back to UTF-8 here, while the overloads without an encoding pass
		// the default encoding instead.
		if (encoding == null)
		{
			encoding = TextEncoding.getUtf8();
		}

		// Reads from the current position to the end, so a partly consumed stream yields only its
		// remainder, and an empty remainder gives a card with no items.
		byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];

		stream.read(data, 0, data.length);

		String lines = encoding.getString(data);
		final String replace = "\n";

		lines = StringHelper.replace(lines, ByteStrings.decode(new byte[]{}), replace);
		// Each regex pass swallows any failure, leaving the text as it was before that pass.
		try
		{
			lines = com.aspose.email.internal.regex.Regex.replace(lines, ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
		}
		catch (Throwable thr)
		{
		}

		try
		{
			lines = com.aspose.email.internal.regex.Regex.replace(lines, ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
		}
		catch (Throwable thr)
		{
		}

		String[] actualLines = com.aspose.email.internal.regex.Regex.split(lines, ByteStrings.decode(new byte[]{}));

		VCard card = new VCard();

		for (String line : actualLines)
		{
			// Blank entries, such as those produced by consecutive separators, are skipped rather
			// than parsed.
			if (!StringHelper.isNullOrEmpty(line))
			{
				card.addItem(VCardProperty.parse(line, encoding));
			}

		}

		return card;
	}

	/// <summary>
	/// Saves vCard to a stream.
	/// </summary>
	/// <param name="stream">Destination stream.</param>
	/// <param name="vCard">vCard object.</param>
	/// <param name="options">Save options.</param>
	public static void save(Stream stream, VCard vCard, VCardSaveOptions options)
	{
		if (vCard == null)
		{
			throw new ArgumentNullException(
				ByteStrings.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new ArgumentNullException(
				ByteStrings.decode(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(
				ByteStrings.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(
				ByteStrings.decode(new byte[]{}));
		}

		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeCast.typeOf(VCardVersion.class), options.getVersion()))
		{
			throw new NotSupportedException(
				ByteStrings.decode(new byte[]{}));
		}

		// The first item's name decides whether a new header is inserted at index 0 or the
		// existing first item only has its value reset.
		if (!StringHelper.areEqual(vCard.get_Item(0).getName(), ByteStrings.decode(new byte[]{}), (short) 5))
		{
			VCardProperty headerProperty = new VCardProperty();
			headerProperty.setName(ByteStrings.decode(new byte[]{}));
			headerProperty.setValue(ByteStrings.decode(new byte[]{}));

			vCard.insertItem(0, headerProperty);
		}
		else
		{
			vCard.get_Item(0).setValue(ByteStrings.decode(new byte[]{}));
		}

		// Applies the same check to the last item: either its value is reset or a new footer is
		// appended after it.
		if (!StringHelper.areEqual(vCard.get_Item(vCard.size() - 1).getName(), ByteStrings.decode(new byte[]{}), (short) 5))
		{
			VCardProperty footerProperty = new VCardProperty();
			footerProperty.setName(ByteStrings.decode(new byte[]{}));
			footerProperty.setValue(ByteStrings.decode(new byte[]{}));

			vCard.addItem(footerProperty);

		}
		else
		{
			vCard.get_Item(vCard.size() - 1).setValue(ByteStrings.decode(new byte[]{}));
		}

		// This removal runs before the version item is created and inserted, so the new item is
		// never removed by it.
		vCard.removeAllByName(ByteStrings.decode(new byte[]{}));

		VCardProperty versionProperty = new VCardProperty();
		versionProperty.setName(ByteStrings.decode(new byte[]{}));
		// Versions 0 and 1 give the new item a value; any other defined version leaves its value
		// unset here.
		switch (options.getVersion())
		{
			case 0:
			{
				versionProperty.setValue(ByteStrings.decode(new byte[]{}));
				break;
			}

			case 1:
			{
				versionProperty.setValue(ByteStrings.decode(new byte[]{}));
				break;
			}

			default:
			{
				break;
			}
		}

		// Index 1 places the version item directly after the item at index 0.
		vCard.insertItem(1, versionProperty);

		createWriter(options).write(stream, vCard);
	}

	// the names the contact classes use
	static VCard read(String path)
	{
		return load(path);
	}

	static VCard read(String path, TextEncoding encoding)
	{
		return load(path, encoding);
	}

	static VCard read(Stream stream)
	{
		return load(stream);
	}

	static VCard read(Stream stream, TextEncoding encoding)
	{
		return load(stream, encoding);
	}

	static void write(Stream stream, VCard vCard, VCardSaveOptions options)
	{
		save(stream, vCard, options);
	}

	/**
	 * Version 1 gets VCardLineWriterV2, and every other version, including 0, uses
	 * VCardLineWriter.
	 */
	private static VCardWriter createWriter(VCardSaveOptions options)
	{
		switch (options.getVersion())
		{
			case 1:
			{
				return new VCardLineWriterV2(options);
			}

			default:
			{
				return new VCardLineWriter(options);

			}
		}
	}

}
