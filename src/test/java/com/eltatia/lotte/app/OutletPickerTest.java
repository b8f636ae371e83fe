/*
 * Robolectric tests of the outlet picker screen against a backend that setUp starts fresh for each
 * test. The first test drives the picker's search filter, its refresh listener and a tap on a row.
 * It then checks that the session and DataManager's code arrays now hold the chosen outlet and its
 * products. The second test shows that a checked-in session makes the picker finish by itself with
 * that outlet's own product list. Sign-in and the menu intent come from StockReportsTest helpers.
 */
package com.eltatia.lotte.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eltatia.lotte.app.adapter.OutletAdapter;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProductByOutlet;
import com.eltatia.lotte.app.stockproduct.OOSActivity;
import com.eltatia.lotte.app.stockproduct.SOActivity;
import com.eltatia.lotte.backend.BackendServer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutletPickerTest {

    /**
     * Created anew in setUp and handed to the sign-in helpers, so each test sees only the
     * backend's seeded tables.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    @Test
    public void searchRefreshAndTapLoadTheOutletsProductsForTheMenuEntry() throws Exception {
        SessionManager session = StockReportsTest.signInSynced(backend, "budi");
        final ChooseOutletAtivity picker = Robolectric.buildActivity(ChooseOutletAtivity.class,
                StockReportsTest.fromMenu(R.id.open_ending_menu)).setup().get();
        final UltimateRecyclerView list = picker.findViewById(R.id.ultimate_recycler_view);
        final OutletAdapter outlets = (OutletAdapter) list.mRecyclerView.getAdapter();
        // The adapter is filled after setup returns, so the count is polled rather than asserted;
        // three outlets are expected from the synced data.
        Device.waitUntil(() -> outlets.getAdapterItemCount() == 3);

        ((MaterialSearchView) picker.findViewById(R.id.search_view)).setQuery("gunung", false);
        // The query "gunung" leaves one outlet, and clearing the query brings back all three.
        Device.waitUntil(() -> outlets.getAdapterItemCount() == 1);
        ((MaterialSearchView) picker.findViewById(R.id.search_view)).setQuery("", false);
        Device.waitUntil(() -> outlets.getAdapterItemCount() == 3);
        dbOutlet added = new dbOutlet();
        added.setIdOUtlet("OUT009");
        added.setNama("TOKO BARU");
        added.save();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.mSwipeRefreshLayout, "mListener")).onRefresh();
        Device.waitUntil(() -> outlets.getAdapterItemCount() == 4);

        // Measuring and laying out at 480x800 makes the RecyclerView bind its rows, without which
        // findViewHolderForAdapterPosition would find no holder.
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder second = list.mRecyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("ALFAMART GUNUNG", ((TextView) second.itemView.findViewById(R.id.outlet)).getText().toString());
        Device.tap(second.itemView);
        Device.waitUntil(picker::isFinishing);

        Device.opened(SOActivity.class);
        assertEquals("OUT002", session.getIDOutletPO());
        assertEquals("ALFAMART GUNUNG", session.getNamaOutletSPG());
        // KODE followed by KODE_COMP: the expected order puts the outlet's own products before the
        // competitor one.
        assertArrayEquals(new String[]{"P001", "P002", "P003", "C001"}, concat(DataManager.KODE, DataManager.KODE_COMP));
        assertEquals("CHOCO PIE 12S", DataManager.GABUNGAN[1]);
    }

    @Test
    public void checkedInOutletIsUsedDirectlyWithItsOwnProductList() throws Exception {
        SessionManager session = StockReportsTest.checkedIn(backend, "budi");
        // Set to another outlet, so that OUT001 afterwards proves the picker replaced it with the
        // checked-in outlet.
        session.setIDOutletPO("OUT002");
        // Each row is id, name and tag; the expected order P003 then C001 follows the "own" tag
        // into KODE and "comp" into KODE_COMP.
        for (String[] p : new String[][]{{"P003", "PEPERO ORIGINAL 47G", "own"}, {"C001", "GOOD TIME CHOCOCHIPS 80G", "comp"}}) {
            dbProductByOutlet product = new dbProductByOutlet();
            product.setIdProduct(p[0]);
            product.setNama(p[1]);
            product.setTag(p[2]);
            product.setDisplayName(p[1]);
            product.setIdOutlet("OUT001");
            product.save();
        }
        final ChooseOutletAtivity picker = Robolectric.buildActivity(ChooseOutletAtivity.class,
                StockReportsTest.fromMenu(R.id.oos_menu)).setup().get();
        // No row is tapped: with a check-in the picker finishes on its own.
        Device.waitUntil(picker::isFinishing);

        Device.opened(OOSActivity.class);
        assertEquals("OUT001", session.getIDOutletPO());
        assertArrayEquals(new String[]{"P003", "C001"}, concat(DataManager.KODE, DataManager.KODE_COMP));
    }

    /**
     * Returns a's items followed by b's as a new array; Arrays.asList is fixed-size, so it is
     * copied into an ArrayList before addAll.
     */
    private static String[] concat(String[] a, String[] b) {
        List<String> all = new ArrayList<>(Arrays.asList(a));
        all.addAll(Arrays.asList(b));
        return all.toArray(new String[0]);
    }
}
