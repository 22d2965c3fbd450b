package app.cache.key;

import android.text.TextUtils;

import java.security.MessageDigest;

import app.util.HashHelper;

/**
 *<p>
 * {@link Options} 항목입니다.
 *
 * @param <T> 옵션의 데이터 형식입니다.
 */
public final class Option<T> {

    /**
     * Writes nothing, so options built through of() never change a digest.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    /**
     * Writes an option's key and value into a digest.
     *
     * @param <T> The type of data we are updating.
     */
    public interface Updater<T> {
        /**
         * @param keyBytes      An array containing the bytes of the key
         *                      associated with the value.
         * @param value         The value of this option.
         * @param messageDigest The digest to update.
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public final T value;
    public final Updater<T> updater;
    public final String key;
    /**
     * Filled lazily by Options; volatile so other threads see a fully set array, and concurrent
     * first uses just compute equal bytes.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, Updater<T> updater) {
        // Null and empty keys are both rejected, since equality rests on the key alone.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Creates an option whose updater does nothing.
     *
     * @param value 옵션의 값입니다.
     * @param key   식별하는 옵션입니다.
     */
    public static Option of(Object value, String key) {
        // Takes value first, then key, the reverse of the constructor.
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Only the key counts, so options sharing a key but differing in default or updater are
        // equal and share one Options entry.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return HashHelper.appendStrings(new StringBuilder("Option{key='"), key, "'}");
    }
}
