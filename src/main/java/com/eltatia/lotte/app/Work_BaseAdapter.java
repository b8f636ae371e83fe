/*
 * Binds a list of Work_ListData to rows of the adapter_work layout, one row per entry, showing
 * "(tgl) type", the outlet name and the note. It keeps the list passed to its constructor rather
 * than a copy, so changes to that list appear once the list view redraws.
 */
package com.eltatia.lotte.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Work_BaseAdapter extends BaseAdapter {

	private ArrayList<Work_ListData> countryList = new ArrayList<Work_ListData>();
	LayoutInflater inflater;

    ArrayList<Work_ListData> myList= new ArrayList<Work_ListData>();
    Context context;

    public Work_BaseAdapter(Context context, ArrayList<Work_ListData> myList) {
		this.myList = myList;
        this.context = context;
		inflater = LayoutInflater.from(this.context);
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
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		MyViewHolder holder = null;

		// Reuses the recycled row when the list view supplies one; the holder is stored as the tag
		// so that getTag finds it on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_work, null);
			holder = new MyViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		// Each call looks up the three TextViews again through detail and sets their text; tgl "A"
		// with type "B" shows "(A) B".
		holder.tvTgl   	        = detail(convertView,R.id.tvTGL,"("+myList.get(position).getTgl()+") "+myList.get(position).getType());
        holder.tvOutlet   	       = detail(convertView,R.id.tvNamaOutlet,myList.get(position).getNamaO());
        holder.tvKeterangan        = detail(convertView,R.id.tvKeterangan,myList.get(position).getKet());

		return convertView;
	}

    /**
     * Finds the view by id inside the row, sets its text and returns it.
     */
    private TextView detail(View v, int id,String st) {
        TextView tv = (TextView) v.findViewById(id);
        tv.setText(st);
        return tv;
    }

	private class MyViewHolder {
        TextView  tvTgl;
        TextView  tvOutlet;
        TextView  tvKeterangan;
	}

}
