package updates

// State of the database update shared by the status screen's listeners.
object UpdateState {
    /**
     * Exposed as a static field for Java callers. It is read and written by click handlers on the
     * UI thread.
     */
    @JvmField
    var downloadRunning = false
}
