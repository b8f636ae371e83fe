/*
 * Backs an UltimateRecyclerView list of activity entries, each with a time, outlet, date, note and
 * optional image thumbnails. Callers fill it with add and empty it with clear, and both refresh
 * the whole list. onCreateViewHolder inflates a row and binds its fields through ButterKnife.
 * onBindViewHolder fills the texts and builds one tappable thumbnail per image, and taps go to the
 * optional AdapterActionListener. The header and footer hooks return null or zero, so this adapter
 * builds no header or footer holder of its own.
 */
package com.eltatia.lotte.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.data.entity.ActivityAllInfo;
import com.eltatia.lotte.app.data.entity.ActivityInfo;
import com.eltatia.lotte.app.data.entity.ImageInfo;
import com.eltatia.lotte.app.utils.ColorUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailAdapter extends UltimateViewAdapter<WorkDetailAdapter.HolderListCell> {

    /**
     * Every position gets header id 0.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public HolderListCell newFooterHolder(View view) {
        return null;
    }

    @Override
    public HolderListCell newHeaderHolder(View view) {
        return null;
    }

    public class HolderListCell extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.image_indicator)
        ImageView image_indicator;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.outlate)
        TextView outlate;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.keterngan)
        TextView keterngan;
        @BindView(R.id.images_container)
        HorizontalScrollView images_container;
        @BindView(R.id.add_image)
        LinearLayout add_image;

        /**
         * The flag decides whether ButterKnife fills the annotated fields; onCreateViewHolder
         * always passes true, and without binding those fields stay null.
         */
        public HolderListCell(View view,boolean viewHolesBinding) {
            super(view);
            if(viewHolesBinding)
                ButterKnife.bind(this, view);
        }
    }

    private List<ActivityAllInfo> mDisplayedValues;
    Context context;
    AdapterActionListener listener;
    String date;

    public WorkDetailAdapter(Context context) {
        this.context = context;
        mDisplayedValues = new ArrayList<>();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAdapterActionListener(AdapterActionListener listener) {
        this.listener = listener;
    }

    @Override
    public HolderListCell onCreateViewHolder(ViewGroup viewGroup) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_activity_details, viewGroup, false);
        return new HolderListCell(view, true);
    }

    @Override
    public void onBindViewHolder(HolderListCell holder, final int position) {
        // getItem adjusts for a custom header and returns null past the end of the data, in which
        // case this bind leaves the row's views as they were.
        final ActivityAllInfo itemList = getItem(position);
        if (itemList != null) {
            final ActivityInfo activityInfo = itemList.data;
            final List<ImageInfo> imageList = itemList.images;
            if(imageList.size()>0){
                holder.images_container.setVisibility(View.VISIBLE);
                // Recycled holders still hold the previous row's thumbnails, so they are removed
                // before this row's images are added.
                holder.add_image.removeAllViews();
                for (final ImageInfo imageInfo: imageList){
                    ImageView image = new ImageView(context);
                    // LayoutParams sizes are raw pixels, so each thumbnail is 80 by 80 pixels; the
                    // 2-pixel padding over the black background leaves a thin black frame.
                    image.setLayoutParams( new ViewGroup.LayoutParams(80,80));
                    image.setBackgroundColor(Color.BLACK);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setPadding(2,2,2,2);
                    // Picasso loads nama_file asynchronously and shows user_placeholder until the
                    // image arrives.
                    Picasso.with(context).load(imageInfo.nama_file).placeholder(R.drawable.user_placeholder).into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener!=null){
                                // position is the bind-time value captured as final, while
                                // listener is read at click time, so a listener set after binding
                                // still receives clicks.
                                listener.onItemClickListener(position, imageInfo);
                            }
                        }
                    });
                    holder.add_image.addView(image);
                }
            }else holder.images_container.setVisibility(View.GONE);
            // The indicator tint comes from ColorUtils.getRandomColor on every bind.
            holder.image_indicator.setColorFilter(ColorUtils.getRandomColor());
            holder.time.setText(activityInfo.time);
            // This text is replaced two statements later by activityInfo.date, so the row ends up
            // showing the activity's own date.
            holder.date.setText(date);
            holder.outlate.setText(activityInfo.outlet);
            holder.date.setText(activityInfo.date);
            holder.keterngan.setText(activityInfo.keterangan);
        }
    }

    /**
     * Applies margins only when the view already has MarginLayoutParams; any other layout params
     * are left unchanged and no layout is requested.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p =
                    (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Appends the given items after the current ones and redraws the whole list.
     */
    public void add(List<ActivityAllInfo> itemList){
        mDisplayedValues.addAll(itemList);
        notifyDataSetChanged();

    }

    public void clear() {
        mDisplayedValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data rows only, with no header included.
        return mDisplayedValues.size();
    }

    /**
     * With a custom header view set, adapter position 1 maps to data index 0. A position at or
     * past the data size returns null instead of throwing.
     */
    public ActivityAllInfo getItem(int position) {
        // skip the header row if one is set
        if (customHeaderView != null)
            position--;
        if (position < mDisplayedValues.size() )
            return mDisplayedValues.get(position);
        else
            return null;
    }
}
