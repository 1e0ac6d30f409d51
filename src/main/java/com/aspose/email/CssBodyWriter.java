/*
 * Writes a document tree as control tokens and text through a CssStreamWriter, driven by the
 * enter, leave and visit callbacks of FormatOutput. enterDocument first loads the optional input
 * stream and picks the encoding from the code page. It then walks the whole tree to collect
 * referenced names into the symbol table and colors into the slot table, and writes both tables
 * before any body output. Later callbacks write paragraphs, spans, lists, tables, links, images
 * and breaks. They share pendingNewline for the open paragraph, depth and levels for list
 * numbering, and listDepth, scopes and indentStack for tables, so enterTable must push a scope
 * before enterRow reads it. position counts consumed source characters and is passed to the image
 * matcher.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Formatter that writes a document tree through a {@link CssStreamWriter}.
 * Font and color tables are collected from the tree before the body is written.
 */
class CssBodyWriter extends FormatOutput implements EncoderCallback {
    // Name -> index into the symbol table.
    private final Dictionary<String, Integer> nameIds = new Dictionary<String, Integer>(StringComparer.comparer());

    // Color id -> index into the slot table.
    private final Dictionary<Long, Integer> classIds = new Dictionary<Long, Integer>();

    // Symbol table entries, at most 100.
    private final SymbolEntry[] symbols = (SymbolEntry[]) Array.unboxing(
        Array.createInstance(TypeCast.typeOf(SymbolEntry.class), 100));

    // Collected color slots, at most 100.
    private final PackedTriple[] packedSlots = (PackedTriple[]) Array.unboxing(
        Array.createInstance(TypeCast.typeOf(PackedTriple.class), 100));

    /**
     * Loaded into the document at the start of enterDocument when not null; this happens before
     * the code page is read, so the loaded content decides the encoding.
     */
    private final Stream inputStream;

    /**
     * Consulted by visitImage with the image URL and the current position; when it reports a match
     * the image is written as one token instead of the full picture group.
     */
    private ClassMatcher matcher;

    // Current list nesting depth; -1 marks a list item outside of any list.
    private int depth;

    // Open list levels, created on the first list.
    private ListLevel[] levels;

    /**
     * Number of filled entries in packedSlots; registerSlot stops adding at 100, so a later new
     * color gets no slot and the lookups return 0 for it.
     */
    private int slotCount;

    // Offset added to slot indexes when they are written.
    private int indentBase;

    // Offset added to symbol indexes when they are written.
    private int listBase;

    // Number of characters of the source consumed so far.
    private int position;
    /**
     * Number of filled entries in symbols; the two entries added in enterDocument come first, and
     * registerSymbol stops counting new names at 100.
     */
    private int symbolCount;
    /**
     * Highest reference count among entries not marked as symbol fonts, raised by registerSymbol.
     */
    private int maxCount;

    /**
     * Receives every control word, raw text and escaped text; all output of this class passes
     * through it.
     */
    private final CssStreamWriter writer;

    /**
     * Combined with the token writer's own state in isActive; stop and reset both clear it.
     */
    private boolean active;

    /**
     * When not null, receives event code 1 with the encoding chosen in enterDocument.
     */
    private CoderEventHandler observer;

    // Set while a paragraph is open and still needs its end token.
    boolean pendingNewline;

    // Index of the second predefined symbol entry.
    private int lastStyleId;

    // Current table nesting depth.
    private int listDepth;

    // Set while a hyperlink is open.
    private boolean suppress;

