package database

/**
 * A type of 2 marks a black-listed number in CallService. The white list stores 1.
 */
data class CallRecord(val phone: String, val type: Int, val name: String, val extra: String?)
