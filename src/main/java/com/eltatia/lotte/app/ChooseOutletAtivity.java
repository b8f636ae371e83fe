/*
 * Lets the user pick an outlet, loads that outlet's product codes and names into DataManager, then
 * opens the screen named by the "status" extra and closes itself. onCreate sets up the toolbar,
 * search view and list, and fetchData triggers an async LitePal load of every dbOutlet row into
 * OutletAdapter. A row tap, or the bypass path after the load, calls fetchDataProduct, which saves
 * the outlet in SessionManager. It then chains fetchProductOwn, fetchProductComp and
 * startActivity, each step starting only from the previous async callback. Typing in the search
 * view filters the adapter as the text changes.
 */
package com.eltatia.lotte.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.activity.ManageOutletActivity;
import com.eltatia.lotte.app.activity.PromotionActivity;
import com.eltatia.lotte.app.activity.SurveyRekapitulasiActivity;
import com.eltatia.lotte.app.activity.TrackingOrderDeailsActivity;
import com.eltatia.lotte.app.adapter.AdapterActionListener;
import com.eltatia.lotte.app.adapter.OutletAdapter;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbProductByOutlet;
import com.eltatia.lotte.app.stockproduct.AvarageSalsesActivity;
import com.eltatia.lotte.app.stockproduct.CompetitorActivity;
import com.eltatia.lotte.app.stockproduct.EXActivity;
import com.eltatia.lotte.app.stockproduct.FaceShareActivity;
import com.eltatia.lotte.app.stockproduct.OOSActivity;
import com.eltatia.lotte.app.stockproduct.PoActivity;
import com.eltatia.lotte.app.stockproduct.SAActivity;
import com.eltatia.lotte.app.stockproduct.SIActivity;
import com.eltatia.lotte.app.stockproduct.SOActivity;
import com.eltatia.lotte.app.stockproduct.SalesByPrintOutActivity;
import com.eltatia.lotte.app.stockproduct.SamplingCustomerActivity;
import com.eltatia.lotte.app.stockproduct.SurveyHargaActivity;
import com.eltatia.lotte.app.stockproduct.VisibilityActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Implements AdapterActionListener so that row taps in OutletAdapter come back through
 * onItemClickListener.
 */
