/*
 * Stand-in for the Play-services output buffer that wp and wn write to (absent from the sources):
 * a CodedOutputByteBufferNano over a byte range. The write methods turn the buffer's
 * out-of-space IOException into wj, the only exception wp and wn let a writer throw.
 */
package com.google.android.gms.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

final class wi {
    private final CodedOutputByteBufferNano buffer;

    private wi(CodedOutputByteBufferNano buffer) {
        this.buffer = buffer;
    }

    static wi a(byte[] bytes) {
        return new wi(CodedOutputByteBufferNano.newInstance(bytes));
    }

    static wi a(byte[] bytes, int offset, int length) {
        return new wi(CodedOutputByteBufferNano.newInstance(bytes, offset, length));
    }

    /**
     * Throws IllegalStateException when the range was not filled exactly.
     */
    void b() {
        buffer.checkNoSpaceLeft();
    }

    void writeRawVarint32(int value) throws wj {
        try {
            buffer.writeRawVarint32(value);
        } catch (IOException e) {
            throw new wj(e);
        }
    }

    void writeRawBytes(byte[] value) throws wj {
        try {
            buffer.writeRawBytes(value);
        } catch (IOException e) {
            throw new wj(e);
        }
    }
}
