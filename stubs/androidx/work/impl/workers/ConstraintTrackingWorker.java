// Stand-in for WorkManager's ConstraintTrackingWorker, whose lock, constraints flag, result future
// and retry call are package-private there, out of reach of code in other packages.
package androidx.work.impl.workers;

import concurrent.WorkResultFuture;

public class ConstraintTrackingWorker {
    /** The lock guarding areConstraintsUnmet and future. */
    public final Object lock = new Object();
    /** Whether the worker's constraints became unmet. */
    public volatile boolean areConstraintsUnmet;
    /** The worker's result. */
    public final WorkResultFuture future = new WorkResultFuture();

    /** Sets the result to retry. */
    public void setFutureRetry() {
        future.complete(WorkResultFuture.Result.RETRY);
    }
}
