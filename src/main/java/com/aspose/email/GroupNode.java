/*
 * Node for a named group spanning a source index range. TreeBuilder fills its properties with the
 * nodes found before the keyword that closes it, and returns a closed group unchanged without
 * consuming further nodes. Children are looked up by name to supply default values for reference
 * groups.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

//
// 内部類定義：グループノード
//
class GroupNode extends IndexRange
{
	// メンバ変数
	private final String name;		// グループ名
	private final NamedEntryList children;		// 子の要素
	private final RangeList properties;		// Range Field 要素
	private boolean closed;				// 閉じられたかどうか
	// 構築
	public GroupNode(int startIndex, int endIndex, String name)
	{
		super(startIndex, endIndex);

		this.name = name;

		this.children = new NamedEntryList();

		this.properties = new RangeList();
	}
	// プロパティ
	public final NamedEntryList getChildren() {
		return children;
	}
	/**
	 * Returns the value of the first child whose name matches case-insensitively, or null when
	 * none does.
	 */
	public final ExchangeRangedValue findChild(String utf32code) {
		for (NamedEntry entry : getChildren()) {
			if (StringHelper.compare(entry.getName(), utf32code, true) == 0) {
				return entry.getValue();
			}
		}
		return null;
	}
	public final RangeList getProperties() {
		return properties;
	}
	public final String getName() {
		return name;
	}
	public final boolean isClosed() {
		return closed;
	}
	public final void setClosed(boolean value) {
		closed = value;
	}
}
