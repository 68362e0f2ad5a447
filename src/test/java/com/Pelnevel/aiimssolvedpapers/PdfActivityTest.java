/*
 * Robolectric test that creates PdfActivity with its three extras and expects a
 * NullPointerException, then checks that the toolbar menu's share item and the PDF view were
 * already in place.
 */
package com.Pelnevel.aiimssolvedpapers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    /** Its extras' names are hidden strings, so it stops at the "file" extra once its views are up. */
    @Test
    public void inflatesItsLayoutAndMenuThenStopsAtTheHiddenFileExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("file", "aiims_2017").putExtra("filename", "AIIMS Solved Paper 2017").putExtra("color", 0);
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent);
        // The exception leaves the activity partly built, so the views made before it can still be
        // read.
        assertThrows(NullPointerException.class, controller::create);
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        assertNotNull(controller.get().findViewById(R.id.pdfView));
    }
}
