/*
 * Throws IllegalStateException on every call while the property is unset.
 */
package app.network

/** Takes the base URL from the system property `lorsano.api.url`. */
class DefaultServer : ServerApi {
    override fun baseUrl(): String =
        System.getProperty("lorsano.api.url") ?: error("lorsano.api.url is not set")
}
