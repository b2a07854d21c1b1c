/*
 * Stand-in for Realm's RealmQuery (see Realm): conditions on a model's fields, matched against the
 * in-memory rows in the order they were first written, or a proxied model's Table rows.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are predicates on the Java field found by name, all of which must match. findAll runs
 * them once over a snapshot of the rows, so its results do not follow later writes, whereas
 * Realm's results are live.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return where(fieldName, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return where(fieldName, v -> {
            for (String value : values) {
                if (casing == Case.SENSITIVE ? Objects.equals(v, value) : value.equalsIgnoreCase((String) v)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        List<E> proxied = realm.proxiedRows(clazz);
        for (Object row : proxied != null ? proxied : realm.store.rows(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(row))) {
                found.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> test.test(Realm.value(field, row)));
        return this;
    }
}
