package com.google.android.gms.internal.ads;

final class o00 implements dd0 {
    final bd0 a;
    final sz b;

    o00(q00 parentEngine, bd0 completer, sz resource) {
        this.a = completer;
        this.b = resource;
    }

    @Override
    public final void zza() {
        // The completer is failed before the resource's g() runs.
        this.a.e(new zzblu("Unable to obtain a JavascriptEngine."));
        this.b.g();
    }
}
