package com.aspose.email;

/**
 * Gets the plain text of an HTML body.
 */
final class HtmlTextExtractor {
    private HtmlTextExtractor() {
    }

    /**
     * Converts the HTML to plain text.
     * @param html the HTML text.
     * @param skipMeta whether the head and meta content are left out of the text.
     */
    static String extractText(String html, boolean skipMeta) {
        return new HtmlToTextConverter().convertInternal(html, skipMeta);
    }
}