    // Suffixes that are stripped from a symbol name to write an alternative name.
    private static final String[] SUFFIXES = {ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})};

    // Names that mark a symbol entry as a symbol font.
    private static final String[] SKIP_TOKENS = {};

    /**
     * Constructs the writer.
     *
     * @param writer Output stream.
     * @param decoder Source reader.
     * @param writeCodepage Initial state of the active flag.
     * @param observer Optional observer that is told the chosen encoding.
     * @param pump Stream pump handed to the token writer.
     * @param matcher Optional matcher for image sources.
     * @param inputStream Optional stream loaded into the document before writing.
     */
    CssBodyWriter(Stream writer, EncoderStream decoder, boolean writeCodepage,
        CoderEventHandler observer, StreamPump pump, ClassMatcher matcher, Stream inputStream) {
        this.inputStream = inputStream;
        // writeCodepage goes both to the token writer and into the active flag, so isActive starts
        // true only when the flag is true and the token writer is also active.
        this.writer = new CssStreamWriter(writer, decoder, writeCodepage, pump);
        this.observer = observer;
        this.active = writeCodepage;
        this.matcher = matcher;
    }

    // Adds the color of the value to the slot table unless it is already there.
    private void registerSlot(Measurement value) {
        // A color is added only when present, not yet keyed by its bits, and there is room; its
        // slot index is the current slotCount. For example, with slots 0 and 1 filled, a new color
        // is copied into packedSlots[2] and mapped to 2, while a repeated color leaves the table
        // unchanged.
        if (value.hasColor() && !classIds.containsKey(value.color().getBits()) && slotCount < packedSlots.length) {
            value.color().copyTo(packedSlots[slotCount]);
            classIds.addItem(Long.valueOf(value.color().getBits()), Integer.valueOf(slotCount));
            slotCount++;
        }
    }

    /*
     * Adds the name referenced by the value to the symbol table. If the name
     * is already in the table only its count is updated.
     */
    private void registerSymbol(Measurement value) {
        // Empty values and a full table are ignored; once 100 entries exist, later names are
        // neither added nor counted, and lookupStyleIndex returns 0 for them.
        if (value.isEmpty() || symbolCount >= symbols.length) {
            return;
        }

        String styleId = null;

        // A string value names the entry directly; a style value contributes the first name of its
        // name list, and a style with no names adds nothing.
        if (value.isString()) {
            styleId = document().getString(value.duplicate()).value();
        } else if (value.isStyle()) {
            NameList names = document().getStyle(value.duplicate()).names();
            if (names.count() > 0) {
                styleId = names.get(0).value();
            }
        }

        if (styleId == null) {
            return;
        }

        Integer[] found = {0};
        // tryGetValue fills found only on success; for a new name the entry at symbolCount
        // receives the name and the map records that index.
        boolean isNew = !nameIds.tryGetValue(styleId, found);
        int entryIndex = found[0];
        if (isNew) {
            entryIndex = symbolCount;
            symbols[entryIndex].name = styleId;
            nameIds.addItem(styleId, Integer.valueOf(entryIndex));
            // Any token match, using comparison mode 5, marks the entry as a symbol font;
            // writeStyles then writes charset 2 for it and lookupStyleIndex reports the flag.
            for (String item : SKIP_TOKENS) {
                if (StringHelper.matches(styleId, item, (short) 5)) {
                    symbols[entryIndex].isSymbol = true;
                    break;
                }
            }

            symbolCount++;
        }

        // The count grows on every reference, including the first, so a name seen three times ends
        // with count 3; entries marked as symbol fonts never raise maxCount.
        symbols[entryIndex].count++;
        if (symbols[entryIndex].count > maxCount && !symbols[entryIndex].isSymbol) {
            maxCount = symbols[entryIndex].count;
        }
    }

    @Override
    protected boolean visitText(DocumentNode node, int depth) {
        // Writes every run entry of the node's range and returns true so the traversal goes on
        // into the node.
        writeRange(node.start(), node.end());
        return true;
    }

    // Reads the text of the node's range up to the first break entry.
    private String readText(DocumentNode node) {
        // Walks run entries from start to end, advancing by each entry's size. Kinds 0x2000,
        // 0x4000 and 0x6000 stop the walk and return what was read so far; 0x8000 adds one
        // no-break space per unit of length; 0xA000 appends its characters; other kinds add
        // nothing.
        long ptr = node.start();
        long end = node.end();
        TextBuilder sb = new TextBuilder();
        PropertyTable.RunEntry entry;

        for (; ptr != end; ptr += (long) entry.size()) {
            entry = document().getEntry(ptr).getRunEntry();
            int length = entry.length();
            switch (entry.kind()) {
                case 0x2000:
                case 0x4000:
                case 0x6000:
                    return sb.toString();

                case 0x8000:
                // Non-breaking white space.
                {
                    int index = 0;
                    // The do-while appends before testing and stops when the counter equals the
                    // length, so it relies on a positive entry length.
                    do {
                        sb.append('\u00A0');
                    }
                    while (++index != length);
                    break;
                }

                case 0xA000:
                {
                    int index = 0;
                    do {
                        char[][] characters = {null};
                        int[] offsets = {0};
                        int[] partLengths = {0};
                        // getChars may hand back the characters in several parts; each call
                        // reports an array, an offset and a part length, and index moves by that
                        // part length until the whole entry is read.
                        entry.getChars(index, characters, offsets, partLengths);
                        int partLength = partLengths[0];
                        sb.append(characters[0], offsets[0], partLength);
                        index += partLength;
                    }
                    while (index != length);
                    break;
                }

                default:
                    break;
            }
        }

        return sb.toString();
    }

    private static int indentOf(Measurement node) {
        // Converts a size value into the whole number written by writeProperties. Units 10, 12 and
        // 14 divide the raw value by 8 and then by 10 with integer division; unit 15 maps the size
        // code through Measurement.sizeIndex and divides by 10. For example a lengthValue of 960
        // with unit 12 gives 960/8 = 120, then 12. Every other unit gives 0, and writeProperties
        // then writes nothing.
        switch (node.unit()) {
            case 9:
                return 0;
            case 10:
                return node.fixedValue() / 8 / 10;
            case 11:
                return 0;
            case 12:
                return node.lengthValue() / 8 / 10;
            case 13:
                return 0;
            case 14:
                return node.lengthValue() / 8 / 10;
            case 15:
                return Measurement.sizeIndex(node.sizeCode()) / 10;
            case 16:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    protected void afterInline(DocumentNode node, int depth) {
        // An inline node without children opens a paragraph built from its parent's properties, so
        // the node still produces output.
        if (node.firstChild().isNull()) {
            openBlock(node.copy());
        }

        // The pending paragraph ends only when this node matches its parent's last child by
        // DocumentNode.sameKind, so earlier siblings keep sharing one paragraph.
        if (pendingNewline && DocumentNode.sameKind(node, node.parent().lastChild())) {
            endParagraph();
        }
    }

    @Override
    protected void leaveDocument(DocumentNode node, int depth) {
        // Writes the closing token and a line end, then flushes the token writer so buffered
        // output reaches the stream.
        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        writer.newLine(0);
        writer.flush();
    }

    @Override
    protected void leaveField(DocumentNode node, int depth) {
        // Closes the two groups left open for the field.
        writeToken("}}", false);
    }

    @Override
    protected void leaveObject(DocumentNode node, int depth) {
        // Objects close like inline nodes: an empty one opens a paragraph and the last child of
        // its parent ends it.
        afterInline(node.copy(), depth);
    }

    @Override
    protected void leaveHyperlink(DocumentNode node, int depth) {
        // Property 46 holds the target written by enterHyperlink; when present, the two groups it
        // opened are closed and the target length plus 2 is added to position, so a 10-character
        // target adds 12.
        Measurement styleRef = node.property(46).duplicate();
        // Close the open link and count its target as consumed.
        if (!styleRef.isEmpty()) {
            writeToken("}}", false);
            String classStyle = document().getString(styleRef.duplicate()).value();
            position += classStyle.length() + 2;
        }

        // The same value is reused for property 48; a non-empty name that differs from a fixed
        // name is written in its own closed group after the link.
        node.property(48).copyTo(styleRef);

        if (!styleRef.isEmpty()) {
            String fieldName = document().getString(styleRef.duplicate()).value();
            if (!ResourceStringDecoder.decode(new byte[]{}).equals(fieldName)) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeRaw(fieldName);
                writeToken("}}", false);
            }
        }

        DocumentNode anchor = node.next().copy();
        // Only when the next sibling is of kind 6, 15, 7 or 22 does the link run afterInline,
        // which may open or end a paragraph; visitImage applies the same rule.
        if (!anchor.isNull() && (anchor.kind() == 6 || anchor.kind() == 15 || anchor.kind() == 7 || anchor.kind() == 22)) {
            afterInline(node.copy(), depth);
        }

        // Clears the flag set by enterHyperlink, so endParagraph writes its end token again.
        this.suppress = false;
    }

    @Override
    protected void leaveList(DocumentNode node, int depth) {
        // Undoes the increment of enterList; the level entry stays in the array and is reset by
        // the next list at this depth.
        this.depth--;
    }

    @Override
    protected void leaveListItem(DocumentNode node, int depth) {
        // An item without children opens a paragraph so it still yields one, and then any pending
        // paragraph is ended.
        if (node.firstChild().isNull()) {
            openBlock(node.copy());
        }

        if (pendingNewline) {
            endParagraph();
        }

        // Inside a list the current level's counter advances for the next item, for example from 1
        // to 2; a depth of 0, or -1 for an item outside any list, is set back to 0.
        if (this.depth > 0) {
            this.levels[this.depth - 1].value++;
        } else {
            this.depth = 0;
        }
    }

    @Override
    protected void leaveTable(DocumentNode node, int depth) {
        // Pops the scope pushed by enterTable, so its cached widths and border flags apply only to
        // this table.
        scopes.pop();

        // Only a table that is not nested writes this token; nested tables skip it, and the depth
        // is lowered afterwards.
        if (this.listDepth < 2) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        }

        this.listDepth--;
    }

    @Override
    protected void leaveInline(DocumentNode node, int depth) {
        afterInline(node.copy(), depth);
    }

    @Override
    protected void leaveCell(DocumentNode node, int depth) {
        // Removes the width on top of indentStack; pushIndent pushed cell widths in reverse, so
        // each cell end removes the width of the cell that came first.
        this.indentStack.removeAt(this.indentStack.size() - 1);

        // A cell whose content opened no paragraph still gets line breaks and its declarations, so
        // the cell is not left without them.
        if (!pendingNewline) {
            breakLines();
            writeDeclarations(node.copy());
        }

        // Nested tables write a different cell end token from a table that is not nested.
        if (listDepth > 1) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        } else {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        }

        // Each cell end counts one source character and clears the paragraph flag, since the cell
        // end closes the paragraph.
        position += 1;
        pendingNewline = false;
    }

    @Override
    protected void leaveRow(DocumentNode node, int depth) {
        // In a nested table the row definition is written here after its cells through writeCell,
        // while a table that is not nested writes it in enterRow; both branches count 2 characters
        // and end the line.
        breakLines();

        if (this.listDepth > 1) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            writeCell(node.copy(), depth);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            position += 2;
            writer.newLine(0);
        } else {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            position += 2;
            writer.newLine(0);
        }

        // Removes the row width pushed first by pushIndent; the cell widths above it were already
        // removed by leaveCell.
        this.indentStack.removeAt(this.indentStack.size() - 1);
    }

    @Override
    protected void leaveSpan(DocumentNode node, int depth) {
        // Spans directly inside a kind-4 parent opened no group in enterSpan, so none is closed
        // for them.
        if (node.parent().kind() != 4) {
            writeToken("}", false);
        }
    }

    // Last slot index returned by the lookups.
    private int lastValue = 0;

    // Returns the written slot index of the value's color, or 0 if it is unknown.
    private int lookupClassIndex(Measurement value) {
        Integer[] found = {0};
        // The written index is the slot index plus indentBase; with indentBase 1, slot 0, the grey
        // added in enterDocument, is written as 1, leaving 0 for a color that is absent, empty or
        // not collected. An unknown color also resets lastValue to 0.
        boolean known = value.hasColor() && !value.color().isEmpty() && classIds.tryGetValue(Long.valueOf(value.color().getBits()), found);
        int classIndex = found[0];
        if (known) {
            if (lastValue == classIndex + this.indentBase) {
                return lastValue;
            }
            lastValue = classIndex + this.indentBase;
            return lastValue;
        }
        lastValue = 0;
        return 0;
    }

    // Returns the written slot index of the value's color, or 0 if it is unknown.
    private int lookupBaseIndex(Measurement value) {
        Integer[] found = {0};
        // Gives the same index as lookupClassIndex for the same value; the paragraph, cell, row
        // and character writers use it for their color tokens.
        boolean known = value.hasColor() && !value.color().isEmpty() && classIds.tryGetValue(Long.valueOf(value.color().getBits()), found);
        int classIndex = found[0];
        if (known) {
            lastValue = classIndex + this.indentBase;
            return lastValue;
        }
        lastValue = 0;
        return 0;
    }

    // Returns the written symbol index of the name referenced by the value, or 0.
    private int lookupStyleIndex(Measurement value, boolean[] dynamic) {
        // dynamic is cleared first, so callers see false on every early return.
        dynamic[0] = false;
        if (value.isEmpty()) {
            return 0;
        }

        String styleId = null;

        // The name is chosen exactly as in registerSymbol, so any name registered there is found
        // here.
        if (value.isString()) {
            styleId = document().getString(value.duplicate()).value();
        } else if (value.isStyle()) {
            NameList names = document().getStyle(value.duplicate()).names();
            if (names.count() > 0) {
                styleId = names.get(0).value();
            }
        }

        Integer[] found = {0};
        boolean known = styleId != null && nameIds.tryGetValue(styleId, found);
        int classIndex = found[0];
        // The result is the entry index plus listBase, and dynamic reports the entry's symbol
        // flag; a name that was never registered gives 0, the same index as the first predefined
        // entry when listBase is 0.
        if (known) {
            dynamic[0] = symbols[classIndex].isSymbol;
            return classIndex + this.listBase;
        }

        return 0;
    }

    @Override
    void applyKeyword(PropertyTable properties, int parent, String keyword) {
        // The property table is finished right after the base class applies the keyword, so it is
        // complete before any writer reads it.
        super.applyKeyword(properties, parent, keyword);
        properties.finish();
    }

    private static boolean stripSuffix(String symbol, int[] strippedLength) {
        // strippedLength starts at the full length and is reduced by the first suffix, in table
        // order, that is shorter than the name and ends it under comparison mode 5. For example a
        // 12-character name ending in a 4-character suffix gives 8 and true. A suffix as long as
        // the name is not stripped, so a stripped name keeps at least one character.
        strippedLength[0] = symbol.length();

        for (int i = 0; i < SUFFIXES.length; i++) {
            if (SUFFIXES[i].length() < symbol.length() && StringHelper.endsWith(symbol, SUFFIXES[i], (short) 5)) {
                strippedLength[0] -= SUFFIXES[i].length();
                return true;
            }
        }

        return false;
    }

    /**
     * Whether this writer and its token writer are still active.
     */
    @Override
    public final boolean isActive() {
        return this.active && this.writer.isActive();
    }

    /**
     * Stops the token writer and deactivates this writer.
     */
    @Override
    public final void stop() {
        this.writer.stop();
        this.active = false;
    }

    /**
     * Resets the writer data.
     */
    @Override
    public final void reset() {
        // The token writer is reset before the base class. The name and color maps, the counters
        // for tables and lists, the paragraph flag and symbolCount are cleared, and active ends
        // false, so isActive reports false afterwards.
        this.writer.reset();
        super.reset();
        this.listDepth = 0;
        this.depth = 0;
        this.pendingNewline = false;
        this.nameIds.clear();
        this.classIds.clear();
        this.symbolCount = 0;
        this.active = false;
    }

    private void writeDeclarations(DocumentNode node) {
        // Key 23 writes a token through writeSpacingMode, key 24 any number, key 25 a color index,
        // and keys 28 to 31 numbers below 10000. When no key 23 is present, a fixed token is
        // written after the loop, so one of these tokens appears either way.
        boolean isAlignment = false;

        for (ValuePair value : node.properties()) {
            switch (value.key()) {
                case 23:
                    isAlignment = true;
                    writeSpacingMode(value.copy());
                    break;

                case 24:
                    writeIfPresent(ResourceStringDecoder.decode(new byte[]{}), value.value().duplicate());
                    break;

                case 25:
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), lookupBaseIndex(value.value().duplicate()));
                    break;

                case 28:
                    writeIfLess(ResourceStringDecoder.decode(new byte[]{}), value.value().duplicate(), 10000);
                    break;

                case 29:
                    writeIfLess(ResourceStringDecoder.decode(new byte[]{}), value.value().duplicate(), 10000);
                    break;

                case 30:
                    // Key 30 is written only for a node without a parent or for a node matching
                    // the first child of its parent by sameKind.
                    if (!node.parent().isNull() && !DocumentNode.sameKind(node.parent().firstChild(), node)) {
                        break;
                    }
                    writeIfLess(ResourceStringDecoder.decode(new byte[]{}), value.value().duplicate(), 10000);
                    break;

                case 31:
                    writeIfLess(ResourceStringDecoder.decode(new byte[]{}), value.value().duplicate(), 10000);
                    break;

                default:
                    break;
            }
        }

        if (!isAlignment) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        }
    }

    private void writeIfPresent(String property, Measurement value) {
        // Integer.MAX_VALUE is used as the bound, so any number is written and a value that is not
        // a number is skipped.
        writeIfLess(property, value.duplicate(), Integer.MAX_VALUE);
    }

    private void writeIfLess(String className, Measurement value, int max) {
        // The bound itself is excluded: with max 10000, a value of 9999 is written and 10000 is
        // not.
        if (value.isNumber() && value.intValue() < max) {
            writeToken(className, value.intValue());
        }
    }

    private void writeSpacingMode(ValuePair value) {
        // Enum values 1, 2 and 3 each select their own token; any other value, including 0, writes
        // the default token.
        switch (value.value().enumValue()) {
            case 1:
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                break;
            case 2:
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                break;
            case 3:
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                break;
            default:
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                break;
        }
    }

    // Writes the spacing properties of a cell and returns its width (36) and height (37).
    private void collectSpacing(DocumentNode node, Measurement[] top, Measurement[] bottom) {
        // Both outputs start as ZERO, so a cell without keys 36 or 37 reports zero values. Keys 32
        // to 35 write a number and a following token only when the number is a number below 4000,
        // so 3999 is written and 4000 is not.
        boolean found = false;
        Measurement.ZERO.copyTo(top[0]);
        Measurement.ZERO.copyTo(bottom[0]);

        for (ValuePair value : node.properties()) {
            switch (value.key()) {
                case 25:
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), lookupBaseIndex(value.value().duplicate()));
                    found = true;
                    break;

                case 26:
                    // Key 26 writes its token only for enum value 2.
                    if (value.value().enumValue() == 2) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }
                    break;

                case 32:
                    if (value.value().isNumber() && value.value().intValue() < 4000) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), value.value().intValue());
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }
                    break;

                case 33:
                case 34:
                    if (value.value().isNumber() && value.value().intValue() < 4000) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), value.value().intValue());
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }
                    break;

                case 35:
                    if (value.value().isNumber() && value.value().intValue() < 4000) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), value.value().intValue());
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }
                    break;

                case 36:
                    value.value().copyTo(top[0]);
                    break;

                case 37:
                    value.value().copyTo(bottom[0]);
                    break;

                default:
                    break;
            }
        }

        // A color on the cell itself (key 25) ends the method here.
        if (found) {
            return;
        }

        // Fall back to the color of the row or the table.
        for (DocumentNode child : new DocumentNode[] { node.parent(), node.parent().parent() }) {
            Measurement className = child.property(25).duplicate();

            if (!className.isEmpty()) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), lookupBaseIndex(className.duplicate()));
                break;
            }
        }
    }

    // Writes the collected color slots, one entry per slot.
    private void writeSlots() {
        // Each slot writes its three components as unsigned 32-bit values cast to int, then ';'.
        // Slot 0 holds 192, 192 and 192 from enterDocument.
        for (int i = 0; i < slotCount; i++) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), (int) (packedSlots[i].first() & 0xffffffffL));
            writeToken(ResourceStringDecoder.decode(new byte[]{}), (int) (packedSlots[i].second() & 0xffffffffL));
            writeToken(ResourceStringDecoder.decode(new byte[]{}), (int) (packedSlots[i].third() & 0xffffffffL));
            writeToken(";", false);
        }
    }

    // Writes the symbol table in the order the entries were added.
    private void writeStyles(int codepage) {
        // Each entry writes its index plus listBase, then a charset number, which is the document
        // charset or 2 for a symbol entry, then its name. Entries go out in insertion order, so
        // the two predefined entries come first.
        for (int index = 0; index < this.symbolCount; index++) {
            int strippedLength = 0;
            writeToken(ResourceStringDecoder.decode(new byte[]{}), index + this.listBase);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            if (!symbols[index].isSymbol) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), codepage);
            } else {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), 2);
            }

            String content = symbols[index].name;
            // Every '&' in the name is replaced before the name is written.
            if (StringHelper.indexOf(content, '&') >= 0) {
                content = StringHelper.replace(content, "&", ResourceStringDecoder.decode(new byte[]{}));
            }

            int[] lengths = {strippedLength};
            boolean hasSuffix = stripSuffix(content, lengths);
            int parsedLeading = lengths[0];
            // A name with a known suffix is written twice, first whole and then cut to the
            // stripped length, each closed with ';}'.
            if (hasSuffix) {
                // Write the full name followed by the name without its suffix.
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeRaw(content);
                writeToken(";}", false);
                writeRaw(content, 0, parsedLeading);
                writeToken(";}", false);
            } else {
                writeRaw(content);
                writeToken(";}", false);
            }
        }
    }

    // Writes the list indentation and numbering of the paragraph.
    private void writeParagraphBody(DocumentNode node) {
        boolean firstLine = false;
        // Climbs from the node itself up to the nearest kind-16 ancestor; passing a kind-6 node
        // that has a previous sibling sets firstLine.
        while (!node.isNull() && node.kind() != 16) {
            if (node.kind() == 6 && !node.previous().isNull()) {
                firstLine = true;
            }

            node.parent().copyTo(node);
        }

        // For the kind-16 node, differentKind tells whether it is not the first and not the last
        // child of its parent; those two results decide whether that parent's keys 30 and 31 are
        // written.
        if (!node.isNull()) {
            boolean previous = DocumentNode.differentKind(node, node.parent().firstChild());
            boolean next = DocumentNode.differentKind(node, node.parent().lastChild());

            node.parent().copyTo(node);

            if (!node.isNull()) {
                if (previous) {
                    writeIfPresent(ResourceStringDecoder.decode(new byte[]{}), node.property(30).duplicate());
                }

                if (next) {
                    writeIfPresent(ResourceStringDecoder.decode(new byte[]{}), node.property(31).duplicate());
                }
            }
        }

        // The indent is 600 per list level, so depth 2 writes 1200.
        writeToken(ResourceStringDecoder.decode(new byte[]{}), this.depth * 600);

        // Only a first-level list with format 2 writes a visible number. The value is written as
        // text followed by '. ', with one more space for a single digit, so '7. ' plus a space and
        // '12. ' both take four characters.
        if (this.depth == 1 && levels[this.depth - 1].format == 2) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), -360);
            // A paragraph after the first one within an item writes two tokens and no number, so
            // the number appears once per item.
            if (firstLine) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            } else {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                String formatted = NumberParser.format(this.levels[this.depth - 1].value);
                writeRaw(formatted);
                writeToken(". ", false);
                if (formatted.length() == 1) {
                    writeToken(" ", false);
                }
                writeToken("}", false);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), this.levels[this.depth - 1].value);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            }
        } else {
            // Every other list uses -240 and refers to the second predefined symbol entry through
            // listBase plus lastStyleId.
            writeToken(ResourceStringDecoder.decode(new byte[]{}), -240);
            if (firstLine) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            } else {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), this.listBase + this.lastStyleId);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            }
        }
    }

    // Returns the last own property of the node with the given key, or an empty value.
    private static Measurement findValue(DocumentNode node, int keyword) {
        // Starts from ZERO, so a missing key or a null property list gives an empty value; when a
        // key appears twice the last one wins.
        Measurement length = Measurement.ZERO.duplicate();

        if (node.ownProperties() == null) {
            return length;
        }

        for (ValuePair value : node.ownProperties()) {
            if (value.key() == keyword) {
                value.value().copyTo(length);
            }
        }

        return length;
    }

    // Counts the node and its following siblings.
    private int countNodes(DocumentNode node) {
        // Counts forward through next(), so a first child gives the number of all its siblings
        // including itself, and a null node gives 0.
        int count = 0;

        while (!node.isNull()) {
            count++;
            node.next().copyTo(node);
        }

        return count;
    }

    // Splits the available width among the cells; cells without a width share the rest.
    private List<Integer> computeWidths(DocumentNode node, int width) {
        // Each cell asks for a width, is capped by what is left, and cells that end up with 0 are
        // recorded by index. The remainder is then split evenly among those zero-width cells, or
        // among all cells when none got 0.
        List<Integer> symbols = new List<Integer>();
        List<Integer> widths = new List<Integer>();

        int available = width;

        while (!node.isNull()) {
            Measurement cellWidth = findValue(node.copy(), 36).duplicate();

            int requested = 0;
            if (!cellWidth.isEmpty()) {
                if (cellWidth.isPercent()) {
                    // percentValue is divided by 10000 before use; for example 500000 with a width
                    // of 9170 gives 9170 * 50 / 100 = 4585.
                    requested = width * (cellWidth.percentValue() / 10000) / 100;
                } else if (cellWidth.isTwips() || cellWidth.isPixels()) {
                    requested = cellWidth.intValue();
                }

                // When the first child is text, adjustWidth may raise the request so the text
                // fits.
                if (!node.firstChild().isNull() && node.firstChild().isText()) {
                    int[] requestedRef = {requested};
                    adjustWidth(node.firstChild().copy(), requestedRef);
                    requested = requestedRef[0];
                }
            }

            // With 9170 available, a first cell asking 6000 gets 6000, a second asking 5000 gets
            // the remaining 3170, and a third with no width gets 0.
            int actual = IntMath.min(requested, available);

            available -= actual;

            if (actual == 0) {
                symbols.addItem(widths.size());
            }

            widths.addItem(actual);

            node.next().copyTo(node);
        }

        if (widths.size() == 0) {
            return widths;
        }

        final boolean symbolMode = symbols.size() > 0;

        // Integer division leaves any remainder unassigned; 1000 left over among 3 zero-width
        // cells gives 333 each.
        final int extra = available / (symbolMode ? symbols.size() : widths.size());

        for (int i = 0; i < widths.size(); i++) {
            if ((symbolMode && widths.get_Item(i).intValue() == 0) || !symbolMode) {
                widths.set_Item(i, widths.get_Item(i).intValue() + extra);
            }
        }

        return widths;
    }

    // Widens the width so that the node's text fits at its font size.
    private void adjustWidth(DocumentNode node, int[] width) {
        // The factor per character is 15 by default, the pixel size divided by 1.33, or sizeIndex
        // of the keyword divided by 16; the required width is textWidth times this factor.
        Measurement size = findValue(node.copy(), 21).duplicate();

        int digitWidth;
        if (size.isEmpty()) {
            digitWidth = 15;
        } else if (size.isPixels()) {
            digitWidth = TypeCast.castToInt(Double.valueOf(size.sizeValue() / 1.33), 14);
        } else if (size.isKeyword()) {
            digitWidth = Measurement.sizeIndex(size.sizeCode()) / 16;
        } else {
            digitWidth = 15;
        }

        // For example four narrow characters give a textWidth of 36, and with factor 15 the text
        // needs 540.
        final int sizeRequired = textWidth(readText(node.copy())) * digitWidth;

        // The width only grows here; a request already wide enough is kept.
        width[0] = IntMath.max(width[0], sizeRequired);
    }

    private static int textWidth(String value) {
        // Narrow and ordinary characters count 9 and wide characters 18, so two narrow characters
        // and one wide one give 36.
        int width = 0;

        for (int i = 0; i < value.length(); i++) {
            final char current = value.charAt(i);

            if (CharHelper.isNarrow(current)) {
                width += 9;
            } else if (CharHelper.isWide(current)) {
                width += 18;
            } else {
                width += 9;
            }
        }

        return width;
    }

    // Pushes the width of the table and the widths of its cells.
    private void pushIndent(DocumentNode node) {
        // The available width comes from the top of indentStack, which is the enclosing cell, or
        // 9240 for an outer table, minus 70, so an outer row gets 9170.
        int parent = this.indentStack.size() > 0 ? this.indentStack.get_Item(this.indentStack.size() - 1).intValue() : 9240;

        parent -= 70;

        for (ValuePair value : node.parent().properties()) {
            // A percent width on the row's parent scales the width only when indentStack was not
            // empty, that is inside another table.
            if (value.key() == 36 && value.value().isPercent() && this.indentStack.size() > 0) {
                parent = TypeCast.castToInt(Float.valueOf(parent * value.value().percent() / 100.0F), 13);
            }
        }

        // The row width is pushed first and the cell widths after it; leaveCell and leaveRow
        // remove them in the reverse order.
        this.indentStack.addItem(parent);

        List<Integer> widths = computeWidths(node.firstChild().copy(), parent);

        // Widths are cached per cell count in the current table's scope, so the first row with a
        // given number of cells fixes the widths of every later row with that count.
        Dictionary<Integer, List<Integer>> widthMap = this.scopes.peek().widths;
        if (!widthMap.containsKey(widths.size())) {
            widthMap.set_Item(widths.size(), widths);
        } else {
            widths = widthMap.get_Item(widths.size());
        }

        // Pushed in reverse so the first cell's width is on top.
        for (int i = widths.size() - 1; i >= 0; i--) {
            this.indentStack.addItem(widths.get_Item(i));
        }
    }

    /**
     * Holds the row width and then the cell widths pushed by pushIndent; its top is the enclosing
     * width for a nested table.
     */
    private final List<Integer> indentStack = new List<Integer>();
    /**
     * Holds one scope per open table, pushed by enterTable and popped by leaveTable.
     */
    private final Stack<ScopeState> scopes = new Stack<ScopeState>();

    /**
     * Per-table state: widths cached by cell count, and the table's own border flags from
     * lookupFlags.
     */
    private static class ScopeState {
        public final Dictionary<Integer, List<Integer>> widths = new Dictionary<Integer, List<Integer>>();
        public int flags;
    }

    // Writes the row definition and its cells.
    private void writeCell(DocumentNode node, int depth) {
        // The first token is written even for a row without cells; only rows with cells go on to
        // the table keys 11 and 25, the row keys 25 and 37, and the cell definitions.
        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);

        if (node.firstChild().isNull()) {
            return;
        }

        for (ValuePair value : node.parent().properties()) {
            switch (value.key()) {
                case 11:
                    if (value.value().boolValue()) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }
                    break;

                case 25:
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), lookupBaseIndex(value.value().duplicate()));
                    break;

                default:
                    break;
            }
        }

        for (ValuePair value : node.properties()) {
            switch (value.key()) {
                case 25:
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), lookupBaseIndex(value.value().duplicate()));
                    break;

                case 37:
                    // Key 37 is written only when it is in twips or pixels.
                    if (!value.value().isTwips() && !value.value().isPixels()) {
                        break;
                    }
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), value.value().intValue());
                    break;

                default:
                    break;
            }
        }

        writeRows(node.copy());
    }

    private void writeRows(DocumentNode node) {
        // Reads the widths cached by pushIndent under this row's cell count, so pushIndent must
        // have run for the same row first.
        int cellCount = countNodes(node.firstChild().copy());

        ScopeState scope = this.scopes.peek();
        final List<Integer> widths = scope.widths.get_Item(cellCount);

        DocumentNode cell = node.firstChild().copy();

        int index = 0;
        int width = 0;

        while (!cell.isNull()) {
            Measurement start = new Measurement();
            Measurement end = new Measurement();

            Measurement[] startRef = {start};
            Measurement[] endRef = {end};
            collectSpacing(cell.copy(), startRef, endRef);
            startRef[0].copyTo(start);
            endRef[0].copyTo(end);

            // In a one-cell row, an empty cell with a height writes a fixed token with 4 and then
            // the height, as pixels or rounded twips.
            if (widths.size() == 1 && !end.isEmpty() && cell.firstChild().isNull()) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), 4);
                if (end.isPixels()) {
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), end.intValue());
                } else if (end.isTwips()) {
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), end.roundedValue());
                }
            }

            // Cell edges are cumulative; widths 4585 and 4585 give edges 4585 and 9170.
            width += widths.get_Item(index).intValue();

            // The border tokens of each cell come before its edge.
            writeBorders(computeBorders(node.copy(), scope, cell.copy()));
            writeToken(ResourceStringDecoder.decode(new byte[]{}), width);

            cell.next().copyTo(cell);

            index++;
        }
    }

    // Adds the table's outer borders to the cell's own borders where the cell is at the edge.
    private int computeBorders(DocumentNode row, ScopeState scope, DocumentNode cell) {
        // Bit 1 is added on the first row, 2 on the last row, 4 on the first cell and 8 on the
        // last cell, each only when the table's flags have it. With table flags 15, the first cell
        // of a middle row with no borders of its own gets 4.
        int borders = lookupFlags(cell.copy());

        if (row.previous().isNull()) {
            borders |= scope.flags & 0x01;
        }

        if (row.next().isNull()) {
            borders |= scope.flags & 0x02;
        }

        if (cell.previous().isNull()) {
            borders |= scope.flags & 0x04;
        }

        if (cell.next().isNull()) {
            borders |= scope.flags & 0x08;
        }

        return borders;
    }

    private void writeBorders(int borders) {
        String borderSpace = "30";
        String borderValues = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            "30", ResourceStringDecoder.decode(new byte[]{}),
            "30", ResourceStringDecoder.decode(new byte[]{}),
            "30", ResourceStringDecoder.decode(new byte[]{}),
            "30" });

        // The four bits are tested one by one, so between none and four tokens are written, in the
        // order 1, 4, 2, 8.
        if ((borders & 0x01) == 1) {
            writeToken(StringHelper.concat(new String[] {}), true);
        }

        if ((borders & 0x04) == 0x04) {
            writeToken(StringHelper.concat(new String[] {}), true);
        }

        if ((borders & 0x02) == 0x02) {
            writeToken(StringHelper.concat(new String[] {}), true);
        }

        if ((borders & 0x08) == 0x08) {
            writeToken(StringHelper.concat(new String[] {}), true);
        }
    }

    private void breakLines() {
        // The first token is always written; inside a table a second follows, and a nested table
        // also writes its depth, for example 2.
        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        if (this.listDepth <= 0) {
            return;
        }

        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);

        if (this.listDepth > 1) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), this.listDepth);
        }
    }

    // Writes the character properties of the node.
    private void writeProperties(DocumentNode node) {
        // Keys 2 to 7 and 11 choose between two tokens by a boolean, key 17 writes a short number,
        // keys 18 and 20 write color indexes, key 21 writes indentOf when it is nonzero, and key
        // 22 writes the symbol index.
        for (ValuePair value : node.properties()) {
            switch (value.key()) {
                case 2:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 3:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 4:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 5:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 6:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 7:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 11:
                    writeToken(value.value().boolValue() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
                    break;

                case 17:
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), value.value().shortValue());
                    break;

                case 18:
                {
                    // The lookup runs even for nodes that are not text, which also updates
                    // lastValue.
                    int classId = lookupClassIndex(value.value().duplicate());
                    if (node.isText()) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), classId);
                    }
                    break;
                }

                case 20:
                    writeToken(ResourceStringDecoder.decode(new byte[]{}), lookupBaseIndex(value.value().duplicate()));
                    break;

                case 21:
                {
                    int indent = indentOf(value.value().duplicate());
                    if (indent != 0) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), indent);
                    }
                    break;
                }

                case 22:
                {
                    // A symbol-font entry gets two extra tokens before its index.
                    boolean[] isRemoved = {false};
                    int styleIndex = lookupStyleIndex(value.value().duplicate(), isRemoved);
                    if (isRemoved[0]) {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), styleIndex);
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }

                    writeToken(ResourceStringDecoder.decode(new byte[]{}), styleIndex);
                    break;
                }

                default:
                    break;
            }
        }
    }

    // Writes the run entries between the two offsets.
    private void writeRange(long ptr0, long ptr1) {
        PropertyTable.RunEntry entry;
        // Walks run entries like readText, but writes them and adds each entry's length to
        // position; the step adds offset and size as unsigned 32-bit values.
        for (; ptr0 != ptr1; ptr0 = (ptr0 & 0xffffffffL) + (entry.size() & 0xffffffffL)) {
            entry = document().getEntry(ptr0).getRunEntry();
            int length = entry.length();
            switch (entry.kind()) {
                // Kind 0x2000 writes one token per unit of length and then ends the line, while
                // 0x4000 writes one token per unit without a line end.
                case 0x2000:
                {
                    position += length;
                    int index = 0;
                    do {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
                    }
                    while (++index != length);

                    writer.newLine(0);
                    break;
                }

                case 0x4000:
                {
                    position += length;
                    int index = 0;
                    do {
                        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                    }
                    while (++index != length);
                    break;
                }

                case 0x6000:
                    position += length;
                    // Kinds 0x6000 and 0x8000 write one space per unit; like the other loops,
                    // these rely on a positive length.
                    do {
                        writeRaw(" ");
                    }
                    while (--length != 0);
                    break;

                case 0x8000:
                {
                    position += length;
                    int index = 0;
                    do {
                        writeRaw(" ");
                    }
                    while (++index != length);
                    break;
                }

                case 0xA000:
                {
                    position += length;
                    int index = 0;
                    do {
                        char[][] characters = {null};
                        int[] offsets = {0};
                        int[] partLengths = {0};
                        entry.getChars(index, characters, offsets, partLengths);
                        int partLength = partLengths[0];
                        write(characters[0], offsets[0], partLength);
                        index += partLength;
                    }
                    while (index != length);
                    break;
                }

                default:
                    break;
            }
        }
    }

    private void endParagraph() {
        // The end token is skipped inside an open link and for a current node of kind 6 with no
        // children; the count of 2, the line end and the flag reset happen in every case.
        if (!this.suppress && (cursor().current.kind() != 6 || !cursor().current.lastChild().isNull())) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        }

        position += 2;
        this.writer.newLine(0);
        pendingNewline = false;
    }

    // Starts a paragraph with the properties of the node's parent.
    private void openBlock(DocumentNode node) {
        // Writes breaks, then list handling when depth is nonzero, then the parent's declarations
        // unless it is kind 3, then the parent's character properties.
        breakLines();

        if (this.depth != 0) {
            writeParagraphBody(node.copy());
        }

        if (node.parent().kind() != 3) {
            writeDeclarations(node.parent().copy());
        }

        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        writeProperties(node.parent().copy());
        // A fixed token is added when the parent has no key 22 name.
        if (node.parent().property(22).isEmpty()) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        }

        // Setting the flag makes later inline nodes join this paragraph until a block, list, table
        // or break ends it.
        pendingNewline = true;
    }

    // Collects the names and colors used by the node and its descendants.
    private void writeChildren(DocumentNode node) {
        // Recurses depth first over the whole subtree before any body output, so the tables
        // written by enterDocument contain every name and color referenced later, up to 100 of
        // each.
        registerSymbol(node.property(22).duplicate());
        registerSlot(node.property(20).duplicate());
        registerSlot(node.property(18).duplicate());
        registerSlot(node.property(25).duplicate());
        registerSlot(node.property(40).duplicate());

        DocumentNode child = node.firstChild().copy();
        while (!child.isNull()) {
            writeChildren(child.copy());
            child.next().copyTo(child);
        }
    }

    @Override
    protected boolean enterBlock(DocumentNode node, int depth) {
        // Ends a pending paragraph before the block begins.
        if (pendingNewline) {
            endParagraph();
        }
        return true;
    }

    // Writes the header with the encoding, the symbol table and the color table.
    @Override
    protected boolean enterDocument(DocumentNode node, int depth) {
        TextEncoding encoding = null;
        // Loading comes first because the code page read next depends on the loaded document.
        if (inputStream != null) {
            document().load(inputStream);
        }

        int codePage = document().codePage();
        TextEncoding[] encodings = {encoding};
        // An unknown code page falls back to the default encoding, which is then set on the token
        // writer and reported to the observer.
        boolean missing = !CodePageInfo.tryGetEncodingByCodePage(codePage, encodings);
        TextEncoding found = encodings[0];
        if (missing) {
            found = TextEncoding.getDefault();
        }

        writer.setEncoding(found);
        if (observer != null) {
            observer.onEvent(1, found);
        }

        int charset = CharsetMap.fromCodePage(codePage);
        // Two predefined entries are added before the tree is scanned, so they take the first
        // indexes; the second is marked as a symbol entry, and its index is kept in lastStyleId
        // for writeParagraphBody.
        symbols[symbolCount].name = ResourceStringDecoder.decode(new byte[]{});
        nameIds.addItem(symbols[symbolCount].name, Integer.valueOf(symbolCount));
        int defaultSymbol = symbolCount;
        symbolCount++;
        symbols[symbolCount].name = ResourceStringDecoder.decode(new byte[]{});
        symbols[symbolCount].isSymbol = true;
        nameIds.addItem(symbols[symbolCount].name, Integer.valueOf(symbolCount));
        lastStyleId = symbolCount;
        symbolCount++;
        // indentBase 1 shifts written color indexes by one so that 0 can stand for no color; the
        // grey 192, 192, 192 registered next becomes slot 0, written as 1.
        indentBase = 1;
        registerSlot(new Measurement(new PackedTriple(192L, 192L, 192L)));
        writeChildren(node.copy());
        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), codePage);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), defaultSymbol);
        // One extra token is written only when the base class mode is 0.
        if (super.mode() == 0) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        }

        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        // The symbol table takes the charset mapped from the code page, while the header token
        // above takes the code page itself.
        writeStyles(charset);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        writer.newLine(0);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        writeSlots();
        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        writer.newLine(0);
        writer.newLine(0);
        // Header text from the base class, when present, is written between two fixed tokens on
        // its own line.
        if (super.headerText() != null) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            writeToken(super.headerText(), false);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            writer.newLine(0);
        }

        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        writer.newLine(0);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        return true;
    }

    @Override
    protected boolean enterBody(DocumentNode node, int depth) {
        // Writes one opening token and lets the traversal enter the body.
        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        return true;
    }

    @Override
    protected void visitBreak(DocumentNode node, int depth) {
        // A pending paragraph is closed first and counts 2 characters; the break itself counts 36.
        if (pendingNewline) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            position += 2;
            writer.newLine(0);
            pendingNewline = false;
        }

        breakLines();
        writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
        writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
        position += 36;
        writer.newLine(0);
    }

    @Override
    protected void visitImage(DocumentNode node, int depth) {
        // An image outside an open paragraph opens one from its parent's properties.
        if (!pendingNewline) {
            openBlock(node.copy());
        }

        Measurement width = Measurement.ZERO.duplicate();
        Measurement height = Measurement.ZERO.duplicate();
        Measurement source = Measurement.ZERO.duplicate();
        // Keys 36, 37 and 49 are read into the values named width, height and source; the last
        // occurrence of a key wins.
        for (ValuePair value : node.properties()) {
            switch (value.key()) {
                case 36:
                    value.value().copyTo(width);
                    break;
                case 37:
                    value.value().copyTo(height);
                    break;
                case 49:
                    value.value().copyTo(source);
                    break;
                default:
                    break;
            }
        }

        String url = null;
        if (!source.isEmpty()) {
            url = document().getString(source.duplicate()).value();
        }

        boolean matched = false;
        // The matcher is asked only when there is a matcher and a URL; a match writes one token
        // and counts one character.
        if (matcher != null && url != null) {
            matched = matcher.matches(url, position);
        }

        if (matched) {
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            position++;
        } else {
            // A width in twips or pixels is kept, with 0 replaced by 1.0 in unit 8; a missing
            // width or any other unit becomes ZERO and is then not written.
            if (!width.isEmpty() && (width.isTwips() || width.isPixels())) {
                if (width.intValue() == 0) {
                    width.set((short) 8, 1.0F);
                }
            } else {
                Measurement.ZERO.copyTo(width);
            }

            if (!height.isEmpty() && (height.isTwips() || height.isPixels())) {
                if (height.intValue() == 0) {
                    height.set((short) 8, 1.0F);
                }
            } else {
                Measurement.ZERO.copyTo(height);
            }

            // With a URL, the URL is written in its own group first, then the picture tokens, then
            // the URL again as text, and the groups are closed at the end.
            if (url != null) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
                write(url);
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            }

            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            writeToken("}", false);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            // indentBase, which is 1 after enterDocument, is written as the value of four tokens.
            writeToken(ResourceStringDecoder.decode(new byte[]{}), indentBase);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), indentBase);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), indentBase);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), indentBase);
            if (!width.isEmpty()) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), width.intValue());
            }

            if (!height.isEmpty()) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), height.intValue());
            }

            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            write(url == null ? "" : url);
            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            if (url != null) {
                writeToken("}}", false);
            }

            // The URL length plus 2 is counted only when both sizes are empty or at least 8 and a
            // URL exists; a 20-character URL adds 22.
            if ((height.isEmpty() || height.sizeValue() >= 8) && (width.isEmpty() || width.sizeValue() >= 8) && url != null) {
                position += url.length() + 2;
            }
        }

        DocumentNode anchor = node.next().copy();
        // The same rule as in leaveHyperlink decides whether afterInline runs for the image.
        if (!anchor.isNull() && (anchor.kind() == 6 || anchor.kind() == 15 || anchor.kind() == 7 || anchor.kind() == 22)) {
            afterInline(node.copy(), depth);
        }
    }

    @Override
    protected boolean enterDivision(DocumentNode node, int depth) {
        // Ends a pending paragraph through enterBlock and enters the division.
        enterBlock(node.copy(), depth);
        return true;
    }

    @Override
    protected boolean enterHyperlink(DocumentNode node, int depth) {
        // suppress is set first, so endParagraph inside the link writes no end token until
        // leaveHyperlink clears it.
        this.suppress = true;
        Measurement link = node.property(48).duplicate();
        if (!link.isEmpty()) {
            String name = document().getString(link.duplicate()).value();
            if (!ResourceStringDecoder.decode(new byte[]{}).equals(name)) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
                // A name from key 48 that does not begin with a letter gets a fixed prefix before
                // it is written.
                if (!CharHelper.isLetter(name.charAt(0))) {
                    writeRaw(ResourceStringDecoder.decode(new byte[]{}));
                }
                writeRaw(name);
                writeToken("}", false);
            }
        }

        // Key 46 holds the target; only a non-empty target opens a paragraph and a link group.
        node.property(46).copyTo(link);
        if (!link.isEmpty()) {
            if (!pendingNewline) {
                openBlock(node.copy());
            }

            if (!node.firstChild().isNull() && node.firstChild().kind() == 6 && !node.firstChild().firstChild().isNull()) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            }

            writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            String target = document().getString(link.duplicate()).value();
            // A leading '#' marks a link inside the document.
            boolean isLocal = false;
            // For '#x' the target becomes 'x', for '#1x' a fixed prefix plus '1x', and for '#'
            // alone the empty string.
            if (target.charAt(0) == '#') {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
                if (target.length() > 1) {
                    if (!CharHelper.isLetter(target.charAt(1))) {
                        target = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}), StringHelper.substring(target, 1) });
                    } else {
                        target = StringHelper.substring(target, 1);
                    }
                } else {
                    target = StringHelper.EMPTY;
                }
                isLocal = true;
            }

            writeToken("\"", false);
            // An external link whose first child is of kind 7 writes an empty token instead of the
            // target; otherwise a non-empty target is written after a replacement, or a fixed
            // token is written when it is empty.
            if (!isLocal && !node.firstChild().isNull() && node.firstChild().kind() == 7) {
                writeToken(StringHelper.EMPTY, false);
            } else if (target.length() != 0) {
                write(StringHelper.replace(target, ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{})));
            } else if (isLocal) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            } else {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), false);
            }

            if (!node.firstChild().isNull() && node.firstChild().kind() != 7) {
                writeToken(ResourceStringDecoder.decode(new byte[]{}), true);
            }

            // The link's own character properties are written after the target.
            writeProperties(node.copy());
        }

        return true;
    }

    @Override
    protected boolean enterList(DocumentNode node, int depth) {
        if (pendingNewline) {
            endParagraph();
        }

        // levels starts with 8 entries and doubles when depth reaches its length, copying the used
        // entries; a ninth nesting level grows it to 16.
        if (levels == null) {
            levels = (ListLevel[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(ListLevel.class), 8));
        } else if (levels.length == this.depth) {
            ListLevel[] grown = (ListLevel[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(ListLevel.class),
                    Array.boxing(levels).getLength() * 2));
            Array.copy(Array.boxing(levels), 0, Array.boxing(grown), 0, this.depth);
            levels = grown;
        }

        // depth -1, set for an item outside any list, is treated as 0 here.
        if (this.depth == -1) {
            this.depth = 0;
        }

        // Each level starts with format 1 and value 1; keys 42 and 43, when present, set the
        // format and the start value.
        levels[this.depth].reset();
        Measurement value = node.property(42).duplicate();
        if (!value.isEmpty()) {
            levels[this.depth].format = (byte) value.enumValue();
        }

        node.property(43).copyTo(value);
        if (!value.isEmpty()) {
            levels[this.depth].value = value.shortValue();
        }

        this.depth++;
        return true;
    }

    @Override
    protected boolean enterListItem(DocumentNode node, int depth) {
        if (pendingNewline) {
            endParagraph();
        }

        // An item at depth 0 sets depth -1; since -1 is nonzero, openBlock still calls
        // writeParagraphBody, which then takes its second branch.
        if (this.depth == 0) {
            this.depth = -1;
        }

        return true;
    }

    // Returns the visible border flags of the node; 15 for all sides.
    private int lookupFlags(DocumentNode node) {
        // A null property list gives 0; visible keys 88 to 91 each set one bit, and a visible key
        // 38 returns 15 at once.
        if (node.ownProperties() == null) {
            return 0;
        }

        int flags = 0;
        for (ValuePair value : node.ownProperties()) {
            if (isBorderVisible(value.copy())) {
                switch (value.key()) {
                    case 38:
                        return 15;
                    case 88:
                        flags |= 1;
                        break;
                    case 89:
                        flags |= 2;
                        break;
                    case 90:
                        flags |= 4;
                        break;
                    case 91:
                        flags |= 8;
                        break;
                    default:
                        break;
                }
            }
        }

        return flags;
    }

    private boolean isBorderVisible(ValuePair value) {
        // Only string values count; an empty string and the names at positions 0 to 2 of KEYWORDS
        // are not visible, and any other string, including one not in KEYWORDS, is.
        if (!value.isEmpty() && value.value().isString()) {
            String style = document().getString(value.value().duplicate()).value();
            if (StringHelper.isNullOrEmpty(style)) {
                return false;
            }

            switch (KEYWORDS.indexOf(style)) {
                case 0:
                case 1:
                case 2:
                    return false;
                default:
                    return true;
            }
        }

        return false;
    }

    @Override
    protected boolean enterTable(DocumentNode node, int depth) {
        // The scope is pushed before the pending paragraph ends and before listDepth grows, so the
        // rows of this table read this scope and see the new depth.
        ScopeState scope = new ScopeState();
        scope.flags = lookupFlags(node.copy());
        scopes.push(scope);
        if (pendingNewline) {
            endParagraph();
        }

        listDepth++;
        return true;
    }

    @Override
    protected boolean enterSection(DocumentNode node, int depth) {
        enterBlock(node.copy(), depth);
        return true;
    }

    @Override
    protected boolean visitSeparator(DocumentNode node, int depth) {
        // Counts 5 source characters and writes nothing.
        position += 5;
        return true;
    }

    @Override
    protected boolean enterRow(DocumentNode node, int depth) {
        // pushIndent needs the scope pushed by enterTable; a table that is not nested writes its
        // row definition here, a nested one in leaveRow.
        pushIndent(node.copy());
        if (listDepth == 1) {
            writeCell(node.copy(), depth);
        }

        return true;
    }

    @Override
    protected boolean enterSpan(DocumentNode node, int depth) {
        // Spans in a kind-4 parent write nothing and leave their children to the traversal; other
        // spans open a paragraph if needed and a group with their properties, closed in leaveSpan.
        if (node.parent().kind() == 4) {
            return true;
        }

        if (!pendingNewline) {
            openBlock(node.copy());
        }

        writeToken("{", false);
        writeProperties(node.copy());
        return true;
    }

    private void writeToken(String token, boolean isNumber) {
        this.writer.writeControl(token, isNumber);
    }

    /**
     * write sends text through the token writer's writeText and writeRaw through writeRawText;
     * this class uses writeRaw for names and write for URLs and run text.
     */
    final void write(String value) {
        write(value, 0, value.length());
    }

    final void write(String value, int offset, int partLength) {
        this.writer.writeText(value, offset, partLength);
    }

    private void writeToken(String name, int value) {
        this.writer.writeControl(name, value);
    }

    final void writeRaw(String value) {
        writeRaw(value, 0, value.length());
    }

    final void writeRaw(String value, int offset, int partLength) {
        this.writer.writeRawText(value, offset, partLength);
    }

    final void write(char[] from, int offset, int partLength) {
        this.writer.writeText(from, offset, partLength);
    }

    @Override
    boolean isComplete() {
        // Completion is decided entirely by the token writer.
        return writer.isComplete();
    }

    /**
     * Three names whose position 0 to 2 marks a border style as not visible in isBorderVisible.
     */
    private static final ExtensionTable KEYWORDS = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}));

    /**
     * List level state.
     */
    private static class ListLevel extends Struct {
        // Number format code.
        byte format;
        // Current numbering value.
        short value;

        static {
            // Registers with TypeCast a factory that creates new instances of this type, when the
            // class is initialized.
            TypeCast.register(ListLevel.class, new ObjectFactory() {
                public ListLevel createLevel() {
                    return new ListLevel();
                }

                @Override
                public Object create() {
                    return createLevel();
                }
            });
        }

        public ListLevel() {}

        // Resets this list level.
        final void reset() {
            // Each list starts with format 1 and counter 1; enterList then applies the list's own
            // keys.
            this.format = 1;
            this.value = 1;
        }

        public void copyTo(ListLevel target) {
            target.format = format;
            target.value = value;
        }

        public ListLevel copy() {
            ListLevel target = new ListLevel();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isSameAs(ListLevel other) {
            return (other.format == this.format) && (other.value == this.value);
        }

        @Override
        public int hashCode() {
            // Combines format and value, the two fields equals compares, so equal levels hash
            // equally.
            final int prime = 31;
            int result = 1;
            result = prime * result + this.format;
            result = prime * result + this.value;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; without them null returns false
            // below.
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof ListLevel))
                return false;

            return this.isSameAs((ListLevel) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dstTyped) {
            copyTo((ListLevel) dstTyped);
        }
    }

    /**
     * Entry of the symbol table.
     */
    private static class SymbolEntry extends Struct {
        /**
         * Written by writeStyles and used as the key in nameIds.
         */
        String name;
        // Number of times the entry was referenced.
        int count;
        // Written with charset 2 instead of the document's charset.
        boolean isSymbol;

        static {
            TypeCast.register(SymbolEntry.class, new ObjectFactory() {
                public SymbolEntry createEntry() {
                    return new SymbolEntry();
                }

                @Override
                public Object create() {
                    return createEntry();
                }
            });
        }

        public SymbolEntry() {}

        public void copyTo(SymbolEntry target) {
            target.name = name;
            target.count = count;
            target.isSymbol = isSymbol;
        }

        public SymbolEntry copy() {
            SymbolEntry target = new SymbolEntry();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isSameAs(SymbolEntry other) {
            // Name, count and flag must all match, so two entries for the same name with different
            // counts are not equal.
            return ObjectHelper.equals(other.name, this.name) && (other.count == this.count) && (other.isSymbol == this.isSymbol);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.count;
            result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
            // 1231 and 1237 are the values java.lang.Boolean.hashCode uses for true and false.
            result = prime * result + (this.isSymbol ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof SymbolEntry))
                return false;

            return this.isSameAs((SymbolEntry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dstTyped) {
            copyTo((SymbolEntry) dstTyped);
        }
    }
}
