/*
 * Shows dbOutlet rows with id and name in an UltimateRecyclerView list and filters them by a
 * case-insensitive match anywhere in the name. mOriginalValues holds every outlet added and
 * mDisplayedValues the rows counted and bound. add and clear change both lists, taking mLock
 * around the original list because the filter copies it off the UI thread. A row click hands the
 * adapter position and its outlet to the listener set through setAdapterActionListener.
 */
package com.eltatia.lotte.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.db.dbOutlet;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutletAdapter extends UltimateViewAdapter<OutletAdapter.HolderListCell> implements Filterable {

    /**
     * Every outlet added; filters always start from a copy of it.
     */
    private List<dbOutlet> mOriginalValues;
    /**
     * Rows counted and bound; after a filter this is the result list.
     */
    private List<dbOutlet> mDisplayedValues;
    /**
     * Guards mOriginalValues between add and clear and the snapshot taken in performFiltering.
     */
    private final Object mLock = new Object();
    AdapterActionListener listener;
    Context context;

    public OutletAdapter(Context context) {
        this.context = context;
        mOriginalValues = new ArrayList<dbOutlet>();
        mDisplayedValues = new ArrayList<dbOutlet>();
    }

    public void setAdapterActionListener(AdapterActionListener listener){
        this.listener = listener;
    }

    @Override
    public OutletAdapter.HolderListCell newFooterHolder(View view) {
        return null;
    }

    @Override
    public OutletAdapter.HolderListCell newHeaderHolder(View view) {
        return null;
    }

    @Override
    public OutletAdapter.HolderListCell onCreateViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_outlet, parent, false);
        OutletAdapter.HolderListCell vh = new OutletAdapter.HolderListCell(v, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(OutletAdapter.HolderListCell holder, final int position) {
        // getItem shifts the position for a header and returns null past the end, in which case
        // the row is left as it was.
        final dbOutlet model = getItem(position);
        if(model != null){
            holder.id_outlet.setText(model.getIdOUtlet());
            holder.outlet.setText(model.getNama());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // Passes the adapter position captured at bind time together with the
                        // outlet.
                        listener.onItemClickListener(position, model);
                    }
                }
            });
        }
    }

    public void add(List<dbOutlet> datas){
        // While a filter result is shown, new outlets are appended to that result without being
        // checked against the query, and to the full list for later filters.
        mDisplayedValues.addAll(datas);
        synchronized (mLock) {
            mOriginalValues.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear(){
        mDisplayedValues.clear();
        synchronized (mLock) {
            mOriginalValues.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        return mDisplayedValues.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mDisplayedValues = (ArrayList<dbOutlet>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults(); // Holds the results of a filtering operation in values
                ArrayList<dbOutlet> FilteredArrList = new ArrayList<dbOutlet>();
                List<dbOutlet> originals;
                synchronized (mLock) {
                    if (mOriginalValues == null) {
                        mOriginalValues = new ArrayList<dbOutlet>(mDisplayedValues); // saves the original data in mOriginalValues
                    }
                    // Copying under the lock lets the loop run without holding mLock, and keeps
                    // the displayed list a separate object from mOriginalValues so add and clear
                    // never change one list twice.
                    originals = new ArrayList<dbOutlet>(mOriginalValues);
                }
        /********
         *
         *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
         *  else does the Filtering and returns FilteredArrList(Filtered)
         *
         ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = originals.size();
                    results.values = originals;
                } else {
                    // "Mar" becomes "mar" and matches the name "Super Mart", lowercased to "super
                    // mart", since contains finds it anywhere in the name.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < originals.size(); i++) {
                        String data = originals.get(i).getNama();
                        if (data.toLowerCase().contains(constraint.toString()))  {
                            // The same dbOutlet object is added, not a copy.
                            FilteredArrList.add(originals.get(i));
                        }

                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    // No matches give an empty list and so an empty view.
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
    }

    public dbOutlet getItem(int position) {
        // With a header, adapter position 1 maps to index 0; positions past the end return null.
        if (customHeaderView != null)
            position--;
        if (position < mDisplayedValues.size())
            return mDisplayedValues.get(position);
        return null;
    }

    public class HolderListCell extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.id_outlet)
        TextView id_outlet;
        @BindView(R.id.outlet)
        TextView outlet;
        public HolderListCell(View itemView, boolean isItem) {
            super(itemView);
            // Fields are bound only for item rows; with isItem false they stay null.
            if(isItem){
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
