package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Represents a Mapi contact photo.
 
*/
public final class MapiContactPhoto extends ContactPhoto {
    private static final String /* @NonNls */ photoPropertyName;
    
    static {
        photoPropertyName = ResourceStringDecoder.decode(new byte[] {});
    }
    
    /**
     * Initializes a new instance of the {@link MapiContactPhoto} class from the Data and PhotoImageFormat.
     
    
     @param data Contact photo image data.
     @param photoImageFormat Contact photo image format {@link MapiContactPhotoImageFormat}.*/
    public MapiContactPhoto(byte[] data, int photoImageFormat) {
        super(data, photoImageFormat);
    }
    
    /**
     * Gets the contact photo stored in a message attachment.
     
    
     @param message The message with the contact to get the photo from.
     @return The contact photo stored in a message attachment, or null if there is none.*/
    static MapiContactPhoto fromMapiMessage(MapiMessage message) {
        // The photo attachment is only looked for when the named boolean flag is set.
        long phtoLid = message.getPropertyCode(32789);
        if (!message.getNamedProperties().containsKey(phtoLid) || !message.getNamedProperties().get_Item(phtoLid).getBoolean()) {
            return null;
        }
        
        for (MapiAttachment attachment : message.getAttachments()) {
            if (attachment.getProperties().containsKey(2147418123L) && attachment.getProperties().get_Item(2147418123L).getBoolean()) {
                if (ResourceStringDecoder.decode(new byte[] {}).equals(attachment.getDisplayName()) && ResourceStringDecoder.decode(new byte[] {}).equals(attachment.getExtension())) {
                    return new MapiContactPhoto(TypeCast.cast(Array.boxing(attachment.getBinaryData()).deepClone(), byte[].class), 0);
                }
                
            }
            
        }
        
        return null;
    }
    
    /**
     * Gets a {@link MapiContactPhoto} object from a vCard photo.
     
    
     @param vCardPhoto The vCard photo.
     @return A {@link MapiContactPhoto}, or null if the photo data is not stored inline.*/
    static MapiContactPhoto fromVCardPhoto(VCardPhoto vCardPhoto) {
        if (vCardPhoto == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        
        if (vCardPhoto.getValueLocation() != 0) {
            return null;
        }
        
        byte[] data = vCardPhoto.getData().clone();
        int format = toVCardPhotoType(vCardPhoto.getPhotoType());
        if (format == -1) {
            // The photo type is unknown, so the format is taken from the data itself.
            format = MailContentHelper.detectEncodingId(data);
        }
        
        return new MapiContactPhoto(data, format);
    }
    
    /**
     * Writes the contact photo to a Mapi message.
     
    
     @param message The Mapi message.*/
    final void saveToMessage(MapiMessage message) {
        ArgumentChecks.checkNotNull(message, ResourceStringDecoder.decode(new byte[] {}));
        
        message.setNamedProperty(11, BitConverter.getBytesInt64(1L), 32789L, new Guid(photoPropertyName));
        message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
        message.setMessageFlags(16 | message.getFlags());
        MapiAttachment attachment = new MapiAttachment(ResourceStringDecoder.decode(new byte[] {}), (byte[])Array.unboxing((Array) Array.boxing(getData()).deepClone()), message.getAttachments().size(), 1, false, message.getCodePage());
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertyCount() + 4));
        message.getAttachments().addMapiAttachment(attachment);
    }
    
    final void writeTo(VCard vCard) {
        addToVCard(vCard);
    }

    /**
     * Writes the photo property to a vCard.
     
    
     @param vCard The vCard.*/
    final void addToVCard(VCard vCard) {
        ArgumentChecks.checkNotNull(vCard, ResourceStringDecoder.decode(new byte[] {}));
        
        VCardPhoto property = new VCardPhoto();
        
        property.setPhotoType(toMapiPhotoType(getPhotoImageFormat()));
        property.setValueLocation(0);
        property.setData((byte[])Array.unboxing((Array) Array.boxing(getData()).deepClone()));
        vCard.addItem(property.toProperty(ResourceStringDecoder.decode(new byte[] {})));
    }
    
    /**
     * Parses the name of an image format.
     
    
     @param s The name to parse.
     @return The matching {@link MapiContactPhotoImageFormat} value, or -1 if the name is empty or not recognized.*/
    static int parseImageFormat(/* @Nullable */String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return -1;
        }
        
        switch (typeLookup.lookup(StringHelper.toLowerInvariant(s))) {
            case 0:
                return MapiContactPhotoImageFormat.Bmp;
            case 1:
                return MapiContactPhotoImageFormat.Gif;
            case 2:
                return MapiContactPhotoImageFormat.Jpeg;
            case 3:
                return MapiContactPhotoImageFormat.Tiff;
            case 4:
                return MapiContactPhotoImageFormat.Wmf;
            default:
                return MapiContactPhotoImageFormat.Undefined;
        }
    }
    
    // the image format of a MIME type, parameters aside (the inverse of getMimeType); Undefined when none matches
    static int imageFormatOf(/* @Nullable */String contentType) {
        if (StringHelper.isNullOrEmpty(contentType)) {
            return MapiContactPhotoImageFormat.Undefined;
        }
        int end = contentType.indexOf(';');
        String mediaType = (end < 0 ? contentType : contentType.substring(0, end)).trim();
        int[] formats = { MapiContactPhotoImageFormat.Bmp, MapiContactPhotoImageFormat.Gif, MapiContactPhotoImageFormat.Jpeg,
                MapiContactPhotoImageFormat.Tiff, MapiContactPhotoImageFormat.Wmf };
        for (int format : formats) {
            if (mediaType.equalsIgnoreCase(getMimeType(format))) {
                return format;
            }
        }
        return MapiContactPhotoImageFormat.Undefined;
    }

    /**
     * Gets the MIME type for a Mapi contact photo image format.
     
    
     @param photoImageFormat The contact photo image format {@link MapiContactPhotoImageFormat}.
     @return The MIME type for the <code>photoImageFormat</code> value.*/
    static /* @NonNls */String getMimeType(int photoImageFormat) {
        switch (photoImageFormat) {
            case MapiContactPhotoImageFormat.Undefined:
                return MediaTypeNames.Application.OCTET;
            case MapiContactPhotoImageFormat.Bmp:
                return MediaTypeNames.Image.BMP;
            case MapiContactPhotoImageFormat.Gif:
                return MediaTypeNames.Image.GIF;
            case MapiContactPhotoImageFormat.Jpeg:
                return MediaTypeNames.Image.JPEG;
            case MapiContactPhotoImageFormat.Tiff:
                return MediaTypeNames.Image.TIFF;
            case MapiContactPhotoImageFormat.Wmf:
                return MediaTypeNames.Image.WMF;
            default:
                return MediaTypeNames.Application.OCTET;
        }
        
    }
    
    static int toVCardPhotoType(int mapiPhotoType) {
        switch (mapiPhotoType) {
            case 0:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 8:
                return 4;
            case 11:
                return 0;
            default:
                return -1;
        }
        
    }
    
    static int toMapiPhotoType(int vCardPhotoType) {
        switch (vCardPhotoType) {
            case 0:
                return 11;
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 8;
            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { EnumExtensions.toString(MapiContactPhotoImageFormat.class, vCardPhotoType) }));// Unsupported photo type.
                
        }
        
    }
    
    private static final ExtensionTable typeLookup = new ExtensionTable(
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
