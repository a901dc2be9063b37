// Stand-in for Realm Java's io.realm.RealmQuery: filters the rows of one in-memory table.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> inFields = new ArrayList<>();
    private final List<List<Object>> inValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    // No values match no rows.
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        inFields.add(Realm.field(clazz, fieldName));
        inValues.add(values == null ? Collections.emptyList() : Arrays.<Object>asList(values));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return in(fieldName, new Integer[]{value});
    }

    // null when no row matches
    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    // The largest value of a numeric field, or null when no row matches.
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Long max = null;
        for (E row : findAll()) {
            long value = ((Number) Realm.value(field, row)).longValue();
            max = max == null ? value : Math.max(max, value);
        }
        return max;
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<>(realm, clazz, rows);
    }

    public long count() {
        return findAll().size();
    }

    private boolean matches(E row) {
        for (int i = 0; i < inFields.size(); i++) {
            // Values are compared with equals, so an Integer never matches a long or String field
            // and no type error is raised. Realm rejects a query value whose type does not match
            // the field.
            if (!inValues.get(i).contains(Realm.value(inFields.get(i), row))) {
                return false;
            }
        }
        return true;
    }
}
