package com.aspose.email;

/**
 Builds the appointment part of a query on an Exchange folder.
*/
public final class AppointmentQueryBuilder
{
    AppointmentQueryBuilder(ExchangeQueryBuilder owner)
    {
    }
}
