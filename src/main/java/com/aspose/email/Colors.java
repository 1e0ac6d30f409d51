package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Stores event colors for Background and Foreground
 */
public class Colors
{
    private String background;
    private String foreground;

    /// Initializes a new instance of Colors class
    public Colors()
    {
    }

    /// Initializes a new instance of Colors class
    ///parameter backgroundparameter foreground
    public Colors(String background, String foreground)
    {
        this.background = background;
        this.foreground = foreground;
    }

    /// Gets background color.
    public final String getBackground()
    {
        return background;
    }

    /// Sets background color.
    public final void setBackground(String value)
    {
        background = value;
    }

    /// Gets foreground color.
    public final String getForeground()
    {
        return foreground;
    }

    /// Sets foreground color.
    public final void setForeground(String value)
    {
        foreground = value;
    }

    @Override
    public String toString()
    {
        return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { getBackground(), getForeground() });
    }
}
