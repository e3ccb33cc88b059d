/*
 * Stand-in for the Play-services unknown-field record that wn lists (absent from the sources): a
 * field's tag and its already encoded bytes, written as the tag varint followed by the bytes.
 */
package com.google.android.gms.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

final class wr {
    final int tag;
    final byte[] bytes;

    wr(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    int a() {
        return CodedOutputByteBufferNano.computeRawVarint32Size(tag) + bytes.length;
    }

    void a(wi output) throws wj {
        output.writeRawVarint32(tag);
        output.writeRawBytes(bytes);
    }
}
