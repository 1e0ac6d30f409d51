package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

public abstract class AutodiscoverResponseCollection <TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse>
{
    /**
     * A list entries returned by the Autodiscover service in the response.
     * 
     */
    private final List<TResponse> items = new List<TResponse>();

    protected AutodiscoverResponseCollection()
    {
    }

    /**
     * Gets the number of entries in the response.
     *
     */
    public final int getCount()
    {
        return this.items.size();
    }

    public final TResponse get_Item(final int index)
    {
        return this.items.get_Item(index);
    }

    /// <summary>
    /// Gets the items.
    /// </summary>
    final List<TResponse> getItems()
    {
        return this.items;
    }

    /// <summary>
    /// Reads response elements from XML.
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <param name="endElementName">End element name.</param>
    @Override
    void readFrom(PropertyReader reader, String endElementName)
    {
        ArgumentChecks.checkNotNull(reader, ByteStrings.decode(new byte[] {}));

        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                if (StringHelper.equals(reader.getLocalName(), this.getResponseElementName()))
                {
                    readItems(reader);
                }
                else
                {
                    super.readFrom(reader, endElementName);
                }
            }
        }
        while(!reader.isNode(10, endElementName));
    }

    /**
     * Reads the response.
     *
     */
    private void readItems(PropertyReader reader)
    {
        if (reader.isEmptyElement())
            return;

        do
        {
            reader.read();
            if (reader.getNodeType() == 1 && StringHelper.equals(reader.getLocalName(), this.getEntryElementName()))
            {
                TResponse response = this.createResponse();
                response.readFrom(reader, this.getEntryElementName());
                this.getItems().addItem(response);
            }
        }
        while(!reader.isNode(10, this.getResponseElementName()));
    }

    /// <summary>
    /// Gets the name of the response element.
    /// </summary>
    /// <returns>Name of the response element.</returns>
    abstract String getResponseElementName();

    /// <summary>
    /// Gets the name of the entry element.
    /// </summary>
    /// <returns>Name of the entry element.</returns>
    abstract String getEntryElementName();

    /// <summary>
    /// Creates the response.
    /// </summary>
    /// <returns>TResponse instance.</returns>
    abstract TResponse createResponse();

    @Override
    public final IGenericEnumerator<TResponse> iterator()
    {
        return this.items.iterator();
    }

    public final IEnumerator iterator_()
    {
        return com.aspose.email.internal.hu.TypeCast.castTo(this.items, IEnumerable.class).iterator();
    }

}
