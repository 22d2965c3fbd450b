/*
 * Single-method interface; DefaultServer reads the URL from a system property.
 */
package app.network

/** The backend the app talks to; [baseUrl] ends in `/`. */
interface ServerApi {
    fun baseUrl(): String
}
