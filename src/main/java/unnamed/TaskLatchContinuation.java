/*
 * Task continuation that passes its captured CountDownLatch and the finished Task to Utils.a, then
 * returns null.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;

public final class TaskLatchContinuation implements Continuation {

    public final CountDownLatch countDownLatch;

    public TaskLatchContinuation(CountDownLatch countDownLatch) {
        this.countDownLatch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        Utils.a(this.countDownLatch, task);
        // An exception thrown here fails the continuation task; otherwise that task succeeds with
        // this null.
        return null;
    }
}
