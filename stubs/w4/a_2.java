// Stand-in for the Play Core OnCompleteListener (obfuscated w4.a_2).
package w4;

public interface a_2 {
    void a(l_2 task);
}
