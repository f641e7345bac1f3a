// Stand-in for the Play Core ReviewManager (obfuscated review.b_2): no Play Store here, so a flow is granted and launching it shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import w4.l_2;

public final class b_2 {
    public b_2(Context context) {
    }

    public l_2 b() {
        l_2 task = new l_2();
        task.d(new ReviewInfo());
        return task;
    }

    public l_2 a(Activity activity, ReviewInfo reviewInfo) {
        l_2 task = new l_2();
        task.d(null);
        return task;
    }
}
