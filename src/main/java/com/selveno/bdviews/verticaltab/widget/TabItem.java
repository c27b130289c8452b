package com.selveno.bdviews.verticaltab.widget;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Descriptions of a vertical tab's parts, built by a TabAdapter.
 */
public final class TabItem {

    /**
     * Only a holder for the nested types.
     */
    private TabItem() {
    }

    /** A tab's badge. No caller supplies one yet (they return null), so it carries nothing. */
    public static class TabBadge {
    }

    /** A tab's icon. No caller supplies one yet (they return null), so it carries nothing. */
    public static class TabIcon {
    }

    /** A tab's text with its colours, size (sp) and typefaces for the selected and normal state. */
    public static class TabTitle {
        public final String content;
        public final int colorSelected, colorNormal;
        public final int textSize;
        public final Typeface typefaceSelected, typefaceNormal;

        /**
         * Copies the builder's values, so setting the builder again later does not change this
         * title.
         */
        public TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
            typefaceSelected = builder.typefaceSelected;
            typefaceNormal = builder.typefaceNormal;
        }

        public static class Builder {
            public String content = "";
            /**
             * Defaults for whatever the adapter leaves unset. The colours are ARGB ints, not
             * resource ids.
             */
            public int colorSelected = 0xFFFF4081, colorNormal = Color.GRAY;
            /**
             * In sp. TabView applies it with COMPLEX_UNIT_SP, so it follows the user's font-size
             * setting.
             */
            public int textSize = 16;
            public Typeface typefaceSelected = Typeface.DEFAULT, typefaceNormal = Typeface.DEFAULT;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int selected, int normal) {
                this.colorSelected = selected;
                this.colorNormal = normal;
                return this;
            }

            /** @param sp text size in sp */
            public Builder setTextSize(int sp) {
                this.textSize = sp;
                return this;
            }

            public Builder setTypeface(Typeface selected, Typeface normal) {
                this.typefaceSelected = selected;
                this.typefaceNormal = normal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
