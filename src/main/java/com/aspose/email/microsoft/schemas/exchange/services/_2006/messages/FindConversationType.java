/*
 * Binds a find-conversation request with IndexedPageItemView and ParentFolderId child elements.
 * Both are stored and returned as given with no defaults. Nothing here fills them in, so the
 * caller must set whichever values the request needs before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationType")
public class FindConversationType {
	@XmlElement(name = "IndexedPageItemView")
	protected IndexedPageViewType indexedPageItemView;
	@XmlElement(name = "ParentFolderId")
	protected TargetFolderIdType parentFolderId;

	public IndexedPageViewType getIndexedPageItemView() {
		return this.indexedPageItemView;
	}

	public void setIndexedPageItemView(IndexedPageViewType value) {
		this.indexedPageItemView = value;
	}

	public TargetFolderIdType getParentFolderId() {
		return this.parentFolderId;
	}

	public void setParentFolderId(TargetFolderIdType value) {
		this.parentFolderId = value;
	}
}
