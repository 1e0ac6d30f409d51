package com.aspose.email;

/// The block tree of a personal storage, as its header names it.
class PstBlockTree
{
}
