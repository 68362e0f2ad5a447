/*
 * Shows a PDF bundled in the app's assets in a PDFView, with four rendering setups chosen from two
 * saved boolean settings, and remembers the last page across sessions. onCreate restores the page,
 * builds the toolbar, reads the file name from the launching intent and calls one opener; each
 * opener reloads the view starting at currentPage. onPageChanged keeps currentPage current,
 * onPause writes it back, and the share menu item swaps between plain and night rendering. The
 * openers need fileName set first, so onCreate assigns it before choosing one.
 */
package com.Pelnevel.aiimssolvedpapers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

public final class PdfActivity extends AppCompatActivity implements OnPageChangeListener {
    /**
     * Lazily created map from view id to the view found for it; only findViewCached reads or fills
     * it.
     */
    private HashMap viewCache;

    /**
     * Asset name without its suffix, taken from an intent extra in onCreate; each opener throws if
     * it is still null.
     */
    public String fileName;

    private final String prefsName = d.a.a.a_2.a(-5158542635516L);
    /**
     * Zero-based page shown now; it seeds defaultPage on every reload, so switching rendering
     * modes keeps the reader's place.
     */
    private int currentPage;
    /**
     * True while night rendering is on; the share item reads it to decide which setup to load next
     * and then flips it.
     */
    private boolean shareMode;

