/*
 * Lists the presentations for the user's level and principle and opens the one tapped. onCreate
 * injects Retrofit, then requestGetData fills values and the two-line list; the click listener
 * reads values by position. When the user is checked in, openPresentation posts a viewing record
 * for the outlet and opens the file at the same time, without waiting for the reply.
 */
package com.eltatia.lotte.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.data.entity.PresentationInfo;
import com.eltatia.lotte.app.data.request.PresentationBody;
import com.eltatia.lotte.app.data.response.PresentationResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Presentations of the user's level and principle. Tapping one opens its file; when the user is
 * checked in at an outlet, the presentation is also recorded for that outlet.
 */
public class ListPresentationActivity extends BaseActivity {

    /**
     * Set by the injection call in onCreate, which must run before requestGetData uses it.
     */
    @Inject Retrofit retrofit;
    SessionManager session;
    ListView listView;
    /**
     * Starts empty so the empty-list toast and the adapter work when no list arrives; a response
     * replaces the list instead of adding to it.
     */
    List<PresentationInfo> values = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_presentation);
        ((Application) getApplication()).obtain().inject(this);
        session = new SessionManager(this);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPresentation(values.get(position));
            }
        });
        requestGetData();
    }

    private void requestGetData() {
        showDialog("Get Data ...");
        retrofit.create(ServiceAPI.class)
                .getPresentation(session.getUserData().level, session.getIdPrinciple())
                .enqueue(new Callback<PresentationResponse>() {
                    @Override
                    public void onResponse(Call<PresentationResponse> call, Response<PresentationResponse> response) {
                        hideDialog();
                        // A failed status or a missing body keeps values as it was, empty on first
                        // load, so the user sees the not-found toast and an empty list rather than
                        // an error alert.
                        if (response.isSuccessful() && response.body() != null && response.body().value != null) {
                            values = response.body().value;
                        }
                        if (values.isEmpty()) {
                            Toast.makeText(ListPresentationActivity.this, "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
                        }
                        // super.getView fills text1 from the item's toString, and the override
                        // then sets both lines. For example, description "Katalog" and doc "pdf"
                        // show as "Katalog (pdf)" under the subject.
                        listView.setAdapter(new ArrayAdapter<PresentationInfo>(ListPresentationActivity.this,
                                android.R.layout.simple_list_item_2, android.R.id.text1, values) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View row = super.getView(position, convertView, parent);
                                PresentationInfo info = getItem(position);
                                ((TextView) row.findViewById(android.R.id.text1)).setText(info.subject);
                                ((TextView) row.findViewById(android.R.id.text2)).setText(info.description + " (" + info.doc + ")");
                                return row;
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<PresentationResponse> call, Throwable t) {
                        // handleFailureAPI hides the progress dialog and shows an alert chosen by
                        // the kind of failure.
                        handleFailureAPI(t);
                    }
                });
    }

    private void openPresentation(PresentationInfo info) {
        // IsChekin() is true while no outlet is checked in.
        if (!session.IsChekin()) {
            // The record holds the user, the checked-in outlet, the presentation id and today's
            // date.
            PresentationBody body = new PresentationBody(session.getIdUser(), session.getIDOutletCI(), info.id, DateUtils.getDateNow());
            retrofit.create(ServiceAPI.class).insertPresentation(body).enqueue(new Callback<SuccessResponses>() {
                @Override
                public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                    // The server's message is shown only for a successful reply with a body; other
                    // statuses show nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(ListPresentationActivity.this, response.body().messages, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SuccessResponses> call, Throwable t) {
                    Toast.makeText(ListPresentationActivity.this, "Presentasi gagal dicatat.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The viewing record is already queued before this check, so a presentation without a url
        // is still recorded for the outlet.
        if (StringUtils.isBlank(info.url)) {
            Toast.makeText(this, "File tidak tersedia.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // ACTION_VIEW hands the url to any installed app that can open it. If none can,
            // ActivityNotFoundException is caught and the toast names the file type.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Tidak ada aplikasi untuk membuka file " + info.file_type, Toast.LENGTH_LONG).show();
        }
    }
}
