// Stand-in for realm-java's RealmResults (the real library cannot load on the JVM): the objects a
// query found, as a List.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmStore store;
    private final List<E> items;

    RealmResults(RealmStore store, List<E> items) {
        this.store = store;
        // A fixed copy that later writes don't change, unlike realm-java's live RealmResults.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            store.remove(item);
        }
        items.clear();
        return true;
    }
}
