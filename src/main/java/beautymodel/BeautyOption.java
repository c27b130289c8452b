package beautymodel;

import source.DataSource;

/** One setting of a beauty tab: the engine's parameter and its value. */
public class BeautyOption implements DataSource {

    /**
     * BeautyConfig.applyOption passes param and value straight to setBeautyParam.
     */
    public int param;
    public float value;
}
