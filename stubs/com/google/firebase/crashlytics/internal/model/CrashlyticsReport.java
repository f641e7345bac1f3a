// Stand-in for Crashlytics' CrashlyticsReport: a = the report charset, UTF-8.
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CrashlyticsReport {
    public static final Charset a = StandardCharsets.UTF_8;
}
