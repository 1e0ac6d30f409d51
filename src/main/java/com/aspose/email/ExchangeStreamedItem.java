package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

// 
//     Represents an Exchange item in streamed representation.
//   

public final class ExchangeStreamedItem
{
    private String itemId;

    /**
     Gets the item identifier.
    */
    public final String getItemId()
    {
        return itemId;
    }
    /**
     Sets the item identifier.
    */
    public final void setItemId(String value)
    {
        itemId = value;
    }

    private TextEncoding encodingHolder = TextEncoding.getDefault();

    /**
     Gets the data encoding.
    */
    public final Charset getDataEncoding()
    {
        return TextEncoding.toCharset(getEncodingHolder());
    }

    TextEncoding getEncodingHolder()
    {
        return encodingHolder;
    }
    /**
     Sets the data encoding.
    */
    public final void setDataEncoding(Charset value)
    {
        setEncodingHolder(TextEncoding.fromCharset(value));
    }

    void setEncodingHolder(TextEncoding value)
    {
        encodingHolder = value;
    }

    private byte[] data;

    /**
     Gets the data.
    */
    public final byte[] getData()
    {
        return data;
    }
    /**
     Sets the data.
    */
    public final void setData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte [] {}));
        }

        data = value;
    }


}
