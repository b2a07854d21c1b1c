/*
 * Each method appends one condition and returns the same query, so calls can be chained. RealmDao
 * turns the list into one Realm query, in the order the conditions were added.
 */
package com.oblatix.ezdatasource.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions on a model's columns, all of which a row must meet.
 */
public class Query {

    public enum Operator {
        EQUAL, NOT_EQUAL, IN, IN_IGNORE_CASE
    }

    public static final class Condition {
        public final String field;
        public final Operator operator;
        public final Object value;

        Condition(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }
    }

    private final List<Condition> mConditions = new ArrayList<>();

    public Query equalTo(String field, Object value) {
        mConditions.add(new Condition(field, Operator.EQUAL, value));
        return this;
    }

    public Query notEqualTo(String field, Object value) {
        mConditions.add(new Condition(field, Operator.NOT_EQUAL, value));
        return this;
    }

    /**
     * Integer values have no case, so they always use IN.
     */
    public Query in(String field, Integer[] values) {
        mConditions.add(new Condition(field, Operator.IN, values));
        return this;
    }

    public Query in(String field, String[] values, boolean caseSensitive) {
        // Only String arrays can ignore case: passing false gives IN_IGNORE_CASE.
        mConditions.add(new Condition(field, caseSensitive ? Operator.IN : Operator.IN_IGNORE_CASE, values));
        return this;
    }

    /**
     * The live list is returned, not a copy.
     */
    public List<Condition> getConditions() {
        return mConditions;
    }
}
