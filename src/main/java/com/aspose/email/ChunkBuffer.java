/*
 * Holds one response chunk: an integer kind plus its raw bytes, decoded to text with the chunk's
 * encoding the first time text is asked for and cached after that. The kind also serves as the
 * success flag and as every status and code accessor, and they all return the same number.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.TypeCast;

class ChunkBuffer
{
    private int kind;
    private byte[] data;
    private TextEncoding encoding;
    private String text;
    
    ChunkBuffer()
    {
    }
    
    /**
     * A null encoding falls back to TextEncoding.getDefault(), so getText never has to check for a
     * missing encoding.
     */
    ChunkBuffer(int kind, TextEncoding encoding, byte[] data)
    {
        this.kind = kind;
        this.data = data;
        this.encoding = (encoding != null ? encoding : TextEncoding.getDefault());
    }
    
    final String getText()
    {
        // The text is cached only once data exists; with null data each call returns null and
        // nothing is stored.
        if (text == null)
        {
            if (data == null)
            {
                return null;
            }
            
            text = encoding.getString(data);
        }
        
        return text;
    }
    
    final byte[] getData()
    {
        return data;
    }

    final byte[] getBytes()
    {
        return getData();
    }
    
    final int getKind()
    {
        return kind;
    }
    
    final boolean isEncoded()
    {
        return kind == 1;
    }

    // a positive status line (+OK) is kind 1, a negative one (-ERR) kind 2
    final boolean isSuccess()
    {
        return kind == 1;
    }

    // throws the text of a negative status line
    final void ensureSuccess()
    {
        if (!isSuccess())
        {
            throw new Pop3Exception(getText());
        }
    }

    final int getStatus()
    {
        return kind;
    }

    final int getCode()
    {
        return kind;
    }

    final int getResponseCode()
    {
        return kind;
    }
    
    @Override
    public String toString()
    {
        return StringHelper.format(
            ByteStrings.decode(new byte[] {}),
            new Object[] { TypeCast.box(kind), text });
    }
}
