/*
 * Store function that passes its captured Map and the given cursor to SQLiteEventStore.r, then
 * returns null.
 */
package unnamed;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.Map;

public final class CursorMapFunction implements SQLiteEventStore.Function {

    public final Map map;

    public CursorMapFunction(Map map) {
        this.map = map;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        // A non-Cursor argument fails this cast with ClassCastException.
        SQLiteEventStore.r(this.map, (Cursor) obj);
        return null;
    }
}
