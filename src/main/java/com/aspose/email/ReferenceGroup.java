/*
 * Unnamed group node carrying a default value and a target group; TreeBuilder creates one for a
 * group with an empty name and sets the target when a qualifying child group follows.
 */
package com.aspose.email;

//
// 内部クラス：リファレンスグループ
//
class ReferenceGroup extends GroupNode
{
    // メンバ要素
    private GroupNode target;		// ターゲット
    private final ExchangeRangedValue defaultValue;	// デフォルト値

    // 構築
    public ReferenceGroup(int startIndex, int endIndex, ExchangeRangedValue defaultValue) {
        super(startIndex, endIndex, "");

        this.defaultValue = defaultValue;
    }

    // プロパティ
    public final GroupNode getTarget() {
        return target;
    }

    public final void setTarget(GroupNode value) {
        target = value;
    }

    public final ExchangeRangedValue getDefaultValue() {
        return defaultValue;
    }

}
