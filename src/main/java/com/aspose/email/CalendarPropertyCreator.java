/*
 * Builds a CalendarProperty from a property name and its string value.
 */
package com.aspose.email;

interface CalendarPropertyCreator {
    CalendarProperty create(String name, String strValue);
}
