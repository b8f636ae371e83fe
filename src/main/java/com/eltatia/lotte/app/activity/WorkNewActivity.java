/*
 * Lists the activity types for the session's principle in a two-column grid and opens
 * WorkDetailsActivity for the one tapped. onCreate binds the views, injects retrofit and builds
 * the grid. requestGetData runs once at start and again on each pull-to-refresh, and its result
 * replaces both values and the adapter's items. A tap passes the chosen ActivityDisplayInfo to
 * WorkDetailsActivity as JSON in the "data" extra.
 */
package com.eltatia.lotte.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.adapter.ActivityDisplayAdapter;
import com.eltatia.lotte.app.adapter.AdapterActionListener;
import com.eltatia.lotte.app.data.entity.ActivityDisplayInfo;
import com.eltatia.lotte.app.data.response.ActivityDisplayResponse;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.widget.GridDividerDecoration;
import com.eltatia.lotte.app.widget.LoadingView;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WorkNewActivity extends BaseActivity  implements AdapterActionListener {

    @BindView(R.id.ultimate_recycler_view) UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.loading_view) LoadingView loading_view;
    ActivityDisplayAdapter mAdapter;
    /**
     * Holds the list given to the adapter when it is built; each successful response replaces this
     * reference with the response list.
     */
    List<ActivityDisplayInfo> values = new ArrayList<>();
    SessionManager sessionManager;
    /**
     * Set by the injection in onCreate, before initList sends the first request.
     */
    @Inject Retrofit retrofit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_new);
        ButterKnife.bind(this);
        ((Application)getApplication()).obtain().inject(this);
        sessionManager = new SessionManager(this);
        initList();
    }

    private void initList() {
        // The decoration and the grid layout manager both use two columns, so the two values have
        // to change together.
        int spacing_work_new = getResources().getDimensionPixelSize(R.dimen.divider_height_list_date);
        ultimateRecyclerView.addItemDecoration(new GridDividerDecoration(2, spacing_work_new, true));
        mAdapter = new ActivityDisplayAdapter(values);
        mAdapter.setAdapterActionListener(this);
        BasicGridLayoutManager layoutManager = new BasicGridLayoutManager(this,2,mAdapter);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        ultimateRecyclerView.setHasFixedSize(true);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetData();
            }
        });
        ultimateRecyclerView.setAdapter(mAdapter);
        // Loads at once so the grid is not left empty until a refresh.
        requestGetData();
    }



    /**
     * Adds the current values to the adapter. Callers clear the adapter first, as requestGetData
     * does, so the items are not doubled.
     */
    public void addData() {
        mAdapter.add(values);
    }

    /**
     * Fetches the activity types for the session's principle. Both outcomes hide the loading view
     * and stop the refresh spinner, and only a successful status changes the list.
     */
    private void requestGetData(){
        loading_view.show();
        retrofit.create(ServiceAPI.class).getActivityDisplay(sessionManager.getIdPrinciple())
                .enqueue(new Callback<ActivityDisplayResponse>() {
                    @Override
                    public void onResponse(Call<ActivityDisplayResponse> call, Response<ActivityDisplayResponse> response) {
                        loading_view.hide();
                        ultimateRecyclerView.setRefreshing(false);
                        if(response.isSuccessful()){
                            values = response.body().value;
                            // The adapter is cleared for every result, so an empty result
                            // removes the earlier items from the screen.
                            mAdapter.clear();
                            addData();
                        }
                    }
                    @Override
                    public void onFailure(Call<ActivityDisplayResponse> call, Throwable t) {
                        loading_view.hide();
                        ultimateRecyclerView.setRefreshing(false);
                        handleFailureAPI(t);
                    }
                });

    }

    @Override
    public void onItemClickListener(final int position, Object object) {
        // Gson turns the object into JSON here and WorkDetailsActivity parses it back with the
        // same class, so its fields must survive a JSON round trip.
        ActivityDisplayInfo data = (ActivityDisplayInfo) object;
        Intent intent = new Intent(WorkNewActivity.this, WorkDetailsActivity.class);
        intent.putExtra("data",new Gson().toJson(data));
        startActivity(intent);
    }
}
