/*
 * Identifies an OLE document format by a GUID: equals and hashCode depend only on that GUID, while
 * toString turns it into a readable format name. A fixed set of static instances stands for the
 * known formats and is handed out by the public static getters. toString tries reference identity
 * against several of those instances first, then this instance's own GUID-to-name table, and
 * finally falls back to bracketed text built around the GUID.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

/** 
 Represents format of an OLE document attached to an Outlook MSG file.
*/
public final class OleDocumentFormat
	{
		/**
		 * Built afresh by every constructor, so each instance holds its own table; toString
		 * consults it only after the identity checks fail.
		 */
		private final Dictionary<Guid, String> namesByGuid;

		public OleDocumentFormat(UUID guid)
		{
			this(Guid.fromJava(guid));
		}

		OleDocumentFormat(Guid guid)
		{
			// The guid field is initialised at its declaration, which in Java runs before this
			// constructor body, so it already exists when the given GUID is cloned into it.
			guid.CloneTo(this.guid);
			namesByGuid = new Dictionary<Guid, String>();
			namesByGuid.addItem(new Guid(ResourceStringDecoder.decode(new byte[]{})), OleFormatNames.EXCEL_WORKSHEET);
			namesByGuid.addItem(new Guid(ResourceStringDecoder.decode(new byte[]{})), OleFormatNames.EXCEL_WORKSHEET);
		}

		@Override
		public boolean equals(Object other)
		{
			// When the cast yields null the result is false; otherwise only the two GUIDs are
			// compared.
			OleDocumentFormat objType = com.aspose.email.internal.hu.TypeCast.asType(other, OleDocumentFormat.class);
			if (objType == null)
			{
				return false;
			}
			return Guid.areEqual(guid, objType.guid);
		}
		
		@Override
		public int hashCode()
		{
			// Hashes the GUID alone, which keeps hashCode consistent with equals.
			return guid.hashCode();
		}

		@Override
		public String toString()
		{
	
			// These are reference comparisons, so a separately built instance whose GUID equals a
			// known format's still skips them and is named by the table or the bracketed fallback.
			if (this == excelWorksheet)
			{
				return OleFormatNames.EXCEL_WORKSHEET;
			}
			if (this == powerPointPresentation)
			{
				return OleFormatNames.POWER_POINT_PRESENTATION;
			}
			if (this == wordDocument)
			{
				return OleFormatNames.WORD_DOCUMENT;
			}
			if (this == outlookMessage)
			{
				return OleFormatNames.OUTLOOK_MESSAGE;
			}
			if (this == acrobatDocument)
			{
				return OleFormatNames.ACROBAT_DOCUMENT;
			}
			if (this == unknownFormat)
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			// Only GUIDs present in this instance's own table get a name at this step.
			if (namesByGuid.containsKey(guid.Clone()))
			{
				return namesByGuid.get_Item(guid.Clone());
			}
			// Any other GUID is rendered as a prefix, the boxed GUID and a closing bracket.
			return StringHelper.concat(new Object[]{ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.hu.TypeCast.box(guid), "]"});
		}

		/**
		 * Returns the instance's own guid field, whereas toString passes clones to the table
		 * lookups.
		 */
		final Guid getGuid()
		{
			return guid;
		}

		/** 
		 Microsoft Outlook message.
		*/
		public static OleDocumentFormat getMicrosoftOutlookMessage()
		{ 

			return outlookMessage; 
		}
		/** 
		 Adobe Acrobat document.
		*/
		public static OleDocumentFormat getAdobeAcrobatDocument()
		{
			return acrobatDocument; 
		}
		/** 
		 MS Excel worksheet.
		*/
		public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
		{ 

			return excelWorksheet; 
		}
		/** 
		 MS Word document.
		*/

		public static OleDocumentFormat getMicrosoftOfficeWordDocument()
		{ 

			return wordDocument; 
		}
		/** 
		 MS PowerPoint presentation.
		*/

		public static OleDocumentFormat getMicrosoftPowerPointPresentation()
		{ 

			return powerPointPresentation; 
		}

		/** 
		 Microsoft Paintbrush document.
		*/

		public static OleDocumentFormat getPaintbrush()
		{ 

			return paintbrush; 
		}

		/** 
		 Microsoft Photo Editor document.
		*/

		public static OleDocumentFormat getMicrosoftPhotoEditor()
		{ 

			return photoEditor; 
		}

		/** 
		 Picture Metafile.
		*/

		public static OleDocumentFormat getPictureMetafile()
		{ 

			return pictureMetafile; 
		}
		/** 
		 Unknown format.
		*/

		public static OleDocumentFormat getUnknown()
		{ 

			return unknownFormat; 
		}

		private final Guid guid = new Guid();
		/**
		 * Static instances are created in declaration order when the class loads; defaultFormat is
		 * the only one not declared final.
		 */
		static OleDocumentFormat defaultFormat = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat excelWorksheet = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat wordDocument = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat outlookMessage = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat acrobatDocument = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		/**
		 * paintbrush, photoEditor and pictureMetafile are missing from the identity checks in
		 * toString, so they are named through the table or the bracketed fallback.
		 */
		static final OleDocumentFormat paintbrush = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat photoEditor = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
		static final OleDocumentFormat unknownFormat = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	}
