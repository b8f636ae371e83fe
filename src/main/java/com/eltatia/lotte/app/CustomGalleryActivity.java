/*
 * GetImages queries MediaStore off the main thread and replaces the items list, which
 * GalleryAdapter draws as thumbnails with dates and check marks. Taps toggle each item's isSeleted
 * flag under the maxSelect limit and refresh the title count; the done button collects the
 * selected paths with getSelected and returns them.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Multi-photo picker behind the intent action R.string.action_multi: a grid of the device's images
 * (newest first), tap to select, SELESAI returns the paths as the String[] extra "all_path".
 * The int extra "code" is the most photos that may be chosen (0 or absent: no limit).
 */
public class CustomGalleryActivity extends Activity {

    /**
     * Shared by the adapter, the click handlers and GetImages, and only touched on the UI thread;
     * its order is the query order, newest first.
     */
    private final ArrayList<CustomGallery> items = new ArrayList<CustomGallery>();
    private GalleryAdapter adapter;
    private TextView tvEmpty;
    private int maxSelect;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);

        maxSelect = getIntent().getIntExtra("code", 0);

        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        GridView gridGallery = (GridView) findViewById(R.id.gridGallery);
        adapter = new GalleryAdapter();
        gridGallery.setAdapter(adapter);
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomGallery item = items.get(position);
                // The limit only stops selecting a new photo; deselecting is always allowed. E.g.
                // with code 3 and three photos chosen, tapping a fourth shows the toast, while
                // tapping a chosen one unticks it.
                if (!item.isSeleted && maxSelect > 0 && getSelected().size() >= maxSelect) {
                    Toast.makeText(CustomGalleryActivity.this, "Maksimal " + maxSelect + " foto.", Toast.LENGTH_SHORT).show();
                    return;
                }
                item.isSeleted = !item.isSeleted;
                adapter.notifyDataSetChanged();
                setTitleCount();
            }
        });

        Button btnGalleryOk = (Button) findViewById(R.id.btnGalleryOk);
        btnGalleryOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selected = getSelected();
                if (selected.size() == 0) {
                    Toast.makeText(CustomGalleryActivity.this, "Pilih minimal 1 foto.!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Paths come back in grid order, newest first, not in the order they were tapped.
                Intent data = new Intent().putExtra("all_path", selected.toArray(new String[selected.size()]));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        setTitleCount();
        new GetImages().execute();
    }

    private List<String> getSelected() {
        List<String> selected = new ArrayList<String>();
        for (CustomGallery item : items) {
            if (item.isSeleted) {
                selected.add(item.sdcardPath);
            }
        }
        return selected;
    }

    private void setTitleCount() {
        // Title reads e.g. "Pilih Foto (2/3)" with a limit of 3, or "Pilih Foto (2)" without one.
        setTitle("Pilih Foto (" + getSelected().size() + (maxSelect > 0 ? "/" + maxSelect : "") + ")");
    }

    /**
     * Reads the image paths and dates from MediaStore.
     */
    public class GetImages extends AsyncTask<String, String, List<CustomGallery>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(CustomGalleryActivity.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected List<CustomGallery> doInBackground(String... args) {
            List<CustomGallery> result = new ArrayList<CustomGallery>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
            Cursor cursor = null;
            try {
                // Ordered by DATE_ADDED descending so the newest images come first.
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    int colData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int colDate = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(colData);
                        // Rows whose file no longer exists on disk are skipped so the grid never
                        // shows a path Picasso cannot load.
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        CustomGallery item = new CustomGallery();
                        item.sdcardPath = path;
                        // DATE_ADDED is in seconds, so it is multiplied by 1000 to get the
                        // milliseconds Date expects.
                        item.Date = df.format(new Date(cursor.getLong(colDate) * 1000L));
                        result.add(item);
                    }
                }
            } catch (SecurityException e) {
                // no storage permission: the grid stays empty
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<CustomGallery> result) {
            pDialog.dismiss();
            items.clear();
            // Replaces the whole list, so earlier selections do not carry over to the new items.
            items.addAll(result);
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so the image, date and check state are all set again
            // below for every position.
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomGalleryActivity.this).inflate(R.layout.gallery_item, parent, false);
            }
            CustomGallery item = items.get(position);
            ImageView imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);
            TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            CheckBox ckSelected = (CheckBox) convertView.findViewById(R.id.ckSelected);

            // Thumbnails are resized to 200×200 and center-cropped, with no_media shown until the
            // file loads.
            Picasso.with(CustomGalleryActivity.this)
                    .load(new File(item.sdcardPath))
                    .resize(200, 200)
                    .centerCrop()
                    .placeholder(R.drawable.no_media)
                    .into(imgQueue);
            tvDate.setText(item.Date);
            ckSelected.setChecked(item.isSeleted);
            return convertView;
        }
    }
}
