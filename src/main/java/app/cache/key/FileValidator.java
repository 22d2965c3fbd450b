/*
 * Single-method generic contract that takes data of type T, a File and Options, and returns a
 * boolean.
 */
package app.cache.key;

import java.io.File;

public interface FileValidator<T> {
    boolean isValid(T data, File file, Options options);
}
