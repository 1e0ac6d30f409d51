/*
 * Maps property keys to factories that build ContentLine objects and falls back to GenericProperty
 * for keys with no factory. One shared instance is built during class initialization, and its
 * constructor makes sixty registrations, each pairing a ContentLine text constant with a new
 * stateless nested factory. create looks the key up and delegates to the factory it finds. Every
 * nested factory ignores the key and hands the raw value to a single constructor, and most also
 * hand over the owner. Because the registry itself extends PropertyFactory, it can be used
 * wherever a single factory is expected.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class PropertyFactoryRegistry extends PropertyFactory
{
	/**
	 * Maps key text to its factory. It is filled once in the constructor and read by create. It is
	 * package-visible and not final.
	 */
	Dictionary<String, PropertyFactory> factories = new Dictionary<String, PropertyFactory>();

/**
 * Registered under ContentLine.textConst31; ignores key and passes owner and value to a new
 * ExchangeValueType.
 */
private static class TypedValueFactory01 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ExchangeValueType(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst37; ignores key and passes owner and value to a new
 * AttachmentHeaderField.
 */
private static class TypedValueFactory02 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new AttachmentHeaderField(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst38; ignores key and passes owner and value to a new
 * EncodedWordHeaderField.
 */
private static class TypedValueFactory03 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new EncodedWordHeaderField(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst3; ignores key and passes owner and value to a new
 * StringValue.
 */
private static class TypedValueFactory04 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new StringValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst39; ignores key and passes owner and value to a new
 * MultiValueHeader.
 */
private static class TypedValueFactory05 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new MultiValueHeader(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst5; ignores key and passes owner and value to a new
 * TextHeader.
 */
private static class TypedValueFactory06 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextHeader(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst40; ignores key and passes owner and value to a new
 * DateHeader.
 */
private static class TypedValueFactory07 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new DateHeader(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst23; ignores key and passes owner and value to a new
 * UrlHeader.
 */
private static class TypedValueFactory08 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new UrlHeader(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst41; ignores key and passes owner and value to a new
 * GroupHeader.
 */
private static class TypedValueFactory09 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new GroupHeader(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst48; ignores key and passes owner and value to a new
 * NamedSetting.
 */
private static class TypedValueFactory10 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new NamedSetting(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst6; ignores key and passes owner and value to a new
 * HeaderSectionProperty.
 */
private static class TypedValueFactory11 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new HeaderSectionProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst7; ignores key and passes owner and value to a new
 * StringProperty.
 */
private static class TypedValueFactory12 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new StringProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst35; ignores key and passes owner and value to a new
 * ReferenceProperty.
 */
private static class TypedValueFactory13 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ReferenceProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst15; ignores key and passes owner and value to a new
 * EncodingProperty.
 */
private static class TypedValueFactory14 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new EncodingProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst8; ignores key and passes owner and value to a new
 * TextProperty2.
 */
private static class TypedValueFactory15 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextProperty2(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst24; ignores key and passes owner and value to a new
 * CodeProperty.
 */
private static class TypedValueFactory16 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new CodeProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst36; ignores key and passes owner and value to a new
 * UriAttribute.
 */
private static class TypedValueFactory17 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new UriAttribute(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst42; ignores key and passes owner and value to a new
 * RangeValue.
 */
private static class TypedValueFactory18 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new RangeValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst43; ignores key and passes owner and value to a new
 * ValueProperty.
 */
private static class TypedValueFactory19 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ValueProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst49; ignores key and passes owner and value to a new
 * ExchangeOptionValue.
 */
private static class TypedValueFactory20 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ExchangeOptionValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst25; ignores key and passes owner and value to a new
 * ModeProperty.
 */
private static class TypedValueFactory21 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ModeProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst9; ignores key and passes owner and value to a new
 * PeriodValue2.
 */
private static class TypedValueFactory22 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new PeriodValue2(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst10; ignores key and passes owner and value to a new
 * GroupProperty.
 */
private static class TypedValueFactory23 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new GroupProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst50; ignores key and passes owner and value to a new
 * CountProperty.
 */
private static class TypedValueFactory24 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new CountProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst11; ignores key and passes owner and value to a new
 * SizeProperty.
 */
private static class TypedValueFactory25 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new SizeProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst51; ignores key and passes owner and value to a new
 * DurationProperty.
 */
private static class TypedValueFactory26 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new DurationProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst4; ignores key and passes owner and value to a new
 * PropertyKind.
 */
private static class TypedValueFactory27 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new PropertyKind(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst52; ignores key and passes owner and value to a new
 * StringValueItem.
 */
private static class TypedValueFactory28 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new StringValueItem(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst12; ignores key and passes owner and value to a new
 * TimeValue.
 */
private static class TypedValueFactory29 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TimeValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst13; ignores key and passes owner and value to a new
 * IntegerParameter.
 */
private static class TypedValueFactory30 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new IntegerParameter(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst53; ignores key and passes owner and value to a new
 * ColorValue.
 */
private static class TypedValueFactory31 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ColorValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst14; ignores key and passes owner and value to a new
 * RegionValue.
 */
private static class TypedValueFactory32 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new RegionValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst1; ignores key and passes owner and value to a new
 * LanguageValue.
 */
private static class TypedValueFactory33 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new LanguageValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst46; ignores key and passes owner and value to a new
 * TextValueHolder.
 */
private static class TypedValueFactory34 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextValueHolder(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst22; ignores key and passes owner and value to a new
 * HeaderValueProperty.
 */
private static class TypedValueFactory35 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new HeaderValueProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst54; ignores key and passes owner and value to a new
 * FlaggedStringProperty.
 */
private static class TypedValueFactory36 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new FlaggedStringProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst44; ignores key and passes owner and value to a new
 * FlaggedTextProperty.
 */
private static class TypedValueFactory37 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new FlaggedTextProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst32; ignores key and passes owner and value to a new
 * IntegerParameter2.
 */
private static class TypedValueFactory38 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new IntegerParameter2(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst34; ignores key and passes owner and value to a new
 * TripleValue.
 */
private static class TypedValueFactory39 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TripleValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst45; ignores key and passes owner and value to a new
 * CommaListParameter.
 */
private static class TypedValueFactory40 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new CommaListParameter(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst47; ignores key and passes owner and value to a new
 * RecurrenceRuleWrapper.
 */
private static class TypedValueFactory41 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new RecurrenceRuleWrapper(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst16; ignores key and passes owner and value to a new
 * IntegerHeaderValue.
 */
private static class TypedValueFactory42 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new IntegerHeaderValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst17; ignores key and passes owner and value to a new
 * TimeValueProperty.
 */
private static class TypedValueFactory43 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TimeValueProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst55; ignores key and passes owner and value to a new
 * OptionItem.
 */
private static class TypedValueFactory44 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new OptionItem(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst18; ignores key and passes owner and value to a new
 * TextValue.
 */
private static class TypedValueFactory45 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst56; ignores key and passes owner and value to a new
 * TextHolder.
 */
private static class TypedValueFactory46 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextHolder(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst19; ignores key and passes owner and value to a new
 * HeaderParameter.
 */
private static class TypedValueFactory47 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new HeaderParameter(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst33; ignores key and passes owner and value to a new
 * HeaderValueHolder.
 */
private static class TypedValueFactory48 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new HeaderValueHolder(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst26; ignores key and passes owner and value to a new
 * ZoneName.
 */
private static class TypedValueFactory49 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ZoneName(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst27; ignores key and passes owner and value to a new
 * TextValueProperty.
 */
private static class TypedValueFactory50 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextValueProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst28; ignores key and passes owner and value to a new
 * TypeProperty.
 */
private static class TypedValueFactory51 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TypeProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst29; ignores key and passes owner and value to a new
 * ClassProperty.
 */
private static class TypedValueFactory52 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ClassProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst30; ignores key and passes owner and value to a new
 * SourceProperty.
 */
private static class TypedValueFactory53 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new SourceProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst20; ignores key and passes owner and value to a new
 * FlagsProperty.
 */
private static class TypedValueFactory54 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new FlagsProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst21; ignores key and passes owner and value to a new
 * ListProperty.
 */
private static class TypedValueFactory55 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new ListProperty(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst2; ignores key and passes owner and value to a new
 * VCardGroupedValue.
 */
private static class TypedValueFactory56 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new VCardGroupedValue(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst57; unlike most factories here, it drops owner as well as
 * key and passes only value to a new TextProperty3.
 */
private static class TypedValueFactory57 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new TextProperty3(value);
    }
}

/**
 * Registered under ContentLine.textConst58; like the factory above, it drops owner and key and
 * passes only value to a new BinaryProperty.
 */
private static class TypedValueFactory58 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new BinaryProperty(value);
    }
}

/**
 * Registered under ContentLine.textConst59; ignores key and passes owner and value to a new
 * FlagStringEntryA.
 */
private static class TypedValueFactory59 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new FlagStringEntryA(owner, value);
    }
}

/**
 * Registered under ContentLine.textConst60; ignores key and passes owner and value to a new
 * FlagStringEntryB.
 */
private static class TypedValueFactory60 extends PropertyFactory
{
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        return new FlagStringEntryB(owner, value);
    }
}

    /**
     * Returns the single registry held in INSTANCE. The constructor is private and is called only
     * for that field, so every caller shares one factory table.
     */
    public static PropertyFactoryRegistry getInstance()
    {
        return INSTANCE;
    }

    private static final PropertyFactoryRegistry INSTANCE = new PropertyFactoryRegistry();

    /**
     * Runs once, while INSTANCE is initialized. Each key constant gets its own new factory object,
     * and after this, create only reads the dictionary.
     */
    private PropertyFactoryRegistry()
    {
        factories.set_Item(ContentLine.textConst31, createTypedValueFactory01());
        factories.set_Item(ContentLine.textConst37, createTypedValueFactory02());
        factories.set_Item(ContentLine.textConst38, createTypedValueFactory03());
        factories.set_Item(ContentLine.textConst3, createTypedValueFactory04());
        factories.set_Item(ContentLine.textConst39, createTypedValueFactory05());
        factories.set_Item(ContentLine.textConst5, createTypedValueFactory06());
        factories.set_Item(ContentLine.textConst40, createTypedValueFactory07());
        factories.set_Item(ContentLine.textConst23, createTypedValueFactory08());
        factories.set_Item(ContentLine.textConst41, createTypedValueFactory09());
        factories.set_Item(ContentLine.textConst48, createTypedValueFactory10());
        factories.set_Item(ContentLine.textConst6, createTypedValueFactory11());
        factories.set_Item(ContentLine.textConst7, createTypedValueFactory12());
        factories.set_Item(ContentLine.textConst35, createTypedValueFactory13());
        factories.set_Item(ContentLine.textConst15, createTypedValueFactory14());
        factories.set_Item(ContentLine.textConst8, createTypedValueFactory15());
        factories.set_Item(ContentLine.textConst24, createTypedValueFactory16());
        factories.set_Item(ContentLine.textConst36, createTypedValueFactory17());
        factories.set_Item(ContentLine.textConst42, createTypedValueFactory18());
        factories.set_Item(ContentLine.textConst43, createTypedValueFactory19());
        factories.set_Item(ContentLine.textConst49, createTypedValueFactory20());
        factories.set_Item(ContentLine.textConst25, createTypedValueFactory21());
        factories.set_Item(ContentLine.textConst9, createTypedValueFactory22());
        factories.set_Item(ContentLine.textConst10, createTypedValueFactory23());
        factories.set_Item(ContentLine.textConst50, createTypedValueFactory24());
        factories.set_Item(ContentLine.textConst11, createTypedValueFactory25());
        factories.set_Item(ContentLine.textConst51, createTypedValueFactory26());
        factories.set_Item(ContentLine.textConst4, createTypedValueFactory27());
        factories.set_Item(ContentLine.textConst52, createTypedValueFactory28());
        factories.set_Item(ContentLine.textConst12, createTypedValueFactory29());
        factories.set_Item(ContentLine.textConst13, createTypedValueFactory30());
        factories.set_Item(ContentLine.textConst53, createTypedValueFactory31());
        factories.set_Item(ContentLine.textConst14, createTypedValueFactory32());
        factories.set_Item(ContentLine.textConst1, createTypedValueFactory33());
        factories.set_Item(ContentLine.textConst46, createTypedValueFactory34());
        factories.set_Item(ContentLine.textConst22, createTypedValueFactory35());
        factories.set_Item(ContentLine.textConst54, createTypedValueFactory36());
        factories.set_Item(ContentLine.textConst44, createTypedValueFactory37());
        factories.set_Item(ContentLine.textConst32, createTypedValueFactory38());
        factories.set_Item(ContentLine.textConst34, createTypedValueFactory39());
        factories.set_Item(ContentLine.textConst45, createTypedValueFactory40());
        factories.set_Item(ContentLine.textConst47, createTypedValueFactory41());
        factories.set_Item(ContentLine.textConst16, createTypedValueFactory42());
        factories.set_Item(ContentLine.textConst17, createTypedValueFactory43());
        factories.set_Item(ContentLine.textConst55, createTypedValueFactory44());
        factories.set_Item(ContentLine.textConst18, createTypedValueFactory45());
        factories.set_Item(ContentLine.textConst56, createTypedValueFactory46());
        factories.set_Item(ContentLine.textConst19, createTypedValueFactory47());
        factories.set_Item(ContentLine.textConst33, createTypedValueFactory48());
        factories.set_Item(ContentLine.textConst26, createTypedValueFactory49());
        factories.set_Item(ContentLine.textConst27, createTypedValueFactory50());
        factories.set_Item(ContentLine.textConst28, createTypedValueFactory51());
        factories.set_Item(ContentLine.textConst29, createTypedValueFactory52());
        factories.set_Item(ContentLine.textConst30, createTypedValueFactory53());
        factories.set_Item(ContentLine.textConst20, createTypedValueFactory54());
        factories.set_Item(ContentLine.textConst21, createTypedValueFactory55());
        factories.set_Item(ContentLine.textConst2, createTypedValueFactory56());
        factories.set_Item(ContentLine.textConst57, createTypedValueFactory57());
        factories.set_Item(ContentLine.textConst58, createTypedValueFactory58());
        factories.set_Item(ContentLine.textConst59, createTypedValueFactory59());
        factories.set_Item(ContentLine.textConst60, createTypedValueFactory60());
    }

    /**
     * Each createTypedValueFactory helper returns a new instance of its nested factory. They are
     * private and called only from the constructor.
     */
    private PropertyFactory createTypedValueFactory01()
    {
        return new TypedValueFactory01();
    }

    private PropertyFactory createTypedValueFactory02()
    {
        return new TypedValueFactory02();
    }

    private PropertyFactory createTypedValueFactory03()
    {
        return new TypedValueFactory03();
    }

    private PropertyFactory createTypedValueFactory04()
    {
        return new TypedValueFactory04();
    }

    private PropertyFactory createTypedValueFactory05()
    {
        return new TypedValueFactory05();
    }

    private PropertyFactory createTypedValueFactory06()
    {
        return new TypedValueFactory06();
    }

    private PropertyFactory createTypedValueFactory07()
    {
        return new TypedValueFactory07();
    }

    private PropertyFactory createTypedValueFactory08()
    {
        return new TypedValueFactory08();
    }

    private PropertyFactory createTypedValueFactory09()
    {
        return new TypedValueFactory09();
    }

    private PropertyFactory createTypedValueFactory10()
    {
        return new TypedValueFactory10();
    }

    private PropertyFactory createTypedValueFactory11()
    {
        return new TypedValueFactory11();
    }

    private PropertyFactory createTypedValueFactory12()
    {
        return new TypedValueFactory12();
    }

    private PropertyFactory createTypedValueFactory13()
    {
        return new TypedValueFactory13();
    }

    private PropertyFactory createTypedValueFactory14()
    {
        return new TypedValueFactory14();
    }

    private PropertyFactory createTypedValueFactory15()
    {
        return new TypedValueFactory15();
    }

    private PropertyFactory createTypedValueFactory16()
    {
        return new TypedValueFactory16();
    }

    private PropertyFactory createTypedValueFactory17()
    {
        return new TypedValueFactory17();
    }

    private PropertyFactory createTypedValueFactory18()
    {
        return new TypedValueFactory18();
    }

    private PropertyFactory createTypedValueFactory19()
    {
        return new TypedValueFactory19();
    }

    private PropertyFactory createTypedValueFactory20()
    {
        return new TypedValueFactory20();
    }

    private PropertyFactory createTypedValueFactory21()
    {
        return new TypedValueFactory21();
    }

    private PropertyFactory createTypedValueFactory22()
    {
        return new TypedValueFactory22();
    }

    private PropertyFactory createTypedValueFactory23()
    {
        return new TypedValueFactory23();
    }

    private PropertyFactory createTypedValueFactory24()
    {
        return new TypedValueFactory24();
    }

    private PropertyFactory createTypedValueFactory25()
    {
        return new TypedValueFactory25();
    }

    private PropertyFactory createTypedValueFactory26()
    {
        return new TypedValueFactory26();
    }

    private PropertyFactory createTypedValueFactory27()
    {
        return new TypedValueFactory27();
    }

    private PropertyFactory createTypedValueFactory28()
    {
        return new TypedValueFactory28();
    }

    private PropertyFactory createTypedValueFactory29()
    {
        return new TypedValueFactory29();
    }

    private PropertyFactory createTypedValueFactory30()
    {
        return new TypedValueFactory30();
    }

    private PropertyFactory createTypedValueFactory31()
    {
        return new TypedValueFactory31();
    }

    private PropertyFactory createTypedValueFactory32()
    {
        return new TypedValueFactory32();
    }

    private PropertyFactory createTypedValueFactory33()
    {
        return new TypedValueFactory33();
    }

    private PropertyFactory createTypedValueFactory34()
    {
        return new TypedValueFactory34();
    }

    private PropertyFactory createTypedValueFactory35()
    {
        return new TypedValueFactory35();
    }

    private PropertyFactory createTypedValueFactory36()
    {
        return new TypedValueFactory36();
    }

    private PropertyFactory createTypedValueFactory37()
    {
        return new TypedValueFactory37();
    }

    private PropertyFactory createTypedValueFactory38()
    {
        return new TypedValueFactory38();
    }

    private PropertyFactory createTypedValueFactory39()
    {
        return new TypedValueFactory39();
    }

    private PropertyFactory createTypedValueFactory40()
    {
        return new TypedValueFactory40();
    }

    private PropertyFactory createTypedValueFactory41()
    {
        return new TypedValueFactory41();
    }

    private PropertyFactory createTypedValueFactory42()
    {
        return new TypedValueFactory42();
    }

    private PropertyFactory createTypedValueFactory43()
    {
        return new TypedValueFactory43();
    }

    private PropertyFactory createTypedValueFactory44()
    {
        return new TypedValueFactory44();
    }

    private PropertyFactory createTypedValueFactory45()
    {
        return new TypedValueFactory45();
    }

    private PropertyFactory createTypedValueFactory46()
    {
        return new TypedValueFactory46();
    }

    private PropertyFactory createTypedValueFactory47()
    {
        return new TypedValueFactory47();
    }

    private PropertyFactory createTypedValueFactory48()
    {
        return new TypedValueFactory48();
    }

    private PropertyFactory createTypedValueFactory49()
    {
        return new TypedValueFactory49();
    }

    private PropertyFactory createTypedValueFactory50()
    {
        return new TypedValueFactory50();
    }

    private PropertyFactory createTypedValueFactory51()
    {
        return new TypedValueFactory51();
    }

    private PropertyFactory createTypedValueFactory52()
    {
        return new TypedValueFactory52();
    }

    private PropertyFactory createTypedValueFactory53()
    {
        return new TypedValueFactory53();
    }

    private PropertyFactory createTypedValueFactory54()
    {
        return new TypedValueFactory54();
    }

    private PropertyFactory createTypedValueFactory55()
    {
        return new TypedValueFactory55();
    }

    private PropertyFactory createTypedValueFactory56()
    {
        return new TypedValueFactory56();
    }

    private PropertyFactory createTypedValueFactory57()
    {
        return new TypedValueFactory57();
    }

    private PropertyFactory createTypedValueFactory58()
    {
        return new TypedValueFactory58();
    }

    private PropertyFactory createTypedValueFactory59()
    {
        return new TypedValueFactory59();
    }

    private PropertyFactory createTypedValueFactory60()
    {
        return new TypedValueFactory60();
    }

    /** Creates the content line for the key with its registered factory, or a generic property when none is registered.
     */
    @Override
    public ContentLine create(String key, CalendarPropertyList owner, String value)
    {
        // tryGetValue reports the found factory through this one-slot array in place of an out
        // parameter. factory is used only when hasKey is true.
        PropertyFactory[] refValue_0 = new PropertyFactory[] { null };
        boolean hasKey = this.factories.tryGetValue(key, refValue_0);
        PropertyFactory factory = refValue_0[0];
        if (hasKey)
        {
            // The key only picks the factory; the typed factories never read it.
            return factory.create(key, owner, value);
        }
        else if (isNonEmptyKey(key))
        {
            // An unregistered key that passes isNonEmptyKey gets a GenericProperty that keeps its
            // key, owner and value.
            return new GenericProperty(key, owner, value);
        }
        // A key that fails the check gets a GenericProperty built from the key alone, so the owner
        // and value are not passed on.
        GenericProperty truncatedProperty = new GenericProperty(key);
        return truncatedProperty;
    }
    /** Checks whether the key starts with the empty prefix and is longer than it.
     */
    private boolean isNonEmptyKey(String key)
    {
        String prefix = "";
        // Both tests must hold, so a key no longer than the prefix, including one equal to it, is
        // rejected by the length test.
        return StringHelper.startsWith(key, prefix) && key.length() > prefix.length();
    }
}
