// Stand-in for the Play Core task executors (obfuscated w4.d_2): a runs listeners on the main thread.
package w4;

public final class d_2 {
    public static final n3.u_2 a = new n3.u_2();
}
