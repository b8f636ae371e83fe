/*
 * Lists DataOnSite records, each row showing provinsi with area, jabatan, principle, jam_checkin,
 * jam_checkout, nama_user and lama, and narrows them by a typed prefix. Two lists are kept:
 * mOriginalValues with all records and mDisplayedValues with what the rows show, and both start as
 * the list given to the constructor. The Filter from getFilter lowercases the constraint, keeps
 * records whose provinsi, area or nama_user starts with it, and publishes copies of those as the
 * new displayed list. A null or empty constraint puts the full list back.
 */
package com.eltatia.lotte.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.model.DataOnSite;

import java.util.ArrayList;
import java.util.List;

public class OnsiteAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * The full data set that filtering reads from; the constructor makes it the list passed in.
     */
    List<DataOnSite> mOriginalValues = new ArrayList();
    /**
     * The list that getCount, getItem and getView read; a filter result replaces it.
     */
    List<DataOnSite> mDisplayedValues = new ArrayList();
    LayoutInflater inflater;
    public OnsiteAdapter(Context context, List<DataOnSite> apps) {
        this.mOriginalValues = apps;
        // Both fields point to the same list until the first filter result is published.
        this.mDisplayedValues = apps;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        // Counts the displayed list, so the row count drops to the matches after a filter.
        return mDisplayedValues.size();
    }
    @Override
    public DataOnSite getItem(int i) {
        // Indexes the displayed list, so after filtering position 0 is the first match rather than
        // the first record.
        return mDisplayedValues.get(i);
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    private class MyViewHolder {
        TextView tvArea, tvPrinciple, tvUserName, tvJamCi, tvJamCo, tvDuration, tvjabatan;

        public MyViewHolder() {
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;

        // convertView is null only when no row is available for reuse; otherwise its holder is
        // read back from the tag set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_on_site, null);
            mViewHolder = new MyViewHolder();

            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (MyViewHolder)convertView.getTag();
        }

        // Shown as provinsi, a spaced hyphen, then area, so "P" and "A" give "P - A".
        mViewHolder.tvArea = detail(convertView, R.id.area, mDisplayedValues.get(position).provinsi+" - "+mDisplayedValues.get(position).area);
        mViewHolder.tvjabatan = detail(convertView, R.id.jabatan, mDisplayedValues.get(position).jabatan);
        mViewHolder.tvPrinciple = detail(convertView, R.id.principle_name, mDisplayedValues.get(position).principle);
        mViewHolder.tvJamCi = detail(convertView, R.id.jam_ci, mDisplayedValues.get(position).jam_checkin);
        mViewHolder.tvJamCo = detail(convertView, R.id.jam_co, mDisplayedValues.get(position).jam_checkout);
        mViewHolder.tvUserName = detail(convertView, R.id.user_name,  mDisplayedValues.get(position).nama_user);
        mViewHolder.tvDuration = detail(convertView, R.id.duration,  mDisplayedValues.get(position).lama);

        return convertView;
    }
    private TextView detail(View view,  int id, String isi){
        TextView text = (TextView)view.findViewById(id);
        text.setText(isi);
        return text;
    }
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // For an empty constraint the result is mOriginalValues itself, so both fields
                // again share one list.
                mDisplayedValues = (ArrayList<DataOnSite>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults(); // Holds the results of a filtering operation in values
                ArrayList<DataOnSite> FilteredArrList = new ArrayList<DataOnSite>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<DataOnSite>(mDisplayedValues); // saves the original data in mOriginalValues
                }
        /********
         *
         *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
         *  else does the Filtering and returns FilteredArrList(Filtered)
         *
         ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // Lowercasing once here lets each field be compared with a plain startsWith;
                    // "Ba" becomes "ba" and matches provinsi "Bali" but not "Toba".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String provinsi = mOriginalValues.get(i).provinsi;
                        String area = mOriginalValues.get(i).area;
                        String nama_user = mOriginalValues.get(i).nama_user;
                        // The else-if chain adds a record at most once even when provinsi, area
                        // and nama_user all match; only prefixes count, so "ali" does not match
                        // "Bali".
                        if (provinsi.toLowerCase().startsWith(constraint.toString()))  {
                            // All three branches add the same field-by-field DataOnSite copy; only
                            // the field that matched differs.
                            FilteredArrList.add(new DataOnSite(
                                    mOriginalValues.get(i).nama_outlet,
                                    mOriginalValues.get(i).nama_user,
                                    mOriginalValues.get(i).jam_checkin,
                                    mOriginalValues.get(i).lama,
                                    mOriginalValues.get(i).jabatan,
                                    mOriginalValues.get(i).jam_checkout,
                                    mOriginalValues.get(i).principle,
                                    mOriginalValues.get(i).area,
                                    mOriginalValues.get(i).provinsi
                            ));
                        } else if (area.toLowerCase().startsWith(constraint.toString()))  {
                            FilteredArrList.add(new DataOnSite(
                                    mOriginalValues.get(i).nama_outlet,
                                    mOriginalValues.get(i).nama_user,
                                    mOriginalValues.get(i).jam_checkin,
                                    mOriginalValues.get(i).lama,
                                    mOriginalValues.get(i).jabatan,
                                    mOriginalValues.get(i).jam_checkout,
                                    mOriginalValues.get(i).principle,
                                    mOriginalValues.get(i).area,
                                    mOriginalValues.get(i).provinsi
                            ));
                        } else if (nama_user.toLowerCase().startsWith(constraint.toString()))  {
                            FilteredArrList.add(new DataOnSite(
                                    mOriginalValues.get(i).nama_outlet,
                                    mOriginalValues.get(i).nama_user,
                                    mOriginalValues.get(i).jam_checkin,
                                    mOriginalValues.get(i).lama,
                                    mOriginalValues.get(i).jabatan,
                                    mOriginalValues.get(i).jam_checkout,
                                    mOriginalValues.get(i).principle,
                                    mOriginalValues.get(i).area,
                                    mOriginalValues.get(i).provinsi
                            ));
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    // An empty list is returned when nothing matches, which shows no rows.
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
    }
}
