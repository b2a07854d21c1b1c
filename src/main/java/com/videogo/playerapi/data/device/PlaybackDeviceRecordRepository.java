/*
 * Turns each playback query into a DataRequest that reads only from
 * PlaybackDeviceRecordRemoteDataSource. Each of the three factories captures its arguments and
 * returns an anonymous request, and each of its read paths except remote() ends in rawRemote.
 * rawRemote builds a new remote source around the singleton repository and forwards those
 * arguments. Async paths run the fetch on mExecutor and post the result or the caught exception
 * through runOnUiThread, while get, localRemote and remoteLocal return on the calling thread. A
 * null remote answer is not treated as an error: it is wrapped and delivered like any other
 * result.
 */
package com.videogo.playerapi.data.device;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.playerapi.data.device.impl.PlaybackDeviceRecordRemoteDataSource;
import com.videogo.playerapi.model.record.DeviceLabelsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsV3Info;

public class PlaybackDeviceRecordRepository extends BaseRepository {
  /**
   * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
   * repository; this instance is passed to every remote data source the requests create.
   */
  public static volatile PlaybackDeviceRecordRepository mInstance;

  /**
   * The outer null check skips locking once the instance exists; the inner one stops two threads
   * that both saw null from each creating an instance.
   */
  public static PlaybackDeviceRecordRepository getInstance() {
    if (mInstance == null) {
      synchronized (PlaybackDeviceRecordRepository.class) {
        if (mInstance == null) {
          mInstance = new PlaybackDeviceRecordRepository();
        }
      }
    }
    return mInstance;
  }

