/*
 * Lists the current user's inbox messages fetched from the server. onCreate binds the views,
 * creates the session and starts GetData. GetData shows a blocking progress dialog, sends a GET to
 * getInbox.php with the user ID, and fills listData with one InboxModel per entry. Back on the UI
 * thread it attaches an InboxAdapter over listData, and tapping an item opens InboxDetailActivity
 * with that message as a parcelable extra.
 */
package com.eltatia.lotte.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.adapter.InboxAdapter;
import com.eltatia.lotte.app.model.InboxModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class InboxActivity extends AppCompatActivity {
	
	@BindView(R.id.listView1)
	ListView LV;
	
	private ProgressDialog pDialog;
	/**
	 * Filled in the background by GetData and read by the adapter and the click handler. It is
	 * cleared only when the server reports success.
	 */
	private List<InboxModel> listData = new ArrayList<>();
	private SessionManager sessionManager;
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inbox);
		ButterKnife.bind(this);
		sessionManager = new SessionManager(this);
		new GetData().execute();
	}
	
	private void setAdapterList() {
		LV.setAdapter(new InboxAdapter(this, this.listData));
		
		LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes listData directly, which works because the adapter was built
				// over this same list.
				startActivityDetail(listData.get(position));
			}
		});
	}
	
	private void startActivityDetail(InboxModel inboxModel) {
		Intent intent = new Intent(this, InboxDetailActivity.class);
		intent.putExtra(InboxDetailActivity.EXTRA_DATA, inboxModel);
		startActivity(intent);
	}
	
	public class GetData extends AsyncTask<String, String, String> {
		
		/**
		 * Set by any exception, including a missing field in one entry. Such an exception stops
		 * the loop midway and keeps the entries added before it.
		 */
		private boolean failed = false;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(InboxActivity.this);
			pDialog.setMessage("Get Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		protected String doInBackground(String... arg0) {
			
			try {
				Database objDB = new Database();
				String strURL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/getInbox.php";
				List<NameValuePair> params = new ArrayList<>();
				params.add(new BasicNameValuePair("bar_daf3545", sessionManager.getIdUser()));
				JSONObject json = objDB.makeHttpRequest(strURL, "GET", params);
				
				// check for success tag
				int success = json.getInt("success");
				if (success == 1) {
					JSONArray jsonArray = json.getJSONArray("data");
					// Clearing happens after the success check, so a reply whose success is not 1
					// leaves listData as it was.
					listData.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						
						String title = c.getString("title").trim();
						String content = c.getString("content").trim();
						String datetime = c.getString("datetime").trim();
						String from = c.getString("from").trim();
						
						InboxModel inboxModel = new InboxModel(title, content, datetime, from);
						listData.add(inboxModel);
					}
				}
				
				
			} catch (Exception e) {
				failed = true;
			}
			
			return null;
		}
		
		protected void onPostExecute(String file_url) {
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			
			// The adapter is set even after a failure, so the list shows whatever listData holds,
			// possibly nothing.
			setAdapterList();
			
			if (failed) {
				Toast.makeText(InboxActivity.this, "Server Bermasalah.", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
}
