// Stand-in for the datatransport uploader (obfuscated r2.j_2): its scheduler i.
package r2;

public final class j_2 {
    public final k_2 i;

    public j_2(k_2 i) {
        this.i = i;
    }
}