  /**
   * Nothing is sent yet; the returned request queries the remote source once per fetch method
   * invoked, so calling asyncGet twice queries twice.
   */
  public static DataRequest<DeviceLabelsInfo, Exception> searchDeviceLabels(final String deviceSerial, final int channelNo,
      final String startTime, final String stopTime) {
    return new BaseDataRequest<DeviceLabelsInfo, Exception>() {
      @Override public final void asyncGet(final AsyncListener<DeviceLabelsInfo, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceLabelsInfo remoteData = rawRemote(null);
              // Both branches post the same onResult call, so a null remote answer still reaches
              // the listener as wrap(null) with From.REMOTE rather than as an error.
              if (remoteData != null) {
                if (listener != null) {
                  // The result is posted through runOnUiThread after the fetch on the executor;
                  // with a null listener the post is skipped, but the remote call has already been
                  // made.
                  runOnUiThread(new Runnable() {
                    @Override public void run() {
                      listener.onResult(wrap(remoteData), From.REMOTE);
                    }
                  });
                }
                return;
              }
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(wrap(remoteData), From.REMOTE);
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      // Unlike asyncGet, the value from remote() goes to onResult without passing through wrap.
      @Override public final void asyncRemote(final AsyncListener<DeviceLabelsInfo, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              // Any Exception from remote() is reported through onError by the catch below.
              final DeviceLabelsInfo data = remote();
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(data, From.REMOTE);
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      // Flow variant: reports only onRemote, since no local source exists; a null answer is passed
      // on wrapped, with no null check.
      @Override public final void asyncGet(final AsyncFlowListener<DeviceLabelsInfo, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceLabelsInfo remoteData = rawRemote(null);
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onRemote(wrap(remoteData));
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      // Synchronous read on the caller's thread; it blocks for the remote call and lets its
      // exceptions propagate.
      @Override public final DeviceLabelsInfo get() throws Exception {
        return localRemote();
      }

      // Both branches return wrap(info), so null comes back wrapped instead of raising;
      // remoteLocal behaves the same way.
      @Override public final DeviceLabelsInfo localRemote() throws Exception {
        DeviceLabelsInfo info = rawRemote(null);
        if (info != null) {
          return wrap(info);
        }
        return wrap(info);
      }

      // The data parameter is ignored; each call creates a new remote data source bound to the
      // singleton repository and forwards the four captured query arguments.
      @Override public final DeviceLabelsInfo rawRemote(DeviceLabelsInfo data) throws Exception {
        return new
            PlaybackDeviceRecordRemoteDataSource(PlaybackDeviceRecordRepository.getInstance())
            .searchDeviceLabels(deviceSerial, channelNo, startTime, stopTime);
      }

      // Only delegates to the base class; in this request, asyncRemote is the caller.
      @Override public final DeviceLabelsInfo remote() throws Exception {
        return super.remote();
      }

      @Override public final DeviceLabelsInfo remoteLocal() throws Exception {
        DeviceLabelsInfo info = rawRemote(null);
        if (info != null) {
          return wrap(info);
        }
        return wrap(info);
      }
    };
  }

  /**
   * Same request shape as searchDeviceLabels, returning DeviceRecordsInfo for the same device,
   * channel and time window.
   */
  public static DataRequest<DeviceRecordsInfo, Exception> searchDeviceRecords(final String deviceSerial, final int channelNo,
      final String startTime, final String stopTime) {
    return new BaseDataRequest<DeviceRecordsInfo, Exception>() {
      @Override public final void asyncGet(final AsyncListener<DeviceRecordsInfo, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceRecordsInfo remoteData = rawRemote(null);
              // As in the labels request, a null answer takes the second branch and is still
              // delivered as a result.
              if (remoteData != null) {
                if (listener != null) {
                  runOnUiThread(new Runnable() {
                    @Override public void run() {
                      listener.onResult(wrap(remoteData), From.REMOTE);
                    }
                  });
                }
                return;
              }
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(wrap(remoteData), From.REMOTE);
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      @Override public final void asyncRemote(final AsyncListener<DeviceRecordsInfo, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceRecordsInfo data = remote();
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(data, From.REMOTE);
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      // Same as the labels flow variant: one onRemote call, with a null answer passed on wrapped.
      @Override public final void asyncGet(final AsyncFlowListener<DeviceRecordsInfo, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceRecordsInfo remoteData = rawRemote(null);
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onRemote(wrap(remoteData));
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      // Equivalent to localRemote; it blocks the caller for one remote query.
      @Override public final DeviceRecordsInfo get() throws Exception {
        return localRemote();
      }

      @Override public final DeviceRecordsInfo localRemote() throws Exception {
        DeviceRecordsInfo info = rawRemote(null);
        if (info != null) {
          return wrap(info);
        }
        return wrap(info);
      }

      // Forwards to searchDeviceRecords on a new remote source; the passed data is unused.
      @Override public final DeviceRecordsInfo rawRemote(DeviceRecordsInfo data) throws Exception {
        return new
            PlaybackDeviceRecordRemoteDataSource(PlaybackDeviceRecordRepository.getInstance())
            .searchDeviceRecords(deviceSerial, channelNo, startTime, stopTime);
      }

      @Override public final DeviceRecordsInfo remote() throws Exception {
        return super.remote();
      }

      @Override public final DeviceRecordsInfo remoteLocal() throws Exception {
        DeviceRecordsInfo info = rawRemote(null);
        if (info != null) {
          return wrap(info);
        }
        return wrap(info);
      }
    };
  }

  /**
   * Differs from searchDeviceRecords only by the extra long key, which is captured with the other
   * arguments and passed unchanged to the remote V3 search.
   */
  public static DataRequest<DeviceRecordsV3Info, Exception> searchDeviceRecordsV3(final String deviceSerial, final int channelNo,
      final String startTime, final String stopTime, final long key) {
    return new BaseDataRequest<DeviceRecordsV3Info, Exception>() {
      @Override public final void asyncGet(final AsyncListener<DeviceRecordsV3Info, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceRecordsV3Info remoteData = rawRemote(null);
              // These two branches deliver null and non-null answers alike to onResult, wrapped.
              if (remoteData != null) {
                if (listener != null) {
                  runOnUiThread(new Runnable() {
                    @Override public void run() {
                      listener.onResult(wrap(remoteData), From.REMOTE);
                    }
                  });
                }
                return;
              }
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(wrap(remoteData), From.REMOTE);
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      @Override public final void asyncRemote(final AsyncListener<DeviceRecordsV3Info, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              // The result of remote() is delivered unwrapped, as in the other asyncRemote
              // methods.
              final DeviceRecordsV3Info data = remote();
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(data, From.REMOTE);
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      // Posts one onRemote call per fetch, with no local step before it.
      @Override public final void asyncGet(final AsyncFlowListener<DeviceRecordsV3Info, Exception> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final DeviceRecordsV3Info remoteData = rawRemote(null);
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onRemote(wrap(remoteData));
                  }
                });
              }
            } catch (final Exception e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
            }
          }
        });
      }

      @Override public final DeviceRecordsV3Info get() throws Exception {
        return localRemote();
      }

      @Override public final DeviceRecordsV3Info localRemote() throws Exception {
        DeviceRecordsV3Info info = rawRemote(null);
        if (info != null) {
          return wrap(info);
        }
        return wrap(info);
      }

      // The key is the fifth argument forwarded, and a fresh remote source is built on each call.
      @Override public final DeviceRecordsV3Info rawRemote(DeviceRecordsV3Info data) throws Exception {
        return new
            PlaybackDeviceRecordRemoteDataSource(PlaybackDeviceRecordRepository.getInstance())
            .searchDeviceRecordsV3(deviceSerial, channelNo, startTime, stopTime, key);
      }

      @Override public final DeviceRecordsV3Info remote() throws Exception {
        return super.remote();
      }

      // Same path as localRemote: fetch, then wrap even when the answer is null.
      @Override public final DeviceRecordsV3Info remoteLocal() throws Exception {
        DeviceRecordsV3Info info = rawRemote(null);
        if (info != null) {
          return wrap(info);
        }
        return wrap(info);
      }
    };
  }

  /**
   * Null listeners are dropped before reaching the singleton in both register and unregister, so
   * passing null does nothing.
   */
  public static <T> void registerListener(Class<T> tClass, T t) {
    if (t != null) {
      getInstance().addListener(tClass, t);
    }
  }

  public static <T> void unregisterListener(Class<T> tClass, T t) {
    if (t != null) {
      getInstance().removeListener(tClass, t);
    }
  }
}
