package beautyconfig;

import com.taobao.android.libqueen.QueenEngine;

import beautymodel.BeautyOption;
import beautysdk.BeautySdk;

/** Applies a beauty option to an engine; a null engine means the one BeautySdk started. */
public abstract class BeautyConfig {

    /** False when there is no engine to apply it to. */
    public static boolean applyOption(QueenEngine engine, BeautyOption option) {
        // An explicit engine wins, so an option can go to an engine BeautySdk did not start.
        QueenEngine target = engine != null ? engine : BeautySdk.getEngine();
        if (target == null) {
            return false;
        }
        // Both numbers reach the engine unchanged; nothing here checks their range.
        target.setBeautyParam(option.param, option.value);
        return true;
    }
}
