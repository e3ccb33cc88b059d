/*
 * Stand-in for the Play-services "out of space" exception that wp and wn declare (absent from the
 * sources). It extends IOException, as wp and wn catch it under that type; wi throws it when the
 * byte range runs out.
 */
package com.google.android.gms.e;

import java.io.IOException;

class wj extends IOException {

    wj(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
