/*
 * Holds the settings for one bottom tab (its position, TabType, the up flag, icons, text, colors,
 * animation, and the resource scope and type that tell how icon and text are read) and offers
 * factory methods that fill them through the nested Builder. Each factory starts a Builder with a
 * position and a TabType, chains setters that write straight into one instance, and returns that
 * instance from build. The Net factories copy icon strings, label and label colors from a
 * NetBottomTab and set ResourceScope.NET with ResourceType.TEXT. The other factories take an int
 * icon or a path, with RES or a scope the caller passes.
 */
package com.selveno.bdbottomtab.entity;

import androidx.annotation.ColorInt;

import com.selveno.bdbottomtab.tabs.AnimTab;

import app.resource.ResourceScope;
import app.resource.ResourceType;

public class BottomTabData {
    private String anim;
    private int animDelay;
    private AnimTab.AnimFrame animFrame;
    /**
     * icon and unIcon are int resources written by setIcon(int) and setUnIcon; selTextColor and
     * unTextColor are written only by the two-argument Builder.setTextColor, and textColor only by
     * the one-argument form.
     */
    private int icon, unIcon, selTextColor, unTextColor, textColor;
    /**
     * imageType and textType are always set together by Builder.setTypes, and every factory calls
     * it last.
     */
    private ResourceScope imageType;
    private int position;
    private String text;
    private ResourceType textType;
    private TabType type;
    /**
     * Taken from the up or main argument of every factory.
     */
    private boolean up;

    public BottomTabData(int position, TabType type) {
        this.position = position;
        this.type = type;
    }

    /**
     * Stores only the path in anim, so text stays null and the icons, colors and animDelay stay 0.
     */
    public static BottomTabData createAPNGTab(int position, boolean up, String path) {
        return new BottomTabData.Builder(position, TabType.APNG)
                .setUp(up)
                .setAnimation(path)
                .setTypes(ResourceScope.RES, ResourceType.COLOR)
                .build();
    }

    /**
     * delay ends up in animDelay through Builder.setAnimation(path, frame, delay).
     */
    public static BottomTabData createAnimTab(int position, boolean up, String path, AnimTab.AnimFrame frame, int delay) {
        return new BottomTabData.Builder(position, TabType.ANIM)
                .setUp(up)
                .setAnimation(path, frame, delay)
                .setTypes(ResourceScope.RES, ResourceType.COLOR)
                .build();
    }

    /**
     * Uses the single textColor field, not the selected and unselected pair, with the scope and
     * type the caller chooses.
     */
    public static BottomTabData createChangeTab(int position, boolean up, int icon, String text, int textColor, ResourceScope scope, ResourceType type) {
        return new BottomTabData.Builder(position, TabType.CHANGE)
                .setUp(up)
                .setIcon(icon)
                .setText(text)
                .setTextColor(textColor)
                .setTypes(scope, type)
                .build();
    }

    /**
     * A BIG tab carries an icon and no text, so only the scope varies and the text type is fixed
     * to COLOR.
     */
    public static BottomTabData createImageTab(int position, boolean up, int res, ResourceScope scope) {
        return new BottomTabData.Builder(position, TabType.BIG)
                .setUp(up)
                .setIcon(res)
                .setTypes(scope, ResourceType.COLOR)
                .build();
    }

    /**
     * The tab's position is data.getId(), unboxed from Integer to int. The icon strings go to
     * netSelIcon and netUnSelIcon, while sel and unSel are kept as the int icon and unIcon. The
     * label colors fill selTextColor and unTextColor.
     */
    public static BottomTabData createNetChangeTab(NetBottomTab data, boolean main, int sel, int unSel) {
        return new BottomTabData.Builder(data.getId(), TabType.CHANGE)
                .setUp(main)
                .setIcon(data.getIconSelect(), data.getIconUnselect())
                .setText(data.getLabel())
                .setTextColor(data.getLabelSelectColor(), data.getLabelColor())
                .setIcon(sel)
                .setUnIcon(unSel)
                .setTypes(ResourceScope.NET, ResourceType.TEXT)
                .build();
    }

    /**
     * Same as createNetChangeTab but typed BIG, with no label and no label colors.
     */
    public static BottomTabData createNetImageTab(NetBottomTab data, boolean main, int sel, int unSel) {
        return new BottomTabData.Builder(data.getId(), TabType.BIG)
                .setUp(main)
                .setIcon(data.getIconSelect(), data.getIconUnselect())
                .setIcon(sel)
                .setUnIcon(unSel)
                .setTypes(ResourceScope.NET, ResourceType.TEXT)
                .build();
    }

