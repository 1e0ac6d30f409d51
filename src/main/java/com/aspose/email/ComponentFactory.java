/*
 * Turns a component type name into an ICalComponent through one shared factory object. The first
 * overload normalizes the name's case, asks componentTypes for an index and maps indexes 0 to 8
 * onto concrete classes; other names become a GenericComponent that keeps the normalized name. The
 * overload taking blocks builds three block-carrying types itself and otherwise delegates to the
 * first.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.exceptions.ArgumentException;

/// Factory for components.
class ComponentFactory {
    // constants
	private static final ComponentFactory INSTANCE = new ComponentFactory();

    public static ComponentFactory getInstance()
    {
        return INSTANCE;
    }

    /**
     * Private, so the object made once at class load is the only instance; it holds no
     * per-instance state.
     */
    private ComponentFactory() {}

    /// Creates a component for the given type name.
    ///
    /// <param name="typeName">Name of the type of the component.</param>
    ///
    /// <param name="parameters">The components parameters.</param>
    /// The new component.
    public final ICalComponent createComponent(String typeName, ContentLineCollection parameters)
    {
        // A null name is rejected here, before it reaches normalizeCase.
        ArgumentChecks.checkNotNull(typeName, ResourceStringDecoder.decode(new byte[]{}));

        String nameKey = StringHelper.normalizeCase(typeName);
        // The cases expect lookup to give 0 to 8 for the nine names in componentTypes; any other
        // result takes the default branch.
        switch (componentTypes.lookup(nameKey))
        {
            default:
                return new GenericComponent(nameKey, parameters);
            case 0:
                return new SimpleComponent(parameters);
            case 1:
                return new MailHeader(parameters);
            case 2:
                return new TodoComponent(parameters);
            case 3:
                return new ListComponent(parameters);
            case 4:
                return new AlarmComponent(parameters);
            case 5:
                return new StandardTimeProperty(parameters);
            case 6:
                return new TypedSettings(parameters);
            case 7:
                return new ZoneDescriptor(parameters);
            case 8:
                return new VCardTaggedProperty(parameters);
        }
    }

    public final ICalComponent createComponent(String typeName, ContentLineCollection parameters, ItemList blocks)
    {
        if (blocks != null)
        {
            // With blocks, only these three names are accepted, compared with typeName exactly as
            // passed, without the case normalization the other overload applies; any other name
            // throws ArgumentException carrying that name.
            if (StringHelper.equals(ICalComponent.typeNameG, typeName))
                return new ZoneDescriptor(parameters, blocks);

            else if (StringHelper.equals(ICalComponent.typeNameC, typeName))
                return new MailHeader(parameters, blocks);
            
            else if (StringHelper.equals(ICalComponent.typeNameD, typeName))
                return new AlarmComponent(parameters, blocks);
            else
                throw new ArgumentException(typeName);
        }
        else
            return createComponent(typeName, parameters);
    }

    /**
     * Nine decoded names, as many as the numbered cases in createComponent, so a name added here
     * needs a matching case there.
     */
    private final static ExtensionTable componentTypes = new ExtensionTable(
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}));
}
