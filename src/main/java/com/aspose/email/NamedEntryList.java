package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

//
// 内部クラス：名前付きのエントリの列挙
//
class NamedEntryList extends List<NamedEntry>
{
    //
    // 構築
    //
    public NamedEntryList()
    {

    }
}
