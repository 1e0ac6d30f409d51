/*
 * Describes one code page and lazily creates and caches its text encoding. Static lookups find an
 * entry by number or name in the CodePageTables2 default tables and then delegate to
 * tryGetEncoding. Results come back through one-element arrays used as out parameters. A failed
 * load clears the loadable flag, so no later call retries it. The throwing getters are thin
 * wrappers over the try methods.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePageInfo {
    private final int codePage;
    private String displayName;
    private String webName;
    private DecoderFallbackHandler fallback;
    private TextEncoding encoding;
    private boolean preferred;
    private boolean loadable;
    private boolean fallbackUsed;

    CodePageInfo(int codePage, String displayName) {
        this.codePage = codePage;
        this.displayName = displayName;
        this.fallback = null;
        this.preferred = false;
        this.loadable = true;
    }

    /**
     * Runs a full load attempt and discards the encoding, keeping only whether it succeeded.
     */
    final boolean isAvailable() {
        TextEncoding[] found = new TextEncoding[1];
        return this.tryGetEncoding(found);
    }

    /**
     * An unknown number throws UnsupportedCodePageException.
     */
    public static CodePageInfo getByCodePage(int codePage) {
        CodePageInfo[] found = new CodePageInfo[1];
        if(!tryGetByCodePage(codePage, found)) {
            throw new UnsupportedCodePageException(codePage);
        } else {
            CodePageInfo result = found[0];
            return result;
        }
    }

    /**
     * A known code page whose encoding cannot be built throws CodePageNotFoundException, a
     * subclass of UnsupportedCodePageException, so one catch covers both failures.
     */
    public final TextEncoding getEncoding() {
        TextEncoding[] found = new TextEncoding[1];
        if(!this.tryGetEncoding(found)) {
            throw new CodePageNotFoundException(this.codePage, this.displayName);
        } else {
            TextEncoding result = found[0];
            return result;
        }
    }

    public static TextEncoding getEncodingByCodePage(int codePage) {
        return getByCodePage(codePage).getEncoding();
    }

    final void setFallback(DecoderFallbackHandler value) {
        this.fallback = value;
    }

    final void setWebName(String value) {
        this.webName = value;
    }

    final void setPreferred(boolean value) {
        this.preferred = value;
    }

    final void markFallbackUsed() {
        this.fallbackUsed = true;
    }

    public static boolean tryGetByCodePage(int codePage, CodePageInfo[] result) {
        return CodePageTables2.defaultEncoding.codePageInfos.tryGetValue(codePage, result);
    }

    /**
     * Tries an exact name lookup first. Only if that fails does it parse a numeric name after a
     * fixed prefix.
     */
    public static boolean tryGetByName(String name, CodePageInfo[] result) {
        if(name == null) {
            result[0] = null;
            return false;
        } else if(CodePageTables2.defaultEncoding.infosByName.tryGetValue(name, result)) {
            return true;
        } else if(!StringHelper.startsWith(name, "", (short)5)) {
            return false;
        } else {
            int code = 0;

            // read the decimal code page number that follows the two-character prefix
            for(int i = 2; i < name.length(); ++i) {
                if(name.charAt(i) >= 48 && name.charAt(i) <= 57) {
                    code = code * 10 + (name.charAt(i) - 48);
                    // Stops as soon as the running value reaches 65536. For example, the digits
                    // 70000 fail after the fifth digit, so the int can never overflow however many
                    // digits follow.
                    if(code >= 65536) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // A zero result rejects both an all-zero number and a name with nothing after the
            // prefix, since the loop then never runs.
            if(code == 0) {
                return false;
            } else {
                return tryGetByCodePage(code, result);
            }
        }
    }

    /**
     * Builds the encoding on the first call and caches it. A failed build sets loadable to false,
     * so later calls return false immediately without trying again.
     */
    public final boolean tryGetEncoding(TextEncoding[] encoding) {
        if(this.encoding == null && this.loadable) {
            try {
                // Code page 20127 gets an approximating encoder fallback and a replacement decoder
                // fallback. Code pages 28591 and 28599 use Iso8859Encoding. All others come from
                // EncodingHelper.
                if(this.codePage == 20127) {
                    this.encoding = EncodingHelper.createEncoding(this.codePage, new AsciiApproximationFallback(), DecoderFallback.getReplacementFallback());
                } else if(this.codePage != 28591 && this.codePage != 28599) {
                    this.encoding = EncodingHelper.getEncodingByCodePage(this.codePage);
                } else {
                    this.encoding = new Iso8859Encoding(this.codePage);
                }
            } catch(ArgumentException | UnsupportedOperationException ex) {
                this.encoding = null;
            }

            if(this.encoding == null) {
                this.loadable = false;
            }
        }

        // The out slot is always written, with null on failure.
        encoding[0] = this.encoding;
        return encoding[0] != null;
    }

    public static boolean tryGetEncodingByCodePage(int codePage, TextEncoding[] result) {
        CodePageInfo[] found = new CodePageInfo[1];
        if(!tryGetByCodePage(codePage, found)) {
            result[0] = null;
            return false;
        } else {
            CodePageInfo info = found[0];
            return info.tryGetEncoding(result);
        }
    }

    public static boolean tryGetEncodingByName(String name, TextEncoding[] result) {
        CodePageInfo[] found = new CodePageInfo[1];
        if(!tryGetByName(name, found)) {
            result[0] = null;
            return false;
        } else {
            CodePageInfo info = found[0];
            return info.tryGetEncoding(result);
        }
    }

    public final int getCodePage() {
        return this.codePage;
    }

    public final DecoderFallbackHandler getFallback() {
        return this.fallback;
    }

    /**
     * A code page that has not been tried yet triggers a load attempt here. One already known to
     * fail answers false without trying again.
     */
    public final boolean isUsable() {
        if(!this.loadable) {
            return false;
        } else if(this.encoding == null) {
            return this.isAvailable();
        } else {
            return true;
        }
    }

    public final boolean isPreferred() {
        return this.preferred;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
