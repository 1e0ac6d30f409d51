/*
 * Turns a flat, ordered list of ranged nodes into a tree. build keeps text and ranged-value nodes
 * as roots and hands each group node to buildGroup, which recursively gathers the following nodes
 * until a keyword matching the group's name closes it. Both methods share one position held in a
 * one-element array, so the caller resumes just past a group's closing keyword. Stray keywords,
 * unknown node types and groups left open raise ParseException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.internal.hu.TypeCast;

//
// 内部クラス：範囲値ノードからツリーを構築
//
class TreeBuilder
{
	// メンバ変数
	private final RangeList nodes;	// ノード

	// 構築
	public TreeBuilder(RangeList nodes)
	{
		this.nodes = nodes;
	}

	// ツリーの構築
	public final RangeList build()
	{

		RangeList roots = new RangeList();
		{
			for (int i = 0; i < nodes.size(); i++)
			{
				IndexRange node = nodes.get_Item(i);

				if (TypeCast.is(node, TextNode2.class))
				{
					roots.add(node);
				}
				else if (TypeCast.is(node, ExchangeRangedValue.class))
				{
					roots.add(node);
				}
				else if (TypeCast.is(node, GroupNode.class))
				{
					// The pointer ends on the group's closing keyword, and the loop's i++ skips
					// it; for example, [group a, text, keyword a, text] returns at 2 and resumes
					// at 3.
					int[] pointer = { i };
					GroupNode g = buildGroup((GroupNode) node, pointer);
					roots.add(g);
					i = pointer[0];
				}
				else if (TypeCast.is(node, KeywordNode.class))
				{
					// エラー
					throw new ParseException(StringHelper.concat(new String[]{zblb.a(new byte[]{}), ((KeywordNode) node).getText(), zblb.a(new byte[]{})}), node.getStart(), node.getEnd());
				}
				else
				{
					// エラー
					throw new ParseException(StringHelper.concat(new String[]{zblb.a(new byte[]{}), TypeHelper.getType(node).toString()}), node.getStart(), node.getEnd());
				}
			}
		}
		return roots;
	}

	// グループを解析（入れ子の場合再帰して呼ばれる）
	private GroupNode buildGroup(GroupNode parent, int[] pointer)
	{

		// A group that is already closed consumes no nodes and leaves the pointer unchanged.
		if (parent.isClosed())
		{
			return parent;
		}

		//
		// グループ名とグループが異なるのはリファレンスの場合のみ
		//
		if (StringHelper.compare(parent.getName(), (""), true) == 0)
		{
			// The default value is looked up among the original group's children; afterwards the
			// close check compares keywords with the ReferenceGroup's empty name.
			parent = new ReferenceGroup(parent.getStart(), parent.getEnd(), parent.findChild(zblb.a(new byte[]{})));
		}

		// Following nodes go into current, which a reference child can redirect, while the close
		// check and the return value still use parent.
		GroupNode current = parent;

		pointer[0]++;
		while (pointer[0] < nodes.size())
		{
			IndexRange node = nodes.get_Item(pointer[0]);

			if (TypeCast.is(node, TextNode2.class))
			{
				current.getProperties().add(node);
			}
			else if (TypeCast.is(node, ExchangeRangedValue.class))
			{
				current.getProperties().add(node);
			}
			else if (TypeCast.is(node, GroupNode.class))
			{
				GroupNode groupNode = (GroupNode) node;

				// 参照グループの場合
				if (StringHelper.compare(groupNode.getName(), zblb.a(new byte[]{}), true) == 0)
				{
					// 現在のグループはリファレンスグループでなければならない
					ReferenceGroup rg = TypeCast.as(current, ReferenceGroup.class);
					if (rg == null)
					{
						throw new ParseException(zblb.a(new byte[]{}), groupNode.getStart(), groupNode.getEnd());
					}

					rg.setTarget(groupNode);

					current = groupNode;	// 参照グループに切り替える
				}
				else if (StringHelper.compare(groupNode.getName(), zblb.a(new byte[]{}), true) == 0)
				{
					// 現在のグループはリファレンスグループでなければならない
					ReferenceGroup rg = TypeCast.as(current, ReferenceGroup.class);
					if (rg == null)
					{
						throw new ParseException(zblb.a(new byte[]{}), groupNode.getStart(), groupNode.getEnd());
					}

					ReferenceGroup rserved = new ReferenceGroup(groupNode.getStart(), groupNode.getEnd(), groupNode.findChild(zblb.a(new byte[]{})));

					rg.setTarget(rserved);

					current = rserved;	// 参照グループに切り替える
				}
				else
				{
					// 現在のグループの下位にツリー
					groupNode = buildGroup(groupNode, pointer);

					current.getProperties().add(groupNode);
				}
			}
			else if (TypeCast.is(node, KeywordNode.class))
			{
				KeywordNode chNode = (KeywordNode) node;
				// もしも閉じなら
				if (StringHelper.compare(parent.getName(), chNode.getText(), true) == 0)
				{
					// Breaking skips the increment, so the pointer stays on this closing keyword
					// for the caller.
					break;
				}
				else // エラー
				{
					throw new ParseException(StringHelper.concat(new String[]{}), node.getStart(), node.getEnd());
				}
			}
			else
			{
				// エラー
				throw new ParseException(StringHelper.concat(new String[]{zblb.a(new byte[]{}), TypeHelper.getType(node).toString()}), node.getStart(), node.getEnd());
			}

			pointer[0]++;
		}

		// エラー
		if (pointer[0] >= nodes.size())
		{
			throw new ParseException(StringHelper.concat(new String[]{}), parent.getStart(), parent.getEnd());
		}

		// Returns parent, not current, so a redirected group is reachable only through the
		// ReferenceGroup's target.
		return parent;
	}
}
