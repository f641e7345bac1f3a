/*
 * Bundles unrelated callbacks into one class, and each interface method casts target to the type
 * it needs. c() and d() also branch on kind, so a mismatched kind and target fails with
 * ClassCastException. The callbacks query a drag-handle view, forward a Bundle, report cursor rows
 * to a store with reason MESSAGE_TOO_OLD, run sync or task-completion steps, set accessibility
 * importance when touch exploration changes, and wrap a Kotlin function as a Predicate.
 */
package app.callbacks;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import i5.e0_2;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import java.io.File;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class DragHandleCallbacks
        implements
        Predicate<Object>,
        t2.a_2.a_3,
        s2.p_2.a_2,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        k0.d_2,
        g5.a_2,
        n3.a_2 {

    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    /**
     * Its type depends on which callback is used, and each method casts it accordingly.
     */
    public final Object target;

    public DragHandleCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns whatever the drag handle's c() returns.
     */
    @Override
    public final boolean a(View view) {
        return ((BottomSheetDragHandleView) this.target).c();
    }

    @Override
    public final void b(Bundle bundle) {
        ((e5.a_2) this.target).a.b(bundle);
    }

    /**
     * Reads an int from column 0 and a string from column 1 of each remaining row and passes them
     * to store.c with reason MESSAGE_TOO_OLD. Iteration starts from the cursor's current position,
     * and the method returns null.
     */
    @Override
    public final Object apply(Object cursorObject) {
        s2.p_2 store = (s2.p_2) this.target;
        Cursor cursor = (Cursor) cursorObject;
        while (cursor.moveToNext()) {
            int anInt = cursor.getInt(0);
            String string = cursor.getString(1);
            LogEventDropped.Reason reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
            store.c(anInt, reason, string);
        }
        return null;
    }

    /**
     * kind 3 calls f() on the target's i field and returns null. kind 2 returns the target's d().
     * Any other kind passes each record from sync.b.t() to sync.c.b with 1 as the second argument.
     */
    @Override
    public final Object c() {
        switch (kind) {
            case 3: {
                ((r2.j_2) target).i.f();
                return null;
            }
            case  2: {
                return ((s2.d_2) target).d();
            }
            default: {
                r2.l_2 sync = (r2.l_2) target;
                for (l2.r_2 record : sync.b.t()) {
                    sync.c.b(record, 1);
                }
                return null;
            }
        }
    }

    /**
     * kind 9 handles the outcome of enqueuing a report and returns a Boolean. Every other kind
     * forwards a successful result to g.b, or a non-null failure exception to g.a, and returns
     * null. A failed task whose exception is null reaches neither g.b nor g.a.
     */
    @Override
    public final Object d(n3.f_2 task) {
        switch (kind) {
            case 9: {
                Object sent;
                if (task.j()) {
                    e0_2 report = (e0_2) task.g();
                    androidx.activity.k logger = androidx.activity.k.u;
                    logger.p("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                    File file = report.b();
                    // A failed delete is logged but still leaves the result as TRUE.
                    if (file.delete()) {
                        logger.p("Deleted report file: " + file.getPath());
                    } else {
                        logger.L("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    sent = Boolean.TRUE;
                } else {
                    Log.w(
                            "FirebaseCrashlytics",
                            "Crashlytics report could not be enqueued to DataTransport",
                            task.f()
                    );
                    sent = Boolean.FALSE;
                }
                return sent;
            }
            default: {
                n3.g_2 g = (n3.g_2) target;
                if (task.j()) {
                    g.b(task.g());
                } else {
                    Exception paramException = task.f();
                    if (paramException != null) {
                        g.a(paramException);
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * Importance is changed only when the field has input type 0; IMPORTANT_FOR_ACCESSIBILITY_NO
     * is used while touch exploration is on and IMPORTANT_FOR_ACCESSIBILITY_YES while it is off.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        com.google.android.material.textfield.l_2 delegate = (com.google.android.material.textfield.l_2) this.target;
        TextView h = delegate.h;
        // Nothing changes while the delegate's h is null.
        if (h != null) {
            boolean isTouchable;
            int inputType = h.getInputType();
            isTouchable = (inputType != 0);
            if (!isTouchable) {
                int importance = enabled ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;
                // The importance is applied to delegate.d, not to the text view h.
                ViewCompat.setImportantForAccessibility(delegate.d, importance);
            }
        }
    }

    /**
     * The function's result is cast to Boolean and unboxed, so the function has to return a
     * Boolean.
     */
    @Override
    public final boolean test(Object value) {
        Function1<Object, Object> function = (Function1<Object, Object>) this.target;
        return  ((Boolean) function.invoke(value));
    }
}
