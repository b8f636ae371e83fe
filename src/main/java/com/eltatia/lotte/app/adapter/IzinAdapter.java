/*
 * Backs an AdapterView with DataIzin records, filling each row with the full name, type,
 * keterangan, jabatan, the date part of doc, and provinsi with area. Rows are reused through a
 * holder kept as the view tag, yet each getView call looks all six text views up again.
 */
package com.eltatia.lotte.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.model.DataIzin;

import java.util.ArrayList;
import java.util.List;

public class IzinAdapter extends BaseAdapter {
    Context context;
    List<DataIzin> myList = new ArrayList<DataIzin>();
    LayoutInflater inflater;
    public IzinAdapter(Context context, List<DataIzin> apps) {
        this.myList = apps;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return myList.size();
    }
    @Override
    public DataIzin getItem(int i) {
        return myList.get(i);
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    private class MyViewHolder {
        TextView nama_user, type_izin, keterangan, jabatan, date, provinsi;

        public MyViewHolder() {
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_izin, null);
            mViewHolder = new MyViewHolder();

            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (MyViewHolder)convertView.getTag();
        }

        // First and last name are joined by one space, so "A" and "B" show as "A B".
        mViewHolder.nama_user = detail(convertView, R.id.nama_user, myList.get(position).firstname+" "+myList.get(position).lastname);
        mViewHolder.type_izin = detail(convertView, R.id.type_izin, "Type : "+myList.get(position).type);
        mViewHolder.keterangan = detail(convertView, R.id.keterangan, "Keterangan : "+myList.get(position).keterangan);
        mViewHolder.jabatan = detail(convertView, R.id.jabatan, "("+myList.get(position).jabatan+")");
        // Keeps the text before the first space of doc in parentheses, so "x y" shows as "(x)".
        mViewHolder.date = detail(convertView, R.id.date, "("+myList.get(position).doc.split(" ")[0]+")");
        // Shown as provinsi, a spaced hyphen, then area, so "P" and "A" give "P - A".
        mViewHolder.provinsi = detail(convertView, R.id.provinsi, myList.get(position).provinsi+" - "+myList.get(position).area);
        return convertView;
    }
    /**
     * Looks the view up inside the row each time, sets its text and returns it for the holder.
     */
    private TextView detail(View view,  int id, String isi){
        TextView text = (TextView)view.findViewById(id);
        text.setText(isi);
        return text;
    }
}
