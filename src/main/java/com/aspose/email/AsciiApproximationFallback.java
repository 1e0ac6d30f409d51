/*
 * Supplies an encoder fallback that replaces characters the target encoding cannot represent with
 * short ASCII approximations. createFallbackBuffer gives the encoder a fresh ApproximationBuffer.
 * For each unencodable character the encoder calls fallback on it, which looks the char up through
 * toAsciiApproximation and stores the result. The encoder then drains that result one char at a
 * time through getNextChar. Chars with no mapping, and every surrogate pair, become a single
 * question mark.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class AsciiApproximationFallback extends EncoderFallback 
{
    @Override
    public EncoderFallbackBuffer createFallbackBuffer()
    {
        return new ApproximationBuffer();
    }


    @Override
    public int getMaxCharCount() {	
		// Delegates to the buffer's fixed bound of 5, which an encoder can use as the largest
		// number of chars one fallback may produce when sizing its output.
		return ApproximationBuffer.maxReplacementLength();
	}

	/**
	 * Maps one char to its ASCII approximation, or returns null when none is defined. The cases
	 * cover code points from 0x82 to 0xC6, a few ligature letters at 0xE6 and 0x132–0x153,
	 * punctuation from 0x2002 to 0x203A, and two symbols at 0x2639 and 0x263A. For example, 0x2014
	 * yields "-" and 0xB2 yields "^2". Cases assigned the empty literal make the buffer emit
	 * nothing for that char.
	 */
	public static String toAsciiApproximation(char charUnknown)
    {
        String result = null;
        switch (charUnknown)
        {
            case 0x82:
            case 0x91:
            case 0x92:
                result = "'";
                break;
            case 0x83:
                result = "";
                break;
            case 0x84:
            case 0x93:
            case 0x94:
                result = "\"";
                break;
            case 0x85:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0x86:
            case 0x87:
            case 0x88:
            case 0x89:
            case 0x8A:
            case 0x8D:
            case 0x8E:
            case 0x8F:
            case 0x90:
            case 0x9A:
            case 0x9D:
            case 0x9E:
            case 0x9F:
            case 0xA1:
            case 0xA3:
            case 0xA8:
            case 0xAA:
            case 0xAC:
            case 0xAF:
            case 0xB0:
            case 0xB1:
            case 0xB4:
            case 0xB5:
            case 0xB6:
            case 0xBA:
            case 0xBF:
            case 0xC0:
            case 0xC1:
            case 0xC2:
            case 0xC3:
            case 0xC4:
            case 0xC5:
                // These code points are listed but still map to null, so the buffer replaces them
                // with a question mark, exactly as it does for unlisted chars.
                result = null;
                break;
            case 0x8B:
                result = "<";
                break;
            case 0x8C:
                result = "";
                break;
            case 0x95:
                result = "*";
                break;
            case 0x96:
                result = "-";
                break;
            case 0x97:
                result = "-";
                break;
            case 0x98:
                result = "~";
                break;
            case 0x99:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0x9B:
                result = ">";
                break;
            case 0x9C:
                result = "";
                break;
            case 0xA0:
                result = " ";
                break;
            case 0xA2:
                result = "";
                break;
            case 0xA4:
                result = "$";
                break;
            case 0xA5:
                result = "";
                break;
            case 0xA6:
                result = "|";
                break;
            case 0xA7:
            case 0xB7:
                result = "*";
                break;
            case 0xA9:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0xAB:
                result = "<";
                break;
            case 0xAD:
                result = "";
                break;
            case 0xAE:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0xB2:
                // Superscript digits become a caret plus the digit, two chars in total.
                result = "^2";
                break;
            case 0xB3:
                result = "^3";
                break;
            case 0xB8:
                result = ",";
                break;
            case 0xB9:
                result = "^1";
                break;
            case 0xBB:
                result = ">";
                break;
            case 0xBC:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0xBD:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0xBE:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0xC6:
                result = "";
                break;
            case 0xE6:
                result = "";
                break;
            case 0x132:
                result = "";
                break;
            case 0x133:
                result = "";
                break;
            case 0x152:
                result = "";
                break;
            case 0x153:
                result = "";
                break;
            case 0x2002:
            case 0x2003:
                result = " ";
                break;
            case 0x2011:
                result = "-";
                break;
            case 0x2012:
            case 0x2015:
            case 0x2016:
            case 0x2017:
            case 0x201B:
            case 0x201F:
            case 0x2020:
            case 0x2021:
                result = null;
                break;
            case 0x2013:
            case 0x2014:
                result = "-";
                break;
            case 0x2018:
            case 0x2019:
            case 0x201A:
                result = "'";
                break;
            case 0x201C:
            case 0x201D:
            case 0x201E:
                result = "\"";
                break;
            case 0x2022:
                result = "*";
                break;
            case 0x2026:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0x2039:
                result = "<";
                break;
            case 0x203A:
                result = ">";
                break;
            case 0x20AC:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0x2122:
                result = ResourceStringDecoder.decode(new byte[] {});
                break;
            case 0x2639:
                // The two face symbols become two-char emoticons.
                result = ":(";
                break;
            case 0x263A:
                result = ":)";
                break;
            default:
                // Unlisted chars return the still-null result, which the buffer reads as having no
                // approximation.
                return result;
        }

        return result;
    }

    /**
     * Holds one pending replacement string and a read cursor over it. The encoder loads it with
     * fallback, reads it with getNextChar until char 0 comes back, and may step back with
     * movePrevious.
     */
    private static class ApproximationBuffer extends EncoderFallbackBuffer 
    {
        @Override
        public boolean fallback(char charUnknown, int index)
        {
            // The cursor is rewound before the new replacement is loaded, so any unread rest of a
            // previous replacement is discarded.
            position = 0;
            replacement = AsciiApproximationFallback.toAsciiApproximation(charUnknown);
            if (replacement == null)
            {
                // Unmapped chars fall back to "?". Returning true tells the encoder a replacement
                // is ready.
                replacement = "?";
            }


            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
        {
            // Surrogate pairs are never looked up, and each pair is replaced by one question mark.
            position = 0;
            replacement = "?";
            return true;
        }

        @Override
        public char getNextChar()
        {
            // Char 0 marks the end. It is returned when nothing was loaded, or when the cursor has
            // passed the last char, for example on the third call after loading "^2".
            if (replacement == null || position == replacement.length())
            {
                return (char)0;
            }
            
            return replacement.charAt(position++);
        }

        @Override
        public boolean movePrevious()
        {
            // Moves the cursor back one char so the next getNextChar emits that char again. At
            // position 0 nothing moves and false is returned.
            if (position > 0)
            {
                position--;
                return true;
            }
            
            return false;
        }

        @Override
        public void reset()
        {
            // Reset leaves "?" loaded at position 0 rather than clearing the buffer, so
            // getRemaining reports 1 afterwards.
            replacement = "?";
            position = 0;
        }
        
        private String replacement;
        private int position;

        /**
         * Fixed bound reported to encoders through getMaxCharCount.
         */
        public static int maxReplacementLength()
        {
            return 5;
        }

		@Override
		public int getRemaining() {
			// Counts the chars still unread; for example, after one char of "^2" has been read
			// this returns 1. Before any fallback the replacement is still null and this returns
			// 0.
			if (replacement != null)
			{
				return replacement.length() - position;
			}
			else
			{
				return 0;
			}			
		}
    }
}
