// Stand-in for a Firebase event (obfuscated y5.b_2).
package y5;

public final class b_2 {
}
