/*
 * Declares no members; HttpRequest keeps an instance of it through setEventHandler.
 */
package com.aspose.email.internal.o;

public class RequestEventHandler
{
}
