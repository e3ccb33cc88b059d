/*
 * Base for messages whose subclasses override writeTo to write and computeSerializedSize to
 * compute their size, with cachedSize caching that size and -1 meaning not yet computed.
 * getCachedSize() reuses the cache while getSerializedSize() always recomputes and stores it. The
 * static toByteArray methods size with getSerializedSize(), hand an output buffer over the byte
 * range to writeTo, then check that the range was filled exactly.
 */
package com.google.android.gms.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public abstract class MessageNano {
    protected volatile int cachedSize;

    public MessageNano() {
        this.cachedSize = -1;
    }

    public static final void toByteArray(MessageNano message, byte[] bytes, int offset, int length) {
        try {
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(bytes, offset, length);
            message.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    public static final byte[] toByteArray(MessageNano message) {
        byte[] bytes = new byte[message.getSerializedSize()];
        toByteArray(message, bytes, 0, bytes.length);
        return bytes;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    }

    protected int computeSerializedSize() {
        return 0;
    }

    /**
     * Object.clone throws CloneNotSupportedException unless the concrete subclass implements
     * Cloneable.
     */
    @Override
    public MessageNano clone() throws CloneNotSupportedException {
        return (MessageNano) super.clone();
    }

    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        this.cachedSize = size;
        return size;
    }

    @Override
    public String toString() {
        return MessageNanoPrinter.print(this);
    }
}
