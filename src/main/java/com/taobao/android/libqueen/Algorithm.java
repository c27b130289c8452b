package com.taobao.android.libqueen;

/**
 * it's apply for get algorithm results
 * register algorithm callback when service runs,
 * when algorithm detects completion,
 * it returns results in callback
 *
 */
public class Algorithm {
    public static final String TAG = "Algorithm";
    private long mEngineHandle;
    private String mName;
    private int mAlgId;

    /**
     * callback interface
     */
    public interface OnAlgDetectListener {
        /**
         * detect finish
         */
        public int onAlgDetectFinish(int id, Object data);
    };

    /**
     * constructor
     */
    public Algorithm(long handle, String name, int id) {
        mEngineHandle = handle;
        mName = name;
        mAlgId = id;
    }

    /**
     * check valid
     */
    private  void checkState() {
        // Stops registration calls on an engine handle of 0 or below from reaching native code.
        if (false == isValid()) {
            throw new IllegalStateException(
                    "queen Sticker is illegal state");
        }
    }

    /**
     * if handle is not above 0, it means it's invalid
     */
    public boolean isValid() {
        // Zero and negative handles both count as invalid.
        return (mEngineHandle > 0);
    }

    /**
     * register algorithm callback
     * @param listener : listen algorithm calback
     */
    public void registerAlgCallBack(OnAlgDetectListener listener) {
        // The listener, id and name go to native code. Results arrive through onAlgDetectFinish.
        checkState();
        nRegisterAlgCallBack(mEngineHandle, mAlgId, listener, mName);
    }

    /**
     * unregister algorithm callback
     */
    public void unRegisterAlgCallBack() {
        checkState();
        nUnRegisterAlgCallBack(mEngineHandle, mAlgId, mName);
    }

    /**
     * native method, register algorithm callback
     */
    private native int nRegisterAlgCallBack(long engineHandle, int type, OnAlgDetectListener listener, String name);

    /**
     * native method, un register algorithm callback
     */
    private native int nUnRegisterAlgCallBack(long engineHandle, int type, String name);
}
