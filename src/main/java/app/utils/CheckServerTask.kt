/*
 * Wraps one licence check as a suspend callable, so a caller just calls invoke() and the stored
 * key, host and port are passed along.
 */
package app.utils

class CheckServerTask(
    private val licenceHelper: LicenceHelper,
    private val licenceKey: String,
    private val serverHost: String,
    private val serverPort: Int
) {
    suspend operator fun invoke() {

        licenceHelper.check(
            serverPort = serverPort,
            licenceKey = licenceKey,
            serverHost = serverHost,
        )
    }
}
