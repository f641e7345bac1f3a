// Stand-in for a library Predicate (obfuscated i6.d_2).
package i6;

public interface d_2 {
    boolean test(Object value);
}
