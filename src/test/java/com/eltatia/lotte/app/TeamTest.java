/*
 * Robolectric tests of the leader and team screens: the sales target, the on-site list and the
 * team activity grid, all run against the backend from Device.start. Check-ins and check-outs are
 * posted to the backend over HTTP by absen, in the shape the check-in screen sends, before a
 * screen is opened. The screens are reached through Device and InformationTest helpers, and their
 * rows are compared with what was posted or saved. The item helper forces a layout of a recycler
 * view so that its rows exist to be read.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.answer;
import static com.eltatia.lotte.app.Device.main;
import static com.eltatia.lotte.app.Device.open;
import static com.eltatia.lotte.app.Device.pick;
import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static com.eltatia.lotte.app.InformationTest.infoMenu;
import static com.eltatia.lotte.app.InformationTest.row;
import static com.eltatia.lotte.app.InformationTest.rows;
import static com.eltatia.lotte.app.InformationTest.settings;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.OnSiteActivity;
import com.eltatia.lotte.app.activity.TargetActivity;
import com.eltatia.lotte.app.activity.WorkDetailsActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * The backend started for each test; tests read its targets table and uploaded files.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    /** A check-in or check-out of today sent to api/absen as the check-in screen sends it, with one photo. */
    private static void absen(String user, String outlet, String outletName, String type, String time) throws Exception {
        // The server address comes from the app's url and folder string resources, the same ones
        // the app builds its requests from.
        String base = "http://" + Device.context().getString(R.string.url) + "/" + Device.context().getString(R.string.folder) + "/";
        // The date is today's, so the posted records fall on the day the screens list by default.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo[]", type + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .addFormDataPart("id_outlet", outlet).addFormDataPart("id_user", user).addFormDataPart("nama_outlet", outletName)
                .addFormDataPart("type", type).addFormDataPart("tgl", DateUtils.getDateNow()).addFormDataPart("jam", time)
                .addFormDataPart("lat", "-6.2186").addFormDataPart("lolat", "106.8022").addFormDataPart("timestamp", "0")
                .addFormDataPart("image_keterangan[]", "Tampak depan").build();
        // The call runs synchronously and its response is closed unread, so the record is stored
        // before the test goes on.
        new OkHttpClient().newCall(new Request.Builder().url(base + "api/absen").post(body).build()).execute().close();
    }

    /** The item view at a position of a screen's recycler view, once laid out. */
    private static View item(View screen, final int position) throws Exception {
        // The recycler view inside the UltimateRecyclerView, whose holders are looked up by
        // adapter position.
        final RecyclerView list = ((UltimateRecyclerView) screen.findViewById(R.id.ultimate_recycler_view)).mRecyclerView;
        Device.waitUntil(() -> {
            // Robolectric does not lay views out by itself, so the list is measured and laid out
            // at 480 by 800 on each try until the holder for the position exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---- H5 sales target ----

    @Test
    public void leaderSetsATargetThatIsListedForItsDayOnly() throws Exception {
        MainActivity main = main("tono", "rahasia");
        // Waiting for the first clean-up keeps it from deleting the outlet and product saved just
        // below.
        Device.waitUntil(() -> !new SessionManager(main).getDeleteAllDatabase());   // home's first clean-up is done
        // what the master-data sync left on the leader's device (outlet and product ids are numbers, as DataTarget reads them)
        dbOutlet outlet = new dbOutlet();
        outlet.setIdOUtlet("1001");
        outlet.setNama("TOKO MAJU");
        outlet.save();
        dbProduct product = new dbProduct();
        product.setIdProduct("2001");
        product.setNama("XYLITOL LIME MINT 58G");
        product.setTag("own");
        product.save();

        // The target screen is opened from the settings menu that InformationTest's settings
        // helper reaches.
        tap(settings(main), R.id.target_vs_omset);
        TargetActivity screen = open(TargetActivity.class);
        tap(screen, R.id.input_data);
        screen.getFragmentManager().executePendingTransactions();
        final DialogFragment input = (DialogFragment) screen.getFragmentManager().findFragmentByTag("InputTargetDialog");
        final View form = input.getView();
        // The user field gets its adapter once the users have loaded, so it must be set before
        // picking budi.
        Device.waitUntil(() -> ((AutoCompleteTextView) form.findViewById(R.id.acUser)).getAdapter() != null);
        pick((AutoCompleteTextView) form.findViewById(R.id.acUser), "budi");
        pick((AutoCompleteTextView) form.findViewById(R.id.acOutlet), "TOKO MAJU");
        pick((AutoCompleteTextView) form.findViewById(R.id.acProdcut), "XYLITOL LIME MINT 58G");
        ((EditText) form.findViewById(R.id.target)).setText("1500000");
        ((EditText) form.findViewById(R.id.target_penjualan)).setText("100");
        tap(form, R.id.simpan_data);

        final ListView list = screen.findViewById(R.id.list_view);
        // The list is refreshed after saving, and exactly one row for today is expected.
        Device.waitUntil(() -> rows(list) == 1);
        assertEquals("TOKO MAJU", text(row(list, 0), R.id.outlet_text));
        JsonObject kept = backend.table("targets").get(0).getAsJsonObject();
        // The saved target carries budi's id, 21, which is also the id the on-site test shows as
        // budi.
        assertEquals("21", kept.get("id_user").getAsString());
        assertEquals(DateUtils.getDateNow(), kept.get("date").getAsString());

        // Clearing earlier toasts makes lastToast below report only what the filter produces.
        ShadowToast.reset();
        tap(screen, R.id.bfilter);
        ((DatePickerDialog) Device.dialog()).updateDate(2025, 0, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the date, the filter asks for a user in a dialog whose view is the user field.
        pick((AutoCompleteTextView) shadowOf(Device.dialog()).getView(), "budi");
        Device.waitUntil(() -> "Data tidak ditemukan.!".equals(Device.lastToast()));
    }

    // ---- H7 on site ----

    @Test
    public void onSiteListsTheDaysCheckInsWithTheirCheckOut() throws Exception {
        absen("21", "OUT001", "INDOMARET SENAYAN", "CI", "08:00:00");
        absen("21", "OUT001", "INDOMARET SENAYAN", "CO", "10:30:00");
        absen("23", "OUT002", "ALFAMART GUNUNG", "CI", "09:15:00");
        absen("22", "OUT003", "TOKO BANDUNG", "CI", "09:00:00");   // another province than the viewer's

        tap(infoMenu(main("admin", "admin123")), R.id.on_site_menu);
        final OnSiteActivity screen = open(OnSiteActivity.class);
        final ListView list = screen.findViewById(R.id.list_view);
        // Two rows are expected: users 21 and 23, since user 22's outlet is in another province.
        Device.waitUntil(() -> rows(list) == 2);
        View budi = row(list, 0);
        assertEquals("budi", text(budi, R.id.user_name));
        assertEquals("10:30:00", text(budi, R.id.jam_co));
        // From check-in 08:00:00 to check-out 10:30:00 is 2 hours 30 minutes.
        assertEquals("2 jam 30 menit", text(budi, R.id.duration));
        // A user with a check-in but no check-out shows "-" as the check-out time.
        assertEquals("-", text(row(list, 1), R.id.jam_co));

        // Typing "ton" into the search leaves only the row of tono.
        Device.type(screen, R.id.search, "ton");
        Device.waitUntil(() -> rows(list) == 1);
        assertEquals("tono", text(row(list, 0), R.id.user_name));
    }

    // ---- H9 team activity ----

    @Test
    public void activityGridOpensTheUsersRecordsOfTheDayAndTheirPhotos() throws Exception {
        absen("21", "OUT001", "INDOMARET SENAYAN", "CI", "08:00:00");

        // The activity grid is opened from the home of budi, whose id 21 made the check-in above.
        tap(main("budi", "rahasia"), R.id.activity);
        WorkNewActivity grid = open(WorkNewActivity.class);
        // The first cell of the grid opens the details of that user's records of the day.
        item(grid.getWindow().getDecorView(), 0).performClick();
        WorkDetailsActivity details = open(WorkDetailsActivity.class);
        assertEquals("ABSENSI", details.getSupportActionBar().getTitle());
        View record = item(details.getWindow().getDecorView(), 0);
        assertEquals("INDOMARET SENAYAN", text(record, R.id.outlate));
        ViewGroup photos = record.findViewById(R.id.add_image);
        // One photo was uploaded with the check-in, so one image view is shown.
        assertEquals(1, photos.getChildCount());

        photos.getChildAt(0).performClick();
        details.getFragmentManager().executePendingTransactions();
        DialogFragment photo = (DialogFragment) details.getFragmentManager().findFragmentByTag("DilaogImageView");
        // The dialog's data argument is the photo's address; the bytes fetched from it must equal
        // the file the backend stored on upload.
        assertArrayEquals(Files.readAllBytes(backend.uploads.get(0).toPath()), Device.fetch(photo.getArguments().getString("data"), null));
    }
}
