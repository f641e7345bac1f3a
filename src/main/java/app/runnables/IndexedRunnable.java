package app.runnables;

import com.google.android.material.search.n_2;

// kind 2 finishes a SearchView's show step without a search bar: the content fades in.
public final class IndexedRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any other kind does nothing, so an unknown value is silently ignored.
        if (kind == 2) {
            n_2 helper = (n_2) target;
            helper.s(helper.g(true));
        }
    }
}
