// Stand-in for the Play Core OnSuccessListener (obfuscated w4.c_2).
package w4;

public interface c_2 {
    void b(Object result);
}