    /**
     * Requires the layout to be set, because it looks up the toolbar and title views; if the
     * toolbar is missing it throws a NullPointerException instead of continuing.
     */
    private final void initToolbar(Bundle bundle) {
        View findViewById = findViewById(R.id.toolbar);
        if (findViewById != null) {
            Toolbar toolbar = (Toolbar) findViewById;
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PdfActivity.this.onBackPressed();
                }
            });
            ActionBar supportActionBar = getSupportActionBar();
            // getSupportActionBar is non-null here only because setSupportActionBar ran just
            // above; each checkNotNull throws otherwise.
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayShowHomeEnabled(true);
            ActionBar supportActionBar3 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            supportActionBar3.setTitle(d.a.a.a_2.a(-4613081788924L));
            ActionBar supportActionBar4 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar4);
            supportActionBar4.setDisplayShowTitleEnabled(false);
            ActionBar supportActionBar5 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar5);
            supportActionBar5.setTitle(d.a.a.a_2.a(-4617376756220L));
            // The visible title comes from a TextView in the layout, filled from an intent extra,
            // because the action bar's own title display is switched off above.
            TextView textView = (TextView) findViewCached(ViewIds.toolbarTitle);
            Intrinsics.checkNotNullExpressionValue(textView, d.a.a.a_2.a(-4587311985148L));
            textView.setText(getIntent().getStringExtra(d.a.a.a_2.a(-4544362312188L)));
            toolbar.inflateMenu(R.menu.menu_toolbar_pdf);
            getSharedPreferences(this.prefsName, 0);
            return;
        }
        throw new NullPointerException(d.a.a.a_2.a(-4926614401532L));
    }

    /**
     * Plain vertical scrolling with no night mode; also the target when the share item turns night
     * mode off.
     */
    private final void openPdfDefault() {
        PDFView pDFView = (PDFView) findViewCached(ViewIds.pdfView);
        StringBuilder sb = new StringBuilder();
        String str = this.fileName;
        if (str != null) {
            // The asset path is fileName followed by a fixed suffix, so fileName must not already
            // include it.
            PDFView.Configurator configurator = pDFView.fromAsset(sb.append(str).append(d.a.a.a_2.a(-6193629753852L)).toString());
            configurator.password(d.a.a.a_2.a(-4806355317244L));
            configurator.defaultPage(this.currentPage);
            configurator.onPageChange(this);
            configurator.enableAnnotationRendering(true);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.load();
            return;
        }
        // Reached only if fileName is null, which onCreate prevents by assigning it before any
        // opener runs.
        Intrinsics.throwUninitializedPropertyAccessException(d.a.a.a_2.a(-6223694524924L));
        throw null;
    }

    /**
     * Horizontal swiping with page snapping and fling, plus night mode; chosen when both saved
     * flags are true.
     */
    private final void openPdfAllOptions() {
        PDFView pDFView = (PDFView) findViewCached(ViewIds.pdfView);
        StringBuilder sb = new StringBuilder();
        String str = this.fileName;
        if (str != null) {
            PDFView.Configurator configurator = pDFView.fromAsset(sb.append(str).append(d.a.a.a_2.a(-6116320342524L)).toString());
            configurator.password(d.a.a.a_2.a(-6103435440636L));
            configurator.swipeHorizontal(true);
            configurator.pageSnap(true);
            configurator.autoSpacing(true);
            configurator.pageFling(true);
            configurator.nightMode(true);
            configurator.defaultPage(this.currentPage);
            configurator.onPageChange(this);
            configurator.enableAnnotationRendering(true);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.load();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(d.a.a.a_2.a(-6180744851964L));
        throw null;
    }

    /**
     * Same horizontal paging as openPdfAllOptions but without night mode.
     */
    private final void openPdfScrollOptions() {
        PDFView pDFView = (PDFView) findViewCached(ViewIds.pdfView);
        StringBuilder sb = new StringBuilder();
        String str = this.fileName;
        if (str != null) {
            PDFView.Configurator configurator = pDFView.fromAsset(sb.append(str).append(d.a.a.a_2.a(-6292414001660L)).toString());
            configurator.password(d.a.a.a_2.a(-6279529099772L));
            configurator.swipeHorizontal(true);
            configurator.pageSnap(true);
            configurator.autoSpacing(true);
            configurator.pageFling(true);
            configurator.defaultPage(this.currentPage);
            configurator.onPageChange(this);
            configurator.enableAnnotationRendering(true);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.load();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(d.a.a.a_2.a(-6047600865788L));
        throw null;
    }

    /**
     * Vertical scrolling with night mode; also the target when the share item turns night mode on.
     */
    private final void openPdfSingleOption() {
        PDFView pDFView = (PDFView) findViewCached(ViewIds.pdfView);
        StringBuilder sb = new StringBuilder();
        String str = this.fileName;
        if (str != null) {
            PDFView.Configurator configurator = pDFView.fromAsset(sb.append(str).append(d.a.a.a_2.a(-4720455971324L)).toString());
            configurator.password(d.a.a.a_2.a(-4673211331068L));
            configurator.nightMode(true);
            configurator.defaultPage(this.currentPage);
            configurator.onPageChange(this);
            configurator.enableAnnotationRendering(true);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.load();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(d.a.a.a_2.a(-4750520742396L));
        throw null;
    }

    // Looks up a view by id, caching the result.
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A missing id yields null, which is stored, but since get then returns null the lookup
        // simply repeats on the next call.
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onPageChanged(int i, int i2) {
        // Only the page index is kept; the second argument, the page count, is ignored.
        this.currentPage = i;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pdf);
        // Restores the page from a preferences file whose name comes from an intent extra, so each
        // document can keep its own position; 0 when nothing is saved.
        this.currentPage = getSharedPreferences(getIntent().getStringExtra(d.a.a.a_2.a(-5699708514812L)), 0)
                .getInt(d.a.a.a_2.a(-5635284005372L), 0);
        SharedPreferences sharedPreferences = getSharedPreferences(AdConfig.NightmodeFile, 0);
        initToolbar(bundle);
        String stringExtra = getIntent().getStringExtra(d.a.a.a_2.a(-6455622758908L));
        // Throws if the launching intent lacks this extra, so the activity cannot open without a
        // file name.
        Intrinsics.checkNotNullExpressionValue(stringExtra, d.a.a.a_2.a(-6408378118652L));
        this.fileName = stringExtra;
        String str2 = d.a.a.a_2.a(-6571586875900L);
        String str3 = this.fileName;
        if (str3 != null) {
            Log.d(str2, str3);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Environment.getExternalStorageDirectory().toString());
            sb2.append(d.a.a.a_2.a(-6477097595388L));
            String str4 = this.fileName;
            if (str4 != null) {
                sb2.append(str4);
                String sb3 = sb2.toString();
                new File(sb3);
                // Night flag true and horizontal flag true give openPdfAllOptions, night only
                // gives openPdfSingleOption, horizontal only gives openPdfScrollOptions, neither
                // gives openPdfDefault.
                if (sharedPreferences.getBoolean(AdConfig.Nightmode, false)) {
                    // The horizontal setting is read from its own preferences file, using the same
                    // key constant as the night flag.
                    if (getSharedPreferences(AdConfig.HorizontalModeFile, 0).getBoolean(AdConfig.Nightmode, false)) {
                        openPdfAllOptions();
                    } else {
                        openPdfSingleOption();
                    }
                    // Records the starting night state so the first tap on the share item turns it
                    // off.
                    this.shareMode = true;
                } else {
                    if (getSharedPreferences(AdConfig.HorizontalModeFile, 0).getBoolean(AdConfig.Nightmode, false)) {
                        openPdfScrollOptions();
                    } else {
                        openPdfDefault();
                    }
                    this.shareMode = false;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(d.a.a.a_2.a(-6485687529980L));
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(d.a.a.a_2.a(-6541522104828L));
            throw null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, d.a.a.a_2.a(-5295981588988L));
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, d.a.a.a_2.a(-5283096687100L));
        menuInflater.inflate(R.menu.menu_toolbar_pdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, d.a.a.a_2.a(-5235852046844L));
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_share) {
                return super.onOptionsItemSelected(menuItem);
            }
            // Example: start with night and horizontal on, so shareMode is true; one tap loads
            // openPdfDefault and sets it false, a second tap loads openPdfSingleOption and sets it
            // true, and horizontal paging is not restored by either tap.
            if (this.shareMode) {
                openPdfDefault();
            } else {
                openPdfSingleOption();
            }
            this.shareMode = !this.shareMode;
            return true;
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the page on every pause, including rotation and leaving the app, into the
        // preferences file read back in onCreate.
        SharedPreferences.Editor edit = getSharedPreferences(getIntent().getStringExtra(d.a.a.a_2.a(-4952384205308L)), 0).edit();
        edit.putInt(d.a.a.a_2.a(-5197197341180L), this.currentPage);
        edit.apply();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Only checks the bundle for null and delegates; the reading position is kept in
        // preferences, not in instance state.
        Intrinsics.checkNotNullParameter(bundle, d.a.a.a_2.a(-5042578518524L));
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, d.a.a.a_2.a(-5072643289596L));
        super.onSaveInstanceState(bundle);
    }
}
