/*
 * Int constants Carousel 0 and Slides 1, registered with the shared Enum registry as a SimpleEnum
 * so that names and values can be looked up; the private constructor prevents instances.
 */
package com.aspose.email;

/**
 * CarouselType enumeration.
 */
public final class CarouselType extends com.aspose.email.system.Enum
{
    public final static int Carousel = 0;
    public final static int Slides = 1;
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CarouselType.class, Integer.class){
            {
                addConstant(ByteStrings.decode(new byte[] {}), Carousel);
                addConstant(ByteStrings.decode(new byte[] {}), Slides);
            }
        });
    }

    private CarouselType(){}
}
