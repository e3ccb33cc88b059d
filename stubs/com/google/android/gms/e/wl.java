/*
 * Stand-in for the Play-services extension descriptor that wn holds (absent from the sources), for
 * message-typed extensions: b is the value's class, a wp subclass or, for a repeated extension, an
 * array of them, and tag is the field's wire tag. Each message is written as the tag, its size and
 * its bytes.
 */
package com.google.android.gms.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

class wl {
    final Class<?> b;
    final int tag;

    wl(Class<?> b, int tag) {
        this.b = b;
        this.tag = tag;
    }

    int a(Object value) {
        Object[] messages = b.isArray() ? (Object[]) value : new Object[]{value};
        int size = 0;
        for (Object message : messages) {
            int messageSize = ((wp) message).e();
            size += CodedOutputByteBufferNano.computeRawVarint32Size(tag)
                    + CodedOutputByteBufferNano.computeRawVarint32Size(messageSize) + messageSize;
        }
        return size;
    }

    void a(Object value, wi output) throws wj {
        Object[] messages = b.isArray() ? (Object[]) value : new Object[]{value};
        for (Object message : messages) {
            output.writeRawVarint32(tag);
            output.writeRawVarint32(((wp) message).d());
            ((wp) message).a(output);
        }
    }
}
