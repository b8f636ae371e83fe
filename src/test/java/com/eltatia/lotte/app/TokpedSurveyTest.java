package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import com.eltatia.lotte.app.activity.ListNearbyOutletActivity;
import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.db.dbSurveyTokped;
import com.eltatia.lotte.app.db.dbSurveyTokpedReason;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TokpedSurveyTest {

    private BackendServer backend;
    private SessionManager session;
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    /** The merchant-survey home of a Tokopedia user. */
    private MainActivity home(boolean checkedIn) throws Exception {
        Intent main = Device.signIn("hometkp", "rahasia");
        session = new SessionManager(Device.context());
        if (checkedIn) checkIn();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Checked in at OUT003, as the check-in flow (ListNearbyOutletActivity, SetResult) leaves the session. */
    private void checkIn() {
        session.setDataCO(new DataCO("ci", "OUT003", "TOKO MAKMUR KUNINGAN", "JAKARTA SELATAN", "TOKO KELONTONG", "-6.229",
                "106.83", "DKI JAKARTA", "83", today, "08:00:00", "hometkp", "3", "101", "GT"));
        session.setTimeStampCI(System.currentTimeMillis());
        session.setIsChekin(false);
        session.setNameOutlet("TOKO MAKMUR KUNINGAN");
        session.setIDOutletCI("OUT003");
    }

    /** Answers the ONLINE/OFFLINE prompt once it is the dialog on top. */
    private static void send(boolean online) {
        Device.answer(online ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

    /** Takes a photo with Open Camera for the image view: the camera writes a JPEG where it was told. */
    private static void photo(MainActivity main, final int id) throws Exception {
        Device.camera();
        Device.mediaStore();
        tap(main.findViewById(id));
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        Device.waitUntil(() -> main.findViewById(id).getTag() != null);
    }

    @Test
    public void merchantSurveyGoesOnlineWithItsPhoto() throws Exception {
        final MainActivity main = home(true);
        assertEquals("Chekin / Register Outlet\nTOKO MAKMUR KUNINGAN", text(main, R.id.nama_outlet));
        tap(main.findViewById(R.id.survey_button));
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_survey).getVisibility());

        Device.type(main, R.id.nama_pemilik, "Pak Makmur");
        Device.type(main, R.id.id_card, "3174000000000001");
        Device.type(main, R.id.no_hp, "0812000111");
        for (int answer : new int[]{R.id.a, R.id.c1, R.id.d, R.id.f, R.id.h}) ((RadioButton) main.findViewById(answer)).setChecked(true);
        Device.type(main, R.id.jumlah_saldo_topup, "250000");
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_doc).getVisibility());
        photo(main, R.id.image_doc);
        String doc = new File(main.findViewById(R.id.image_doc).getTag().toString()).getName();

        tap(main.findViewById(R.id.kirim_data));
        send(true);
        Device.waitUntil(() -> main.findViewById(R.id.survey_s_icon).getVisibility() == View.VISIBLE);

        JsonObject row = backend.table("surveytokped").get(0).getAsJsonObject();
        assertEquals("OUT003", row.get("id_outlet").getAsString());
        assertEquals("83", row.get("id_user").getAsString());
        assertEquals("Ya", row.get("install_app").getAsString());
        assertEquals("Ya", row.get("trans_topup").getAsString());
        assertEquals("Tidak", row.get("trans_digital").getAsString());
        assertEquals("250000", row.get("saldo_topup").getAsString());
        assertEquals("Non Tunai", row.get("jenis_transaksi").getAsString());
        assertEquals("Pak Makmur", row.get("nama_pemilik").getAsString());
        assertEquals(doc, row.get("image").getAsString());
        assertTrue(row.get("photo[]").getAsJsonArray().get(0).getAsString().endsWith(doc));
        assertEquals(View.GONE, main.findViewById(R.id.container_survey).getVisibility());

        tap(main.findViewById(R.id.survey_button));
        assertEquals("Survey telah di input, silahkan checkout!", Device.lastToast());

        // checked out and in at the next outlet: a survey there with no photo taken sends none of the first one's
        tap(main.findViewById(R.id.checkout));
        send(true);
        Device.waitUntil(() -> session.IsChekin());
        checkIn();
        tap(main.findViewById(R.id.survey_button));
        for (int answer : new int[]{R.id.a, R.id.c1, R.id.d, R.id.f, R.id.h}) ((RadioButton) main.findViewById(answer)).setChecked(true);
        tap(main.findViewById(R.id.kirim_data));
        send(true);
        Device.waitUntil(() -> backend.table("surveytokped").size() == 2);
        row = backend.table("surveytokped").get(1).getAsJsonObject();
        assertEquals("", row.get("image").getAsString());

        // and at a third, not installed: the answers given to 2.2 - 2.5 before are not sent with it
        dbSurveyTokpedReason reason = new dbSurveyTokpedReason();
        reason.setNama("HP tidak mendukung");
        reason.save();
        tap(main.findViewById(R.id.checkout));
        send(true);
        Device.waitUntil(() -> session.IsChekin());
        checkIn();
        tap(main.findViewById(R.id.survey_button));
        ((RadioButton) main.findViewById(R.id.b)).setChecked(true);
        tap(main.findViewById(R.id.kirim_data));
        send(true);
        Device.waitUntil(() -> backend.table("surveytokped").size() == 3);
        row = backend.table("surveytokped").get(2).getAsJsonObject();
        assertEquals("Tidak|HP tidak mendukung|||", row.get("install_app").getAsString() + "|" + row.get("alasan").getAsString()
                + "|" + row.get("trans_topup").getAsString() + "|" + row.get("saldo_topup").getAsString() + "|" + row.get("jenis_transaksi").getAsString());
    }

    @Test
    public void surveyAndCheckoutAreKeptOfflineWhenChosen() throws Exception {
        dbSurveyTokpedReason reason = new dbSurveyTokpedReason();   // as the product sync leaves them
        reason.setNama("HP tidak mendukung");
        reason.save();
        final MainActivity main = home(true);
        tap(main.findViewById(R.id.survey_button));
        ((RadioButton) main.findViewById(R.id.b)).setChecked(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_alasan).getVisibility());
        tap(main.findViewById(R.id.kirim_data));
        send(false);

        dbSurveyTokped survey = LitePal.findAll(dbSurveyTokped.class).get(0);
        assertEquals("OUT003", survey.getIdOutlet());
        assertEquals("Tidak", survey.getInstall_app());
        assertEquals("HP tidak mendukung", survey.getAlasan());
        assertEquals(today, survey.getTgl());
        assertTrue(session.isSurveyTokped());

        tap(main.findViewById(R.id.checkout));
        send(false);
        assertEquals("Data berhasil di simpan ofline", Device.lastToast());
        List<dbCI> visits = LitePal.findAll(dbCI.class);
        assertEquals("co", visits.get(0).getTag());
        assertEquals("OUT003", visits.get(0).getIdOutlet());
        assertEquals(today, visits.get(0).getDate());
        assertEquals("2", text(main, R.id.total_data));
        assertEquals("Chekin / Register Outlet", text(main, R.id.nama_outlet));
        assertTrue(session.IsChekin());
        assertFalse(session.isSurveyTokped());
        assertEquals(0, backend.table("surveytokped").size());
    }

    @Test
    public void checkoutOnlineSendsTheVisitAndEndsTheCheckIn() throws Exception {
        final MainActivity main = home(true);
        tap(main.findViewById(R.id.checkout));
        send(true);
        Device.waitUntil(() -> session.IsChekin());

        assertEquals("Check-Out berhasil di TOKO MAKMUR KUNINGAN", Device.lastToast());
        JsonObject row = backend.table("absen").get(backend.table("absen").size() - 1).getAsJsonObject();
        assertEquals("CO", row.get("type").getAsString());
        assertEquals("OUT003", row.get("id_outlet").getAsString());
        assertEquals("83", row.get("id_user").getAsString());
        assertEquals("Chekin / Register Outlet", text(main, R.id.nama_outlet));
        assertEquals("0", session.getIDOutletCI());
    }

    @Test
    public void surveyAndCheckoutNeedACheckInAndAnsweredQuestions() throws Exception {
        MainActivity main = home(false);
        tap(main.findViewById(R.id.survey_button));
        assertEquals("Anda harus Chekin terlebih dahulu", Device.lastToast());
        assertEquals(View.GONE, main.findViewById(R.id.container_survey).getVisibility());
        tap(main.findViewById(R.id.checkout));
        assertEquals("Anda harus Chekin terlebih dahulu", Device.lastToast());
        tap(main.findViewById(R.id.chekin_button));
        assertEquals("ci", Device.opened(ListNearbyOutletActivity.class).getStringExtra("type"));

        checkIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.chekin_button));
        assertEquals("Anda sudah melakukan Checkin, mohon Chekout terlebih dahulu.", Device.lastToast());
        tap(main.findViewById(R.id.survey_button));
        tap(main.findViewById(R.id.kirim_data));
        assertEquals("Pertanyaan 2.1 harus di isi.!", Device.lastToast());
        ((RadioButton) main.findViewById(R.id.a)).setChecked(true);
        tap(main.findViewById(R.id.kirim_data));
        assertEquals("Pertanyaan 2.2 harus di isi.!", Device.lastToast());
        ((RadioButton) main.findViewById(R.id.b)).setChecked(true); // no reasons synced yet
        tap(main.findViewById(R.id.kirim_data));
        assertEquals("Alasan harus di isi.!", Device.lastToast());
    }
}
