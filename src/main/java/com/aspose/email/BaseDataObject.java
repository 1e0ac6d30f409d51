package com.aspose.email;

/**
 * Represents the base of the objects of a web service: their kind, id and etag.
 */
public abstract class BaseDataObject
{
    private final String kind;
    private String id;
    private String eTag;

    /**
     * Id and etag start null and can change later; only the kind is fixed for the object's life.
     */
    protected BaseDataObject(String kind)
    {
        this(kind, null, null);
    }

    protected BaseDataObject(String kind, String id, String eTag)
    {
        this.kind = kind;
        this.id = id;
        this.eTag = eTag;
    }

    /**
     * Gets the kind of the object.
     */
    public final String getKind()
    {
        return kind;
    }

    /**
     * Gets the id of the object.
     */
    public final String getId()
    {
        return id;
    }

    /**
     * Sets the id of the object.
     */
    public final void setId(String value)
    {
        id = value;
    }

    /**
     * Gets the etag of the object.
     */
    public final String getETag()
    {
        return eTag;
    }

    /**
     * Sets the etag of the object.
     */
    public final void setETag(String value)
    {
        eTag = value;
    }
}
