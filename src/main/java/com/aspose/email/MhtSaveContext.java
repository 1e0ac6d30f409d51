package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

abstract class MhtSaveContext extends MapiToMailMessageConverter {

    protected List<MhtFieldDescriptor> fieldDescriptors;
    protected StringDictionary formatTemplates;
    private MhtSaveOptions saveOptions;

    public final MhtSaveOptions getSaveOptions() {
        return saveOptions;
    }

    public final void setSaveOptions(MhtSaveOptions value) {
        saveOptions = value;
    }

    /// <summary>
    /// Handles the creation of formatted field data.
    /// </summary>
    /// <param name="sibling">A <see cref="MapiMessage">MapiMessage</see> containing
    /// the source properties.</param>
    /// <returns>A <see cref="TextBuilder">TextBuilder</see> instance contains the formatted fields
    /// according to given collection of fields.</returns>
    private TextBuilder buildFormattedFields(MapiMessage sibling) {
        TextBuilder otherFieldsBuilder = new TextBuilder(200);

        for (MhtFieldDescriptor descriptor : fieldDescriptors) {
            if (getSaveOptions().getFormatTemplates().containsKey(descriptor.getName())) {
                String fieldValue = formatFieldValue(sibling, descriptor);

                if (!StringHelper.isNullOrEmpty(fieldValue))
                    otherFieldsBuilder
                            .append(StringHelper.format(getSaveOptions().getFormatTemplates().get_Item(descriptor.getName()), new Object[]{fieldValue}));
            }
        }
        return otherFieldsBuilder;
    }

