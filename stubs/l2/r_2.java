// Stand-in for the datatransport TransportContext (obfuscated l2.r_2): the name of one log source.
package l2;

public final class r_2 {
    public final String a;

    public r_2(String a) {
        this.a = a;
    }
}
