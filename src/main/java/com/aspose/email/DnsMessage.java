/*
 * Builds and reads DNS wire-format messages: a fixed 12-byte header followed by question, answer,
 * authority and additional sections, handled in that order both ways. toBytes regenerates a header
 * from the current question list and then serializes each list. parse reads the header first and
 * uses its four counts to decide how many items to read from each section. Parsing threads its
 * position through one-element int arrays so each nested parser can advance the caller's offset
 * and remaining-byte count. Message ids come from a static counter shared by every instance.
 */
package com.aspose.email;

import com.aspose.email.internal.bits.BitVector32;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class DnsMessage {
    private DnsQuestionList questions;
    private PropertyValueRecordList additionals;
    private PropertyValueRecordList answers;
    private PropertyValueRecordList authorities;
    private DnsHeader header;

    /**
     * Delegates to the default constructor first so the lists exist before addItem runs.
     */
    public DnsMessage(String name, int type) {
        this();
        this.questions.addItem(new DnsQuestion(name, type));
    }

    public DnsMessage(DnsQuestion question) {
        this();
        this.questions.addItem(question);
    }

    public DnsMessage() {
        this.questions = new DnsQuestionList();
        this.additionals = new PropertyValueRecordList();
        this.answers = new PropertyValueRecordList();
        this.authorities = new PropertyValueRecordList();
        this.header = new DnsMessage.DnsHeader();
    }

    /**
     * Makes a fresh header for serialization instead of reusing the stored one: each call consumes
     * a new id and takes the question count masked to 16 bits. It sets the response flag and
     * opcode 0 and zeroes the other three counts.
     */
    private DnsMessage.DnsHeader buildHeader() {
        DnsMessage.DnsHeader result = new DnsMessage.DnsHeader();
        result.setId(nextId());
        result.setQuestionCount(this.getQuestions().size() & '\uffff');
        result.setResponse(true);
        result.setOpcode(0);
        result.setAuthorityCount(0);
        result.setAdditionalCount(0);
        result.setAnswerCount(0);
        return result;
    }

    final byte[] toBytes() {
        MemoryStream stream = new MemoryStream(256);
        try {
            // Header bytes go first because the section counts they carry tell a reader how to
            // split what follows.
            byte[] headerBytes = this.buildHeader().toBytes();
            stream.write(headerBytes, 0, headerBytes.length);
            Iterator iterator = this.questions.iterator();

            while(iterator.hasNext()) {
                DnsQuestion question = (DnsQuestion)iterator.next();
                question.write(stream);
            }

            iterator = this.answers.iterator();

            while(iterator.hasNext()) {
                PropertyValueRecord answer = (PropertyValueRecord)iterator.next();
                answer.writeTo(stream);
            }

            iterator = this.authorities.iterator();

            while(iterator.hasNext()) {
                PropertyValueRecord authority = (PropertyValueRecord)iterator.next();
                authority.writeTo(stream);
            }

            iterator = this.additionals.iterator();

            while(iterator.hasNext()) {
                PropertyValueRecord additional = (PropertyValueRecord)iterator.next();
                additional.writeTo(stream);
            }

            // The finally block disposes the stream even when a question or record write throws.
            stream.close();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * offset is where the message starts in data and remaining is the number of bytes left from
     * there. For example, parsing a 512-byte buffer from 0 leaves offset 12 and remaining 500
     * after the header.
     */
    static DnsMessage parse(byte[] data, int offset, int remaining) {
        DnsMessage message = new DnsMessage();
        // One-element arrays act as by-reference ints: each sub-parser advances them, and the
        // locals are copied back after every call so the next item starts where the last one
        // ended.
        int[] offsetRef = new int[]{offset};
        int[] remainingRef = new int[]{remaining};
        message.header = DnsMessage.DnsHeader.parse(data, offsetRef, remainingRef);
        offset = offsetRef[0];
        remaining = remainingRef[0];

        int index;
        // Counts are masked with 0xFFFF so they are read as unsigned 16-bit values from 0 to
        // 65535.
        for(index = 0; index < (message.header.getQuestionCount() & '\uffff'); ++index) {
            offsetRef[0] = offset;
            remainingRef[0] = remaining;
            message.questions.addItem(DnsQuestion.parse(data, offsetRef, remainingRef));
            offset = offsetRef[0];
            remaining = remainingRef[0];
        }

        for(index = 0; index < (message.header.getAnswerCount() & '\uffff'); ++index) {
            offsetRef[0] = offset;
            remainingRef[0] = remaining;
            message.answers.addItem(PropertyValueRecord.parseRecord(data, offsetRef, remainingRef));
            offset = offsetRef[0];
            remaining = remainingRef[0];
        }

        for(index = 0; index < (message.header.getAuthorityCount() & '\uffff'); ++index) {
            offsetRef[0] = offset;
            remainingRef[0] = remaining;
            message.authorities.addItem(PropertyValueRecord.parseRecord(data, offsetRef, remainingRef));
            offset = offsetRef[0];
            remaining = remainingRef[0];
        }

        for(index = 0; index < (message.header.getAdditionalCount() & '\uffff'); ++index) {
            offsetRef[0] = offset;
            remainingRef[0] = remaining;
            message.additionals.addItem(PropertyValueRecord.parseRecord(data, offsetRef, remainingRef));
            offset = offsetRef[0];
            remaining = remainingRef[0];
        }

        return message;
    }

    /**
     * Pre-increments the static counter shared by all messages and returns it, so successive calls
     * give 1, 2, 3 and so on.
     */
    static int nextId(){
        if((++ idCounter & 0xFFFF) <= 65535)
            return idCounter;
        else
        {
            idCounter = 100; //  restart from 100.
            return idCounter;
        }
    }

    public final DnsQuestionList getQuestions() {
        return this.questions;
    }

    public final PropertyValueRecordList getAdditionals() {
        return this.additionals;
    }

    public final PropertyValueRecordList getAnswers() {
        return this.answers;
    }

    public final PropertyValueRecordList getAuthorities() {
        return this.authorities;
    }

    /**
     * Comes from the stored header, not from the answers list: it is the parsed count after parse
     * and 0 for a newly constructed message.
     */
    public final int getAnswerCount() {
        return this.header.getAnswerCount();
    }

    private static int idCounter = 0;

    /**
     * Holds the 12-byte header: the id and the four section counts live in words, and the flag
     * word lives in flagBits.
     */
    private static class DnsHeader {

        /**
         * Each section is created from a copy of the one before it, so the order of these calls
         * fixes where each field sits in the 16-bit flag word; reordering them changes the encoded
         * flags.
         */
        DnsHeader() {
            this.flagBits = new BitVector32(0);
            BitVector32.createSection((short)15).copyTo(this.truncated);
            BitVector32.createSection((short)7, this.truncated.copy()).copyTo(this.recursionDesired);
            BitVector32.createSection((short)1, this.recursionDesired.copy()).copyTo(this.checkingDisabled);
            BitVector32.createSection((short)1, this.checkingDisabled.copy()).copyTo(this.response);
            BitVector32.createSection((short)1, this.response.copy()).copyTo(this.recursionAvailable);
            BitVector32.createSection((short)1, this.recursionAvailable.copy()).copyTo(this.zeroFlag);
            BitVector32.createSection((short)15, this.zeroFlag.copy()).copyTo(this.opcode);
            BitVector32.createSection((short)1, this.opcode.copy()).copyTo(this.authoritativeAnswer);
        }

        /**
         * Writes six 16-bit words, two bytes each, into the 12-byte array in a fixed order: id,
         * flags, questions, answers, authorities, additionals.
         */
        byte[] toBytes() {
            byte[] bytes = new byte[12];
            int idx = 0;
            int[] position = new int[]{0};
            DomainNameCodec.writeUInt16(bytes, position, this.getId());
            idx = position[0];
            // Only the low 16 bits of the flag vector are written.
            DomainNameCodec.writeUInt16(bytes, position, this.flagBits.getData() & '\uffff');
            idx = position[0];
            DomainNameCodec.writeUInt16(bytes, position, this.getQuestionCount());
            idx = position[0];
            DomainNameCodec.writeUInt16(bytes, position, this.getAnswerCount());
            idx = position[0];
            DomainNameCodec.writeUInt16(bytes, position, this.getAuthorityCount());
            idx = position[0];
            DomainNameCodec.writeUInt16(bytes, position, this.getAdditionalCount());
            idx = position[0];
            return bytes;
        }

        // Reads the fixed 12-byte header from the start of the buffer.
        static DnsMessage.DnsHeader parse(byte[] data, int[] offset, int[] remaining) {
            BinaryReader reader = new BinaryReader(new MemoryStream(data));
            try {
                DnsMessage.DnsHeader result = new DnsMessage.DnsHeader();
                result.setId(DomainNameCodec.readUInt16(reader));
                // The flag word is masked to 16 bits and seeds a new vector, replacing the one
                // made in the constructor while the section fields stay as they were.
                result.flagBits = new BitVector32(DomainNameCodec.readUInt16(reader) & '\uffff');
                result.setQuestionCount(DomainNameCodec.readUInt16(reader));
                result.setAnswerCount(DomainNameCodec.readUInt16(reader));
                result.setAuthorityCount(DomainNameCodec.readUInt16(reader));
                result.setAdditionalCount(DomainNameCodec.readUInt16(reader));
                // Moves the caller's position past the 12 header bytes just read.
                offset[0] += 12;
                remaining[0] -= 12;
                return result;
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }

        final int getAdditionalCount() {
            return this.words[5];
        }

        final void setAdditionalCount(int value) {
            this.words[5] = value;
        }

        final int getAnswerCount() {
            return this.words[3];
        }

        final void setAnswerCount(int value) {
            this.words[3] = value;
        }

        final int getAuthorityCount() {
            return this.words[4];
        }

        final void setAuthorityCount(int value) {
            this.words[4] = value;
        }

        final int getQuestionCount() {
            return this.words[2];
        }

        final void setQuestionCount(int value) {
            this.words[2] = value;
        }

        final int getId() {
            return this.words[0];
        }

        final void setId(int value) {
            this.words[0] = value;
        }

        /**
         * Slots are 0 id, 2 questions, 3 answers, 4 authorities and 5 additionals; the flags are
         * kept in flagBits instead.
         */
        private final int[] words = new int[6];

        private BitVector32 flagBits = new BitVector32();
        private final BitVector32.Section authoritativeAnswer = new BitVector32.Section();
        private final BitVector32.Section opcode = new BitVector32.Section();
        private final BitVector32.Section zeroFlag = new BitVector32.Section();
        private final BitVector32.Section recursionAvailable = new BitVector32.Section();
        private final BitVector32.Section response = new BitVector32.Section();
        private final BitVector32.Section checkingDisabled = new BitVector32.Section();
        private final BitVector32.Section recursionDesired = new BitVector32.Section();
        private final BitVector32.Section truncated = new BitVector32.Section();

        final void setOpcode(int value) {
            // Stores value in the opcode section of flagBits, which toBytes emits as the second
            // header word.
            this.flagBits.set(this.opcode.copy(), value);
        }

        final void setResponse(boolean value) {
            // Stores true as 1 and false as 0 in the single-value response section.
            this.flagBits.set(this.response.copy(), value ? 1 : 0);
        }
    }
}
