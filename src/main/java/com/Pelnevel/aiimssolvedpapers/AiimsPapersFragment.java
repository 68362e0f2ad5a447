/*
 * Shows a numbered list of AIIMS question papers and solutions in a RecyclerView and opens the
 * tapped entry in PdfActivity, sometimes after an interstitial ad. onAttach keeps the context,
 * onCreateView reads the required "color" argument and inflates the layout, and onViewCreated
 * loads an ad, wires PaperAdapter to the shared papers list, fills that list once and refreshes
 * the adapter. Item clicks go through the ad check to openPdf, which forwards the paper's path,
 * name and color. Views are looked up through an id-keyed cache that onDestroyView empties.
 */
package com.Pelnevel.aiimssolvedpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.Pelnevel.aiimssolvedpapers.adapter.PaperAdapter;
import com.Pelnevel.aiimssolvedpapers.model.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AiimsPapersFragment extends Fragment {

    /**
     * Creates the fragment without arguments, so callers must still set a Bundle holding "color"
     * before the view is created, or onCreateView throws.
     */
    public static final Companion Companion = new Companion();

    /**
     * Null until onViewCreated runs loadInterstitialAd; each reload replaces the instance,
     * dropping any listener set on the old one.
     */
    private InterstitialAd myInterstialad;

    /**
     * Context from onAttach, handed to PaperAdapter.
     */
    private Context mcontext;

    /**
     * Read from the arguments in onCreateView and passed on as the "color" extra of every PDF
     * intent.
     */
    private int color;

    public PaperAdapter frontAdapter;

    /**
     * Belongs to the fragment rather than its view, so it keeps its entries when the view is
     * destroyed and rebuilt; PaperAdapter gets this same list.
     */
    private final ArrayList<Paper> papers = new ArrayList();

    /* Views already looked up, keyed by view id. */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final AiimsPapersFragment newInstance() {
            return new AiimsPapersFragment();
        }
    }

    /** The static form of Companion.newInstance(), as MainActivity calls it. */
    public static AiimsPapersFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Appends fixed entries, newest first, from 2018 down to 1994, with a separate solution entry
     * after each paper from 2013 back; the first argument is the shown title and the second the
     * file name, then every entry is numbered by position.
     */
    private final void populatePapers() {
        this.papers.add(new Paper("AIIMS Solved Paper 2018 (26 May Morning)", "aiims_2018_26m", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2018 (26 May Evening)", "aiims_2018_26e", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2018 (27 May Morning)", "aiims_2018_27m", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2018 (27 May Evening)", "aiims_2018_27e", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2017", "aiims_2017", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2016", "aiims_2016", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2015 ", "aiims_2015", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solved Paper 2014", "aiims_2014", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2013", "aiims_2013", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2013", "ans_aiims_2013", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2012", "aiims_2012", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2012", "ans_aiims_2012", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2011", "aiims_2011", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2011", "ans_aiims_2011", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2010", "aiims_2010", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2010", "ans_aiims_2010", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2009", "aiims_2009", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2009", "ans_aiims_2009", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2008", "aiims_2008", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2008", "ans_aiims_2008", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2007", "aiims_2007", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2007", "ans_aiims_2007", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2006", "aiims_2006", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2006", "ans_aiims_2006", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2005", "aiims_2005", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2005", "ans_aiims_2005", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2004", "aiims_2004", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2004", "ans_aiims_2004", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2003", "aiims_2003", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2003", "ans_aiims_2003", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2002", "aiims_2002", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2002", "ans_aiims_2002", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 2001", "aiims_2001", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2001", "ans_aiims_2001", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));


        this.papers.add(new Paper("AIIMS Paper 2000", "aiims_2000", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 2000", "ans_aiims_2000", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));


        this.papers.add(new Paper("AIIMS Paper 1999", "aiims_1999", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 1999", "ans_aiims_1999", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));


        this.papers.add(new Paper("AIIMS Paper 1998", "aiims_1998", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 1998", "ans_aiims_1998", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 1997", "aiims_1997", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 1997", "ans_aiims_1997", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));


        this.papers.add(new Paper("AIIMS Paper 1996", "aiims_1996", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 1996", "ans_aiims_1996", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));


        this.papers.add(new Paper("AIIMS Paper 1995", "aiims_1995", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 1995", "ans_aiims_1995", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        this.papers.add(new Paper("AIIMS Paper 1994", "aiims_1994", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        this.papers.add(new Paper("AIIMS Solution 1994", "ans_aiims_1994", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));


        // Number the entries starting at 1, e.g. "1."
        int size = this.papers.size();
        // The index is bumped before use, so numbers start at 1: the first entry gets "1.", and
        // with 8 entries for 2014 to 2018 plus 40 for 1994 to 2013 the last gets "48."; entries
        // added later would need renumbering.
        int index = 0;
        while (index < size) {
            Paper it = this.papers.get(index);
            index++;
            it.setNumbering(String.valueOf(index) + ".");
        }
    }

    private final void loadInterstitialAd() {
        // Every request registers the device in AdConfig.Testdeviceids as a test device.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AdConfig.Testdeviceids);
        AdRequest req = builder.build();
        // A new ad object on each call, tied to the fragment's current context.
        this.myInterstialad = new InterstitialAd(getContext());
        this.myInterstialad.setAdUnitId(AdConfig.InterstitialAdView);
        this.myInterstialad.loadAd(req);
    }

    /**
     * Reads the Paper at position from the given list, so position must be a valid index or get
     * throws IndexOutOfBoundsException.
     */
    private final void openPdf(ArrayList<Paper> arrayList, int position) {
        Intent intent = new Intent(getContext(), PdfActivity.class);
        intent.putExtra("file", arrayList.get(position).getFilePath());
        intent.putExtra("filename", arrayList.get(position).getFileName());
        intent.putExtra("color", this.color);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the adapter can be built later in onViewCreated.
        this.mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Throws NullPointerException if the fragment was given no arguments, as with newInstance
        // alone.
        Bundle arguments = Objects.requireNonNull(getArguments());
        // Falls back to 0 when the Bundle has no "color" key.
        this.color = arguments.getInt("color", 0);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recyclerview, group, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache so views from the destroyed hierarchy are not returned after the view
        // is recreated.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns a cached view for the id or finds it under getView() and caches it. Before the view
     * exists, or after it is gone, it returns null and caches nothing. An id not in the layout
     * stores null, so every later call searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Requests a fresh ad every time the view is created.
        loadInterstitialAd();
        // Replaces the process-wide VM policy with one built with no checks enabled, so any VM
        // checks set earlier stop applying.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        int recyclerViewId = R.id.recyclerView;
        // The cast and the calls after it assume the layout has a view with this id; otherwise a
        // NullPointerException follows.
        RecyclerView recyclerView = (RecyclerView) findViewCached(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) findViewCached(recyclerViewId)).setHasFixedSize(true);
        // Receives the adapter position of the tapped row, which indexes the same papers list that
        // openPdf reads.
        PaperAdapter.OnItemClickListener listener = new PaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Show the interstitial first if ready, opening the PDF once it is closed
                if (myInterstialad.isLoaded()) {
                    myInterstialad.show();
                    // The listener is set after show() and only opens the PDF when the ad is
                    // closed; no new ad is requested on this path.
                    myInterstialad.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            openPdf(papers, position);
                        }
                    });
                } else {
                    // With no ad ready, the PDF opens at once and a new ad is requested so a later
                    // tap can show one.
                    openPdf(papers, position);
                    loadInterstitialAd();
                }
            }
        };
        // The adapter shares the papers list, so entries added below show up once the adapter is
        // notified.
        this.frontAdapter = new PaperAdapter(this.papers, this.mcontext, listener);
        RecyclerView list = (RecyclerView) findViewCached(recyclerViewId);
        list.setAdapter(this.frontAdapter);
        // Fills the list only the first time; when the view is rebuilt it already has all entries,
        // and filling again would add duplicates with new numbers.
        if (this.papers.isEmpty()) {
            populatePapers();
        }
        // Needed because the entries may be added after the adapter was set on the RecyclerView.
        this.frontAdapter.notifyDataSetChanged();
    }
}
