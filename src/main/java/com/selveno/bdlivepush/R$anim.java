/*
 * Holds integer IDs for two animation resources, each loadable with AnimationUtils.loadAnimation.
 */
package com.selveno.bdlivepush;

public final class R$anim {
    public static final int anim_layout_bottom_out = 2130771983;
    public static final int anim_trans_from_bottom = 2130771985;

    private R$anim() {
    }
}
