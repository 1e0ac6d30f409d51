package com.aspose.email;

/**
 * Stand-in for one of the readers of an embedded OLE document that OleObjectReaderFactory picks
 * by the object's class name. Which document format this reader handles is named only by hidden
 * strings, so it reads the object as DefaultOleObjectReader does.
 */
class zavc extends DefaultOleObjectReader
{
}
