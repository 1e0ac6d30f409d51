package com.aspose.email.internal.collections;

public class KeyedCollectionBase<K, V>
{
}
