/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener
 * (com.github.barteksc:android-pdf-viewer), which no registry here serves. PdfActivity names it by
 * its minified name d9.f, whose a(int, int) is onPageChanged.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /**
     * @param page      the page now shown, counted from 0
     * @param pageCount the number of pages in the document
     */
    void onPageChanged(int page, int pageCount);
}
