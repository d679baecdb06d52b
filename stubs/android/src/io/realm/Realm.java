// Stand-in for realm-java's Realm (the real realm-android-library's native core is Android-only
// and cannot load on the JVM): an instance on the in-memory store of the default configuration,
// with the queries, writes and transactions the app calls.
package io.realm;

import android.content.Context;

import java.io.Closeable;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call wraps the store in a new Realm, whereas realm-java returns the thread's
        // cached, reference-counted instance.
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.end(true);
    }

    public void cancelTransaction() {
        store.end(false);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return store.copy(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.copy(object, true);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.checkInTransaction();
        store.clear(clazz);
    }

    /** Closing in a write transaction cancels it, as closing the real Realm rolls it back. */
    @Override
    public void close() {
        // A closed Realm stays usable here, while realm-java throws IllegalStateException when a
        // closed instance is used again.
        if (store.inTransaction()) {
            store.end(false);
        }
    }
}
