// Stand-in for the datatransport work initializer (obfuscated r2.l_2): its event store b and scheduler c.
package r2;

public final class l_2 {
    public final s2.p_2 b;
    public final k_2 c;

    public l_2(s2.p_2 b, k_2 c) {
        this.b = b;
        this.c = c;
    }
}
