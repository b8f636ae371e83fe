/*
 * Shows ActivityDisplayInfo entries as grid cells, each with a name, a top strip coloured from the
 * entry's colour string, and a button. The adapter keeps the very list object passed to it, so add
 * and clear change the caller's list as well before refreshing the grid. Clicks on the cell and on
 * its button both reach the listener set through setAdapterActionListener, with the position and
 * the entry.
 */
package com.eltatia.lotte.app.adapter;

import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.data.entity.ActivityDisplayInfo;
import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.List;

public class ActivityDisplayAdapter extends UltimateGridLayoutAdapter<ActivityDisplayInfo, ActivityDisplayAdapter.HolderGirdCell> {

    private List<ActivityDisplayInfo> mItems;
    AdapterActionListener listener;

    public ActivityDisplayAdapter(List<ActivityDisplayInfo> items) {
        super(items);
        mItems = items;
    }

    @Override
    protected void withBindHolder(HolderGirdCell holder, ActivityDisplayInfo data, int position) {

    }

    public void add(List<ActivityDisplayInfo> datas){
        mItems.addAll(datas);
        notifyDataSetChanged();
    }

    public void setAdapterActionListener(AdapterActionListener listener){
        this.listener = listener;
    }

    public void clear(){
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindNormal(HolderGirdCell girdCell, ActivityDisplayInfo activityDisplayInfo, final int position) {
        // Reads the entry through getItem, which shifts the position for a header, instead of
        // using the passed-in entry.
        final ActivityDisplayInfo model = getItem(position);
        if(model != null){
            girdCell.menu_text.setText(model.nama);
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for text it cannot parse.
            girdCell.color_top.setBackgroundColor(Color.parseColor(model.color));
            girdCell.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // position is the adapter position captured at bind time, which counts a
                        // header row if one exists.
                        listener.onItemClickListener(position, model);
                    }
                }
            });
            girdCell.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClickListener(position, model);
                    }
                }
            });
        }
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_activity_view;
    }

    @Override
    protected HolderGirdCell newViewHolder(View view) {
        HolderGirdCell vh = new HolderGirdCell(view, true);
        return vh;
    }

    @Override
    public ActivityDisplayInfo getItem(int position) {
        // With a header at adapter position 0, position 1 maps to list index 0; positions past the
        // end return null, which bindNormal skips.
        if (customHeaderView != null)
            position--;
        if (position < mItems.size())
            return mItems.get(position);
        return null;
    }

    public class HolderGirdCell extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.menu_text)
        TextView menu_text;
        @BindView(R.id.color_top)
        View color_top;
        @BindView(R.id.image)
        FloatingActionButton image;

        public HolderGirdCell(View itemView, boolean isItem) {
            super(itemView);
            if(isItem){
                // When isItem is false the view fields stay null.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
