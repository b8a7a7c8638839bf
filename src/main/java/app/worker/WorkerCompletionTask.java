package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.WorkResultFuture;

/**
 * Runs under the worker's lock, so the check of areConstraintsUnmet and the call it picks happen
 * as one step for any other code locking that object.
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
        synchronized(worker.lock) {
            if(worker.areConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.future.setFuture(future);
            }
        }
    }
}
