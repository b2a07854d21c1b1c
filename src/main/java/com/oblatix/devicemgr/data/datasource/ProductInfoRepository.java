/*
 * Serves ProductInfo records from the local database through request objects built on the
 * ezdatasource BaseRepository and BaseDataRequest types. getProductInfo and getProductInfoList
 * each return a new anonymous request. Its synchronous paths (get, localRemote, remoteLocal) all
 * read through rawLocal. Its asynchronous paths run the same read on mExecutor and hand each
 * result or error to runOnUiThread. Each rawLocal call builds its own ProductInfoLocalDataSource
 * bound to the shared singleton and releases that session before returning. Only remote and
 * asyncRemote reach super.remote(), and listeners registered through the static helpers are kept
 * on the singleton.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.ProductInfoLocalDataSource;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;

import java.util.List;

public class ProductInfoRepository extends BaseRepository {
    /**
     * Shared instance, created lazily by getInstance. It is volatile so that a thread which sees
     * it non-null without taking the lock also sees a fully constructed object.
     */
    public static volatile ProductInfoRepository mInstance;

    public static ProductInfoRepository getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (ProductInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new ProductInfoRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call builds a fresh request. resourceId is captured here and used only by rawLocal, so
     * every local path of the returned object looks up the same record.
     */
    public static DataRequest<ProductInfo, Exception> getProductInfo(final String resourceId) {
        return new BaseDataRequest<ProductInfo, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<ProductInfo, Exception> listener) {
                // The read runs on mExecutor. A null listener still lets the query run, but
                // nothing is reported.
                mExecutor.execute(() -> {
                    try {
                        final ProductInfo localData = rawLocal(null);
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // The found case above returns early, yet this fallthrough reports in the
                        // same way. A missing record therefore reaches onResult tagged LOCAL, with
                        // null passed through wrap, rather than arriving as an error.
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (Exception e) {
                        // Any exception from rawLocal, including an unchecked one from the lookup,
                        // is delivered through onError in place of onResult.
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<ProductInfo, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // remote() defers to the base class, so whatever super.remote() returns or
                        // throws is what the listener gets. The result is tagged REMOTE and is not
                        // passed through wrap.
                        final ProductInfo data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<ProductInfo, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The flow variant makes one local read and reports it through onLocal,
                        // even when it is null. No remote step follows.
                        final ProductInfo localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final ProductInfo get() throws Exception {
                // A synchronous read, taken entirely through localRemote.
                return localRemote();
            }

            @Override
            public final ProductInfo localRemote() throws Exception {
                // Both branches return wrap(info), so the local read alone decides the result and
                // remote is not consulted. A missing record goes to wrap as null.
                ProductInfo info = rawLocal(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }

            // The data argument is ignored.
            @Override
            public final ProductInfo rawLocal(ProductInfo data) {
                // Each call gets a fresh data source bound to the singleton. Its session is set up
                // before the query and released in finally, so it is freed whether getProductInfo
                // returns or throws.
                ProductInfoLocalDataSource table = new ProductInfoLocalDataSource(ProductInfoRepository.getInstance());
                table.initDbSession();
                try {
                    return table.getProductInfo(resourceId);
                } finally {
                    table.getDbSession().release();
                }
            }

            @Override
            public final ProductInfo remote() throws Exception {
                return super.remote();
            }

            @Override
            public final ProductInfo remoteLocal() throws Exception {
                // Behaves the same as localRemote: only the local record is read, and it is
                // wrapped whether or not it was found.
                ProductInfo info = rawLocal(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }
        };
    }

    /**
     * The list counterpart of getProductInfo, with no filter argument. It follows the same paths,
     * and an empty list is treated like null.
     */
    public static DataRequest<List<ProductInfo>, Exception> getProductInfoList() {
        return new BaseDataRequest<List<ProductInfo>, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<List<ProductInfo>, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        final List<ProductInfo> localData = rawLocal(null);
                        // An empty list counts as not found, but both branches report the same
                        // way. Null, empty and filled lists all reach onResult tagged LOCAL.
                        if (localData != null && localData.size() > 0) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<List<ProductInfo>, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        final List<ProductInfo> data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<List<ProductInfo>, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The list from a single local read goes to onLocal as is; an empty or
                        // null list is not turned into an error.
                        final List<ProductInfo> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final List<ProductInfo> get() throws Exception {
                return localRemote();
            }

            @Override
            public final List<ProductInfo> localRemote() throws Exception {
                // Whatever the size check finds, the local list is returned through wrap and
                // remote is not called.
                List<ProductInfo> list = rawLocal(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }

            @Override
            public final List<ProductInfo> rawLocal(List<ProductInfo> data) {
                // Same session handling as the single-record read: the session is released in
                // finally around getProductInfoList.
                ProductInfoLocalDataSource table = new ProductInfoLocalDataSource(ProductInfoRepository.getInstance());
                table.initDbSession();
                try {
                    List<ProductInfo> result = table.getProductInfoList();
                    return result;
                } finally {
                    table.getDbSession().release();
                }
            }

            @Override
            public final List<ProductInfo> remote() throws Exception {
                return super.remote();
            }

            @Override
            public final List<ProductInfo> remoteLocal() throws Exception {
                // Only the local list is read here, with the same result as localRemote.
                List<ProductInfo> list = rawLocal(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }
        };
    }


    /**
     * Null listeners are ignored. Others are added to the singleton under the given service type,
     * and getInstance creates the singleton first if needed.
     */
    public static <T> void registerListener(Class<T> service, T listener) {
        if (listener != null) {
            getInstance().addListener(service, listener);
        }
    }

    /**
     * Mirrors registerListener. Removal also goes through getInstance, so it can create the
     * singleton.
     */
    public static <T> void unregisterListener(Class<T> service, T listener) {
        if (listener != null) {
            getInstance().removeListener(service, listener);
        }
    }
}
