/*
 * Runs startup initializers through a single shared instance. discoverAndInitialize takes the
 * bundle keys whose value equals the androidx_startup string, keeps the classes implementing
 * Initializer, and passes each to initializeComponent. That method creates the initializer by
 * reflection, resolves its dependencies depth-first before calling create, and caches the result
 * in mInitialized. A set of in-progress classes, passed down the recursion, detects dependency
 * cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.R;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tracing.TraceSupport;

public final class AppInitializer {
    public static final Object lock = new Object();

    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    public AppInitializer(Context context) {
        // Keeps the application context rather than the one passed in, so the static instance
        // holds no shorter-lived context.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet<>();
        this.mInitialized = new HashMap();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the lock keeps creation to one instance. Later calls ignore their context
     * argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String string = this.mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = this.mDiscovered;
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if (string.equals(bundle.getString(next, null))) {
                        Class<?> cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            hashSet2.add(cls);
                        }
                    }
                }
                // Walks every class discovered so far, including classes from earlier calls; ones
                // already created return from the cache.
                for (Class cls2 : (HashSet<Class>) hashSet2) {
                    initializeComponent(cls2, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean isTracingEnabled = TraceSupport.isEnabled();
        try {
            if (isTracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // Example: A depends on B and B depends on A. A joins the set, then B joins, and B
            // asks for A, finds it in the set and throws; B's catch then wraps that throw in
            // StartupException.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap hashMap = this.mInitialized;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            if (!hashMap.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object result = initializer.create(this.mContext);
                    // Removed after create, so a class reached again through another dependency
                    // path is not taken for a cycle; the cache serves it instead.
                    hashSet.remove(cls);
                    hashMap.put(cls, result);
                } catch (Throwable th2) {
                    throw new StartupException(th2);
                }
            }
            // A null returned by create is still cached, because the check uses containsKey.
            return hashMap.get(cls);
        } finally {
            Trace.endSection();
        }
    }
}
