/*
 * Empty abstract base type that MsgFileWriter extends; it declares no members.
 */
package com.aspose.email;

abstract class MessageWriterBase {

}
