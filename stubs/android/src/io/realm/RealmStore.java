// Part of the in-memory io.realm stand-in (the real realm-android-library's native core is
// Android-only and cannot load on the JVM): one store a configuration name, kept for the process.
// It holds the objects of each RealmObject class, reads their fields by reflection, serialises
// write transactions and rolls a cancelled one back.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final RealmSchema schema = new RealmSchema();
    private long version;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> tablesBefore;
    private Map<RealmObject, Object[]> valuesBefore;

    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.name);
        if (store == null) {
            store = new RealmStore();
            store.version = config.schemaVersion;
            STORES.put(config.name, store);
        } else if (store.version < config.schemaVersion) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(store.schema), store.version, config.schemaVersion);
            }
            store.version = config.schemaVersion;
        }
        return store;
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(object, fields.get(i));
        }
        return values;
    }

    private static void setValues(RealmObject object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException("set", e);
        }
    }

    synchronized <E extends RealmObject> List<E> all(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject object : table) {
                result.add(clazz.cast(object));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copy(E object, boolean update) {
        checkInTransaction();
        if (object.store == this) {
            return object;
        }
        List<RealmObject> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        Field primaryKey = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        // copyToRealmOrUpdate on a class with no @PrimaryKey field just inserts here, where
        // realm-java throws IllegalArgumentException.
        if (primaryKey != null) {
            Object key = value(object, primaryKey);
            for (RealmObject stored : table) {
                if (java.util.Objects.equals(value(stored, primaryKey), key)) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + key);
                    }
                    setValues(stored, values(object));
                    return (E) stored;
                }
            }
        }
        try {
            E stored = (E) object.getClass().getDeclaredConstructor().newInstance();
            // Field values are copied as they stand, so a linked RealmObject or list is shared
            // rather than stored too. The stored copy's fields can also be written later outside a
            // transaction without error. Realm-java copies the whole object graph and throws on
            // writes to managed objects outside a write transaction.
            setValues(stored, values(object));
            stored.store = this;
            table.add(stored);
            return stored;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("A RealmObject needs a constructor without arguments: " + object.getClass(), e);
        }
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            table.remove(object);
        }
    }

    synchronized void clear(Class<?> clazz) {
        tables.remove(clazz);
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        writeLock.lock();
        if (writeLock.getHoldCount() > 1) {
            writeLock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        synchronized (this) {
            tablesBefore = new HashMap<>();
            valuesBefore = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                tablesBefore.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject object : entry.getValue()) {
                    valuesBefore.put(object, values(object));
                }
            }
        }
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void end(boolean commit) {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changes cannot be " + (commit ? "committed" : "cancelled") + " outside a write transaction.");
        }
        synchronized (this) {
            if (!commit) {
                tables.clear();
                tables.putAll(tablesBefore);
                for (Map.Entry<RealmObject, Object[]> entry : valuesBefore.entrySet()) {
                    setValues(entry.getKey(), entry.getValue());
                }
            }
            tablesBefore = null;
            valuesBefore = null;
        }
        writeLock.unlock();
    }
}
