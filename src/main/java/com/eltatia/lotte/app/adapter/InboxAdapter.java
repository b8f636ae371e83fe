/*
 * Backs an AdapterView with InboxModel messages, showing sender, title, content and the date part
 * of each message's datetime. Each row is inflated once and reused through a holder stored as its
 * tag, but every getView call still finds the four text views again and refills them.
 */
package com.eltatia.lotte.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.model.InboxModel;

import java.util.ArrayList;
import java.util.List;

public class InboxAdapter extends BaseAdapter {
    Context context;
    List<InboxModel> myList = new ArrayList<InboxModel>();
    LayoutInflater inflater;
    public InboxAdapter(Context context, List<InboxModel> apps) {
        this.myList = apps;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return myList.size();
    }
    @Override
    public InboxModel getItem(int i) {
        return myList.get(i);
    }
    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0, whatever its position.
        return 0;
    }
    private class MyViewHolder {
        TextView from_text, tvDate, tvTitle, tvContent;

        public MyViewHolder() {
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_inbox, null);
            mViewHolder = new MyViewHolder();

            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (MyViewHolder)convertView.getTag();
        }

        // Splits on a single space and keeps the first part, so "x y" gives "x" and a value with
        // no space is shown whole.
        String date_time[] = myList.get(position).datetime.split(" ");
        String date = date_time[0];

        mViewHolder.from_text = detail(convertView, R.id.from_text, myList.get(position).from);
        mViewHolder.tvTitle = detail(convertView, R.id.title_text, myList.get(position).title);
        mViewHolder.tvContent = detail(convertView, R.id.content_text, myList.get(position).content);
        mViewHolder.tvDate = detail(convertView, R.id.date_text, date);

        return convertView;
    }

    /**
     * Finds the view by id inside the row, sets its text and returns it so the holder keeps a
     * reference.
     */
    private TextView detail(View view,  int id, String isi){
        TextView text = (TextView)view.findViewById(id);
        text.setText(isi);
        return text;
    }
}
