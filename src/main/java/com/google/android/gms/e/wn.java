/*
 * Holds one field's content in one of two forms: a value b described by a, or a list c of wr
 * entries. When b is set, both the size from a() and the output of a(wi) come from a; otherwise
 * they come from the list. The private c() joins the two by sizing a byte array with a() and
 * filling it through a(wi). Equality and hashing fall back on those bytes, and b() builds a copy
 * that duplicates array and wp contents.
 */
package com.google.android.gms.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class wn implements Cloneable {
    private wl a;
    private Object b;
    /**
     * Starts as an empty list; b() sets a copy's list to null only when the source list is null.
     */
    private List c = new ArrayList();

    wn() {
    }

    /**
     * The array is sized exactly by a(), so a() and a(wi) must agree on the byte count for the
     * same state.
     */
    private byte[] c() throws wj {
        byte[] bytes = new byte[a()];
        a(wi.a(bytes));
        return bytes;
    }

    /**
     * With b set, the size is whatever a.a(b) reports; otherwise it is the sum of each list
     * entry's a(), so an empty list gives 0.
     */
    int a() {
        if (this.b != null) {
            return this.a.a(this.b);
        }
        Iterator it = this.c.iterator();
        int i = 0;
        while (it.hasNext()) {
            i = ((wr) it.next()).a() + i;
        }
        return i;
    }

    void a(wi output) throws wj {
        if (this.b != null) {
            this.a.a(this.b, output);
            return;
        }
        Iterator it = this.c.iterator();
        while (it.hasNext()) {
            ((wr) it.next()).a(output);
        }
    }

    /**
     * The list is copied into the new ArrayList, but its wr entries are shared. Byte arrays, each
     * row of a byte[][], primitive arrays, a wp value and each wp in a wp[] are duplicated, with
     * wp copies made through c_().
     */
    public final wn b() {
        int i = 0;
        wn copy = new wn();
        try {
            copy.a = this.a;
            if (this.c == null) {
                copy.c = null;
            } else {
                copy.c.addAll(this.c);
            }
            if (this.b != null) {
                if (this.b instanceof wp) {
                    copy.b = ((wp) this.b).c_();
                } else if (this.b instanceof byte[]) {
                    copy.b = ((byte[]) this.b).clone();
                } else if (this.b instanceof byte[][]) {
                    byte[][] source = (byte[][]) this.b;
                    byte[][] copied = new byte[source.length][];
                    copy.b = copied;
                    for (int j = 0; j < source.length; j++) {
                        copied[j] = (byte[]) source[j].clone();
                    }
                } else if (this.b instanceof boolean[]) {
                    copy.b = ((boolean[]) this.b).clone();
                } else if (this.b instanceof int[]) {
                    copy.b = ((int[]) this.b).clone();
                } else if (this.b instanceof long[]) {
                    copy.b = ((long[]) this.b).clone();
                } else if (this.b instanceof float[]) {
                    copy.b = ((float[]) this.b).clone();
                } else if (this.b instanceof double[]) {
                    copy.b = ((double[]) this.b).clone();
                } else if (this.b instanceof wp[]) {
                    wp[] source = (wp[]) this.b;
                    wp[] copied = new wp[source.length];
                    copy.b = copied;
                    while (i < source.length) {
                        copied[i] = source[i].c_();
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
    public Object clone() {
        return b();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof wn)) {
            return false;
        }
        wn other = (wn) obj;
        // Two held values can match only when both share the same a instance. If a.b.isArray()
        // holds, primitive arrays are compared element by element and other arrays with
        // Arrays.deepEquals; otherwise b.equals decides.
        if (this.b != null && other.b != null) {
            return this.a == other.a ? !this.a.b.isArray() ? this.b.equals(other.b) : this.b instanceof byte[] ? Arrays.equals((byte[]) this.b, (byte[]) other.b) : this.b instanceof int[] ? Arrays.equals((int[]) this.b, (int[]) other.b) : this.b instanceof long[] ? Arrays.equals((long[]) this.b, (long[]) other.b) : this.b instanceof float[] ? Arrays.equals((float[]) this.b, (float[]) other.b) : this.b instanceof double[] ? Arrays.equals((double[]) this.b, (double[]) other.b) : this.b instanceof boolean[] ? Arrays.equals((boolean[]) this.b, (boolean[]) other.b) : Arrays.deepEquals((Object[]) this.b, (Object[]) other.b) : false;
        } else {
            // When either side lacks a held value, two non-null lists are compared with
            // List.equals, which relies on each wr's equals. Otherwise both sides are serialized
            // and compared byte for byte; wj must be an IOException subtype for the catch below to
            // compile.
            if (this.c != null && other.c != null) {
                return this.c.equals(other.c);
            }
            try {
                return Arrays.equals(c(), other.c());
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
            return Arrays.hashCode(c()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