public class ChooseOutletAtivity extends BaseActivity implements AdapterActionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @BindView(R.id.toolbar_title)
    TextView title_toolbar;

    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView ultimateRecyclerView;

    OutletAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    SessionManager sessionManager;
    /**
     * Holds the "status" extra read in onCreate; startActivity matches it to pick the next screen.
     */
    private String type;
    /**
     * Set in onCreate and read in the outlet-load callback, so the auto-selection runs after every
     * load, including swipe refreshes.
     */
    boolean isByPass = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_outlet);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        type = getIntent().getStringExtra("status");

        title_toolbar.setText("List Outlet");
        setupToolbar(toolbar);
        setupSearchView();

        // Not checked in: skip the list and go straight to the checked-in outlet
        if (!sessionManager.IsChekin()) {
            ultimateRecyclerView.setVisibility(View.GONE);
            isByPass = true;
        }


        // Runs in both modes, because the bypass waits for the outlet-load callback before it
        // selects the outlet.
        fetchData();
    }

    /**
     * Picks the product source: if the session outlet has any dbProductByOutlet rows, that table
     * is queried; otherwise the global dbProduct catalog is used. For example, an outlet with 3
     * mapped rows uses dbProductByOutlet, and one with 0 rows falls back to dbProduct.
     */
    private void fetchProductOwn() {
        String id = sessionManager.getIDOutletPO();
        List<dbProductByOutlet> listProudctByOutlet = DataSupport.where("idOutlet = ?", id).find(dbProductByOutlet.class);
        Class clas = dbProduct.class;

        if (listProudctByOutlet.size() > 0) {
            clas = dbProductByOutlet.class;
        }

        DataSupport.where("tag = ?", "own").findAsync(clas).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<String> kode = new ArrayList<>();
                List<String> name = new ArrayList<>();
                List<String> nameDisplay = new ArrayList<>();


                // An empty result leaves the lists empty, so the DataManager arrays below become
                // zero-length and replace any earlier values.
                if (t.size() > 0) {
                    //dbProduct
                    if (t.get(0) instanceof dbProduct) {
                        for (T item : t) {
                            if (item instanceof dbProduct) {
                                dbProduct product = (dbProduct) item;
                                kode.add(product.getIdProduct());
                                name.add(product.getNama());
                                nameDisplay.add(product.getDisplayName());
                            }
                        }
                    } else {
                        // The async result is filtered by tag only, not by outlet, so rows are
                        // copied from the outlet's own list and filtered here by tag, ignoring
                        // case.
                        for (dbProductByOutlet product : listProudctByOutlet) {
                            if (product.getTag().equalsIgnoreCase("own")) {
                                kode.add(product.getIdProduct());
                                name.add(product.getNama());
                                nameDisplay.add(product.getDisplayName());
                            }
                        }
                    }

                }

                // The lists are filled in lockstep, so KODE[i] and NAME[i] describe the same
                // product; GABUNGAN receives the same names as NAME.
                DataManager.KODE = kode.toArray(new String[kode.size()]);
                DataManager.NAME = name.toArray(new String[name.size()]);
                DataManager.GABUNGAN = name.toArray(new String[name.size()]);

                // Starts the competitor lookup only after the own arrays are set, so both sets are
                // in place before startActivity runs.
                fetchProductComp();
            }
        });

    }

    /**
     * Follows the same steps as fetchProductOwn for the "comp" tag. It reads the outlet rows again
     * using the ID stored in the session.
     */
    private void fetchProductComp() {
        String id = sessionManager.getIDOutletPO();

        List<dbProductByOutlet> listProudctByOutlet = DataSupport.where("idOutlet = ?", id).find(dbProductByOutlet.class);
        Class clas = dbProduct.class;

        if (listProudctByOutlet.size() > 0) {
            clas = dbProductByOutlet.class;
        }

        DataSupport.where("tag = ?", "comp").findAsync(clas).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<String> kode = new ArrayList<>();
                List<String> name = new ArrayList<>();
                List<String> nameD = new ArrayList<>();
                if (t.size() > 0) {
                    //dbProduct
                    if (t.get(0) instanceof dbProduct) {
                        for (T item : t) {
                            if (item instanceof dbProduct) {
                                dbProduct product = (dbProduct) item;
                                kode.add(product.getIdProduct());
                                name.add(product.getNama());
                                nameD.add(product.getDisplayName());
                            }
                        }
                    } else {
                        for (dbProductByOutlet product : listProudctByOutlet) {
                            if (product.getTag().equalsIgnoreCase("comp")) {
                                kode.add(product.getIdProduct());
                                name.add(product.getNama());
                                nameD.add(product.getDisplayName());
                            }
                        }
                    }

                }

                // The same lockstep indexing applies here: KODE_COMP[i] and NAME_COMP[i] refer to
                // one product.
                DataManager.KODE_COMP = kode.toArray(new String[kode.size()]);
                DataManager.NAME_COMP = name.toArray(new String[name.size()]);
                DataManager.GABUNGAN_COMP = name.toArray(new String[name.size()]);

                // Reached only from the competitor callback, which runs after the own callback, so
                // the target screen sees both filled sets.
                startActivity();
            }
        });
    }

    /**
     * The ID must be stored first, because fetchProductOwn and fetchProductComp read it back
     * through getIDOutletPO.
     */
    private void fetchDataProduct(String idOutlet, String namaOutlet) {
        sessionManager.setIDOutletPO(idOutlet);
        sessionManager.setNamaOutletSPG(namaOutlet);

        fetchProductOwn();
    }

    /**
     * Maps the "status" extra, ignoring case, to its screen. The last five checks are plain ifs,
     * but the keys differ, so at most one branch sets the intent.
     */
    private void startActivity() {
        Intent intent = null;

        if(type.equalsIgnoreCase("oos")){
            intent = (new Intent(ChooseOutletAtivity.this, OOSActivity.class));
        }else if(type.equalsIgnoreCase("sa")){
            intent = new Intent(ChooseOutletAtivity.this, SOActivity.class);
        }else if(type.equalsIgnoreCase("expired")){
            intent = new Intent(ChooseOutletAtivity.this, EXActivity.class);
        }else if(type.equalsIgnoreCase("survey")){
            intent = new Intent(ChooseOutletAtivity.this, SurveyNewActivity.class);
        }else if(type.equalsIgnoreCase("fs")){
            intent = new Intent(ChooseOutletAtivity.this, FaceShareActivity.class);
        }else if(type.equalsIgnoreCase("ac")){
            intent = new Intent(ChooseOutletAtivity.this, CompetitorActivity.class);
        }else if(type.equalsIgnoreCase("si")){
            intent = new Intent(ChooseOutletAtivity.this, SIActivity.class);
        }else if(type.equalsIgnoreCase("visibility")){
            intent = new Intent(ChooseOutletAtivity.this, VisibilityActivity.class);
        }else if(type.equalsIgnoreCase("pa")){
            intent = new Intent(ChooseOutletAtivity.this, PromotionActivity.class);
        }else if(type.equalsIgnoreCase("survey_harga")){
            intent = new Intent(ChooseOutletAtivity.this, SurveyHargaActivity.class);
        }else if(type.equalsIgnoreCase("to")){
            intent = new Intent(ChooseOutletAtivity.this, TrackingOrderDeailsActivity.class);
        }else if(type.equalsIgnoreCase("po")){
            intent = new Intent(ChooseOutletAtivity.this, PoActivity.class);
        }else if(type.equalsIgnoreCase("avarage_sales")){
            intent = new Intent(ChooseOutletAtivity.this, AvarageSalsesActivity.class);
        }else if(type.equalsIgnoreCase("sc")){
            intent = new Intent(ChooseOutletAtivity.this, SamplingCustomerActivity.class);
        }if(type.equalsIgnoreCase("manage_outlet")){
            intent = new Intent(ChooseOutletAtivity.this, ManageOutletActivity.class);
        }if(type.equalsIgnoreCase("spo")){
            intent = new Intent(ChooseOutletAtivity.this,  SalesByPrintOutActivity.class);
        } if(type.equalsIgnoreCase("sr")){
            intent = new Intent(ChooseOutletAtivity.this,  SurveyRekapitulasiActivity.class);
        } if(type.equalsIgnoreCase("ending_stock")){
            intent = new Intent(ChooseOutletAtivity.this,  SAActivity.class);
        } if(type.equalsIgnoreCase("stock_tabs")){
            intent = new Intent(ChooseOutletAtivity.this,  StockTabsActivity.class);
        }

        // finish removes the chooser from the back stack, so pressing back on the target screen
        // skips it.
        startActivity(intent);
        finish();
    }

    /**
     * Does the one-time list setup: a divider, a linear layout, and the adapter with this activity
     * as its click listener. Swipe-to-refresh reruns requestGetData.
     */
    private void fetchData() {

        ultimateRecyclerView.setHasFixedSize(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ultimateRecyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.divider_height_list_date).color(Color.GRAY).build());
        adapter = new OutletAdapter(ChooseOutletAtivity.this);
        adapter.setAdapterActionListener(this);
        linearLayoutManager = new LinearLayoutManager(ChooseOutletAtivity.this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);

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
     * Shows a progress dialog and loads all dbOutlet rows asynchronously; the callback hides the
     * dialog and stops the refresh spinner.
     */
    private void requestGetData() {
        showDialog("Get Data");
        DataSupport.findAllAsync(dbOutlet.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                hideDialog();
                ultimateRecyclerView.setRefreshing(false);
                // The list is cleared only when rows arrive. If a refresh returns 0 rows, the
                // outlets already shown stay on screen.
                if (t.size() > 0)
                    adapter.clear();

                updateData((List<dbOutlet>) t);

                // In bypass mode the outlet ID and name come from the check-in values in
                // SessionManager instead of from a tapped row.
                if(isByPass){
                    fetchDataProduct(sessionManager.getIDOutletCI(), sessionManager.getNameOutlet());
                }
            }
        });
    }


    /**
     * Appends to the adapter; requestGetData clears it first when new rows exist.
     */
    void updateData(List<dbOutlet> listModel) {
        adapter.add(listModel);
    }


    @OnClick(R.id.back_button)
    public void onBackButton() {
        finish();
    }


    /**
     * Throws if no action bar is available. The default title and home button are turned off, so
     * only the custom toolbar_title text shows.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            throw new IllegalStateException("Action bar error");
        }

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void setupSearchView() {
        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        // Each text change filters the adapter at once. Returning false leaves the rest of the
        // handling to MaterialSearchView.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On request code 9999 with RESULT_OK, the first recognized phrase fills the search field
        // without submitting it; any other result goes to super.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                String searchWrd = result.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seach, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Attaches the search view to the menu's search item, so tapping that item opens it.
        searchView.setMenuItem(item);
        return true;

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and only leaves the screen when no search is showing.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClickListener(int position, Object object) {
        // The adapter must pass a dbOutlet as the row object, or this cast throws.
        dbOutlet o = (dbOutlet) object;
        fetchDataProduct(o.getIdOUtlet(), o.getNama());
    }
}
