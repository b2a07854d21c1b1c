/*
 * Stand-in for Realm's @PrimaryKey (see io.realm.RealmModel): the field whose value identifies a
 * row; insertOrUpdate replaces the row with the same value.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
