// Stand-in for kotlin Function1 (obfuscated h7.l_2): o = invoke.
package h7;

public interface l_2 {
    Object o(Object value);
}
