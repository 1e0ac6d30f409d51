package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

class ContactConverter 
{
	protected ContactRecord entrySource;

    private static final Dictionary<StringPair, Long> knownValues = new Dictionary<StringPair, Long>();

    // Fills the lookup table from name pairs to property tags
    private static void initTable()
    {
        knownValues.clear();

        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 907214878L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 1703966L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2234843166L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149187614L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149318686L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149711875L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2148401182L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149253150L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2152071198L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2152267806L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2152202270L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2152333342L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2152136734L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2152005662L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973078558L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976224286L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976093214L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977403968L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974848030L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975437854L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978386974L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973602846L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973209630L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975044638L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978780190L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 974520350L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974520350L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975568926L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977928222L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974651422L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 805371934L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977600542L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978059294L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978124802L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973406238L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973471774L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973537310L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977469470L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976158750L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978911262L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978976798L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979042334L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979238942L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979107870L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979173406L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975503390L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973668382L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973733918L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976027678L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973864990L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975634462L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973930526L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978190366L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 974061598L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977535006L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974913566L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978255902L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974716958L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974127134L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979304478L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979370014L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979435550L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979632158L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979501086L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979566622L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975110174L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975241246L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978321438L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974454814L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975831070L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975896606L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975372318L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977666078L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977797150L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975699998L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975765534L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 974192670L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977993758L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975962142L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974585886L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975306782L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977338432L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 268435486L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 284360734L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 1728512030L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 284557323L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 236650507L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 241762315L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 805765184L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 805830720L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 3604510L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2161836062L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2161901598L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2147811358L);
    }
}
