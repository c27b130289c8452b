/*
 * Base for objects that hold a native handle together with an engine handle, both starting at -1.
 */
package com.taobao.android.libqueen;

public abstract  class BaseHandle {

    protected long mHandle = -1;
    protected long mEngineHandle = -1;

    /**
     * check valid
     */
    public void checkState() {
        if (!isValid()) {
            throw new IllegalStateException("queen handler error");
        }
    }

    /**
     * finalize
     */
    @Override
    public void finalize(){
      release();
    }

    /**
     * get handle
     */
    public long getHandle(){
        return mHandle;
    }

    /**
     * check valid
     */
    public boolean isValid() {
        // Both must be positive, so a new instance fails checkState until both are set.
        return (mHandle > 0)&&(mEngineHandle > 0);
    }

    /**
     * release handle
     */
    public void release(){
      // Only mHandle is reset; mEngineHandle keeps its value, and finalize calls this method.
      mHandle = -1;
    }

    /**
     * set handle
     */
    public void setHandle(long mHandle) {
        this.mHandle = mHandle;
    }
}
