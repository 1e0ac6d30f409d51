/*
 * Models a color that is known by a name, by red, green and blue bytes, or by both, and keeps a
 * shared static palette of predefined instances built once when the class is initialized. Each
 * palette entry is made by the four-argument constructor, which takes a name and the red, green
 * and blue bytes in that order. The RGB bytes are final, but the name can be changed through
 * setName. Two colors are compared by compareColor, which treats them as matching when their RGB
 * bytes are all equal or when both have non-empty names that are equal after normalization.
 * compareTo passes its argument straight to compareColor, so any Comparable-based code sees only
 * those outcomes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Class that represent color specified by predefined name or by red, blue, green bytes
 * 
 *
 */
class NamedColor implements Comparable {
    
	/**
	 * Shared palette of predefined colors, filled by the static block below; Java runs static
	 * initializers in textual order, so this list exists before the block adds to it.
	 */
	private static final List<NamedColor> palette = new List<NamedColor>();
	
    /**
     * Returns the static list field itself rather than a new list, so every caller shares the same
     * palette instances, and a change made through one caller, such as a setName on an entry, is
     * seen by all others.
     */
    public static List<NamedColor> getPalette() {
    	return palette;
    }
    
    /**
     * Runs once, when the class is first initialized, and adds 140 entries, one per line. Each
     * entry passes its name through ResourceStringDecoder.decode, then the red, green and blue
     * values. Several entries repeat the same RGB triple, and compareColor reports such entries as
     * matching whatever their names are.
     */
    static
    {
    	// Values above 127 do not fit a signed Java byte, so the cast wraps them: (byte)240 is
    	// stored as -16, (byte)248 as -8 and (byte)255 as -1. The equality tests in compareColor
    	// compare these signed values, so matching still works because both sides are cast the
    	// same way.
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)240, (byte)248, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)250, (byte)235, (byte)215));
    	// This RGB triple appears again further down the list, so compareColor returns 0 for these
    	// two entries even if their names differ.
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)127, (byte)255, (byte)212));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)240, (byte)255, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)245, (byte)245, (byte)220));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)228, (byte)196));
    	// All three values are within 0 to 127 here, so the casts leave them unchanged and the
    	// entry holds exactly 0, 0, 0.
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)235, (byte)205));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)138, (byte)43, (byte)226));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)165, (byte)42, (byte)42));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)222, (byte)184, (byte)135));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)95, (byte)158, (byte)160));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)127, (byte)255, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)210, (byte)105, (byte)30));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)127, (byte)80));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)100, (byte)149, (byte)237));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)248, (byte)220));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)220, (byte)20, (byte)60));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)139));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)139, (byte)139));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)184, (byte)134, (byte)11));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)169, (byte)169, (byte)169));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)100, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)189, (byte)183, (byte)107));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)139, (byte)0, (byte)139));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)85, (byte)107, (byte)47));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)140, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)153, (byte)50, (byte)204));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)139, (byte)0, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)233, (byte)150, (byte)122));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)143, (byte)188, (byte)139));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)72, (byte)61, (byte)139));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)47, (byte)79, (byte)79));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)206, (byte)209));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)148, (byte)0, (byte)211));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)20, (byte)147));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)191, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)105, (byte)105, (byte)105));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)30, (byte)144, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)178, (byte)34, (byte)34));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)250, (byte)240));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)34, (byte)139, (byte)34));
    	// The same triple as a later entry in the list; as with any repeated triple, the two
    	// instances compare as equal.
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)0, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)220, (byte)220, (byte)220));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)248, (byte)248, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)215, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)218, (byte)165, (byte)32));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)128, (byte)128, (byte)128));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)128, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)173, (byte)255, (byte)47));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)240, (byte)255, (byte)240));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)105, (byte)180));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)205, (byte)92, (byte)92));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)75, (byte)0, (byte)130));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)240));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)240, (byte)230, (byte)140));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)230, (byte)230, (byte)250));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)240, (byte)245));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)124, (byte)252, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)250, (byte)205));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)173, (byte)216, (byte)230));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)240, (byte)128, (byte)128));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)224, (byte)255, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)250, (byte)250, (byte)210));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)211, (byte)211, (byte)211));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)144, (byte)238, (byte)144));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)182, (byte)193));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)160, (byte)122));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)32, (byte)178, (byte)170));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)135, (byte)206, (byte)250));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)119, (byte)136, (byte)153));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)176, (byte)196, (byte)222));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)224));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)50, (byte)205, (byte)50));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)250, (byte)240, (byte)230));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)0, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)128, (byte)0, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)102, (byte)205, (byte)170));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)205));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)186, (byte)85, (byte)211));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)147, (byte)112, (byte)219));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)60, (byte)179, (byte)113));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)123, (byte)104, (byte)238));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)250, (byte)154));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)72, (byte)209, (byte)204));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)199, (byte)21, (byte)133));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)25, (byte)25, (byte)112));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)245, (byte)255, (byte)250));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)228, (byte)225));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)228, (byte)181));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)222, (byte)173));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)128));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)253, (byte)245, (byte)230));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)128, (byte)128, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)107, (byte)142, (byte)35));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)165, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)69, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)218, (byte)112, (byte)214));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)238, (byte)232, (byte)170));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)152, (byte)251, (byte)152));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)175, (byte)238, (byte)238));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)219, (byte)112, (byte)147));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)239, (byte)213));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)218, (byte)185));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)205, (byte)133, (byte)63));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)192, (byte)203));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)221, (byte)160, (byte)221));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)176, (byte)224, (byte)230));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)128, (byte)0, (byte)128));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)0, (byte)0));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)188, (byte)143, (byte)143));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)65, (byte)105, (byte)225));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)139, (byte)69, (byte)19));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)250, (byte)128, (byte)114));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)244, (byte)164, (byte)96));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)46, (byte)139, (byte)87));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)245, (byte)238));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)160, (byte)82, (byte)45));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)192, (byte)192, (byte)192));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)135, (byte)206, (byte)235));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)106, (byte)90, (byte)205));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)112, (byte)128, (byte)144));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)250, (byte)250));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)127));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)70, (byte)130, (byte)180));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)210, (byte)180, (byte)140));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)128, (byte)128));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)216, (byte)191, (byte)216));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)99, (byte)71));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)64, (byte)224, (byte)208));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)238, (byte)130, (byte)238));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)245, (byte)222, (byte)179));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)255));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)245, (byte)245, (byte)245));
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)0));
    	// Last entry added by the initializer, so the palette holds 140 instances before any
    	// caller touches it.
    	palette.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)154, (byte)205, (byte)50));
    }

    /**
     * Color's name
     */
	private String name;
    
    /**
     * Returns null for a color built with the three-argument constructor, because that constructor
     * never sets the name.
     */
    public final String getName() {
		return name;
	}
    
    /**
     * The only way to change a built color. Since compareColor can match on name alone, renaming
     * an instance changes which other colors it matches, and renaming a palette entry does this
     * for every holder of the palette.
     */
    public final void setName(String value) {
    	this.name = value;
    }
    
    
	/**
	 * Stored as a signed byte, so values written as 128 to 255 read back as negative numbers.
	 */
	private final byte red;
    
    /**
     * Returns the signed byte; a caller that needs the 0 to 255 range must mask it, for example
     * -16 & 0xFF gives 240.
     */
    public final byte getRed() {
		return this.red;
	}
    
	/**
	 * Declared before green, but it is the last byte argument of both constructors, so argument
	 * order, not field order, decides which value lands here.
	 */
	private final byte blue;
    
    /**
     * Signed like getRed; mask with 0xFF to get an unsigned channel value.
     */
    public final byte getBlue() {
		return this.blue;
	}
    
	/**
	 * Filled from the second byte argument of both constructors.
	 */
	private final byte green;
    
    /**
     * Signed like the other getters; a stored -1 stands for 255 after masking.
     */
    public final byte getGreen() {
		return this.green;
	}

	/**
	 * Create instance of NamedColor class with specified name and RGB values
	 * @param name color's name
	 * @param r red value
	 * @param gr green value
	 * @param b blue value
	 */
	public NamedColor(String name, byte r, byte gr, byte b) {
        // Goes through the setter, so the name is stored exactly as passed, including null.
        this.setName(name);

        // The three byte fields are final and can only be set here or in the other constructor, so
        // the RGB value of an instance is fixed for its lifetime.
        this.red = r;
        this.green = gr;
        this.blue = b;
    }

	/**
	 * Create instance of NamedColor class with RGB values
	 * @param r red value
	 * @param gr green value
	 * @param b blue value
	 */
	public NamedColor(byte r, byte gr, byte b) {
        // Leaves name at its default of null. Such a color can then be matched by RGB bytes only,
        // unless setName is called later.
        this.red = r;
        this.green = gr;
        this.blue = b;
    }

    
    /**
     * Comparable is used without a type argument, so the parameter is Object and must be cast
     * before it can be compared.
     */
    @Override
    public int compareTo(Object other)
    {
        // A non-null argument that is not a NamedColor makes the cast throw ClassCastException; a
        // null argument passes the cast and reaches the null check in compareColor.
        return compareColor((NamedColor)other);
    }
    
    /**
     * Answers only whether two colors match: 0 for a match, -1 for any non-null mismatch and 1 for
     * null. The result for a mismatch does not depend on which operand comes first, so it gives no
     * ordering between different colors.
     */
    public final int compareColor(NamedColor other) {
        if (other == null)
        {
            // A null argument is ranked below this color and never matches it.
            return 1;
        }
        // Since && binds tighter than ||, the test is RGB-equal OR name-equal. Example: a color
        // (0,0,255) with a null name against a palette entry (0,0,255) matches through the RGB
        // part alone. Two colors with different bytes match only if neither name is reported null
        // or empty by StringHelper.isNullOrEmpty and both names are equal after
        // StringHelper.normalize.
        if (this.getRed() == other.getRed() && this.getBlue() == other.getBlue() && this.getGreen() == other.getGreen() ||
            !StringHelper.isNullOrEmpty(this.getName()) && !StringHelper.isNullOrEmpty(other.getName()) && StringHelper.areEqual(StringHelper.normalize(this.getName()), StringHelper.normalize(other.getName())))
        {
            // A match on either branch gives 0, so two colors with equal names but different bytes
            // report 0 just as two colors with identical bytes do.
            return 0;
        }

        // Any other non-null pair ends here, so swapping the operands of a mismatch still gives
        // -1.
        return -1;
    }
}
