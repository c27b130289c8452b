/*
 * Extends Element with three Android View slots, view, top and bottom, so an element's settings
 * can travel together with views a caller attaches.
 */
package com.selveno.bdarticles.entity;

import android.view.View;

import com.selveno.bdbase.entity.Element;

public class ElementWithView extends Element {

    private View view;
    private View bottom;
    private View top;

    public ElementWithView() {
    }

    public View getBottom() {
        return bottom;
    }

    public View getTop() {
        return top;
    }

    public View getView() {
        return view;
    }

    public void setBottom(View bottom) {
        this.bottom = bottom;
    }

    public void setTop(View top) {
        this.top = top;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Copies id, config, data, element id, fixed position, title and the top and bottom spacing
     * settings from the given element through its setters; view, top and bottom are not taken from
     * it and stay null until set. The source must be non-null, since its getters are called
     * directly.
     */
    public ElementWithView (Element element) {
        setId(element.getId());
        setConfig(element.getConfig());
        setData(element.getData());
        setElementid(element.getElementid());
        setFixPosition(element.getFixPosition());
        setTitle(element.getTitle());

        setTopView(element.getTopView());
        setTopLineSpaceBottom(element.getTopLineSpaceBottom());
        setTopLineSpaceTop(element.getTopLineSpaceTop());
        setTopSpaceHeight(element.getTopSpaceHeight());

        setBottomView(element.getBottomView());
        setBottomLineSpaceBottom(element.getBottomLineSpaceBottom());
        setBottomLineSpaceTop(element.getBottomLineSpaceTop());
        setBottomSpaceHeight(element.getBottomSpaceHeight());

    }
}
