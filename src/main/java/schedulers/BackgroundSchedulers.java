package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The scheduler server calls run on (subscribeOn): RxJava's io scheduler.
 */
public abstract class BackgroundSchedulers {
    public static Scheduler background() {
        // RxJava's io scheduler is an unbounded cached thread pool, suited to blocking network
        // calls.
        return Schedulers.io();
    }
}