    /**
     * Fills the same fields as createNetChangeTab but as NORMAL. The setter order differs with no
     * effect, because each setter writes a different field.
     */
    public static BottomTabData createNetNormalTab(NetBottomTab data, boolean main, int sel, int unSel) {
        return new BottomTabData.Builder(data.getId(), TabType.NORMAL)
                .setUp(main)
                .setIcon(data.getIconSelect(), data.getIconUnselect())
                .setTextColor(data.getLabelSelectColor(), data.getLabelColor())
                .setText(data.getLabel())
                .setIcon(sel)
                .setUnIcon(unSel)
                .setTypes(ResourceScope.NET, ResourceType.TEXT)
                .build();
    }

    /**
     * Same fields as createChangeTab, but typed NORMAL.
     */
    public static BottomTabData createNormalTab(int position, boolean up, int icon, String text, int color, ResourceScope scope, ResourceType type) {
        return new BottomTabData.Builder(position, TabType.NORMAL)
                .setUp(up)
                .setIcon(icon)
                .setText(text)
                .setTextColor(color)
                .setTypes(scope, type)
                .build();
    }

    public String getAnim() {
        return anim;
    }

    public void setAnim(String path) {
        this.anim = path;
    }

    public int getAnimDelay() {
        return animDelay;
    }

    public void setAnimDelay(int delay) {
        animDelay = delay;
    }

    public AnimTab.AnimFrame getAnimFrame() {
        return null;
    }

    public void setAnimFrame(AnimTab.AnimFrame frame) {

    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int i) {
        icon = i;
    }

    public ResourceScope getImageType() {
        return imageType;
    }

    /**
     * Icon strings from a NetBottomTab, written only by the two-string Builder.setIcon. They stay
     * null for tabs built from resources.
     */
    private String netSelIcon;
    private String netUnSelIcon;

    public String getNetSelIcon() {
        return netSelIcon;
    }

    public String getNetUnSelIcon() {
        return netUnSelIcon;
    }

    public void setImageType(ResourceScope type) {
        imageType = type;
    }

    public void setNetSelIcon(String s) {
        netSelIcon = s;
    }

    public void setNetUnSelIcon(String s) {
        netUnSelIcon = s;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSelTextColor() {
        return selTextColor;
    }

    public void setSelTextColor(@ColorInt int color) {
        selTextColor = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int i) {
        textColor = i;
    }

    public ResourceType getTextType() {
        return textType;
    }

    public void setTextType(ResourceType type) {
        textType = type;
    }

    public TabType getType() {
        return type;
    }

    public void setType(TabType type) {
        this.type = type;
    }

    public int getUnIcon() {
        return unIcon;
    }

    public void setUnIcon(int i) {
        unIcon = i;
    }

    public int getUnTextColor() {
        return unTextColor;
    }

    public void setUnTextColor(int color) {
        unTextColor = color;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public enum TabType {
        NORMAL,
        BIG,
        CHANGE,
        ANIM,
        APNG
    }

    /**
     * Wraps one BottomTabData created in the constructor. build returns that same instance without
     * copying, so a setter called after build, or a second build, changes the object already
     * handed out.
     */
    public static class Builder {
        private final BottomTabData data;

        public Builder(int position, TabType type) {
            data = new BottomTabData(position, type);
        }

        public BottomTabData build() {
            return data;
        }

        public Builder setAnimation(String path, AnimTab.AnimFrame frame, int delay) {
            data.setAnim(path);
            data.setAnimFrame(frame);
            data.setAnimDelay(delay);
            return this;
        }

        /**
         * This overload writes the int icon. The two-string overload below writes netSelIcon and
         * netUnSelIcon instead, so the Net factories call both.
         */
        public Builder setIcon(int i) {
            data.setIcon(i);
            return this;
        }

        public Builder setText(String text) {
            data.setText(text);
            return this;
        }

        public Builder setTextColor(int i) {
            data.setTextColor(i);
            return this;
        }

        /**
         * Both values are set in one call, so a tab never gets one without the other.
         */
        public Builder setTypes(ResourceScope imageType, ResourceType textType) {
            data.setImageType(imageType);
            data.setTextType(textType);
            return this;
        }

        public Builder setUnIcon(int i) {
            data.setUnIcon(i);
            return this;
        }

        public Builder setUp(boolean up) {
            data.setUp(up);
            return this;
        }

        public BottomTabData.Builder setIcon(String sel, String unSel) {
            data.setNetSelIcon(sel);
            data.setNetUnSelIcon(unSel);
            return this;
        }

        /**
         * Writes the selected and unselected pair and leaves textColor untouched, the reverse of
         * setTextColor(int).
         */
        public BottomTabData.Builder setTextColor(@ColorInt int select, @ColorInt int unSelect) {
            data.setSelTextColor(select);
            data.setUnTextColor(unSelect);
            return this;
        }

        /**
         * Sets only the path, so animDelay keeps its default of 0.
         */
        public BottomTabData.Builder setAnimation(String path) {
            data.setAnim(path);
            return this;
        }
    }
}
