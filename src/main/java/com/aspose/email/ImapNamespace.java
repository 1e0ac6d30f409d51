package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import lombok.Getter;

public class ImapNamespace {
	private final int namespaceType;
	/**
	 
	 Gets namespace prefix
	 
*/
	@Getter
	private final String prefix;
	/**
	 
	 Gets namespace hierarchy delimiter character
	 
*/
	@Getter
	private final String hierarchyDelimiter;
	private final String description;

	/**
	 
	 Gets namespace type
	 
*/
	public final int getNamespaceType() {
		return namespaceType;
	}

	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter) {
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;
		this.description = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {TypeCast.box(namespaceType), prefix, hierarchyDelimiter});
	}

	/**
	 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
*/
	@Override
	public String toString() {
		return description;
	}
}
