// Stand-in for the PDF viewer (a renderer, not served here): a plain View that the layout
// inflates. u(name) gives a Configurator that keeps what each call sets; d() (load) opens that
// asset from the app's assets and renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.k.OnPageChangeListener;
import com.github.barteksc.pdfviewer.m.DefaultScrollHandle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** From an asset. */
    public Configurator u(String assetName) {
        return new Configurator(assetName);
    }

    public final class Configurator {
        private final String assetName;
        private boolean autoSpacing;
        private int defaultPage;
        private boolean annotationRendering;
        private boolean nightMode;
        private OnPageChangeListener onPageChangeListener;
        private boolean pageFling;
        private boolean pageSnap;
        private String password;
        private DefaultScrollHandle scrollHandle;
        private boolean swipeHorizontal;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** autoSpacing */
        public Configurator a(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        /** defaultPage */
        public Configurator b(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** enableAnnotationRendering */
        public Configurator c(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        /** load */
        public void d() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                Log.d("PDFView", "opened " + assetName);
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
            }
        }

        /** nightMode */
        public Configurator e(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        /** onPageChange */
        public Configurator f(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** pageFling */
        public Configurator g(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        /** pageSnap */
        public Configurator h(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        /** password */
        public Configurator i(String password) {
            this.password = password;
            return this;
        }

        /** scrollHandle */
        public Configurator j(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** swipeHorizontal */
        public Configurator k(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }
    }
}
