/*
 * Keeps two untyped slots, payload and owner, whose meaning depends on which constructor filled
 * them. Each interface method casts the slots to the types it expects, so a holder only works
 * through the methods that match how it was built. A key string in payload with a scope or source
 * in owner serves getKey, a and queryStringSetting. An Object[] in owner serves bindArguments, and
 * an encoder in owner with a BitmapStore in payload serves encode. queryStringSetting reads one
 * key through a ContentResolver, caching answers in static maps shared by every holder under one
 * class lock.
 */
package app.bridge;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import binding.LoadingBinding;

import collection.ArrayCollection;

import com.bumptech.glide.load.EncodeStrategy;
import com.ckdroid.dynamicpermissions.PermissionStatus;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p_2;

import encoding.EncodeOptions;
import encoding.FileEncoder;

import imaging.PooledBitmap;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import pooling.BitmapStore;

import scopes.Scope;

import sqlite.SqlStatement;

import ui.l_2;

// Two-slot holder that serves several roles depending on the constructor used.
public final class ConfigValueHolder implements SqlBindable, FileEncoder, b0_2 {

    public Object payload;
    public Object owner;

    /**
     * The first argument goes to payload and the second to owner, the reverse of the key
     * constructor below. bindArguments needs owner to be an Object[]; encode needs payload to be a
     * BitmapStore and owner a FileEncoder.
     */
    public ConfigValueHolder(Object first, Object second) {
        this.payload = first;
        this.owner = second;
    }

    /**
     * The first argument becomes owner and the key string becomes payload. A String second
     * argument selects this overload over the two-object one.
     */
    public ConfigValueHolder(Object owner, String key) {
        this.owner = owner;
        this.payload = key;
    }

    /**
     * Mode 3 starts with an empty HashMap and PermissionStatus.NOT_GIVEN. Every other value,
     * including 0 or a negative, gets a fresh AtomicReference and ArrayCollection.
     */
    public ConfigValueHolder(int mode) {
        if (mode != 3) {
            this.payload = new AtomicReference();
            this.owner = new ArrayCollection();
        } else {
            this.payload = new HashMap();
            this.owner = PermissionStatus.NOT_GIVEN;
        }
    }

    public ConfigValueHolder(String url, HashMap extras) {
        rp.b_2.A1(url, "url is required");

        // URI.create throws IllegalArgumentException on bad syntax, and toURL throws it for a
        // relative URI. Only MalformedURLException, such as for an unknown scheme, is rewrapped
        // here with its cause kept.
        try {
            this.payload = (Object)URI.create(url).toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }

        this.owner = extras;
    }

    public ConfigValueHolder(LoadingBinding binding, AlertDialog dialog) {
        this.owner = binding;
        this.payload = dialog;
    }

    /**
     * Builds a child of the owner scope, assigns the value under the payload key, then sets that
     * same key to true in the child's flags map. The child is returned, not the owner.
     */
    @Override
    public Scope a(p_2 value) {
        Scope scope = ((Scope)this.owner).createChild();
        String key = (String)this.payload;
        scope.assign(key, value);
        Map flags = (Map)scope.flags;
        key = (String)this.payload;
        flags.put(key, Boolean.TRUE);
        return scope;
    }

    /**
     * Binds arguments in array order; a null array binds nothing. Float widens to double, Integer,
     * Short and Byte widen to long, and Boolean becomes 1 or 0. Example: {null, 5, "a", true}
     * binds null at 1, 5L at 2, "a" at 3 and 1L at 4.
     */
    @Override
    public void bindArguments(SqlStatement statement) {
        Object[] arguments = (Object[]) this.owner;
        if (arguments != null) {
            int count = arguments.length;
            int index = 0;

            int bindIndex;
            for (bindIndex = 0; bindIndex < count; ++bindIndex) {
                Object argument = arguments[bindIndex];
                // SQL argument positions are 1-based.
                ++index;
                if (argument == null) {
                    statement.bindNull(index);
                } else {
                    if (argument instanceof byte[]) {
                        statement.bindBlob((byte[]) argument, index);
                    } else if (argument instanceof Float) {
                        statement.bindDouble((Float) argument, index);
                    } else if (argument instanceof Double) {
                        statement.bindDouble((Double) argument, index);
                    } else if (argument instanceof Long) {
                        statement.bindLong(index, (Long) argument);
                    } else if (argument instanceof Integer) {
                        statement.bindLong(index, (long) (Integer) argument);
                    } else if (argument instanceof Short) {
                        statement.bindLong(index, (long) (Short) argument);
                    } else if (argument instanceof Byte) {
                        statement.bindLong(index, (long) (Byte) argument);
                    } else if (argument instanceof String) {
                        statement.bindString(index, (String) argument);
                    } else {
                        // Any other type, such as a Character, stops binding with an exception
                        // naming the position. Arguments before it are already bound on the
                        // statement.
                        if (!(argument instanceof Boolean)) {
                            throw new IllegalArgumentException(
                                    "Cannot bind " + argument + " at index " + index
                                            + " Supported types: null, byte[], float, double, long, int, short, byte, string"
                            );
                        }

                        long flag;
                        if ((Boolean) argument) {
                            flag = 1L;
                        } else {
                            flag = 0L;
                        }

                        statement.bindLong(index, flag);
                    }
                }
            }
        }

    }

