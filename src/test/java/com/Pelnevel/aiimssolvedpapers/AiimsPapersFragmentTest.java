/*
 * Robolectric tests of the paper list fragment that MainActivity puts in frame_main. They check
 * the 48 row texts, that detaching and reattaching leaves 48 rows, and that a tap starts
 * PdfActivity with the paper's asset, title and color, either once the shown ad has closed or at
 * once. They also check that a fragment made without arguments throws while its view is created.
 * Each test gets its own activity, and fragment() must run before the list is read so that pending
 * fragment work has finished.
 */
package com.Pelnevel.aiimssolvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiimsPapersFragmentTest {

    /**
     * JUnit makes a new test instance for each test, so each test builds and sets up its own
     * MainActivity here.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private AiimsPapersFragment fragment() {
        // Runs pending fragment transactions and posted work so that the fragment and its list
        // exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (AiimsPapersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    /**
     * Binds a fresh holder instead of reading a child view, because rows such as position 47 need
     * not be laid out on screen.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    private void tap(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // visible rows can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsFortyEightNumberedPapersOnce() {
        AiimsPapersFragment fragment = fragment();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(48, list.getAdapter().getItemCount());
        assertEquals("1. AIIMS Solved Paper 2018 (26 May Morning)",
                ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("10. AIIMS Solution 2013", row(list, 9));
        assertEquals("48. AIIMS Solution 1994", row(list, 47));

        FragmentManager manager = activity.getSupportFragmentManager();
        // Detaching and reattaching rebuilds the fragment's view; a count of 48 rather than 96
        // shows the papers are not added a second time.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        assertEquals(48, fragment.frontAdapter.getItemCount());
    }

    @Test
    public void tapOpensThePaperAfterTheAdOrAtOnceWhenNoneIsReady() {
        fragment();
        // An ad is ready from the start, so this tap shows it and the activity starts only when
        // the close callback, posted to the main looper, runs.
        tap(4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("aiims_2017", intent.getStringExtra("file"));
        assertEquals("AIIMS Solved Paper 2017", intent.getStringExtra("filename"));
        assertEquals(0, intent.getIntExtra("color", -1));

        // The first ad has been used, so this tap starts the paper at once; the next tap waits
        // again, so another ad is ready by then.
        tap(0);
        assertEquals("aiims_2018_26m", shadowOf(activity).getNextStartedActivity().getStringExtra("file"));
        tap(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("aiims_2018_26e", shadowOf(activity).getNextStartedActivity().getStringExtra("file"));
    }

    @Test
    public void fragmentWithoutArgumentsFailsToCreateItsView() {
        fragment();
        // newInstance() sets no arguments, and committing the replacement throws
        // NullPointerException during the transaction.
        assertThrows(NullPointerException.class, () -> activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main, AiimsPapersFragment.newInstance()).commitNow());
    }
}
