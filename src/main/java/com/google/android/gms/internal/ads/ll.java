package com.google.android.gms.internal.ads;

public final class ll extends ht3 implements tu3 {
    private ll() {
        super(ml.zzb);
    }

    /**
     * Each setter calls l() before writing to b and returns this, so calls can be chained.
     */
    public final ll n(boolean value) {
        l();
        ml.access$4200((ml) b, value);
        return this;
    }

    /**
     * Same pattern as n(): l() first, then the write to b.
     */
    public final ll o(boolean value) {
        l();
        ml.access$4300((ml) b, value);
        return this;
    }

    /**
     * Same pattern for the int field.
     */
    public final ll p(int value) {
        l();
        ml.access$4400((ml) b, value);
        return this;
    }

    ll(zk unused) {
        super(ml.zzb);
    }
}
