/*
 * Round-trips nano protobuf messages: toByteArray writes each message, and mergeFrom parses the
 * bytes into a fresh instance. The results are compared by equals, by hashCode and byte for byte.
 * withUnknownFields writes raw wire bytes by hand: field 1, followed by fields 15 and 16, which
 * the parsed message types do not declare. These bytes test that unknown data survives parsing,
 * nesting inside repeated fields, and re-serialization.
 */
package com.google.android.gms.d.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import org.junit.Test;

public class MeasurementMessagesTest {

    private static <T extends MessageNano> T roundTrip(MessageNano message, T empty) throws Exception {
        // mergeFrom fills the passed empty instance and returns it, which lets the caller choose
        // the message type.
        return MessageNano.mergeFrom(empty, MessageNano.toByteArray(message));
    }

    /** Field 1 (the string "x" or a varint), then fields 15 and 16, which no message here declares. */
    private static byte[] withUnknownFields(int field1Varint, boolean field1AsString) throws Exception {
        // 32 bytes is more than enough: field 1 as "x" takes 3 bytes, field 15 with 42 takes 2,
        // and field 16 with "kept" takes 7, so 12 in all.
        byte[] buffer = new byte[32];
        CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(buffer);
        if (field1AsString) {
            output.writeString(1, "x");
        } else {
            output.writeInt32(1, field1Varint);
        }
        output.writeInt64(15, 42L);
        output.writeString(16, "kept");
        // spaceLeft gives how much of the buffer went unwritten, so the copy keeps only the
        // written prefix and leaves out the zero bytes after it.
        byte[] bytes = new byte[buffer.length - output.spaceLeft()];
        System.arraycopy(buffer, 0, bytes, 0, bytes.length);
        return bytes;
    }

    @Test
    public void nestedAndRepeatedMessagesSurviveARoundTrip() throws Exception {
        cn setting1 = new cn();
        setting1.a = "key";
        setting1.b = "value";
        cn setting2 = new cn();
        setting2.a = "other";
        cl event = new cl();
        event.a = "purchase";
        event.b = true;
        event.d = 3;
        // Parsed from the hand-written bytes, so this element carries unknown fields into the
        // repeated field below.
        cf audience = MessageNano.mergeFrom(new cf(), withUnknownFields(0, true));
        cm config = new cm();
        config.a = 1234567890123L;
        config.b = "app";
        config.c = new cn[] {setting1, setting2};
        config.d = new cl[] {event};
        config.e = new cf[] {audience, new cf()};

        cm parsed = roundTrip(config, new cm());
        // equals compares the nested and repeated elements too, not only the top-level scalar
        // fields.
        assertEquals(config, parsed);
        assertEquals(2, parsed.c.length);
        assertEquals("purchase", parsed.d[0].a);
        // Byte equality shows the unknown fields of the nested element were written back out after
        // the round trip.
        assertArrayEquals(MessageNano.toByteArray(audience), MessageNano.toByteArray(parsed.e[0]));

        ck matcher = new ck();
        matcher.a = 2;
        matcher.d = new String[] {"a", "b"};
        ci number = new ci();
        number.a = 4;
        number.c = "10";
        ch param = new ch();
        param.a = matcher;
        param.d = "currency";
        ch param2 = new ch();
        param2.b = number;
        param2.c = false;
        cg filter = new cg();
        filter.a = 7;
        filter.b = "event";
        filter.c = new ch[] {param, param2};
        filter.d = number;
        filter.e = true;

        cg parsedFilter = roundTrip(filter, new cg());
        assertEquals(filter, parsedFilter);
        assertArrayEquals(new String[] {"a", "b"}, parsedFilter.c[0].a.d);
        assertEquals(filter.hashCode(), parsedFilter.hashCode());
    }

    @Test
    public void unknownFieldsAndOutOfRangeEnumsAreKept() throws Exception {
        byte[] bytes = withUnknownFields(0, true);
        cn setting = MessageNano.mergeFrom(new cn(), bytes);
        assertEquals("x", setting.a);
        // Writing the message again gives exactly the input bytes, with the unknown fields in
        // their original order.
        assertArrayEquals(bytes, MessageNano.toByteArray(setting));
        cn plain = new cn();
        plain.a = "x";
        // Unknown fields count toward equality: the same field 1 without them does not compare
        // equal.
        assertNotEquals(plain, setting);

        // 9 is outside ComparisonType's 0..4: it is not taken as the field but kept as unknown.
        byte[] enumBytes = withUnknownFields(9, false);
        ci number = MessageNano.mergeFrom(new ci(), enumBytes);
        // The field stays unset, and the value shows up only in the bytes written back on the next
        // line.
        assertNull(number.a);
        assertArrayEquals(enumBytes, MessageNano.toByteArray(number));
    }
}
