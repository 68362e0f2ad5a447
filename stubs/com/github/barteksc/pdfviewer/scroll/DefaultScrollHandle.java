// Stand-in for the PDF viewer's scroll handle (the viewer, a renderer, is not served here).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
