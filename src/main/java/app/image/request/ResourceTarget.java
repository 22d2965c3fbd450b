/*
 * Gets the loaded resource, or a call when the load is cleared.
 */
package app.image.request;

public interface ResourceTarget<R> {

    void onLoadCleared();

    void onResourceReady(Object resource);
}
