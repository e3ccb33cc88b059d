/*
 * Stand-in for the Play-services extension descriptor that FieldData holds, for message-typed
 * extensions: clazz is the value's class, a MessageNano subclass or, for a repeated extension, an
 * array of them, and tag is the field's wire tag. Each message is written as the tag, its size and
 * its bytes. (protobuf-javanano's own Extension keeps these methods to its package.)
 */
package com.google.android.gms.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

class Extension {
    final Class<?> clazz;
    final int tag;

    Extension(Class<?> clazz, int tag) {
        this.clazz = clazz;
        this.tag = tag;
    }

    int computeSerializedSize(Object value) {
        Object[] messages = clazz.isArray() ? (Object[]) value : new Object[]{value};
        int size = 0;
        for (Object message : messages) {
            int messageSize = ((MessageNano) message).getSerializedSize();
            size += CodedOutputByteBufferNano.computeRawVarint32Size(tag)
                    + CodedOutputByteBufferNano.computeRawVarint32Size(messageSize) + messageSize;
        }
        return size;
    }

    void writeTo(Object value, CodedOutputByteBufferNano output) throws IOException {
        Object[] messages = clazz.isArray() ? (Object[]) value : new Object[]{value};
        for (Object message : messages) {
            output.writeRawVarint32(tag);
            output.writeRawVarint32(((MessageNano) message).getCachedSize());
            ((MessageNano) message).writeTo(output);
        }
    }
}
