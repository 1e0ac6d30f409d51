package com.aspose.email;

/**
 The base class of the components of an AMP message body.*/
public abstract class AmpComponent {
    private final AmpAttributes attributes = new AmpAttributes();

    /**
     Gets the attributes of the component.
     Return the attributes.*/
    public final AmpAttributes getAttributes() {
        return attributes;
    }

    /**
     Determines the required scripts for the amp component in the message body.
     Return the required scripts.*/
    public abstract String getRequiredScript();

    /**
     Converts the component to the AMP HTML string.
     Return AMP HTML string of the component.*/
    public abstract String toAmpHtml();

    /**
     Converts the component to HTML string.
     Return HTML string of the component.*/
    public abstract String toHtml();
}
