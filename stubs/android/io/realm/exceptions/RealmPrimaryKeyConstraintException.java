/*
 * Stand-in for Realm's RealmPrimaryKeyConstraintException (see BaseRealm): a second row with a
 * primary key that a row already has.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
