package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * A value that represents a collective set of options that can be set on a followup flagged e-mail item.
 * 
 */
public final class FollowUpOptions {
    private String flagRequest;
    private String recipientsFlagRequest;
    private DateTime startDate = new DateTime();
    private DateTime dueDate = new DateTime();
    private DateTime reminderTime = new DateTime();
    private DateTime recipientsReminderTime = new DateTime();
    private boolean completed;
    private String categories;
    private String votingButtons;
    private int codePage;

    /**
     * Initializes a new FollowUpOptions instance.
     */
    public FollowUpOptions() {
    }

    /**
     * Initializes a new FollowUpOptions instance, with specified flag request.
     * 
     * @param flagRequest Specifies the text of the flag request.
     */
    public FollowUpOptions(String flagRequest) {
        if (StringHelper.isNullOrEmpty(flagRequest)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        this.flagRequest = flagRequest;
    }

    /**
     * Initializes a new FollowUpOptions instance.
     * 
     * @param flagRequest Specifies the text of the flag request.
     * @param startDate The date to start the follow-up.
     * @param dueDate The due date of the follow-up; must not be earlier than the start date.
     */
    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate) {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    /**
     * Initializes a new FollowUpOptions instance.
     * 
     * @param flagRequest Specifies the text of the flag request.
     * @param startDate The date to start the follow-up.
     * @param dueDate The due date of the follow-up; must not be earlier than the start date.
     */
    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate) {
        this(flagRequest);

        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            if (DateTime.op_LessThan(dueDate, startDate)) {
                throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    /**
     * Initializes a new FollowUpOptions instance.
     * 
     * @param flagRequest Specifies the text of the flag request.
     * @param startDate The date to start the follow-up.
     * @param dueDate The due date of the follow-up; must not be earlier than the start date.
     * @param reminderTime The time to display a reminder of the flagged item.
     */
    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate, Date reminderTime) {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
    }

    /**
     * Initializes a new FollowUpOptions instance.
     * 
     * @param flagRequest Specifies the text of the flag request.
     * @param startDate The date to start the follow-up.
     * @param dueDate The due date of the follow-up; must not be earlier than the start date.
     * @param reminderTime The time to display a reminder of the flagged item.
     */
    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime) {
        this(flagRequest, startDate.Clone(), dueDate.Clone());

        reminderTime.CloneTo(this.reminderTime);
    }

    /**
     * Gets the text of the flag request defined for the flagged item.
     */
    public final String getFlagRequest() {
        return flagRequest;
    }

    /**
     * Sets the text of the flag request defined for the flagged item.
     */
    public final void setFlagRequest(String value) {
        flagRequest = value;
    }

    /**
     * Gets the date to start the follow-up.
     */
    public final Date getStartDate() {
        return DateTimeConverter.toJavaDate(getStartDateTime());
    }

    /**
     * Gets the date to start the follow-up.
     */
    DateTime getStartDateTime() {
        return startDate;
    }

