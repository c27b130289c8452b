/*
 * Checked exception for failed setup, built from either a message or a wrapped cause.
 */
package com.taobao.android.pixelai.common;

public class InitializationException extends Exception {

    public InitializationException(String msg) {
        super(msg);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
