/*
 * Shows a list of DataListItenary entries, one adapter_work row each, in list order. getView
 * reuses a recycled row when given one and refills its three text views from the entry at that
 * position on every call.
 */
package com.eltatia.lotte.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Itenary_BaseAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<DataListItenary> myList = new ArrayList<DataListItenary>();
    private ArrayList<DataListItenary> countryList = new ArrayList<DataListItenary>();


    public Itenary_BaseAdapter(Context context, ArrayList<DataListItenary> apps) {
        // Stores the caller's list itself, so changes to that list change what getCount and
        // getView return.
        this.myList = apps;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public DataListItenary getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class MyViewHolder {
        TextView tvOutlet, tvTgl, tvKeterangan;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder serves only as a tag; its fields are found again with findViewById on every
        // call rather than read back.
        MyViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_work, null);
            holder = new MyViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // tvTGL receives the outlet name and tvNamaOutlet the date, and the goals get a "Goals : "
        // prefix.
        holder.tvTgl = detail(convertView, R.id.tvTGL, myList.get(position).getNamaO());
        holder.tvOutlet = detail(convertView, R.id.tvNamaOutlet, myList.get(position).getDate());
        holder.tvKeterangan = detail(convertView, R.id.tvKeterangan, "Goals : " + myList.get(position).getGoals());

        return convertView;
    }

    private TextView detail(View v, int id, String res) {
        TextView d1 = (TextView) v.findViewById(id);
        d1.setText(res);
        return d1;
    }
}
