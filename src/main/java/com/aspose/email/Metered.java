package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** 
 A class to manage Metered private key
*/
public class Metered  
{
    /** 
     A method to set metered public and private key
     
     @param publicKey Public key.
     @param privateKey Private Key.
    */
    public void setMeteredKey(String publicKey, String privateKey) throws Exception 
	{
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
            throw new Exception(ByteStrings.decode(new byte[]{}));

        MeteredLicense instance = new MeteredLicense();

        boolean result = instance.authenticate(publicKey, privateKey);

        if (result == false)
            throw new Exception(ByteStrings.decode(new byte[]{}));

    }

    /** 
     A method to get amount consumed by SDK
    */
    public static double getConsumptionQuantity() throws Exception
    {
        MeteredLicense instance = MeteredLicense.getInstance();

        return instance.getAmount();
    }

    /** 
     A method to get credit limit provided to you
    */
    public static double getConsumptionCredit() throws Exception
    {
        MeteredLicense instance = MeteredLicense.getInstance();

        return instance.getLimit();
    }

    /** 
     A method to record the stream size
     
     @param numBytes Size of stream
    */
    static void meterBytes(long numBytes)
    {

        double sizeMb = (double)numBytes / (1024 * 1024);

        UsageMonitor.getInstance().recordAmount(sizeMb, true);

    }

    /** 
     A method to record the stream size
     
     @param inputStream Stream
    */
    static void meterStream(Stream inputStream)
    {
        meterBytes(inputStream.getLength());
    }

    // The names the message and storage classes give their usage records: a request, a stream
    // or a number of bytes, recorded as above.
    static void increment() { meterRequest(); }

    static void incrementForStream(Stream stream) { meterStream(stream); }

    static void incrementForLength(long length) { meterBytes(length); }

    static void addOperation() { meterRequest(); }

    static void addStream(Stream stream) { meterStream(stream); }

    static void addStreamUsage(Stream stream) { meterStream(stream); }

    static void countUsage() { meterRequest(); }

    static void countUsage(Stream stream) { meterStream(stream); }

    static void countOperation() { meterRequest(); }

    static void countStream(Stream stream) { meterStream(stream); }

    static void addConsumption(long amount) { meterBytes(amount); }

    static void addUsage(long amount) { meterBytes(amount); }

    static void recordUsage() { meterRequest(); }

    static void recordUsage(long amount) { meterBytes(amount); }

    static void registerDataSize(long size) { meterBytes(size); }

    static void registerUsage(Stream stream) { meterStream(stream); }

    static void trackUsage() { meterRequest(); }

    static void trackStreamUsage(Stream stream) { meterStream(stream); }

    static void track(Stream stream) { meterStream(stream); }

    /** 
     A method to record the request sent
    */
    static void meterRequest()
    {
        UsageMonitor.getInstance().recordCount(1L);
    }

}
