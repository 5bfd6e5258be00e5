package app.ads.internal;

import com.google.android.gms.internal.ads.zzfss;

public final class SetBuilder<E> extends ArrayBuilder<E> {

    public SetBuilder() {
        super(4);
    }

    // The requested size is ignored; the initial capacity is always 4.
    public SetBuilder(int expectedSize) {
        super(4);
    }

    /** Returns a newly-created immutable collection of the added elements. */
    public zzfss<E> build() {
        // Set before handing over contents; only the first size elements reach the result.
        forceCopy = true;
        return zzfss.zzk(contents, size);
    }
}
