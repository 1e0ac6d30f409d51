package com.aspose.email;

/// Base class for storage property readers.
abstract class MapiParserBase implements StoragePropertyReader {
}
