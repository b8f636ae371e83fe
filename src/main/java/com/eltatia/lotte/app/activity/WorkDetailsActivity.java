/*
 * Shows the entries recorded for one activity type on a chosen date and for a chosen user, loads
 * them from the server into a list, and opens an image dialog when an item is tapped. onCreate
 * reads the ActivityDisplayInfo passed as JSON in the "data" extra, puts today's date on
 * date_text, and fetches the user list from GetUser_work.php. When that call succeeds, initList
 * builds the list and makes the first data request. The search button's tag holds the user id and
 * date_text's tag holds the date as yyyy-MM-dd; requestGetData reads both tags, so these two views
 * also hold the shared query state. Picking a date only updates that state; the search button or a
 * pull-to-refresh sends the query.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.adapter.AdapterActionListener;
import com.eltatia.lotte.app.adapter.WorkDetailAdapter;
import com.eltatia.lotte.app.data.entity.ActivityAllInfo;
import com.eltatia.lotte.app.data.entity.ActivityDisplayInfo;
import com.eltatia.lotte.app.data.entity.ImageInfo;
import com.eltatia.lotte.app.data.entity.UserWorkInfo;
import com.eltatia.lotte.app.data.response.ActivityResponse;
import com.eltatia.lotte.app.data.response.UserWorkResponse;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.dialog.DilaogImageView;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.LoadingView;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WorkDetailsActivity extends BaseActivity implements AdapterActionListener {


    @BindView(R.id.ultimate_recycler_view) UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.loading_view) LoadingView loading_view;
    /**
     * Its tag holds the selected date as yyyy-MM-dd for the query, while its text shows the same
     * date as dd MMM yyyy.
     */
    @BindView(R.id.date_text) TextView date_text;
    /**
     * Besides being the click target, its tag carries the user id that requestGetData sends; the
     * tag stays null until getUserWork succeeds, which keeps requestGetData from sending anything
     * before then.
     */
    @BindView(R.id.search_button) ImageView search_button;

    /**
     * Set by the injection call in onCreate and used to build ServiceAPI for both requests, so
     * that injection must run before getUserWork.
     */
    @Inject Retrofit retrofit;

    SessionManager sessionManager;

    WorkDetailAdapter adapter;
    /**
     * The activity type passed in through the "data" extra: its nama becomes the screen title and
     * its url is the endpoint that requestGetData calls. It stays null when the extra is blank.
     */
    ActivityDisplayInfo value;

    /**
     * Users returned by getUserWork; the field is replaced by the response list, which chooseUser
     * checks for null or empty before offering a choice.
     */
    List<UserWorkInfo> listUser = new ArrayList<>();
    /**
     * Kept parallel to idUser: chooseUser fills both from listUser in the same order, so an index
     * into namaUser picks the matching id.
     */
    List<String> namaUser = new ArrayList<>();
    List<String> idUser = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_details);
        ButterKnife.bind(this);
        ((Application)getApplication()).obtain().inject(this);
        sessionManager = new SessionManager(this);

        // The caller serializes an ActivityDisplayInfo to JSON under this key, as WorkNewActivity
        // does when an item is tapped.
        String data = getIntent().getStringExtra("data");
        if(!StringUtils.isBlank(data)){ value = new Gson().fromJson(data,ActivityDisplayInfo.class);
            getSupportActionBar().setTitle(value.nama);
        }

        // Sets the date tag before any request can read it, because requestGetData calls toString
        // on that tag.
        initValueDate();
        getUserWork();

    }

    /**
     * Requests the users for this session. On success it stores them, sets the search tag to the
     * logged-in user's id and builds the list, which makes the first data request.
     */
    private void getUserWork() {
        // The full URL is built from the host and folder string resources and passed to the
        // service as is.
        String url ="http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/GetUser_work.php";
        // Falls back to an empty string when the session user's province is blank.
        String cabang = StringUtils.isBlank(sessionManager.getUserData().provinsi) == false ?
                sessionManager.getUserData().provinsi : "";
        loading_view.show();
        retrofit.create(ServiceAPI.class).getUserWork(url,
                sessionManager.getIdPrinciple(),
                cabang,
                sessionManager.getLogintype(),
                sessionManager.getIdUser()).enqueue(new Callback<UserWorkResponse>() {
            @Override
            public void onResponse(Call<UserWorkResponse> call, Response<UserWorkResponse> response) {
                loading_view.hide();
                // On an unsuccessful HTTP status nothing is set, so the search tag stays null and
                // later searches do nothing.
                if(response.isSuccessful()) {
                    // Makes the logged-in user the default for the query until another user is
                    // chosen.
                    search_button.setTag(sessionManager.getIdUser());
                    listUser = response.body().product;
                    initList();
                }

            }

            @Override
            public void onFailure(Call<UserWorkResponse> call, Throwable t) {
                loading_view.hide();
                handleFailureAPI(t);
            }
        });
    }

    /**
     * Writes today's date into date_text in two forms: the text in the dd MMM yyyy pattern, where
     * the month name follows the device's default locale, and the tag in the yyyy-MM-dd form the
     * query uses.
     */
    private void initValueDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String tanggal = dateFormat.format(new Date());
        String tanggal2 = dateFormat2.format(new Date());
        date_text.setText(tanggal);
        date_text.setTag(tanggal2);
    }

    /**
     * Shows a DatePicker in a dialog. YES copies the picked date into date_text without sending a
     * request; NO only closes the dialog.
     */
    @OnClick(R.id.date) public void onDateClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DatePicker datePicker = (DatePicker) LayoutInflater.from(this).inflate(R.layout.datepicker, null);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the yyyy-MM-dd string from the picker's fields. DatePicker months start
                // at 0, so one is added first; month index 0 becomes 1 before padding. The string
                // is parsed back only so it can be reformatted for display.
                String dateResult = datePicker.getYear() + "-" + StringUtils.checkDigit(datePicker.getMonth() + 1) + "-" + StringUtils.checkDigit(datePicker.getDayOfMonth());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = dateFormat.parse(dateResult);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMM yyyy");
                String tanggal = dateFormat2.format(date);
                date_text.setText(tanggal);
                // The tag keeps the yyyy-MM-dd string that requestGetData sends.
                date_text.setTag(dateResult);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setView(datePicker);
        builder.show();
    }

    @OnClick(R.id.search_button) public void onSearch() {
        // Login types 2, 4 and 13 load directly; others pick a user first
        if(sessionManager.getLogintype().equalsIgnoreCase("2") || sessionManager.getLogintype().equalsIgnoreCase("4")
                ||sessionManager.getLogintype().equalsIgnoreCase("13"))
            requestGetData();
        else chooseUser();
    }

    /**
     * Lets the user pick whose entries to load. With no users listed, it queries with the current
     * tag instead.
     */
    private void chooseUser() {

        if(listUser == null){
            requestGetData();
            return;
        }
        if(listUser.size() <= 0){
            requestGetData();
            return;
        }

        // Cleared first so that repeated searches don't add the same users again.
        namaUser.clear();
        idUser.clear();

        for(UserWorkInfo item : listUser){
            namaUser.add(item.user);
            idUser.add(item.id_login);
        }
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("PILIH USER");
        // The adapter filters namaUser as the user types. With a threshold of 1, suggestions
        // appear after one character, in a dropdown 250 pixels high.
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(WorkDetailsActivity.this,android.R.layout.simple_dropdown_item_1line,android.R.id.text1,namaUser);
        final AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(WorkDetailsActivity.this);
        autoCompleteTextView.setHint("Pilih User");
        autoCompleteTextView.setDropDownHeight(250);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(autoCompleteAdapter);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the filtered list, so the chosen name is looked up in
                // namaUser to find its index. When two users share a name, the first one's id is
                // used.
                String selection = ( String)parent.getItemAtPosition(position);
                int p = namaUser.indexOf(selection);
                search_button.setTag(idUser.get(p));
                requestGetData();
                alert.dismiss();
            }
        });
        alert.setView(autoCompleteTextView);
        alert.show();
    }

    /**
     * Runs once the user list has arrived. It creates the adapter and linear layout, wires
     * pull-to-refresh to requestGetData, and then loads data.
     */
    private void initList() {

        ultimateRecyclerView.setHasFixedSize(false);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ultimateRecyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        adapter = new WorkDetailAdapter(this);
        adapter.setAdapterActionListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetData();
            }
        });
        ultimateRecyclerView.hideEmptyView();
        ultimateRecyclerView.setAdapter(adapter);

        requestGetData();


    }

    /**
     * Queries the entries for the activity's url, the date tag and the user tag, and replaces the
     * adapter's content with the result. It returns without a request while the user tag is null.
     */
    private void requestGetData(){

        if(search_button.getTag() == null) return;

        loading_view.show();

        retrofit.create(ServiceAPI.class).getActivity(value.url,
                date_text.getTag().toString(),
                search_button.getTag().toString()).enqueue(new Callback<ActivityResponse>() {
            @Override
            public void onResponse(Call<ActivityResponse> call, Response<ActivityResponse> response) {
                loading_view.hide();
                // Also stops the swipe spinner, since this call serves pull-to-refresh as well.
                ultimateRecyclerView.setRefreshing(false);
                if(response.isSuccessful()){
                    List<ActivityAllInfo> list = response.body().value;
                    // Clearing before adding replaces the previous result instead of appending to
                    // it.
                    adapter.clear();
                    adapter.add(list);
                }
            }

            @Override
            public void onFailure(Call<ActivityResponse> call, Throwable t) {
                loading_view.hide();
                ultimateRecyclerView.setRefreshing(false);
                handleFailureAPI(t);
            }
        });

    }

    @Override
    public void onItemClickListener(final int position, Object object) {
        // This local value shadows the activity's field of the same name; it is the tapped
        // ImageInfo, and only its nama_file reaches the dialog.
        ImageInfo value = (ImageInfo) object;
        DilaogImageView dilaogImageView = DilaogImageView.newInstance(value.nama_file);
        dilaogImageView.show(getFragmentManager(),"DilaogImageView");





    }
}
