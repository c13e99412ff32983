/*
 * Creates startup components listed in a metadata Bundle. Keys whose value equals the
 * androidx_startup string resource are loaded as classes and kept if they implement Initializer,
 * and each kept class is then created after its dependencies. Created objects are cached in
 * components, so a class reached twice is built once. getInstance hands out one shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.dorralin.vendor.v2.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/** Initializes components in the application. */
public final class AppInitializer {
    /**
     * Volatile so the double-checked test in getInstance cannot see a partly built instance.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet discovered;
    /**
     * Maps each Initializer class to the object its create returned; an entry is added only after
     * creation succeeds.
     */
    public final HashMap components;
    public static final Object LOCK = new Object();

    public AppInitializer(Context context) {
        // Holds the application context, whichever context was passed in.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.components = new HashMap();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    /**
     * initializing holds the classes on the current dependency path. For example, if A lists B and
     * B lists A, A is added, then B, and B's loop reaches A while A is still in the set, so the
     * cycle error is thrown and then wrapped by the enclosing catch.
     */
    public final Object initializeComponent(Class component, HashSet initializing) {
        boolean traceEnabled = Trace.isEnabled();

        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            } else {
                Object result;
                if (components.containsKey(component)) {
                    result = components.get(component);
                } else {
                    initializing.add(component);

                    try {
                        Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();
                        List dependencies = initializer.dependencies();

                        if (!dependencies.isEmpty()) {
                            Iterator dependencyIterator = dependencies.iterator();

                            while(dependencyIterator.hasNext()) {
                                Class clazz = (Class)dependencyIterator.next();
                                // Dependencies already in components are skipped; the others are
                                // built recursively, and their results reach later callers only
                                // through the cache.
                                if (!components.containsKey(clazz)) {
                                    initializeComponent(clazz, initializing);
                                }
                            }
                        }

                        result = initializer.create(this.context);
                        // Leaving the path before caching lets a later call for the same class,
                        // such as another root in discoverInitializers that shares this set, get
                        // the cached object instead of a cycle error.
                        initializing.remove(component);
                        components.put(component, result);
                    } catch (Throwable th) {
                        // Any failure is wrapped in StartupException, including a cycle error thrown from a
                        // nested dependency.
                        throw new StartupException(th);
                    }
                }

                return result;
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Null metadata does nothing; otherwise every class name is loaded before any component is
     * created.
     */
    public final void discoverInitializers(Bundle metadata) {
        String providerName = this.context.getString(R.string.androidx_startup);

        try {
            if (metadata != null) {
                // A single set is shared by every root below, so it relies on each successful call
                // removing its class again.
                HashSet initialized = new HashSet();
                Iterator keyIterator = metadata.keySet().iterator();

                // The outer loop body runs one pass and then returns.
                while(true) {
                    while(keyIterator.hasNext()) {
                        String key = (String)keyIterator.next();
                        if (providerName.equals(metadata.getString(key, (String)null))) {
                            Class startupClass = Class.forName(key);
                            // Classes that do not extend Initializer are silently ignored. An
                            // unknown class name throws and is wrapped.
                            if (Initializer.class.isAssignableFrom(startupClass)) {
                                this.discovered.add(startupClass);
                            }
                        }
                    }

                    // Walks every class discovered so far, including any from an earlier call;
                    // those already built come back from the cache.
                    Iterator discoveredIterator = this.discovered.iterator();

                    while(discoveredIterator.hasNext()) {
                        Class component = (Class)discoveredIterator.next();
                        this.initializeComponent(component, initialized);
                    }

                    return;
                }
            }
        } catch (ClassNotFoundException exception) {
            // A key that names a class that cannot be loaded ends discovery here, before any
            // component has been created.
            throw new StartupException(exception);
        }
    }
}
