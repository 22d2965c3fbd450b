/*
 * Keeps the wall-clock millisecond time of the latest onUserClick(), readable from any thread.
 */
package session

/** Notes when the user last clicked (CallbackClickListener of type other than 0). */
object SessionHelper {
    @Volatile
    var lastUserClick = 0L
        private set

    fun onUserClick() {
        lastUserClick = System.currentTimeMillis()
    }
}
