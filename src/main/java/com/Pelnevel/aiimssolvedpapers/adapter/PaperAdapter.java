/*
 * Turns a list of Paper objects into single-text rows, each reading the paper's numbering, a space
 * and its title. The list is kept by reference, not copied, so the row count and texts come from
 * it at bind time. Each holder sets its click handler once, when it is created, and passes the
 * row's adapter position to the listener given at construction.
 */
package com.Pelnevel.aiimssolvedpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.aiimssolvedpapers.R;
import com.Pelnevel.aiimssolvedpapers.model.Paper;

import java.util.ArrayList;

/** Shows each paper as a row of its numbering and title, and reports the row tapped. */
public final class PaperAdapter extends RecyclerView.Adapter<PaperAdapter.PaperHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<Paper> papers;
    private final Context context;
    private final OnItemClickListener listener;

    public PaperAdapter(ArrayList<Paper> papers, Context context, OnItemClickListener listener) {
        this.papers = papers;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperHolder(LayoutInflater.from(context).inflate(R.layout.item_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(PaperHolder holder, int position) {
        // The row layout's root must be a TextView or the cast below fails; numbering "10." and
        // title "AIIMS Solution 2013" give "10. AIIMS Solution 2013".
        Paper paper = papers.get(position);
        ((TextView) holder.itemView).setText(paper.getNumbering() + " " + paper.getFileName());
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }

    final class PaperHolder extends RecyclerView.ViewHolder {
        PaperHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not bind time, so it follows rows that
                    // have moved; it can be RecyclerView.NO_POSITION, which is passed on as is.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
