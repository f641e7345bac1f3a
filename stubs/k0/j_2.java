// Stand-in for androidx.core TouchExplorationStateChangeListener (obfuscated k0.j_2).
package k0;

public interface j_2 {
    void onTouchExplorationStateChanged(boolean enabled);
}
