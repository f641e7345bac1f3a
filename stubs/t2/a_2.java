// Stand-in for the datatransport SynchronizationGuard (obfuscated t2.a_2) and its CriticalSection a_3.
package t2;

public interface a_2 {
    interface a_3 {
        Object c();
    }
}
