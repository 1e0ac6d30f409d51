package com.aspose.email;

/**
 * <p>An email address.</p>
 */
public interface IMailAddress
{
}
