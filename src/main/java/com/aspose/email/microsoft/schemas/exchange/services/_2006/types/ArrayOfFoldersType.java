/*
 * Wrapper for a mixed list of folders whose element names depend on each entry's class; the getter
 * creates the list as needed and returns it live.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFoldersType")
public class ArrayOfFoldersType {
	/**
	 * Five element names map to five classes: a CalendarFolderType entry writes CalendarFolder, a
	 * SearchFolderType writes SearchFolder, and so on; when reading, the element name picks the
	 * class.
	 */
	@XmlElements({
		@XmlElement(name = "Folder", type = FolderType.class),
		@XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
		@XmlElement(name = "ContactsFolder", type = ContactsFolderType.class),
		@XmlElement(name = "SearchFolder", type = SearchFolderType.class),
		@XmlElement(name = "TasksFolder", type = TasksFolderType.class)
	})
	protected List<BaseFolderType> folderOrCalendarFolderOrContactsFolder;

	/**
	 * Never returns null: the first call stores an empty list, and later calls return the same
	 * instance.
	 */
	public List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder() {
		if (this.folderOrCalendarFolderOrContactsFolder == null) {
			this.folderOrCalendarFolderOrContactsFolder = new ArrayList<BaseFolderType>();
		}
		return this.folderOrCalendarFolderOrContactsFolder;
	}
}
