// Stand-in for the PDF viewer (a renderer, not served here): a plain View that the layout
// inflates. fromAsset(name) gives a Configurator that keeps what each call sets; load() opens that
// asset from the app's assets and renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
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

        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        /**
         * Unlike the library, whose load() renders the document using the options set by these
         * calls, this stub never reads any stored option.
         */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                Log.d("PDFView", "opened " + assetName);
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
            }
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }
    }
}
