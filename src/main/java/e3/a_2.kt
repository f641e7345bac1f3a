package e3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// State of the database update shared by the status screen's listeners.
object a_2 {
    @JvmField
    var downloadRunning = false

    fun w(dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(dispatcher).launch(block = block)
}
