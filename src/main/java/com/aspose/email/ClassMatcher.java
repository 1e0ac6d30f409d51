package com.aspose.email;

/**
 * Decides for an image source met while writing a body whether the image is rendered by the
 * caller (true) rather than written as it is.
 */
interface ClassMatcher
{
    /**
     * Implementations decide per source; the interface fixes no range or order for position.
     */
    boolean matches(String url, int position);
}
