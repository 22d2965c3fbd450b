/*
 * Marker interface for resources closed through the standard Closeable contract; it adds no
 * methods of its own.
 */
package app.bridge;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