    /// <summary>
    /// Handles the formatting of a particular field value based on it type.
    /// </summary>
    /// <param name="sibling">A <see cref="MapiMessage">MapiMessage</see> containing
    /// the source properties.</param>
    /// <param name="fieldDescriptor">A <see cref="MhtFieldDescriptor">MhtFieldDescriptor</see> describes the field to be formatted.</param>
    /// <returns>The formatted field as string.</returns>
    private String formatFieldValue(MapiMessage sibling, MhtFieldDescriptor fieldDescriptor) {
        String result = null;
        long propertyId = fieldDescriptor.getPropertyTag();

        if (ByteStrings.decode(new byte[]{}).equals(fieldDescriptor.getName())) {
            if (sibling.getCategories() != null && sibling.getCategories().length > 0) {
                for (String s : sibling.getCategories()) {
                    if (!StringHelper.isNullOrEmpty(s)) {
                        result = StringHelper.concat(result,
                                StringHelper.concat(new String[]{s, ","}));
                    }
                }

                if (!StringHelper.isNullOrEmpty(result)) {
                    result = StringHelper.remove(result, result.length() - 1);
                }
            }
            return result;
        }

        // Ids below 0xFFFF are resolved to the message's property tag.
        if (propertyId < 0xFFFF)
            propertyId = sibling.resolvePropertyTag((int) propertyId);

        switch (fieldDescriptor.getFieldType()) {
            case 0: {
                // get the value as String from the property.
                result = sibling.tryGetPropertyString(propertyId);
                break;
            }
            case 1: {
                // Get the value as DateTime then format it.
                DateTime dtValue = sibling.getPropertyDateTimeValue(propertyId);
                if (dtValue != null)
                    result = dtValue.toLongDateString();
                break;
            }
            case 2: {
                // Get the double value from the percentage field and format it as expected
                MapiProperty property = sibling.getProperties().get_Item(propertyId);
                if (property != null && property.getData() != null && property.getData().length > 0) {
                    double value = property.getDouble();
                    result = StringHelper.concat(new String[]{com.aspose.email.internal.b.DoubleConverter.toString(value * 100.0, (String) null), "%"});
                }

                break;
            }
            case 3: {
                Integer intValue = sibling.getPropertyInt32(propertyId);
                if (intValue != null)
                    result = fieldDescriptor.getEnumType() != null
                            ? com.aspose.email.system.Enum.getName(fieldDescriptor.getEnumType().getClassType(), intValue.intValue())
                            : com.aspose.email.internal.b.IntParser.toString(intValue.intValue());

                break;
            }
            case 4: {
                Long longValue = sibling.getPropertyLong(propertyId);
                result = (longValue != null) ? com.aspose.email.internal.core.NumberParser.toString(longValue.longValue()) : null;

                break;
            }
            case 5: {
                // get the value as long.
                Long timeValue = sibling.getPropertyLong(propertyId);

                if (timeValue != null) {
                    // make long string value.
                    String unit = "";
                    long value = timeValue.longValue();
                    if (value > 60) {
                        long rem = value % 60;
                        value = value / 60;
                        unit = "";

                        if (value > 8 && rem == 0) {
                            rem = value % 8;
                            value = value / 8;
                            unit = "";
                            if (value > 5 && rem == 0 && value % 5 == 0) {
                                // working weeks.
                                value = value / 5;
                                unit = "";
                            }
                        }
                    }
                    result = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Long.valueOf(value), unit});
                }

                break;
            }
        }
        return result;
    }

    /// <summary>
    /// Handles save formatted body in message representation in mime format.
    /// </summary>
    /// <param name="sibling">A <see cref="MapiMessage">MapiMessage</see> containing
    /// the source properties.</param>
    @Override
    protected void applyBody(MailMessage mailMessage, MapiMessage sibling) {
        super.applyBody(mailMessage, sibling);

        if (getSaveOptions() != null && (getSaveOptions().getMhtFormatOptions() & 1) == 1) {
            // Build all desired fields according to the defined format options.
            TextBuilder otherFieldsBuilder = buildFormattedFields(sibling);

            // Get whole mail message body.
            String mailBody = mailMessage.getHtmlBody();
            if (StringHelper.isNullOrEmpty(mailMessage.htmlBody)) {
                // Use the plain text body instead.
                String alternateBodyHtml = mailMessage.getBody();

                // if value is not null.
                if (alternateBodyHtml != null) {
                    TextEncoding bodyEncoding = mailMessage.getBodyEncodingInternal();
                    if (bodyEncoding == null)
                        bodyEncoding = mailMessage.getDefaultEncoding();

                    otherFieldsBuilder.append(TextCodec.compressString(alternateBodyHtml, bodyEncoding));
                }

                // Generate final mail body.
                mailBody = StringHelper.format(ByteStrings.decode(new byte[]{}),
                        new Object[]{getSaveOptions().getCssStyles(), otherFieldsBuilder});

                // Set and format mail body.
                mailMessage.setHtmlBody(mailBody);
            } else {
                // Find the split point in the HTML body.
                int bodyStart = StringHelper.indexOf(mailBody,
                    ByteStrings.decode(new byte[]{}),
                    EncodingHelper.getStringComparison());

                String startingTags = null;

                if (bodyStart > 0) {
                    // Take the text before the split point.
                    startingTags = StringHelper.substring(mailBody, 0, bodyStart);

                    // Remove it from the body.
                    mailBody = StringHelper.remove(mailBody, 0, bodyStart);
                }

                // Apply a fixed formatting for the body and the body values.
                TagWrapper tagWrapper = new TagWrapper();

                tagWrapper.append(mailBody);
                if (!StringHelper.isNullOrEmpty(startingTags)) {
                    startingTags = tagWrapper.wrapValue(startingTags);
                    tagWrapper.append(startingTags);
                }

                String formattedValue = tagWrapper
                        .wrapValue(StringHelper.format(ByteStrings.decode(new byte[]{}),
                                new Object[]{otherFieldsBuilder}));
                mailMessage.setHtmlBody(MessageFormatter.insertHeaderBlock(formattedValue, getSaveOptions().getCssStyles()));
            }
        }
    }
}
