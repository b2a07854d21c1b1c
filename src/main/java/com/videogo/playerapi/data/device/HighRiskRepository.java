/*
 * Wraps a remote permission check for one device serial in a DataRequest that has no local store.
 * Each fetch other than remote() builds a new HighRiskRemoteDataSource around the singleton
 * repository and asks it about that serial. The async variants run the fetch on mExecutor and post
 * the answer or a PlayerApiException through runOnUiThread. The sync variants return to the
 * caller, and the static listener helpers forward to the same singleton.
 */
package com.videogo.playerapi.data.device;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.device.impl.HighRiskRemoteDataSource;

public class HighRiskRepository extends BaseRepository {
  /**
   * Volatile so the double-checked lock in getInstance gives threads that skip the synchronized
   * block a fully built instance.
   */
  public static volatile HighRiskRepository mInstance;

  public static HighRiskRepository getInstance() {
    if (mInstance == null) {
      synchronized (HighRiskRepository.class) {
        if (mInstance == null) {
          mInstance = new HighRiskRepository();
        }
      }
    }
    return mInstance;
  }

  /**
   * Nothing is fetched until a method of the returned request is called; deviceSerial is captured,
   * so one request can be fetched repeatedly and each fetch queries again.
   */
  public static DataRequest<Boolean, PlayerApiException> HighRiskPermission(final String deviceSerial) {
    return new BaseDataRequest<Boolean, PlayerApiException>() {
      @Override public final void asyncGet(final AsyncListener<Boolean, PlayerApiException> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              // unboxing: a null result surfaces as a NullPointerException on the worker thread
              final boolean remoteData = rawRemote(null);
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(wrap(remoteData), From.REMOTE);
                  }
                });
              }
              return;
            } catch (final PlayerApiException e) {
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onError(e);
                  }
                });
              }
              return;
            }
          }
        });
      }

      // Goes through remote(), which only delegates to the base class, and hands its value to
      // onResult without wrap, unlike asyncGet.
      @Override public final void asyncRemote(final AsyncListener<Boolean, PlayerApiException> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final boolean data = remote();
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onResult(data, From.REMOTE);
                  }
                });
              }
            } catch (final PlayerApiException e) {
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

      // Flow variant: reports one onRemote step and no local step; as in asyncGet, a null answer
      // fails at unboxing outside the catch.
      @Override public final void asyncGet(final AsyncFlowListener<Boolean, PlayerApiException> listener) {
        mExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              final boolean remoteData = rawRemote(null);
              if (listener != null) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    listener.onRemote(wrap(remoteData));
                  }
                });
              }
            } catch (final PlayerApiException e) {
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

      @Override public final Boolean get() throws PlayerApiException {
        return localRemote();
      }

      // booleanValue() turns a null remote answer into a NullPointerException for synchronous
      // callers; get and remoteLocal reach the same path.
      @Override public final Boolean localRemote() throws PlayerApiException {
        return wrap(rawRemote(null).booleanValue());
      }

      // The argument is ignored; each call builds a fresh remote data source bound to the
      // singleton repository.
      @Override public final Boolean rawRemote(Boolean data) throws PlayerApiException {
        return new
            HighRiskRemoteDataSource(HighRiskRepository.getInstance())
            .HighRiskPermission(deviceSerial);

      }

      @Override public final Boolean remote() throws PlayerApiException {
        return super.remote();
      }

      @Override public final Boolean remoteLocal() throws PlayerApiException {
        return wrap(rawRemote(null).booleanValue());
      }
    };
  }

  /**
   * A null listener is dropped before it reaches the singleton, and unregisterListener applies the
   * same rule.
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
