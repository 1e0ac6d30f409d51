package com.aspose.email;

/** 
 Represents the templates identifiers for the MHT template.
 When MhtSaveOptions.UseCustomTemplate is set to &apos;true&apos; you can use these fields to provide a custom template for the MHTML body.
*/
public class MhtTemplateName  
{
    /** 
     Path to header page template.
    */
    public static final String PAGE_HEADER = ByteStrings.decode(new byte[]{});
    /** 
     From row template field
    */
    public static final String FROM = ByteStrings.decode(new byte[]{});
    /** 
     Sent date template field
    */
    public static final String SENT = ByteStrings.decode(new byte[]{});
    /** 
     To row template field
    */
    public static final String TO = "";
    /** 
     Cc row template field
    */
    public static final String CC = "";
    /** 
     Bcc row template field
    */
    public static final String BCC = ByteStrings.decode(new byte[]{});
    /** 
     Subject row template field
    */
    public static final String SUBJECT = ByteStrings.decode(new byte[]{});
    /** 
     Categories row template field
    */
    public static final String CATEGORIES = ByteStrings.decode(new byte[]{});
    /** 
     DateTime row template field. It is used for posted items only.
    */
    public static final String DATE_TIME = ByteStrings.decode(new byte[]{});
    /** 
     Importance row template field. It is used for posted items only.
    */
    public static final String IMPORTANCE = ByteStrings.decode(new byte[]{});
    /** 
     Attachments row template field.
    */
    public static final String ATTACHMENTS = ByteStrings.decode(new byte[]{});
    /** 
     Appointment location field
    */
    public static final String LOCATION = ByteStrings.decode(new byte[]{});
    /** 
     Appointment start date field
    */
    public static final String START = ByteStrings.decode(new byte[]{});
    /** 
     Appointment end date field
    */
    public static final String END = ByteStrings.decode(new byte[]{});
    /** 
     Appointment Show Time As property
    */
    public static final String SHOW_TIME_AS = ByteStrings.decode(new byte[]{});
    /** 
     Appointment recurrence field
    */
    public static final String RECURRENCE = ByteStrings.decode(new byte[]{});
    /** 
     Appointment recurrence PATTERN field
    */
    public static final String RECURRENCE_PATTERN = ByteStrings.decode(new byte[]{});
    /** 
     Appointment organizer field
    */
    public static final String ORGANIZER = ByteStrings.decode(new byte[]{});
    /** 
     Required attendees field
    */
    public static final String REQUIRED_ATTENDEES = ByteStrings.decode(new byte[]{});
    /** 
     Field that contains HTML for tab pages
    */
    public static final String TAB_FIELD = ByteStrings.decode(new byte[]{});

    public static class Contact
    {
        public static final String FULL_NAME = ByteStrings.decode(new byte[]{});
        public static final String LAST_NAME = ByteStrings.decode(new byte[]{});
        public static final String MIDDLE_NAME = ByteStrings.decode(new byte[]{});
        public static final String FIRST_NAME = ByteStrings.decode(new byte[]{});
        public static final String JOB_TITLE = ByteStrings.decode(new byte[]{});
        public static final String DEPARTMENT = ByteStrings.decode(new byte[]{});
        public static final String COMPANY = ByteStrings.decode(new byte[]{});
        public static final String BUSINESS_ADDRESS = ByteStrings.decode(new byte[]{});
        public static final String HOME_ADDRESS = ByteStrings.decode(new byte[]{});
        public static final String OTHER_ADDRESS = ByteStrings.decode(new byte[]{});
        public static final String BUSINESS = ByteStrings.decode(new byte[]{});
        public static final String HOME = ByteStrings.decode(new byte[]{});
        public static final String MOBILE = ByteStrings.decode(new byte[]{});
        public static final String BUSINESS_FAX = ByteStrings.decode(new byte[]{});
        public static final String EMAIL = ByteStrings.decode(new byte[]{});
        public static final String EMAIL_DISPLAY_AS = ByteStrings.decode(new byte[]{});
        public static final String EMAIL_2 = ByteStrings.decode(new byte[]{});
        public static final String EMAIL_2_DISPLAY_AS = ByteStrings.decode(new byte[]{});
        public static final String EMAIL_3 = ByteStrings.decode(new byte[]{});
        public static final String EMAIL_3_DISPLAY_AS = ByteStrings.decode(new byte[]{});
        public static final String BIRTHDAY = ByteStrings.decode(new byte[]{});
        public static final String ANNIVERSARY = ByteStrings.decode(new byte[]{});
        public static final String SPOUSE_PARTNER = ByteStrings.decode(new byte[]{});
        public static final String PERSONAL_HOME_PAGE = ByteStrings.decode(new byte[]{});
        public static final String BUSINESS_HOME_PAGE = ByteStrings.decode(new byte[]{});
        public static final String HOBBIES = ByteStrings.decode(new byte[]{});
        public static final String PROFESSION = ByteStrings.decode(new byte[]{});
        public static final String GENDER = ByteStrings.decode(new byte[]{});
        public static final String USER_FIELD_1 = ByteStrings.decode(new byte[]{});
        public static final String USER_FIELD_2 = ByteStrings.decode(new byte[]{});
        public static final String USER_FIELD_3 = ByteStrings.decode(new byte[]{});
        public static final String USER_FIELD_4 = ByteStrings.decode(new byte[]{});

    }

    public static class Task
    {
        public static final String SUBJECT = ByteStrings.decode(new byte[]{});
        public static final String START_DATE = ByteStrings.decode(new byte[]{});
        public static final String DUE_DATE = ByteStrings.decode(new byte[]{});
        public static final String PRIORITY = ByteStrings.decode(new byte[]{});
        public static final String STATUS = ByteStrings.decode(new byte[]{});
        public static final String COMPLETE = ByteStrings.decode(new byte[]{});
        public static final String TOTAL_WORK = ByteStrings.decode(new byte[]{});
        public static final String ACTUAL_WORK = ByteStrings.decode(new byte[]{});
        public static final String OWNER = ByteStrings.decode(new byte[]{});
        public static final String CATEGORIES = ByteStrings.decode(new byte[]{});
        public static final String COMPANY = ByteStrings.decode(new byte[]{});
        public static final String MILEAGE = ByteStrings.decode(new byte[]{});
        public static final String BILLING_INFORMATION = ByteStrings.decode(new byte[]{});

    }

}
