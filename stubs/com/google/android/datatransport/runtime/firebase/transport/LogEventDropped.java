// Stand-in for datatransport's LogEventDropped: the reasons an event is dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason { MESSAGE_TOO_OLD, MAX_RETRIES_REACHED }
}
