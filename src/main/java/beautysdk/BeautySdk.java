package beautysdk;

import android.content.Context;
import android.util.Log;

import com.taobao.android.libqueen.QueenEngine;
import com.taobao.android.pixelai.common.InitializationException;

import beautystyle.BeautyStyle;

/**
 * The beauty engine of the chosen style. The Queen engine starts only where its native library
 * loads; where it cannot, there is no engine and the picture stays as the camera gives it.
 */
public abstract class BeautySdk {

    /**
     * Both are static, so the style and the started engine last as long as the process.
     */
    private static BeautyStyle style;
    private static QueenEngine engine;

    public static void setStyle(BeautyStyle beautyStyle) {
        style = beautyStyle;
    }

    /** Starts the engine of the style once; null when it cannot start. */
    public static QueenEngine start(Context context) {
        // The engine is built only once and only for QUEEN; a style set later does not replace it,
        // and after a failed start the next call tries again.
        if (engine == null && style == BeautyStyle.QUEEN) {
            try {
                engine = new QueenEngine(context, false);
            } catch (InitializationException e) {
                Log.w("BeautySdk", "queen engine not started", e);
            }
        }
        return engine;
    }

    public static QueenEngine getEngine() {
        return engine;
    }
}
