/*
 * Supplies rows for an AdapterView, one per DataTarget, showing outlet, product, a month-and-year
 * label and a turnover target line. getView inflates adapter_target only when there is no view to
 * reuse, and keeps a MyViewHolder in the view's tag. It then turns the stored year-month-day date
 * into the "MMM yyyy" form and writes each text through detail.
 */
package com.eltatia.lotte.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.model.DataTarget;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TargetAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter then
     * reads directly rather than copying.
     */
    List<DataTarget> myList = new ArrayList<>();

    public TargetAdapter(Context ctx, List<DataTarget> objs) {
        this.myList = objs;
        this.context = ctx;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public DataTarget getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        if (convertView == null) {
            // Inflation happens only when there is no recycled view; storing the holder in the tag
            // lets reused rows skip it.
            convertView = inflater.inflate(R.layout.adapter_target, null);
            holder = new MyViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        Date date = null;
        String tanggal = myList.get(position).date;
        // The stored date must be in year-month-day form; "MMM yyyy" then renders it as an
        // abbreviated month name and four-digit year in the default locale.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = inputFormat.parse(tanggal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat outputFormat = new SimpleDateFormat("MMM yyyy");
        String bulanTahun = outputFormat.format(date);

        // The target value is appended as-is after the currency prefix, with no number grouping.
        String target = "Target Omzet : Rp. " + myList.get(position).target;


        // Each call looks up the child by id and sets its text, so the lookups run on every bind
        // and the holder fields are reassigned each time.
        holder.tvOutlet = detail(convertView, R.id.outlet_text, myList.get(position).nama_outlet);
        holder.tvProduct = detail(convertView, R.id.produk_text, myList.get(position).nama_product);
        holder.tvDate = detail(convertView, R.id.date_text, bulanTahun);
        holder.tvContent = detail(convertView, R.id.content_text, target);

        return convertView;
    }

    private class MyViewHolder {
        TextView tvOutlet, tvProduct, tvDate, tvContent;
    }

    /**
     * Finds the TextView with the given id inside view, sets its text and returns it so the caller
     * can keep it in the holder.
     */
    private TextView detail(View view, int id, String str) {
        TextView newTv = (TextView) view.findViewById(id);
        newTv.setText(str);
        return newTv;
    }

}
