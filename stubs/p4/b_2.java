// Stand-in for the object made by the library factory (obfuscated p4.b_2).
package p4;

public final class b_2 {
}
