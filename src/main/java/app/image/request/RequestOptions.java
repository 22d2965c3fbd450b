/*
 * Concrete options type that binds the self-type parameter to itself.
 */
package app.image.request;

public final class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