    @Override
    public String getKey() {
        return (String)this.payload;
    }

    /**
     * Both encoder methods delegate to the FileEncoder held in owner.
     */
    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return ((FileEncoder)this.owner).getEncodeStrategy(options);
    }

    /**
     * data's get() must return a BitmapDrawable, or the cast fails. Its bitmap is wrapped with the
     * payload BitmapStore in a PooledBitmap, which the owner encoder writes to the file.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        data = (l_2)data;
        return ((FileEncoder)this.owner).encode(new PooledBitmap(
                        ((BitmapDrawable)
                                ((l_2) data).get()
                        ).getBitmap(),
                (BitmapStore) this.payload
        ), file, options);
    }

    // Looks up a string value in the settings provider, caching results per key.
    public final Object queryStringSetting() {
        n4_2 source = (n4_2)this.owner;
        String key = (String)this.payload;
        ContentResolver resolver = source.a.getContentResolver();
        Object snapshot;
        // All shared cache state sits in static fields of g4_2 and is touched only while holding
        // its class lock. On first use the map e and token j are created and a ContentObserver is
        // registered on the Uri g4_2.a, descendants included. Later, if the flag d was set, it is
        // reset and every map is cleared. Either path installs a new token object in j.
        synchronized (g4_2.class) {
            android.database.ContentObserver observer;
            if (g4_2.e == null) {
                g4_2.d.set(false);
                g4_2.e = new HashMap();
                g4_2.j = new Object();
                observer = new e4_2(0);
                resolver.registerContentObserver(g4_2.a, true, (android.database.ContentObserver) observer);
            } else if (g4_2.d.getAndSet(false)) {
                g4_2.e.clear();
                g4_2.f.clear();
                g4_2.g.clear();
                g4_2.h.clear();
                g4_2.i.clear();
                g4_2.j = new Object();
            }

            // This token lets the write-back below see whether a clear happened while the query
            // ran outside the lock.
            snapshot = g4_2.j;
            // A present entry returns at once, even when its value is null, so a key known to be
            // missing does not query again.
            if (g4_2.e.containsKey(key)) {
                String cached = (String)g4_2.e.get(key);
                return cached != null ? cached : null;
            }

            int prefixCount = g4_2.k.length;
        }

        Uri uri = g4_2.a;
        String[] selectionArgs = new String[1];
        selectionArgs[0] = key;
        // The query runs outside the lock, with the key as the only selection argument; the value
        // is read from column 1.
        Cursor cursor = resolver.query(uri, (String[]) null, (String) null, selectionArgs, (String)null);
        Object result = null;
        // A null cursor returns null without caching, so the next call for that key queries again.
        if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String stored = cursor.getString(1);
                        String value = stored;
                        if (stored != null) {
                            value = stored;
                            if (stored.equals((Object) null)) {
                                value = null;
                            }
                        }

                        // Only cache when no reset happened during the query.
                        synchronized (g4_2.class) {
                            if (snapshot == g4_2.j) {
                                g4_2.e.put(key, value);
                            }
                        }

                        if (value != null) {
                            result = value;
                        } else {
                            result = null;
                        }
                    } else {
                        // With no row, null is cached for this key, unless a reset replaced the
                        // token meanwhile.
                        synchronized (g4_2.class) {
                            if (snapshot == g4_2.j) {
                                g4_2.e.put(key, (String) null);
                            }
                        }
                    }
                } finally {
                    // The cursor is closed even if reading or caching throws.
                    cursor.close();
                }
            }

            return result;
    }
}