    /**
     * Sets the date to start the follow-up.
     */
    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the date to start the follow-up.
     */
    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startDate);
    }

    /**
     * Gets the due date of the follow-up.
     */
    public final Date getDueDate() {
        return DateTimeConverter.toJavaDate(getDueDateTime());
    }

    /**
     * Gets the due date of the follow-up.
     */
    DateTime getDueDateTime() {
        return dueDate;
    }

    /**
     * Sets the due date of the follow-up.
     */
    public final void setDueDate(Date value) {
        setDueDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the due date of the follow-up.
     */
    void setDueDateTime(DateTime value) {
        value.CloneTo(this.dueDate);
    }

    /**
     * Gets the date to display a reminder of the flagged item.
     */
    public final Date getReminderTime() {
        return DateTimeConverter.toJavaDate(getReminderDateTime());
    }

    /**
     * Gets the date to display a reminder of the flagged item.
     */
    DateTime getReminderDateTime() {
        return reminderTime;
    }

    /**
     * Sets the date to display a reminder of the flagged item.
     */
    public final void setReminderTime(Date value) {
        setReminderDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the date to display a reminder of the flagged item.
     */
    void setReminderDateTime(DateTime value) {
        value.CloneTo(this.reminderTime);
    }

    /// <summary>
    /// Gets the text of the flag request defined for the recipient of the flagged item.
    /// </summary>
    public final String getRecipientsFlagRequest() {
        return recipientsFlagRequest;
    }

    /// <summary>
    /// Sets the text of the flag request defined for the recipient of the flagged item.
    /// </summary>
    public final void setRecipientsFlagRequest(String value) {
        recipientsFlagRequest = value;
    }

    /**
     * Gets the date to display a recipient reminder of the flagged item.
     */
    public final Date getRecipientsReminderTime() {
        return DateTimeConverter.toJavaDate(getRecipientsReminderDateTime());
    }

    /**
     * Gets the date to display a recipient reminder of the flagged item.
     */
    DateTime getRecipientsReminderDateTime() {
        return recipientsReminderTime;
    }

    /**
     * Sets the date to display a recipient reminder of the flagged item.
     */
    public final void setRecipientsReminderTime(Date value) {
        setRecipientsReminderDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the date to display a recipient reminder of the flagged item.
     */
    void setRecipientsReminderDateTime(DateTime value) {
        value.CloneTo(this.recipientsReminderTime);
    }

    /**
     * Gets a value indicating if the flagged item is considered to be completed or not.
     */
    public final boolean isCompleted() {
        return completed;
    }

    /**
     * Gets the categories to be applied to the item.
     */
    public final String getCategories() {
        return categories;
    }

    /**
     * Sets the categories to be applied to the item.
     */
    public final void setCategories(String value) {
        categories = value;
    }

    /**
     * Gets the list of the names of voting options associated with the flagged item.
     */
    public final String getVotingButtons() {
        return votingButtons;
    }

    /**
     * Sets the list of the names of voting options associated with the flagged item.
     */
    public final void setVotingButtons(String value) {
        votingButtons = value;
    }

    /**
     * Gets the code page.
     */
    public final int getCodePage() {
        return codePage;
    }

    /**
     * Sets the code page.
     */
    public final void setCodePage(int value) {
        codePage = value;
    }

    final void setCompleted(boolean value) {
        this.completed = value;
    }

    final byte[] serializeVotingButtons() {
        String votingOptions = this.votingButtons;
        if (votingOptions == null) {
            votingOptions = "";
        }

        String[] temp1 = StringHelper.split(votingOptions, new char[]{}, (short) 1);

        String[] temp2 = temp1;
        MemoryStream tempStream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(tempStream);
            try {
                // Recipient table's signature with ANSI strings
                writer.writeInt16(((short) 0x0102));
                // the count of recipient
                writer.writeInt32(temp2.length);

                for (int i = 1; i <= temp2.length; i++) {
                    // Write indexed recipient
                    writer.writeBytes(encodeIndexedString(temp2[i - 1], i));
                }

                // Recipient table's signature with Unicode strings
                writer.writeInt16(((short) 0x0104));

                for (String recipientName : temp2) {
                    // Write recipient's name in Unicode
                    writer.writeBytes(encodeString(recipientName));
                }

                writer.flush();
                return tempStream.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (tempStream != null) {
                tempStream.dispose();
            }
        }
    }

    final void parseVotingButtons(byte[] votingBytes) {
        if (votingBytes == null) {
            this.votingButtons = StringHelper.EMPTY;
            return;
        }

        String res = StringHelper.EMPTY;

        BinaryReader br = new BinaryReader(new MemoryStream(votingBytes));
        try {
            short signature = br.readInt16();
            int count = br.readInt32(); // Count of voting options

            // Every voting option takes at least one byte of the remaining data
            if (count < 0 || count > br.getBaseStream().getLength() - br.getBaseStream().getPosition()) {
                throw new AsposeArgumentException("Invalid count of voting options");
            }

            if (signature == 0x0102) {
                byte[] recipientTypes = new byte[count];
                byte[] recipientName;
                for (int i = 0; i < count; i++) {
                    // Recipient type
                    recipientTypes[i] = (byte) br.readInt32();
                    // Recipient's name
                    int chCount = br.readByte();
                    recipientName = br.readBytes(chCount);
                    String votingOption = TextEncoding.getDefault().getString(recipientName);
                    // Skip recipient's type
                    chCount = br.readByte();
                    br.readBytes(chCount);
                    // Skip recipient's address type
                    chCount = br.readByte();
                    if (chCount != 0) {
                        br.readBytes(chCount);
                    }
                    // Skip recipient's smtp address
                    chCount = br.readByte();
                    br.readBytes(chCount);
                    // Skip the fixed-size trailer of the entry
                    br.readBytes(29);

                    res = StringHelper.format(StringHelper.areEqual(res, StringHelper.EMPTY) ? ResourceStringDecoder.decode(new byte[]{})
                            : ResourceStringDecoder.decode(new byte[]{}), new Object[]{res, votingOption});
                }
            }

            // Parse Unicode voting option if the Unicode voting option exists
            if (br.getBaseStream().getPosition() < br.getBaseStream().getLength()) {
                res = ""; // Reset voting buttons to eliminate possible ANSI results.
                signature = br.readInt16();

                if (signature == 0x0104) {
                    byte[] unicodeStringData;
                    for (int i = 0; i < count; i++) {
                        int chCount = br.readByte();

                        unicodeStringData = br.readBytes(chCount * 2);
                        String votingOption = TextEncoding.getUnicode().getString(unicodeStringData);

                        res = StringHelper.format(StringHelper.areEqual(res, StringHelper.EMPTY) ? ResourceStringDecoder.decode(new byte[]{})
                                : ResourceStringDecoder.decode(new byte[]{}), new Object[]{res, votingOption});

                        // Skip EmailAddress
                        chCount = br.readByte();
                        br.readBytes(chCount * 2);
                    }
                }
            }
        } finally {
            if (br != null) {
                br.dispose();
            }
        }

        this.votingButtons = res;
    }

    final void readFlagProperties(byte[] data) {
        DateTime minDate;

        final long flagStatusSet = 0x8;
        final long flagStatusDueToSet = 0x10;
        final long flaggedMsgSet = 0x20;
        final long flagCompleteTimeSet = 0x40;
        final long reminderSet = 0x80;

        // Get the flag state indication
        long flagState = BitConverter.toUInt32(data, 4);

        // Parse the flag request set indications
        if ((flagState & flaggedMsgSet) == flaggedMsgSet) {
            byte[] tempBytes = new byte[512];
            ArrayCopier.copy(Array.boxing(data), 12, Array.boxing(tempBytes), 0, 512);
            // Ignore trailing zeros
            this.flagRequest = StringHelper.trimEnd(TextEncoding.getUnicode().getString(tempBytes), new char[]{ '\0' });
        }

        // Parse the flag start date sets indications
        if ((flagState & flagStatusSet) == flagStatusSet) {
            int minutes;
            // Get the start date time stamp in minutes
            minutes = BitConverter.toInt32(data, 524);
            // Check if it is nonsense
            if (minutes == 0x5AE980E0) {
                DateTime.MinValue.CloneTo(startDate);
            }
            else {
                // Offset to the min(01/01/1601) to get a min base
                minDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();
                minDate.addMinutes(minutes).toLocalTime().CloneTo(startDate);
            }
        }

        // Parse the due date sets indications
        if ((flagState & flagStatusDueToSet) == flagStatusDueToSet) {
            int minutes;
            // Get the due date time stamp in minutes
            minutes = BitConverter.toInt32(data, 528);
            // Check if it is nonsense
            if (minutes == 0x5AE980E0) {
                DateTime.MinValue.CloneTo(dueDate);
            }
            else {
                minDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();
                minDate.addMinutes(minutes).toLocalTime().CloneTo(dueDate);
            }
        }

        // Parse the set reminder sets indications
        if ((flagState & flagCompleteTimeSet) == flagCompleteTimeSet) {
            if (BitConverter.toInt32(data, 536) == 0x1) {
                if ((flagState & reminderSet) == reminderSet) {
                    // Get the reminder time set
                    int minutes = BitConverter.toInt32(data, 532);
                    // Check if it is nonsense
                    if (minutes == 0x5AE980E0) {
                        DateTime.MinValue.CloneTo(reminderTime);
                    }
                    else {
                        minDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();
                        minDate.addMinutes(minutes).toLocalTime().CloneTo(reminderTime);
                    }
                }
            }
        }
    }

    final MapiProperty toMapiProperty(long flagCompleteTime) {
        byte[] flagContent = buildFlagBytes(flagCompleteTime);
        return MapiProperty.createMapiPropertyFromBytes(237830402L, flagContent);
    }

    final byte[] buildFlagBytes(long flagCompleteTime) {
        byte[] res = new byte[540];

        byte[] Version = BitConverter.getBytesInt32(1);

        ArrayCopier.copy(Array.boxing(Version), 0, Array.boxing(res), 0, 4);

        byte[] fixedLen = BitConverter.getBytesInt32(249);

        ArrayCopier.copy(Array.boxing(fixedLen), 0, Array.boxing(res), 4, 4);

        if (flagCompleteTime != 0) {
            byte[] temp = BitConverter.getBytesUInt32(flagCompleteTime);
            ArrayCopier.copy(Array.boxing(temp), 0, Array.boxing(res), 8, 4);
        }

        // Flag request text
        byte[] bFlagRequest;
        if (!StringHelper.isNullOrEmpty(flagRequest)) {
            bFlagRequest = TextEncoding.getUnicode().getBytes(flagRequest);
            ArrayCopier.copy(Array.boxing(bFlagRequest), 0, Array.boxing(res), 12, bFlagRequest.length);
        }

        int minutes;

        DateTime minDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();

        // Serialize the start date sets indications
        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            minutes = (int) DateTime.op_Subtraction(startDate.toUniversalTime(), minDate).getTotalMinutes();
            // Get time span's total minutes
            byte[] start = BitConverter.getBytesInt32(minutes);
            ArrayCopier.copy(Array.boxing(start), 0, Array.boxing(res), 524, 4);
        }
        else {
            minutes = 0x5AE980E0;
            // Min nonsense
            byte[] start = BitConverter.getBytesInt32(minutes);
            ArrayCopier.copy(Array.boxing(start), 0, Array.boxing(res), 524, 4);
        }

        // Serialize the due date sets indications
        if (DateTime.op_Inequality(dueDate, DateTime.MinValue)) {
            minutes = (int) DateTime.op_Subtraction(dueDate.toUniversalTime(), minDate).getTotalMinutes();
            // Get time span's total minutes
            byte[] due = BitConverter.getBytesInt32(minutes);
            ArrayCopier.copy(Array.boxing(due), 0, Array.boxing(res), 528, 4);
        }
        else {
            minutes = 0x5AE980E0;
            // Min nonsense
            byte[] due = BitConverter.getBytesInt32(minutes);
            ArrayCopier.copy(Array.boxing(due), 0, Array.boxing(res), 528, 4);
        }

        // Serialize the set reminder sets indications
        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue)) {
            minutes = (int) DateTime.op_Subtraction(reminderTime.toUniversalTime(), minDate).getTotalMinutes();
            // Get time span's total minutes
            byte[] reminder = BitConverter.getBytesInt32(minutes);
            ArrayCopier.copy(Array.boxing(reminder), 0, Array.boxing(res), 532, 4);
            // Write reminder set to true
            byte[] ReminderSet = BitConverter.getBytesInt32(1);
            ArrayCopier.copy(Array.boxing(ReminderSet), 0, Array.boxing(res), 536, 4);
        }
        else {
            minutes = 0x5AE980E0;
            // Min nonsense
            byte[] reminder = BitConverter.getBytesInt32(minutes);
            ArrayCopier.copy(Array.boxing(reminder), 0, Array.boxing(res), 532, 4);
        }

        return res;
    }

    final byte[] encodeIndexedString(String str, int index) {
        // Create a MemoryStream.
        MemoryStream tempStream = new MemoryStream();
        TextEncoding tempencoding;
        try {
            BinaryWriter writer = new BinaryWriter(tempStream);
            try {
                writer.writeInt32(4);

                // Write flag's size
                writer.writeByte((byte) str.length());

                // Get encoding
                try {
                    tempencoding = EncodingHelper.getEncodingByCodePage(codePage);

                    if (!(tempencoding.isSupported())) {
                        tempencoding = TextEncoding.getDefault();
                    }
                }
                catch (RuntimeException ignored) {
                    tempencoding = TextEncoding.getDefault();
                }

                // Get the flag request string array.
                byte[] flag = tempencoding.getBytes(str);

                // Write entry's string.
                writer.writeBytes(flag);

                // Write info.
                writer.writeByte((byte) 8);

                byte[] info = TextEncoding.getDefault().getBytes(ResourceStringDecoder.decode(new byte[]{}));

                writer.writeBytes(info);

                // Write flag's type.
                writer.writeByte((byte) 0);

                // Write flag's size.
                writer.writeByte((byte) str.length());

                // Write entry's string.
                writer.writeBytes(flag);

                writer.writeInt32(0);
                writer.writeByte((byte) 0);

                writer.writeInt32(0);
                writer.writeInt32(1);

                writer.writeInt32(2);
                writer.writeInt32(2);

                writer.writeInt32(index);

                // Write end.
                writer.writeUInt32(4294967295L);

                writer.flush();
                return tempStream.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (tempStream != null) {
                tempStream.dispose();
            }
        }
    }

    final byte[] encodeString(String str) {
        // Create a MemoryStream.
        MemoryStream tempStream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(tempStream);
            try {
                // Write str length and the Unicode bytes
                writer.writeByte((byte) str.length());

                byte data[] = TextEncoding.getUnicode().getBytes(str);
                // Write flag's string
                writer.writeBytes(data);

                // Write the duplicated length
                writer.writeByte((byte) str.length());
                data = TextEncoding.getUnicode().getBytes(str);
                // Write flag's string
                writer.writeBytes(data);

                writer.flush();
                return tempStream.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (tempStream != null) {
                tempStream.dispose();
            }
        }
    }

    final String formatDateTime(DateTime value) {
        return value.toString(ResourceStringDecoder.decode(new byte[]{}));
    }
}
