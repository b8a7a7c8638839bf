// Stand-in for WorkManager's settable future of a work result (WorkManager keeps its own private).
package concurrent;

import java.util.concurrent.CompletableFuture;

public class WorkResultFuture extends CompletableFuture<WorkResultFuture.Result> {

    public enum Result { SUCCESS, FAILURE, RETRY }

    /**
     * Completes this future with whatever the given future completes with.
     */
    public void setFuture(WorkResultFuture future) {
        future.whenComplete((result, error) -> {
            if (error == null) {
                complete(result);
            } else {
                completeExceptionally(error);
            }
        });
    }
}
