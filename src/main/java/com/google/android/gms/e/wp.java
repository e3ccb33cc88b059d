/*
 * Base for messages whose subclasses override a(wi) to write and b() to compute their size, with S
 * caching that size and -1 meaning not yet computed. d() reuses the cache while e() always
 * recomputes and stores it. The static a methods size with e(), hand a wi over the byte range to
 * a(wi), then call its b().
 */
package com.google.android.gms.e;

import java.io.IOException;

public abstract class wp {
    protected volatile int S;

    public wp() {
        this.S = -1;
    }

    public static final void a(wp message, byte[] bytes, int offset, int length) {
        try {
            wi output = wi.a(bytes, offset, length);
            message.a(output);
            output.b();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    public static final byte[] a(wp message) {
        byte[] bytes = new byte[message.e()];
        a(message, bytes, 0, bytes.length);
        return bytes;
    }

    public void a(wi output) throws wj {
    }

    protected int b() {
        return 0;
    }

    /**
     * Object.clone throws CloneNotSupportedException unless the concrete subclass implements
     * Cloneable.
     */
    public wp c_() throws CloneNotSupportedException {
        return (wp) super.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return c_();
    }

    public int d() {
        if (this.S < 0) {
            e();
        }
        return this.S;
    }

    public int e() {
        int size = b();
        this.S = size;
        return size;
    }

    @Override
    public String toString() {
        return wq.a(this);
    }
}
