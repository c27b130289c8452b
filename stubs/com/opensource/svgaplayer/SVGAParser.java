/*
 * Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer-Android), which no registry here
 * serves. The SVGA format (zipped protobuf frames) cannot be decoded here, so every decode fails:
 * the parser calls the ParseCompletion's onError, on the main thread as the real parser does, and
 * never onComplete.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    /**
     * The result of a decode, delivered on the main thread.
     */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    /**
     * Reports failure for the animation at url through callback (which may be null), after this
     * call returns.
     */
    public void decodeFromURL(URL url, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
