// Stand-in for the Tasks Continuation (obfuscated n3.a_2).
package n3;

public interface a_2 {
    Object d(f_2 task);
}
