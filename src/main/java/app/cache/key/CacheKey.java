package app.cache.key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 캐시 키 인터페이스.
 */
public interface CacheKey {
    /**
     * Charset for turning text keys into digest bytes, as Options does.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    /**
     * Writes this key into the given MessageDigest.
     */
    void updateDiskCacheKey(MessageDigest messageDigest);
}
