// Stand-in for the Crashlytics analytics-event receiver (obfuscated e5.a_2); a passes each event on to the crash log.
package e5;

public final class a_2 {
    public g5.a_2 a = event -> f_2.a().b("Analytics event: " + event);
}
