/*
 * Holds one field's content in one of two forms: a value described by cachedExtension, or a list
 * of UnknownFieldData entries. When value is set, both the size from computeSerializedSize() and
 * the output of writeTo come from cachedExtension; otherwise they come from the list. The private
 * toByteArray() joins the two by sizing a byte array with computeSerializedSize() and filling it
 * through writeTo. Equality and hashing fall back on those bytes, and clone() builds a copy that
 * duplicates array and MessageNano contents.
 */
package com.google.android.gms.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class FieldData implements Cloneable {
    private Extension cachedExtension;
    private Object value;
    /**
     * Starts as an empty list; clone() sets a copy's list to null only when the source list is null.
     */
    private List unknownFieldData = new ArrayList();

    FieldData() {
    }

    /**
     * The array is sized exactly by computeSerializedSize(), so it and writeTo must agree on the
     * byte count for the same state.
     */
    private byte[] toByteArray() throws IOException {
        byte[] bytes = new byte[computeSerializedSize()];
        writeTo(CodedOutputByteBufferNano.newInstance(bytes));
        return bytes;
    }

    /**
     * With value set, the size is whatever cachedExtension reports for it; otherwise it is the sum
     * of each list entry's size, so an empty list gives 0.
     */
    int computeSerializedSize() {
        if (this.value != null) {
            return this.cachedExtension.computeSerializedSize(this.value);
        }
        Iterator it = this.unknownFieldData.iterator();
        int size = 0;
        while (it.hasNext()) {
            size = ((UnknownFieldData) it.next()).computeSerializedSize() + size;
        }
        return size;
    }

    void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.value != null) {
            this.cachedExtension.writeTo(this.value, output);
            return;
        }
        Iterator it = this.unknownFieldData.iterator();
        while (it.hasNext()) {
            ((UnknownFieldData) it.next()).writeTo(output);
        }
    }

    /**
     * The list is copied into the new ArrayList, but its UnknownFieldData entries are shared. Byte
     * arrays, each row of a byte[][], primitive arrays, a MessageNano value and each MessageNano in
     * a MessageNano[] are duplicated, with MessageNano copies made through their clone().
     */
    @Override
    public final FieldData clone() {
        int i = 0;
        FieldData copy = new FieldData();
        try {
            copy.cachedExtension = this.cachedExtension;
            if (this.unknownFieldData == null) {
                copy.unknownFieldData = null;
            } else {
                copy.unknownFieldData.addAll(this.unknownFieldData);
            }
            if (this.value != null) {
                if (this.value instanceof MessageNano) {
                    copy.value = ((MessageNano) this.value).clone();
                } else if (this.value instanceof byte[]) {
                    copy.value = ((byte[]) this.value).clone();
                } else if (this.value instanceof byte[][]) {
                    byte[][] source = (byte[][]) this.value;
                    byte[][] copied = new byte[source.length][];
                    copy.value = copied;
                    for (int j = 0; j < source.length; j++) {
                        copied[j] = source[j].clone();
                    }
                } else if (this.value instanceof boolean[]) {
                    copy.value = ((boolean[]) this.value).clone();
                } else if (this.value instanceof int[]) {
                    copy.value = ((int[]) this.value).clone();
                } else if (this.value instanceof long[]) {
                    copy.value = ((long[]) this.value).clone();
                } else if (this.value instanceof float[]) {
                    copy.value = ((float[]) this.value).clone();
                } else if (this.value instanceof double[]) {
                    copy.value = ((double[]) this.value).clone();
                } else if (this.value instanceof MessageNano[]) {
                    MessageNano[] source = (MessageNano[]) this.value;
                    MessageNano[] copied = new MessageNano[source.length];
                    copy.value = copied;
                    while (i < source.length) {
                        copied[i] = source[i].clone();
                        i++;
                    }
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FieldData)) {
            return false;
        }
        FieldData other = (FieldData) obj;
        // Two held values can match only when both share the same cachedExtension. If its value
        // class is an array, primitive arrays are compared element by element and other arrays with
        // Arrays.deepEquals; otherwise b.equals decides.
        if (this.value != null && other.value != null) {
            return this.cachedExtension == other.cachedExtension ? !this.cachedExtension.clazz.isArray() ? this.value.equals(other.value) : this.value instanceof byte[] ? Arrays.equals((byte[]) this.value, (byte[]) other.value) : this.value instanceof int[] ? Arrays.equals((int[]) this.value, (int[]) other.value) : this.value instanceof long[] ? Arrays.equals((long[]) this.value, (long[]) other.value) : this.value instanceof float[] ? Arrays.equals((float[]) this.value, (float[]) other.value) : this.value instanceof double[] ? Arrays.equals((double[]) this.value, (double[]) other.value) : this.value instanceof boolean[] ? Arrays.equals((boolean[]) this.value, (boolean[]) other.value) : Arrays.deepEquals((Object[]) this.value, (Object[]) other.value) : false;
        } else {
            // When either side lacks a held value, two non-null lists are compared with
            // List.equals, which relies on each UnknownFieldData's equals. Otherwise both sides are
            // serialized and compared byte for byte.
            if (this.unknownFieldData != null && other.unknownFieldData != null) {
                return this.unknownFieldData.equals(other.unknownFieldData);
            }
            try {
                return Arrays.equals(toByteArray(), other.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public int hashCode() {
        try {
            // Hashes the serialized form, the same bytes used as the last resort in equals; 527 is
            // 17 times 31.
            return Arrays.hashCode(toByteArray()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
