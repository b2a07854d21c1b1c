/*
 * Stand-in for Realm's RealmResults (see Realm): the rows a query found. Deleting them removes a
 * proxied model's rows from its Table.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

/**
 * The list is a fixed snapshot, not live as in Realm, and deleteAllFromRealm empties it.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        for (E row : rows) {
            if (RealmSchema.hasProxy(row.getClass())) {
                Row proxied = ((RealmObjectProxy) row).realmGet$proxyState().getRow$realm();
                proxied.getTable().removeRow(proxied.getObjectKey());
            } else {
                realm.store.remove(row);
            }
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
