/*
 * Adapts a list of Work_ListData to rows of the adapter_work layout. Each row shows the item's
 * getNamaO text in tvTGL and hides the other two text views. The list passed in is kept by
 * reference, so later changes to it appear once the view is refreshed.
 */
package com.eltatia.lotte.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DataPeriode_BaseAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Replaced by the constructor argument, so the list created here is discarded.
     */
    ArrayList<Work_ListData> myList = new ArrayList<Work_ListData>();
    private ArrayList<Work_ListData> countryList = new ArrayList<Work_ListData>();

    public DataPeriode_BaseAdapter(Context ctx, ArrayList<Work_ListData> bList) {
        myList = bList;
        context = ctx;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Work_ListData getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must rely on position rather than id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder mViewHolder;

        // A recycled view keeps its holder in its tag, so only new views are inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_work, null);
            mViewHolder = new MyViewHolder();
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // The same name text is set into all three views, and only tvTGL stays visible, because
        // the other two are hidden just below.
        mViewHolder.tvTgl = detail(convertView, R.id.tvTGL,
                myList.get(position).getNamaO());
        mViewHolder.tvOutlet = detail(convertView, R.id.tvNamaOutlet,
                myList.get(position).getNamaO());
        mViewHolder.tvKeterangan = detail(convertView, R.id.tvKeterangan,
                myList.get(position).getNamaO());
        mViewHolder.tvOutlet.setVisibility(View.GONE);
        mViewHolder.tvKeterangan.setVisibility(View.GONE);


        return convertView;
    }

    private TextView detail(View v, int r, String text) {
        TextView tv = (TextView) v.findViewById(r);
        tv.setText(text);
        return tv;
    }

    private class MyViewHolder {
        TextView tvTgl, tvKeterangan, tvOutlet;
    }


}
