package com.aspose.email;

/**
 * The cells of a markup token, with the cell a cursor stands on (position). Each cell has its
 * type, flags, a value and two runs of text, read through CellRef (the first) and CellSpan
 * (the second).
 */
class CellTable
{
    /**
     * An index into cells. CellRef and CellSpan read cells[position], so it must lie within the
     * array.
     */
    int position;
    /**
     * Empty at first, so reading through CellRef or CellSpan throws until cells are set.
     */
    Cell[] cells = new Cell[0];

    CellTable()
    {
    }

    /**
     * One cell.
     */
    static final class Cell
    {
        short cellType;
        int flags;
        short cellValue;
        final TextRun nextCell = new TextRun();
        final TextRun nextSpan = new TextRun();

        short getCellType()
        {
            return cellType;
        }

        // flag bit 1
        boolean hasFlagOne()
        {
            return (flags & 1) != 0;
        }

        // flag bit 2
        boolean hasFlagTwo()
        {
            return (flags & 2) != 0;
        }

        // flag bit 3
        boolean hasFlagThree()
        {
            return (flags & 4) != 0;
        }

        void setCellValue(short value)
        {
            cellValue = value;
        }
    }

    /**
     * A run of characters in a buffer, read from its start on.
     */
    static final class TextRun
    {
        char[] buffer;
        int offset;
        int length;
        /**
         * Characters already taken, from 0 up to length.
         */
        int read;

        // whether characters of the run are left to read
        boolean hasNext()
        {
            return read < length;
        }

        int read(char[] target, int targetOffset, int count)
        {
            // With length 5, 3 already read and 10 asked, 2 are copied. An exhausted run or a
            // count of 0 gives 0.
            int n = Math.min(count, length - read);
            if (n <= 0)
                return 0;
            System.arraycopy(buffer, offset + read, target, targetOffset, n);
            // The next read goes on from here, so each character is read once.
            read += n;
            return n;
        }
    }

    /**
     * Reads the first text run of the current cell.
     */
    static final class CellRef
    {
        private final CellTable table;

        CellRef(CellTable table)
        {
            this.table = table;
        }

        int read(char[] target, int offset, int count)
        {
            return table.cells[table.position].nextCell.read(target, offset, count);
        }
    }

    /**
     * Reads the second text run of the current cell.
     */
    static final class CellSpan
    {
        private final CellTable table;

        CellSpan(CellTable table)
        {
            this.table = table;
        }

        int read(char[] target, int offset, int count)
        {
            return table.cells[table.position].nextSpan.read(target, offset, count);
        }
    }
}
