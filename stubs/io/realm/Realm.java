// Stand-in for Realm Java's io.realm.Realm (the native library cannot load on a desktop JVM):
// an in-memory database. Every instance of one configuration sees the same tables, one per model
// class; rows are copies of the objects handed in, matched on the @PrimaryKey field; a write
// transaction can be committed or cancelled, and cancelling puts every table back as it was.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    private static final Map<String, Store> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    // The app's files directory, where a Realm file lives: a fresh install (a new test) starts empty.
    static String directory = "";

    private final Store store;
    private Map<Class<?>, List<Object>> snapshot;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        directory = context.getFilesDir().getPath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * In this stub, init records only the files directory and sets no default configuration, so
     * this throws until setDefaultConfiguration has been called. Realm's own init installs a
     * default configuration.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = stores.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new Store();
            stores.put(defaultConfiguration.getPath(), store);
        }
        return new Realm(store);
    }

    /**
     * Any thread may use an instance here, unlike Realm, which confines each instance to the
     * thread that opened it and throws elsewhere.
     */
    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        synchronized (store) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : store.tables.entrySet()) {
                snapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        // Only the table lists are put back, so field changes made directly on stored rows stay
        // after a cancel. Realm rolls back every change made in the transaction.
        synchronized (store) {
            store.tables.clear();
            store.tables.putAll(snapshot);
        }
        snapshot = null;
        store.writeLock.unlock();
    }

    // A transaction still open when the instance closes is cancelled.
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        checkNotNull(object);
        Field key = primaryKey(object.getClass());
        synchronized (store) {
            List<Object> table = table(object.getClass());
            if (key != null && indexOf(table, key, value(key, object)) >= 0) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value(key, object));
            }
            // The returned row is the stored object itself, so setting its fields changes the
            // table at once with no transaction check. Realm throws when a managed object is
            // changed outside a write transaction.
            E row = copy(object);
            table.add(row);
            return row;
        }
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(copyToRealm(object));
        }
        return rows;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkNotNull(object);
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            List<Object> table = table(object.getClass());
            int index = indexOf(table, key, value(key, object));
            E row = copy(object);
            if (index >= 0) {
                table.set(index, row);
            } else {
                table.add(row);
            }
            return row;
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(copyToRealmOrUpdate(object));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> rows(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            return new ArrayList<>((List<E>) (List<?>) table(clazz));
        }
    }

    void delete(Class<?> clazz, List<?> rows) {
        checkInTransaction();
        synchronized (store) {
            List<Object> table = table(clazz);
            for (Object row : rows) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == row) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static int indexOf(List<Object> table, Field key, Object value) {
        for (int i = 0; i < table.size(); i++) {
            if (Objects.equals(value(key, table.get(i)), value)) {
                return i;
            }
        }
        return -1;
    }

    // The stored row: a new object of the same class with every field copied.
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E row = (E) constructor.newInstance();
            // Fields are copied by reference, so the objects and lists a model points to stay
            // shared with the caller. Realm copies the referenced objects into the database as
            // well.
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(row, field.get(object));
                    }
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a public no-arg constructor: " + object.getClass(), e);
        }
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
    }
}
