// Stand-in for WorkManager's ConstraintTrackingWorker, whose lock, constraints flag and result
// future are private there under other names.
package androidx.work.impl.workers;

import concurrent.WorkResultFuture;

public class ConstraintTrackingWorker {
    /** The lock guarding q and r. */
    public final Object p = new Object();
    /** Whether the worker's constraints became unmet. */
    public volatile boolean q;
    /** The worker's result. */
    public final WorkResultFuture r = new WorkResultFuture();

    /** Sets the result to retry. */
    public void b() {
        r.complete(WorkResultFuture.Result.RETRY);
    }
}
