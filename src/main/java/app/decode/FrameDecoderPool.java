/*
 * Hands out HandlerThread loopers round robin across at most poolSize threads, starting each
 * thread the first time its slot is needed. A caller takes an index from nextIndex and passes it
 * to getLooper2, which maps it to a slot. The pool is a single lazily created instance.
 */
package app.decode;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDecoderPool {

    /**
     * Caps the thread count; indices wrap modulo this value.
     */
    public static int poolSize = 4;

    public ArrayList<HandlerThread> threads = new ArrayList<>();

    public AtomicInteger counter = new AtomicInteger(0);

    public int nextIndex() {
        // getAndIncrement gives every caller a distinct value 0, 1, 2 and so on, even across
        // threads.
        return counter.getAndIncrement();
    }

    public Looper getLooper2(int index) {
        // For example, index 6 with poolSize 4 gives slot 2.
        int slot = index % poolSize;
        if(slot >= threads.size()) {
            HandlerThread hdl = new HandlerThread("FrameDecoderExecutor-" + slot);
            hdl.start();
            threads.add(hdl);
            // getLooper waits until the started thread has its looper, and returns null only if
            // the thread is not alive, which falls back to the main looper.
            Looper l = hdl.getLooper();
            return l != null ? l : Looper.getMainLooper();
        } else {
            if(threads.get(slot) != null) {
                Looper l = threads.get(slot).getLooper();
                return l != null ? l : Looper.getMainLooper();
            } else {
                return Looper.getMainLooper();
            }
        }
    }

    /**
     * The holder's static field is initialised on the first getInstance call, so the pool is
     * created lazily, once, under JVM class-init locking.
     */
    public static abstract class InstanceHolder {

        public static final FrameDecoderPool instance = new FrameDecoderPool();
    }

    public static FrameDecoderPool getInstance() {
        return InstanceHolder.instance;
    }

    private FrameDecoderPool() {

    }

}
