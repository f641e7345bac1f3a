// Stand-in for Crashlytics' binary-image entry (obfuscated model.o_2): base address a, size b, name c, uuid d; built by a_2.
package com.google.firebase.crashlytics.internal.model;

public final class o_2 {
    public final long a;
    public final long b;
    public final String c;
    public final String d;

    private o_2(long a, long b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static final class a_2 {
        public long a;
        public long b;
        public String c;
        public String d;

        public o_2 a() {
            return new o_2(a, b, c, d);
        }
    }
}
