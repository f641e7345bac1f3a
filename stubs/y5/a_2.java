// Stand-in for a Firebase event subscriber holder (obfuscated y5.a_2) and its handler interface a_3.
package y5;

public interface a_2 {
    interface a_3 {
        void b(b_2 event);
    }
}
