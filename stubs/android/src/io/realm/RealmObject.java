// Stand-in for realm-java's RealmObject (the real library cannot load on the JVM). A stored object
// remembers its store, so that deleteFromRealm removes it.
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
