package com.oblatix.ezdatasource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Base of the repositories: each holds the listeners registered on it, by listener type.
 */
public class BaseRepository {

    private final Map<Class<?>, List<Object>> mListeners = new HashMap<>();

    public synchronized <T> void addListener(Class<T> service, T listener) {
        List<Object> listeners = mListeners.computeIfAbsent(service, k -> new ArrayList<>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A request that runs one method on a new local data source, in a session (and a transaction
     * when it writes).
     */
    protected static <S extends DbDataSource, T> DataRequest<T, RuntimeException> localRequest(
            Supplier<S> source, boolean transaction, Function<S, T> call) {
        return new BaseDataRequest<T, RuntimeException>() {
            @Override
            public T rawLocal(T data) {
                S table = source.get();
                return table.handle(transaction, () -> call.apply(table));
            }
        };
    }

    public synchronized <T> void removeListener(Class<T> service, T listener) {
        List<Object> listeners = mListeners.get(service);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
