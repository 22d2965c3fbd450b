package app.cache.key;

import com.bumptech.glide.load.EncodeStrategy;

import ui.Resource;

/**
 *<p>
 * {@link FileValidator} for a {@link Resource}.
 *
 * @param <T> 리소스 데이터의 형식.
 */
public interface ResourceEncoder<T> extends FileValidator<Resource<T>> {
    /**
     * The strategy may depend on the options given for each encode.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
