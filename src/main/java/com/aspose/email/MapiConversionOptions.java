package com.aspose.email;

public class MapiConversionOptions {
    private int format;
    private boolean preserveSignature;
    private boolean useBodyCompression;
    /// <summary>
    /// Indicates if original dates should be preserved.
    /// 
    /// </summary>
    private boolean preserveOriginalDates = true;
    private boolean preserveOriginalAddresses;
    private boolean preserveEmbeddedMessageFormat;
    private boolean forcedRtfBodyForAppointment = true;
    private ConversionProgressEventHandler customProgressHandler;
    private ProgressEventHandlerInfo progressHandlerInfo;

    /// <summary>
    /// Initializes a new instance of MapiConversionOptions class.
    /// </summary>
    public MapiConversionOptions() {
        this.format = 0;
    }

    /// <summary>
    /// Initializes a new instance of MapiConversionOptions class. 
    /// </summary>
    /// <param name="format">Mapi version</param>
    public MapiConversionOptions(int format) {
        this.format = format;
    }

    /// <summary>
    /// Gets/sets delegate to the custom progress handler which will be reported about conversion progress.
    /// </summary>
    public final ConversionProgressEventHandler getCustomProgressHandler() {
        return customProgressHandler;
    }

    /**
     Gets/sets delegate to the custom progress handler which will be reported about conversion progress.
     
     @param value The value.
    */
    public final void setCustomProgressHandler(ConversionProgressEventHandler value) {
        customProgressHandler = value;
    }

    /// <summary>
    /// Gets or sets Mapi format. Default value is 0.
    /// </summary>
    public final int getFormat() {
        return format;
    }

    public final void setFormat(int value) {
        this.format = value;
    }

    /// <summary>
    /// Indicates if signature should be preserved.
    /// 
    /// </summary>
    public final boolean getPreserveSignature() {
        return preserveSignature;
    }

    public final void setPreserveSignature(boolean value) {
        preserveSignature = value;
    }

    /// <summary>
    /// Indicates if body compression should be used.
    /// 
    /// </summary>
    public final boolean getUseBodyCompression() {
        return useBodyCompression;
    }

    public final void setUseBodyCompression(boolean value) {
        useBodyCompression = value;
    }

    public final boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

    public final void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    /// <summary>
    /// Indicates if original messages addresses should be preserverd.
    /// 
    /// </summary>
    public final boolean getPreserveOriginalAddresses() {
        return preserveOriginalAddresses;
    }

    public final void setPreserveOriginalAddresses(boolean value) {
        preserveOriginalAddresses = value;
    }

    /// <summary>
    /// Indicates if embedded message format should be preserved.
    /// </summary>
    public final boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    public static MapiConversionOptions getASCIIFormat() {
        return new MapiConversionOptions(0);
    }

    public static MapiConversionOptions getUnicodeFormat() {
        return new MapiConversionOptions(1);
    }

    /// <summary>
    /// Gets/sets whether forced Rtf body format should be used for Appointment messages.
    /// </summary>
    public final boolean getForcedRtfBodyForAppointment() {
        return forcedRtfBodyForAppointment;
    }

    public final void setForcedRtfBodyForAppointment(boolean value) {
        forcedRtfBodyForAppointment = value;
    }

    final MapiConversionOptions copy() {
        MapiConversionOptions options = new MapiConversionOptions();
        options.format = this.format;
        options.preserveSignature = this.preserveSignature;
        options.useBodyCompression = this.useBodyCompression;
        options.preserveOriginalDates = this.preserveOriginalDates;
        options.preserveOriginalAddresses = this.preserveOriginalAddresses;
        options.preserveEmbeddedMessageFormat = this.preserveEmbeddedMessageFormat;
        options.forcedRtfBodyForAppointment = this.forcedRtfBodyForAppointment;
        options.customProgressHandler = this.customProgressHandler;
        return options;
    }

    final ProgressEventHandlerInfo getProgressHandlerInfo()
    {
        return progressHandlerInfo;
    }

    final ProgressEventHandlerInfo getProgressInfo()
    {
        return getProgressHandlerInfo();
    }

    final void setProgressHandlerInfo(ProgressEventHandlerInfo value)
    {
        progressHandlerInfo = value;
    }

    final void setProgressInfo(ProgressEventHandlerInfo value)
    {
        setProgressHandlerInfo(value);
    }
}
