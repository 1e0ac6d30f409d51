/*
 * Picks a formatter by code: 1 gives TagWrapper, 2 gives TemplateTransform, and any other value
 * gives AffixStringFormatter.
 */
package com.aspose.email;

class TagFormatterFactory {
    public static TagFormatterBase create(int formatter) {

        switch (formatter) {
            case 1:
                return new TagWrapper();
            case 2:
                return new TemplateTransform();
        }
        return new AffixStringFormatter();
    }
}
