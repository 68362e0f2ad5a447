// Stand-in for the PDF viewer's page listener (the viewer, a renderer, is not served here).
package com.github.barteksc.pdfviewer.k;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
