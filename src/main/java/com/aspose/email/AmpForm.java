package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/**
 Form is a component that can be used to request a user to submit data. The component renders similar to the HTML "form"
 element.*/
public class AmpForm extends AmpComponent {
    private final List<FormField> fieldset = new List<FormField>();

    /**
     Gets the set of fields.
     Return the set of fields.*/
    public final java.util.List<FormField> getFieldset() {
        return List.toJava(getFieldList());
    }

    List<FormField> getFieldList() {
        return fieldset;
    }

    private int method;

    /**
     Gets the HTTP method to be used when submitting the form.
     Return the HTTP method.*/
    public final int getMethod() {
        return method;
    }

    /**
     Sets the HTTP method to be used when submitting the form.*/
    public final void setMethod(int value) {
        method = value;
    }

    private int target;

    /**
     Gets the HTTP response target to be used when submitting the form.
     Return the HTTP response target.*/
    public final int getTarget() {
        return target;
    }

    /**
     Sets the HTTP response target to be used when submitting the form.*/
    public final void setTarget(int value) {
        target = value;
    }

    private String action;

    /**
     Gets the URL for form submission (HTML only).
     Return the URL.*/
    public final String getAction() {
        return action;
    }

    /**
     Sets the URL for form submission (HTML only).*/
    public final void setAction(String value) {
        action = value;
    }

    private String actionXhr;

    /**
     Gets the URL for form submission (AMP for Email only).
     Return the URL.*/
    public final String getActionXhr() {
        return actionXhr;
    }

    /**
     Sets the URL for form submission (AMP for Email only).*/
    public final void setActionXhr(String value) {
        actionXhr = value;
    }

    /**
     Determines the required scripts for the amp component in the message body.
     Return the required scripts.*/
    @Override
    public String getRequiredScript() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    /**
     Converts the component to the AMP HTML string.
     Return AMP HTML string of the component.*/
    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper
                .toLower(EnumExtensions.toString(FormMethod.class, getMethod()))});

        if (!StringHelper.isNullOrEmpty(getAction())) {
            sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAction()});
        }

        if (!StringHelper.isNullOrEmpty(getActionXhr())) {
            sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getActionXhr()});
        }

        if (getTarget() != 0) {
            String target = getTarget() == 2
                    ? ResourceStringDecoder.decode(new byte[]{})
                    : ResourceStringDecoder.decode(new byte[]{});
            sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{target});
        }

        sb.appendLine(">");

        if (getFieldList().size() > 0) {
            writeFieldset(sb);
        }

        sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    private void writeFieldset(TextBuilder sb) {
        sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));

        for (int i = 0; i < fieldset.size(); i++) {
            sb.append(fieldset.get_Item(i).toAmpHtml());

            if (i != fieldset.size() - 1) {
                sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     Converts the component to HTML string.
     Return HTML string of the component.*/
    @Override
    public String toHtml() {
        return toAmpHtml();
    }
}
