package app.cache.key;

import com.bumptech.glide.g_2;

import ui.Resource;

/**
 *<p>
 * A {@link CacheKey} that transforms a {@link Resource}.
 *
 * @param <T> {@link Resource} data의 형식.
 */
public interface ResourceTransformation<T> extends CacheKey {
    /**
     * As a CacheKey, every transformation also implements equality, hashing and digest writing.
     */
    Resource transform(g_2 context, Resource resource, int OtherWidth, int OtherHeight);
}
