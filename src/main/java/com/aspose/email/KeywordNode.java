/*
 * Keyword token with its source range; TreeBuilder accepts one only as the closing mark of an open
 * group whose name matches its text.
 */
package com.aspose.email;

//
// 内部クラス：キーワードノード
//
class KeywordNode extends IndexRange
{
    // メンバ変数
    private final String text; // キーワード
    // 構築
    public KeywordNode(int startIndex, int endIndex, String text)
    {
        super(startIndex, endIndex);
        this.text = text;
    }
    // プロパティ
    public final String getText()
    {
        return text;
    }
}
