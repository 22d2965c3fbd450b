package imageloading

/** Told when an image load ends. */
interface LoadCallback<T> {
    fun onLoaded(resource: T?)

    fun onFailed()
}
