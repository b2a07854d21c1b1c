/*
 * Stand-in for Realm's RealmList (see Realm): a model's list of other models, kept in memory.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
