package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.WorkResultFuture;

/**
 * Runs under the lock on worker.p, so the check of q and the call it picks happen as one step for
 * any other code locking that object.
 */
public class WorkerCompletionTask implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final WorkResultFuture future;

    public WorkerCompletionTask(ConstraintTrackingWorker worker, WorkResultFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized(worker.p) {
            if(worker.q) {
                worker.b();
            } else {
                worker.r.m(future);
            }
        }
    }
}
