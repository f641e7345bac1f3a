// Stand-in for a library callback interface (obfuscated a2.b_2).
package a2;

public interface b_2 {
    void e();
}
