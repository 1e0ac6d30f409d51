package com.aspose.email;

/**
 * Allows to specify additional options when loading a MailMessage from the HTML format.
 */
public class HtmlLoadOptions extends LoadOptions {
    /**
     * Null by default.
     */
    private String pathToResources;
    /**
     * False by default: no plain text body is added unless asked.
     */
    private boolean addPlainTextView;

    /**
     * Initializes a new instance of the HtmlLoadOptions class.
     */
    public HtmlLoadOptions() {
        // Every instance loads as HTML.
        messageFormat = MessageFormat.getHtml();
    }

    /**
     * Gets or sets the folder of the resources (images, say) the HTML refers to; they are
     * added to the message as linked resources.
     */
    public final String getPathToResources() {
        return pathToResources;
    }

    public final void setPathToResources(String value) {
        pathToResources = value;
    }

    /**
     * Gets or sets whether the loaded message gets a plain text body made from its HTML body.
     */
    public final boolean shouldAddPlainTextView() {
        return addPlainTextView;
    }

    public final void setShouldAddPlainTextView(boolean value) {
        addPlainTextView = value;
    }
}
