/*
 * Reads and writes QosInfo records in the local database as ezdatasource request objects. On the
 * request from getQosInfo, every path except remote reads one record by devKey through rawLocal.
 * On the request from saveQosInfo, the local paths store the given QosInfo inside a begin/commit
 * transaction. Asynchronous paths run on mExecutor and pass results or errors to runOnUiThread.
 * Each rawLocal call creates its own QosInfoLocalDataSource bound to the shared singleton and
 * releases that session before it returns or throws.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.QosInfoLocalDataSource;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;

public class QosInfoRepository extends BaseRepository {
    /**
     * Shared instance; volatile so that the unlocked null check in getInstance never sees a partly
     * built object.
     */
    public static volatile QosInfoRepository mInstance;

    public static QosInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (QosInfoRepository.class) {
                // Reached by only one thread, since the lock is held and the field is checked
                // again after entry.
                if (mInstance == null) {
                    mInstance = new QosInfoRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * devKey is captured and passed to the data source's getQosInfo, whose parameter the interface
     * calls cameraId.
     */
    public static DataRequest<QosInfo, Exception> getQosInfo(final String devKey) {
        return new BaseDataRequest<QosInfo, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<QosInfo, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        final QosInfo localData = rawLocal(null);
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // This fallthrough reports exactly like the found case, so a missing
                        // record arrives as a LOCAL result, with null passed through wrap, and not
                        // as an error.
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (Exception e) {
                        // Exceptions from rawLocal go to onError instead of onResult.
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<QosInfo, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The base class supplies the remote result. It is tagged REMOTE and,
                        // unlike the local result, is not passed through wrap.
                        final QosInfo data = remote();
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
            public final void asyncGet(final AsyncFlowListener<QosInfo, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // One local read, reported through onLocal even when it is null; no remote
                        // step follows.
                        final QosInfo localData = rawLocal(null);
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
            public final QosInfo get() throws Exception {
                // Synchronous read, routed through localRemote.
                return localRemote();
            }

            @Override
            public final QosInfo localRemote() throws Exception {
                // Both branches return wrap(info), so only the local record decides the result.
                QosInfo info = rawLocal(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }

            @Override
            public final QosInfo rawLocal(QosInfo data) {
                // A fresh data source per call. The finally block releases its session whether the
                // lookup returns or throws.
                QosInfoLocalDataSource qosInfoLocalDataSource = new QosInfoLocalDataSource(QosInfoRepository.getInstance());
                qosInfoLocalDataSource.initDbSession();
                try {
                    return qosInfoLocalDataSource.getQosInfo(devKey);
                } finally {
                    qosInfoLocalDataSource.getDbSession().release();
                }
            }

            @Override
            public final QosInfo remote() throws Exception {
                return super.remote();
            }

            @Override
            public final QosInfo remoteLocal() throws Exception {
                // Same local-only read as localRemote.
                QosInfo info = rawLocal(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }
        };
    }

    /**
     * Write request for qosInfo. Every local path performs the save inside a transaction and
     * reports TRUE once it commits.
     */
    public static DataRequest<Boolean, Exception> saveQosInfo(final QosInfo qosInfo) {
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The Boolean returned by rawLocal is not used; TRUE is sent directly
                        // below.
                        rawLocal(null);
                        if (listener != null) {
                            // rawLocal throws after a save that was rolled back.
                            // TRUE here therefore means the row was stored.
                            runOnUiThread(() -> listener.onResult(Boolean.TRUE, From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The value from remote() is dropped, and the listener receives null
                        // tagged REMOTE, unlike the local paths, which report TRUE.
                        remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Saves, then calls onLocal(TRUE); a failed save goes to onError instead.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(Boolean.TRUE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean get() throws Exception {
                // get goes through remoteLocal, which for this write performs only the local save.
                // The remote step is reached only through remote() or asyncRemote.
                return remoteLocal();
            }

            @Override
            public final Boolean localRemote() throws Exception {
                // Saves locally and reports TRUE; a failure propagates out of rawLocal.
                rawLocal(null);
                return Boolean.TRUE;
            }

            // The parameter is ignored. Steps run in order: begin, save, commit. A Throwable from
            // the save or the commit triggers a rollback and is then rethrown. A failing
            // rollback escapes instead; the session is released first in both cases.
            @Override
            public final Boolean rawLocal(Boolean data) {
                QosInfoLocalDataSource qosInfoLocalDataSource = new QosInfoLocalDataSource(QosInfoRepository.getInstance());
                qosInfoLocalDataSource.initDbSession();
                qosInfoLocalDataSource.getDbSession().beginTransaction();
                try {
                    qosInfoLocalDataSource.saveQosInfo(qosInfo);
                    qosInfoLocalDataSource.getDbSession().commit();
                } catch (Throwable e) {
                    // A failed save is rolled back and its error is rethrown
                    try {
                        qosInfoLocalDataSource.getDbSession().rollback();
                    } catch (Throwable rollbackError) {
                        qosInfoLocalDataSource.getDbSession().release();
                        // The rollback failure is thrown in place of the save's own error e, which
                        // is not attached to it.
                        throw rollbackError;
                    }
                    qosInfoLocalDataSource.getDbSession().release();
                    // Unchecked throwables are rethrown unchanged. Because the method declares no
                    // checked exceptions, a checked one, for example an IOException, reaches
                    // callers as a RuntimeException whose getCause() is that IOException.
                    if (e instanceof RuntimeException) {
                        throw (RuntimeException) e;
                    }
                    if (e instanceof Error) {
                        throw (Error) e;
                    }
                    throw new RuntimeException(e);
                }
                // Reached only after a commit. The failure paths release before rethrowing, so
                // every path releases the session exactly once.
                qosInfoLocalDataSource.getDbSession().release();
                return Boolean.TRUE;
            }

            @Override
            public final Boolean remote() throws Exception {
                // Defers to the base class; the local save is not involved.
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws Exception {
                // Performs only the local transactional save and then returns TRUE.
                rawLocal(null);
                return Boolean.TRUE;
            }
        };
    }


    /**
     * Null listeners are ignored; others are added to the singleton, which is created first if
     * needed.
     */
    public static <T> void registerListener(Class<T> service, T listener) {
        if (listener != null) {
            getInstance().addListener(service, listener);
        }
    }

    /**
     * Mirrors registerListener and can likewise create the singleton.
     */
    public static <T> void unregisterListener(Class<T> service, T listener) {
        if (listener != null) {
            getInstance().removeListener(service, listener);
        }
    }
}
