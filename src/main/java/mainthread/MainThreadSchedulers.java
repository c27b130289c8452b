package mainthread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler results are delivered on (observeOn): Android's main thread.
 */
public abstract class MainThreadSchedulers {
    /**
     * Pass this to observeOn so results arrive where views may be touched.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
