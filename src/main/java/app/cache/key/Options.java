/*
 * Maps Option entries to values and serves as a CacheKey. updateDiskCacheKey passes each stored
 * entry's key bytes and value to that option's Updater, in index order. getValue falls back to the
 * option's own value when no entry exists. Equality and hashing come from the map alone.
 */
package app.cache.key;

import java.security.MessageDigest;

import collection.ArrayMap;

public final class Options implements CacheKey {

    public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    /**
     * Encodes the key as UTF-8 on first use and caches the bytes on the option. Because the field
     * is volatile, two threads that race here just encode the same bytes twice.
     */
    @SuppressWarnings("unchecked")
    private static <T> void updateDiskCacheKey(Option<T> option, Object value,
            MessageDigest statusUpdateCommit) {
        final Option.Updater<T> updater = option.updater;
        if (option.keyBytes == null) {
            option.keyBytes = option.key.getBytes(CHARSET);
        }
        updater.update(option.keyBytes, (T) value, statusUpdateCommit);
    }

    public final void updateDiskCacheKey(MessageDigest statusUpdateCommit) {
        // Entries are visited by index, so the digest follows the map's internal order.
        for (int i = 0; i < values.size; i++) {
            updateDiskCacheKey(
                    values.keyAt(i),
                    values.valueAt(i),
                    statusUpdateCommit);
        }
    }

    /**
     * @param option 가져오기 위한 옵션입니다.
     * @param <T>    Type
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Option<T> option) {
        // containsKey is checked first because getOrDefault with a null default cannot tell a key
        // stored with a null value from a missing key. A stored null returns null, while a missing
        // key returns option.value.
        return (T) (values.containsKey(option) ? values.getOrDefault(option, null) : option.value);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
