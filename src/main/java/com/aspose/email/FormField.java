package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;

/**
 * Represents an input field in an AMP for Email message.
 * 
 */
public class FormField {
    private String label;
    private String inputType;
    private String name;
    private String id;
    private String placeholder;
    private String value;

    /**
     * Initializes a new instance of the FormField class.
     */
    public FormField() {
    }

    /**
     * Initializes a new instance of the FormField class.
     * 
     * @param label The label text for the field.
     */
    public FormField(String label) {
        this.setLabel(label);
    }

    /**
     * Initializes a new instance of the FormField class.
     * 
     * @param label The label text for the field.
     * @param inputType The HTML input type (e.g., text, email, password, etc.).
     */
    public FormField(String label, String inputType) {
        this.setLabel(label);
        this.setInputType(inputType);
    }

    /**
     * Gets or sets the label text for the form field.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Gets or sets the label text for the form field.
     */
    public final void setLabel(String value) {
        label = value;
    }

    /**
     * Gets or sets the HTML input type (e.g., text, email, password).
     */
    public final String getInputType() {
        return inputType;
    }

    /**
     * Gets or sets the HTML input type (e.g., text, email, password).
     */
    public final void setInputType(String value) {
        inputType = value;
    }

    /**
     * Gets or sets the name attribute of the input field.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets or sets the name attribute of the input field.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * Gets or sets the ID attribute of the input field.
     */
    public final String getId() {
        return id;
    }

    /**
     * Gets or sets the ID attribute of the input field.
     */
    public final void setId(String value) {
        id = value;
    }

    /**
     * Gets or sets the placeholder text of the input field.
     */
    public final String getPlaceholder() {
        return placeholder;
    }

    /**
     * Gets or sets the placeholder text of the input field.
     */
    public final void setPlaceholder(String value) {
        placeholder = value;
    }

    /**
     * Gets or sets the default value of the input field.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Gets or sets the default value of the input field.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets or sets a value indicating whether the field is required.
     */
    public final boolean isRequired() {
        return required;
    }

    /**
     * Gets or sets a value indicating whether the field is required.
     */
    public final void setRequired(boolean value) {
        required = value;
    }

    private boolean required;

    /**
     * Generates the HTML representation of this form field for AMP for Email.
     */
    public String toAmpHtml() {
        TextBuilder builder = new TextBuilder();

        // Add label if present
        if (!StringHelper.isNullOrEmpty(getLabel())) {
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getLabel()}));
            appendInputAttributes(builder);
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            appendInputAttributes(builder);
        }

        return builder.toString();
    }

    /**
     * Generates the HTML representation of this form field.
     */
    public String toHtml() {
        return toAmpHtml();
    }

    private void appendInputAttributes(TextBuilder builder) {
        if (!StringHelper.isNullOrEmpty(getInputType())) {
            builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getInputType()});

            // Add name if present
            if (!StringHelper.isNullOrEmpty(getName())) {
                builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getName()});
            }

            // Add id if present
            if (!StringHelper.isNullOrEmpty(getId())) {
                builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getId()});
            }

            // Add placeholder if present
            if (!StringHelper.isNullOrEmpty(getPlaceholder())) {
                builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getPlaceholder()});
            }

            // Add value if present
            if (!StringHelper.isNullOrEmpty(getValue())) {
                builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getValue()});
            }

            // Add required if true
            if (isRequired()) {
                builder.appendText(ResourceStringDecoder.decode(new byte[]{}));
            }

            builder.append(">");
        }
    }
}
