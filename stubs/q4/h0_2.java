// Stand-in for a library factory interface (obfuscated q4.h0_2).
package q4;

public interface h0_2 {
    Object a();
}
