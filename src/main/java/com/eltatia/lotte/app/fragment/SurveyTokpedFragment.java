/*
 * Drives an outlet survey screen. It gates a survey form on the state kept in SessionManager and
 * gathers the answers into string fields. It then either saves them as a LitePal row or uploads
 * them as a multipart Retrofit request. Photos for each section come from one external camera app,
 * are watermarked, and are held as file paths in the tags of their preview views until the form is
 * sent. Checkout offers the same online or offline choice, then clears the session and the form
 * through setAfterCICO and onResume. The counter at the top shows the local survey and check
 * records.
 */
package com.eltatia.lotte.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.Daftar_Old;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.ListNearbyOutletActivity;
import com.eltatia.lotte.app.activity.OflineJustForSurveyActivity;
import com.eltatia.lotte.app.activity.SycnActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.db.dbSurveyTokped;
import com.eltatia.lotte.app.db.dbSurveyTokpedReason;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.eltatia.lotte.app.widget.LoadingView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Bound views are valid only after onCreateView has run ButterKnife.bind. The session is created
 * in onViewCreated, so every handler and onResume rely on that order.
 */
public class SurveyTokpedFragment extends Fragment {
    @BindView(R.id.loading_view)
    LoadingView loading_view;
    @BindView(R.id.total_data)
    TextView total_data;
    @BindView(R.id.nama_outlet)
    TextView nama_outlet;
    @BindView(R.id.survey_s_icon)
    ImageView survey_s_icon;
    @BindView(R.id.checkout_s_icon)
    ImageView checkout_s_icon;
    @BindView(R.id.ci_s_icon)
    ImageView ci_s_icon;
    @BindView(R.id.cintainer_trans_digital)
    LinearLayout cintainer_trans_digital;
    @BindView(R.id.cintainer_trans_grosir)
    LinearLayout cintainer_trans_grosir;
    @BindView(R.id.cintainer_trans_topup)
    LinearLayout cintainer_trans_topup;
    @BindView(R.id.install_app)
    RadioGroup install_app;
    @BindView(R.id.a)
    RadioButton install_ya;

    //jenis transaksi
    @BindView(R.id.jenis_transaksi)
    RadioGroup jenis_transaksi;

    //Transaksi Grosir
    @BindView(R.id.transaksi_grosir)
    RadioGroup transaksi_grosir;
    @BindView(R.id.e)
    RadioButton trans_grosir_ya;
    @BindView(R.id.jumlah_saldo_grosir)
    EditText jumlah_saldo_grosir;
    @BindView(R.id.image_grosir)
    CircleImageView image_grosir;
    //Transaksi Top UP
    @BindView(R.id.transaksi_topup)
    RadioGroup transaksi_topup;
    @BindView(R.id.c1)
    RadioButton topup_ya;
    @BindView(R.id.jumlah_saldo_topup)
    EditText jumlah_saldo_topup;
    @BindView(R.id.image_topup)
    CircleImageView image_topup;


    //Transaksi Digital
    @BindView(R.id.transaksi_digital)
    RadioGroup transaksi_digital;
    @BindView(R.id.c)
    RadioButton trans_digital_ya;
    @BindView(R.id.jumlah_saldo_digital)
    EditText jumlah_saldo_digital;
    @BindView(R.id.image_digital)
    CircleImageView image_digital;

    //doc
    @BindView(R.id.image_doc)
    CircleImageView image_doc;
    @BindView(R.id.container_doc)
    LinearLayout container_doc;
    @BindView(R.id.g)
    RadioButton noo;

    //nama pemilik
    @BindView(R.id.nama_pemilik)
    EditText nama_pemilik;

    //KTP
    @BindView(R.id.id_card)
    EditText id_card;

    //no hp
    @BindView(R.id.no_hp)
    EditText no_hp;

    //container
    @BindView(R.id.container_survey)
    LinearLayout container_survey;
    //alasn tidak
    @BindView(R.id.spAlasan)
    Spinner alasan;
    @BindView(R.id.container_alasan)
    LinearLayout container_alasan;

    @BindView(R.id.container_install)
    LinearLayout container_install;

    /**
     * Static, so it is shared by every instance of this fragment and outlives the view. SetKamera
     * writes it and the result for request code 6 reads it, so only one capture can be pending at
     * a time.
     */
    static Uri capturedImageUri;
    /**
     * The preview the user tapped last. It is set by the four image click handlers just before
     * SetKamera, so the photo result knows which of the four views gets the path and the picture;
     * all four use the same request code 6.
     */
    View viewImage;

    /**
     * Filled by the injection in onAttach; it is null before that call.
     */
    @Inject
    Retrofit service;
    SessionManager session;

    /**
     * Injection must run here, before any click handler calls service.create. Each send method
     * depends on it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((Application) activity.getApplication()).obtain().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tokped_survey, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Bound to sync_button; sync_buton below opens the same activity from a second button id.
     */
    @OnClick(R.id.sync_button)
    public void sycn_buton() {
        Intent i = new Intent(getContext(), SycnActivity.class);
        startActivity(i);
    }

    /**
     * The s_ fields hold the answers that kirim_data gathers and that sendToLocal or sendToAPI
     * reads. An empty string stands for a question that does not apply to the chosen path.
     */
    String s_install_app = "";
    String s_alasan = "";
    String s_trans_digital = "";
    String s_trans_grosir = "";
    String s_jenis_transaksi = "";
    //Saldo
    String s_saldo_digtal = "";
    String s_image_digital = "";
    //GRASIR
    String s_saldo_grasir = "";
    String s_image_grosir = "";

    String s_doc_image = "";
    //Top Up
    String s_trans_topup = "";
    String s_saldo_topup = "";
    String s_image_topup = "";

    /**
     * The last file created by SetKamera for a capture. Its URI is kept separately in
     * capturedImageUri.
     */
    File file = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreateView; onResume runs after this method and reads the
        // session straight away.
        session = new SessionManager(getContext());

        // Shows either the install details or the reason picker. When the group is cleared,
        // checkedId is -1 and install_ya is unchecked, so the reason container is shown; onResume
        // hides it again after clearing.
        install_app.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (install_ya.isChecked()) {
                    container_install.setVisibility(View.VISIBLE);
                    container_alasan.setVisibility(View.GONE);
                } else {
                    container_alasan.setVisibility(View.VISIBLE);
                    container_install.setVisibility(View.GONE);
                }
            }
        });

        // The digital, wholesale and top-up groups work alike: the amount and photo block is shown
        // only while that group's yes button is checked.
        transaksi_digital.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (trans_digital_ya.isChecked()) {
                    cintainer_trans_digital.setVisibility(View.VISIBLE);
                } else {
                    cintainer_trans_digital.setVisibility(View.GONE);
                }
            }
        });

        transaksi_grosir.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (trans_grosir_ya.isChecked()) {
                    cintainer_trans_grosir.setVisibility(View.VISIBLE);
                } else {
                    cintainer_trans_grosir.setVisibility(View.GONE);
                }
            }
        });

        transaksi_topup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (topup_ya.isChecked()) {
                    cintainer_trans_topup.setVisibility(View.VISIBLE);
                } else {
                    cintainer_trans_topup.setVisibility(View.GONE);
                }
            }
        });

        // The document photo block is hidden only when the noo button is chosen. A cleared group,
        // with nothing checked, shows it, which is why onResume hides container_doc after
        // clearCheck.
        jenis_transaksi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (noo.isChecked()) {
                    container_doc.setVisibility(View.GONE);
                } else {
                    container_doc.setVisibility(View.VISIBLE);
                }
            }
        });


        // Fills the spinner once here; onResume fills it again so that reasons synced while away
        // also appear.
        populateDataAlasan();
    }

    @OnClick(R.id.profile)
    public void my_profile() {
        Intent intent = new Intent(getActivity(), Daftar_Old.class);
        intent.putExtra("key", "edit");
        startActivity(intent);
    }

    /**
     * Builds the reason spinner from the nama of every stored dbSurveyTokpedReason row, in the
     * order LitePal returns them. With an empty table the spinner has no items, and kirim_data
     * then rejects a no-install answer.
     */
    private void populateDataAlasan() {
        List<dbSurveyTokpedReason> dataReason = LitePal.findAll(dbSurveyTokpedReason.class);
        List<String> id_client = new ArrayList<String>();
        for (dbSurveyTokpedReason data : dataReason) {
            id_client.add(data.getNama());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (getContext(), android.R.layout.simple_spinner_item, id_client);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alasan.setAdapter(dataAdapter);
    }

    /**
     * Each of the four image handlers records the tapped view and then starts a capture. The
     * result handler later puts the watermarked path into that view's tag.
     */
    @OnClick(R.id.image_doc)
    public void image(View v) {
        viewImage = v;
        SetKamera(6);
    }

    @OnClick(R.id.image_grosir)
    public void image_grosir(View v) {
        viewImage = v;
        SetKamera(6);
    }

    @OnClick(R.id.image_digital)
    public void image_digital(View v) {
        viewImage = v;
        SetKamera(6);
    }

    @OnClick(R.id.image_topup)
    public void image_topup(View v) {
        viewImage = v;
        SetKamera(6);
    }

    @OnClick(R.id.logout)
    public void logout_button() {
        dialogLogout();
    }

    /**
     * YES sets the user id in the session to "0" and finishes the host activity. NO only closes
     * the dialog.
     */
    private void dialogLogout() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("LOGOUT USER");
        alert.setMessage("Are you sure for logout ?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                session.setIdUser("0");
                getActivity().finish();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }

    /**
     * Check-in is allowed only while IsChekin() returns true, the state setAfterCICO restores
     * after checkout. Otherwise a toast asks the user to check out first.
     */
    @OnClick(R.id.chekin_button)
    public void chekin_button() {
        if (session.IsChekin()) {
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
            // The "type" extra "ci" tells ListNearbyOutletActivity what the outlet pick is for.
            Intent i = new Intent(getContext(), ListNearbyOutletActivity.class);
            i.putExtra("type", "ci");
            startActivity(i);
        } else {
            Toast.makeText(getContext(), "Anda sudah melakukan Checkin, mohon Chekout terlebih dahulu.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on every return to the screen and is also called directly by setAfterCICO. When
     * IsChekin() is true it clears the whole form; otherwise it shows the current outlet name.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (session.IsChekin()) {
            ci_s_icon.setVisibility(View.GONE);
            survey_s_icon.setVisibility(View.GONE);
            checkout_s_icon.setVisibility(View.GONE);

            // Clearing the survey flag here lets the next outlet take a new survey.
            session.setSurveyTokped(false);
            container_survey.setVisibility(View.GONE);
            nama_outlet.setText("Chekin / Register Outlet");

            //Survey seting
            install_app.clearCheck();
            // clearCheck fires the group listeners above, which may show containers. The
            // visibility resets further down must therefore come after these calls.
            transaksi_grosir.clearCheck();
            transaksi_digital.clearCheck();
            jenis_transaksi.clearCheck();
            transaksi_topup.clearCheck();

            jumlah_saldo_digital.setText("");
            jumlah_saldo_grosir.setText("");
            jumlah_saldo_topup.setText("");

            // Restores the placeholder image and drops the path tags. A later kirim_data then
            // finds null tags and sends no stale photo path.
            Picasso.with(getContext()).load(R.drawable.capture_image).into(image_digital);
            Picasso.with(getContext()).load(R.drawable.capture_image).into(image_grosir);
            Picasso.with(getContext()).load(R.drawable.capture_image).into(image_topup);
            Picasso.with(getContext()).load(R.drawable.capture_image).into(image_doc);
            image_digital.setTag(null);
            image_grosir.setTag(null);
            image_topup.setTag(null);
            image_doc.setTag(null);
            s_image_digital = s_image_grosir = s_image_topup = s_doc_image = "";

            // Hides every conditional block last, overriding what the clearCheck listener calls
            // may have shown.
            container_alasan.setVisibility(View.GONE);
            container_install.setVisibility(View.GONE);
            container_doc.setVisibility(View.GONE);
            cintainer_trans_digital.setVisibility(View.GONE);
            cintainer_trans_grosir.setVisibility(View.GONE);
            cintainer_trans_topup.setVisibility(View.GONE);


        } else {
            ci_s_icon.setVisibility(View.VISIBLE);
            nama_outlet.setText("Chekin / Register Outlet\n" + session.getNameOutlet());
        }

        // Refreshes the pending record count whichever branch ran, so it reflects saves made by
        // other screens.
        fetchDataLocal();
        if (session.isSurveyTokped()) {
            survey_s_icon.setVisibility(View.VISIBLE);
        } else {
            survey_s_icon.setVisibility(View.GONE);
        }

        populateDataAlasan();
    }


    @OnClick(R.id.survey_button)
    public void survey_button() {
        // The form opens only when IsChekin() is false, meaning an outlet is checked in, and only
        // while no survey is flagged for that visit.
        if (session.IsChekin()) {
            Toast.makeText(getContext(), "Anda harus Chekin terlebih dahulu", Toast.LENGTH_LONG).show();
        } else {
            if (session.isSurveyTokped()) {
                Toast.makeText(getContext(), "Survey telah di input, silahkan checkout!", Toast.LENGTH_LONG).show();
            } else {
                container_survey.setVisibility(View.VISIBLE);
            }
        }
    }


    //Button
    @OnClick(R.id.kirim_data)
    public void kirim_data() {
        // Validates the questions in order and stops at the first unanswered one. 2.1 is always
        // needed; 2.2 to 2.5 are needed only when install_ya is checked.
        if (install_app.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getContext(), "Pertanyaan 2.1 harus di isi.!", Toast.LENGTH_LONG).show();
            return;
        }
        if (install_ya.isChecked()) {
            if (transaksi_topup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getContext(), "Pertanyaan 2.2 harus di isi.!", Toast.LENGTH_LONG).show();
                return;
            }
            if (transaksi_digital.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getContext(), "Pertanyaan 2.3 harus di isi.!", Toast.LENGTH_LONG).show();
                return;
            }
            if (transaksi_grosir.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getContext(), "Pertanyaan 2.4 harus di isi.!", Toast.LENGTH_LONG).show();
                return;
            }

            if (jenis_transaksi.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getContext(), "Pertanyaan 2.5 harus di isi.!", Toast.LENGTH_LONG).show();
                return;
            } else {
                // For each section the answer text is read, but the amount and photo only when its
                // yes button is checked; a no answer sends empty strings. For example, digital
                // "yes" with amount 50000 and a photo sends the text, "50000" and the photo's
                // path.
                s_trans_digital = getSelectedRadioGroup(transaksi_digital);
                // A null tag leaves the s_image field as it was. onResume empties those fields
                // after checkout, and sendToAPI skips blank paths.
                if (trans_digital_ya.isChecked()) {
                    s_saldo_digtal = jumlah_saldo_digital.getText().toString();
                    // A null tag means no photo was taken for this section since the form was reset.
                    if (image_digital.getTag() == null) {
                    } else {
                        s_image_digital = image_digital.getTag().toString();
                    }

                } else {
                    s_saldo_digtal = "";
                    s_image_digital = "";
                }
                //grasir
                s_trans_grosir = getSelectedRadioGroup(transaksi_grosir);
                if (trans_grosir_ya.isChecked()) {
                    s_saldo_grasir = jumlah_saldo_grosir.getText().toString();
                    if (image_grosir.getTag() == null) {
                    } else {
                        s_image_grosir = image_grosir.getTag().toString();
                    }

                } else {
                    s_saldo_grasir = "";
                    s_image_grosir = "";
                }

                //topup
                s_trans_topup = getSelectedRadioGroup(transaksi_topup);
                if (topup_ya.isChecked()) {
                    s_saldo_topup = jumlah_saldo_topup.getText().toString();
                    if (image_topup.getTag() == null) {
                    } else {
                        s_image_topup = image_topup.getTag().toString();
                    }

                } else {
                    s_saldo_topup = "";
                    s_image_topup = "";
                }

                s_jenis_transaksi = getSelectedRadioGroup(jenis_transaksi);
                // The document photo is read only while its block is visible, which the
                // jenis_transaksi listener allows for every choice except noo.
                if (container_doc.getVisibility() == View.VISIBLE) {
                    if (image_doc.getTag() == null) {

                    } else {
                        s_doc_image = image_doc.getTag().toString();
                    }
                } else {
                    s_doc_image = "";
                }
                // An install answer carries no reason, so any earlier reason is cleared.
                s_alasan = "";
            }
        } else {
            // The reason is read only when install_ya is not checked. With no reason rows synced,
            // the spinner has nothing selected.
            if (alasan.getSelectedItem() == null) {
                Toast.makeText(getContext(), "Alasan harus di isi.!", Toast.LENGTH_LONG).show();
                return;
            }
            // The spinner item is the reason's nama text, as built in populateDataAlasan.
            s_alasan = alasan.getSelectedItem().toString();
            // Answers to 2.2 - 2.5 given earlier, here or at the last outlet, are not sent.
            s_trans_digital = s_trans_grosir = s_trans_topup = s_jenis_transaksi = "";
            s_saldo_digtal = s_saldo_grasir = s_saldo_topup = "";
            s_image_digital = s_image_grosir = s_image_topup = s_doc_image = "";
        }

        // Read after both branches because both need it; it is safe because 2.1 was checked at the
        // top.
        s_install_app = getSelectedRadioGroup(install_app);

        // The chosen button decides where the gathered fields go: the server through sendToAPI, or
        // a local row through sendToLocal.
        final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("KIRIM DATA");
        alert.setMessage("Kirim data mengunakan metode ?");
        alert.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendToAPI();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendToLocal();
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Saves one dbSurveyTokped row from the s_ fields, the owner, phone and id card text, and the
     * session's outlet and user. The image fields keep full file paths so a later upload can find
     * the files.
     */
    private void sendToLocal() {
        dbSurveyTokped dbSurvey = new dbSurveyTokped();
        dbSurvey.setIdOutlet(session.getIDOutletCI());
        dbSurvey.setNamaPemilik(nama_pemilik.getText().toString());
        dbSurvey.setNoHP(no_hp.getText().toString());
        dbSurvey.setIdKTP(id_card.getText().toString());

        dbSurvey.setNamaOutlet(session.getNameOutlet());
        dbSurvey.setIdUser(session.getIdUser());
        dbSurvey.setTgl(DateUtils.getDateNow());
        dbSurvey.setInstall_app(s_install_app);
        dbSurvey.setAlasan(s_alasan);

        dbSurvey.setTrandigital(s_trans_digital);
        dbSurvey.setTrangrosir(s_trans_grosir);
        dbSurvey.setTranstopup(s_trans_topup);

        dbSurvey.setJenitransaksi((s_jenis_transaksi));

        dbSurvey.setSaldo_digtal((s_saldo_digtal));
        dbSurvey.setNo_trandigital((s_image_digital));
        //grosir
        dbSurvey.setSaldo_grasir((s_saldo_grasir));
        dbSurvey.setNo_tarngrosir((s_image_grosir));
        //topup
        dbSurvey.setSaldo_topup((s_saldo_topup));
        dbSurvey.setTopup_image((s_image_topup));
        dbSurvey.setDoc_image(s_doc_image);

        dbSurvey.save();

        // Marks the survey as done for this visit, so survey_button now refuses to reopen the form
        // until checkout.
        session.setSurveyTokped(true);

        container_survey.setVisibility(View.GONE);
        survey_s_icon.setVisibility(View.VISIBLE);

        // Only the document preview is reset here; the other previews and all tags are reset by
        // onResume once checkout runs.
        Picasso.with(getContext()).load(R.drawable.capture_image).into(image_doc);
        fetchDataLocal();
    }

    /**
     * The shown total is the number of survey rows plus the number of check records. For example,
     * 2 surveys and 3 check records show "5".
     */
    private void fetchDataLocal() {
        List<dbCI> dbCIS = LitePal.findAll(dbCI.class);
        List<dbSurveyTokped> surveyTokpedList = LitePal.findAll(dbSurveyTokped.class);
        total_data.setText(String.valueOf(surveyTokpedList.size() + dbCIS.size()));
    }

    /**
     * Uploads the survey as one multipart call. Each non-blank photo path adds a "photo[]" file
     * part, and the field is then cut to its bare file name, so the text parts carry names while
     * the files travel as parts.
     */
    private void sendToAPI() {
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
        if (!StringUtils.isBlank(s_image_digital))
        {
            multipartBodyParts.add(UploadUtils.prepareFilePart("photo[]", s_image_digital));
            File f =new File(s_image_digital);
            // For example, a path ending in /123456.jpg becomes "123456.jpg" from here on.
            s_image_digital=f.getName();
        }
        if (!StringUtils.isBlank(s_image_grosir))
        {
            multipartBodyParts.add(UploadUtils.prepareFilePart("photo[]", s_image_grosir));
            File f =new File(s_image_grosir);
            s_image_grosir=f.getName();
        }
        if (!StringUtils.isBlank(s_image_topup))
        {
            multipartBodyParts.add(UploadUtils.prepareFilePart("photo[]", s_image_topup));
            File f =new File(s_image_topup);
            s_image_topup=f.getName();
        }

        if (!StringUtils.isBlank(s_doc_image))
        {
            multipartBodyParts.add(UploadUtils.prepareFilePart("photo[]", s_doc_image));
            File f =new File(s_doc_image);
            s_doc_image=f.getName();
        }

        // With no photos at all, one part is still added with an empty path, so the "photo[]" list
        // is never empty.
        if(multipartBodyParts.size()==0)
        {
            multipartBodyParts.add(UploadUtils.prepareFilePart("photo[]", ""));
        }


        // Every text field is wrapped as its own request body; the owner, phone and id card values
        // are read from the edit texts at send time.
        RequestBody idOutlet= UploadUtils.createPartFromString(session.getIDOutletCI());
        RequestBody idPromotor= UploadUtils.createPartFromString(session.getIdUser());

        RequestBody tgl= UploadUtils.createPartFromString(DateUtils.getDateNow());
        RequestBody install_app= UploadUtils.createPartFromString(s_install_app);
        RequestBody alasan= UploadUtils.createPartFromString(s_alasan);

        RequestBody trandigital= UploadUtils.createPartFromString(s_trans_digital);
        RequestBody trangrosir= UploadUtils.createPartFromString(s_trans_grosir);
        RequestBody transstopup= UploadUtils.createPartFromString(s_trans_topup);
        RequestBody jenitransaksi= UploadUtils.createPartFromString(s_jenis_transaksi);

        RequestBody saldo_digtal= UploadUtils.createPartFromString(s_saldo_digtal);
        RequestBody saldo_topup= UploadUtils.createPartFromString(s_saldo_topup);
        RequestBody saldo_grasir= UploadUtils.createPartFromString(s_saldo_grasir);

        RequestBody no_trandigital= UploadUtils.createPartFromString(s_image_grosir);
        RequestBody no_tarngrosir= UploadUtils.createPartFromString(s_image_topup);
        RequestBody topup_image= UploadUtils.createPartFromString(s_image_digital);

        RequestBody struck_image= UploadUtils.createPartFromString(s_doc_image);
        RequestBody namapemilik= UploadUtils.createPartFromString(nama_pemilik.getText().toString());
        RequestBody no_hp= UploadUtils.createPartFromString(this.no_hp.getText().toString());
        RequestBody no_ktp= UploadUtils.createPartFromString(id_card.getText().toString());



        loading_view.show();
        // Retrofit matches these arguments to the ServiceAPI method by position, so their order
        // must follow that method's parameter list.
        service.create(ServiceAPI.class).insertSurveyTokped(multipartBodyParts, idOutlet, idPromotor,install_app, alasan, trandigital,trangrosir, transstopup, jenitransaksi,saldo_digtal, saldo_grasir,saldo_topup,
                no_tarngrosir, topup_image, no_trandigital,struck_image,
                namapemilik,no_ktp,no_hp,
                tgl).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                loading_view.hide();
                // Only a successful HTTP response marks the survey done and resets the four
                // previews. Any other response, or a failure, only hides the loader and leaves the
                // form open.
                if (response.isSuccessful()) {
                    session.setSurveyTokped(true);
                    container_survey.setVisibility(View.GONE);
                    survey_s_icon.setVisibility(View.VISIBLE);

                    Picasso.with(getContext()).load(R.drawable.capture_image).into(image_doc);
                    Picasso.with(getContext()).load(R.drawable.capture_image).into(image_topup);
                    Picasso.with(getContext()).load(R.drawable.capture_image).into(image_grosir);
                    Picasso.with(getContext()).load(R.drawable.capture_image).into(image_digital);


                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                loading_view.hide();
            }
        });
    }

    /**
     * Returns the text of the checked button. It needs a checked button: with none, the lookup
     * gives null and getText throws, so every caller checks getCheckedRadioButtonId first.
     */
    public String getSelectedRadioGroup(RadioGroup rg) {
        RadioButton rb = (RadioButton) rg.getChildAt((rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId()))));
        return (String) rb.getText();
    }

    @OnClick(R.id.pending_button)
    public void pending_button() {
        Intent i = new Intent(getContext(), OflineJustForSurveyActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.sync_buton)
    public void sync_buton() {
        Intent i = new Intent(getContext(), SycnActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.activity_button)
    public void activity_button() {
        Intent i = new Intent(getContext(), WorkNewActivity.class);
        startActivity(i);
    }


    /**
     * Puts the session back into its checked-out state: IsChekin true, outlet fields "0",
     * timestamp 0 and the six image slots "0". It then calls onResume directly so the form, icons
     * and counter reset at once.
     */
    private void setAfterCICO() {
        session.setIsChekin(true);
        session.setNameOutlet("0");
        session.setTimeStampCI(0L);
        session.setIDOutletCI("0");

        session.setKodeOutlet("0");
        session.setIMG1("0");
        session.setIMG2("0");
        session.setIMG3("0");
        session.setIMG4("0");
        session.setIMG5("0");
        session.setIMG6("0");


        onResume();


    }

    @OnClick(R.id.checkout)
    public void checkout() {
        // Checkout is allowed only while an outlet is checked in, meaning IsChekin() is false.
        // Both choices take their data from session.getDataCO().
        if (session.IsChekin()) {
            Toast.makeText(getContext(), "Anda harus Chekin terlebih dahulu", Toast.LENGTH_LONG).show();
        } else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle("KIRIM DATA");
            alert.setMessage("Kirim data mengunakan metode ?");
            alert.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    sendToAPIabsen(session.getDataCO());
                }
            });
            alert.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    sendToLocalabsen(session.getDataCO());
                }
            });
            alert.show();
        }
    }

    /**
     * Saves the checkout as a dbCI row with type "absen" and tag "co". It carries one empty image
     * path and one empty note, since checkout takes no photos, then resets the session.
     */
    private void sendToLocalabsen(DataCO co) {
        List<String> stringList = new ArrayList<>();
        stringList.add("");

        List<String> stringList1 = new ArrayList<>();
        stringList1.add("");
        dbCI dbci = new dbCI();
        dbci.setIdOutlet(co.IDoutlet);
        dbci.setLatitude(co.LAT);
        dbci.setLongitude(co.LOLAT);

        dbci.setIdUser(session.getIdUser());
        dbci.setTime(DateUtils.getTimeNow());


        dbci.setDate(co.dateNow);
        dbci.setTimeStamp(session.getTimeStampCI());

        dbci.setPathImage(stringList);
        dbci.setKetImage(stringList1);
        dbci.setNamaOutlet(co.namaOutlet);
        dbci.setType("absen");
        dbci.setTag("co");
        dbci.save();

        setAfterCICO();

        Toast.makeText(getActivity(), "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the checkout to the absen endpoint with one empty photo part, one empty note body and
     * type "CO". Only a successful response shows the server's message and resets the session; on
     * failure the visit stays checked in.
     */
    private void sendToAPIabsen(DataCO co) {
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
        List<RequestBody> requestBodies = new ArrayList<>();
        multipartBodyParts.add(UploadUtils.prepareFilePart("photo[]", ""));
        requestBodies.add(UploadUtils.createPartFromString(""));


        RequestBody idOutlet = UploadUtils.createPartFromString(co.IDoutlet);
        RequestBody LAT = UploadUtils.createPartFromString(co.LAT);

        RequestBody LOLAT = UploadUtils.createPartFromString(co.LOLAT);
        RequestBody idUser = UploadUtils.createPartFromString(session.getIdUser());
        RequestBody time = UploadUtils.createPartFromString(DateUtils.getTimeNow());

        RequestBody dateNow = UploadUtils.createPartFromString(co.dateNow);
        RequestBody timestamp = UploadUtils.createPartFromString(String.valueOf(session.getTimeStampCI()));
        RequestBody keterangan = UploadUtils.createPartFromString(co.namaOutlet);
        RequestBody type = UploadUtils.createPartFromString("CO");


        Callback<SuccessResponses> insertResponsesCallback = (new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                loading_view.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), response.body().messages, Toast.LENGTH_LONG).show();
                    setAfterCICO();
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                loading_view.hide();
            }
        });
        loading_view.show();
        service.create(ServiceAPI.class).absen(multipartBodyParts, idOutlet, LAT, LOLAT, idUser, time, dateNow, timestamp, keterangan, type, requestBodies).enqueue(insertResponsesCallback);
    }


    /**
     * Creates an empty jpg in the external storage root, named after the current time in
     * milliseconds. It then asks the fixed camera package to write the photo there, with id as the
     * request code. A failed createNewFile is only printed, and the intent is still sent.
     */
    private void SetKamera(int id) {
        file = null;
        capturedImageUri = null;
        Calendar cal = Calendar.getInstance();
        // For example, a capture at millisecond 1700000000000 would write 1700000000000.jpg.
        file = new File(Environment.getExternalStorageDirectory(), (cal.getTimeInMillis()) + ".jpg");

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // A file with the same name is deleted and made again, so the camera always starts
            // from an empty file.
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        capturedImageUri = Uri.fromFile(file);
        // Only the one package named by ConstantVariable.PACKAGE_CAMERA is targeted. If it is not
        // installed, no capture starts and the user is offered its store page instead.
        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, getActivity().getPackageManager())) {
            Intent i = new Intent();
            i.setPackage(ConstantVariable.PACKAGE_CAMERA);
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(i, id);
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
            builder.setTitle(ConstantVariable.NAME_CAMERA);
            builder.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The market scheme needs a store app; without one,
                        // ActivityNotFoundException falls back to the web page of the same
                        // package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled capture, are ignored, so the tapped
        // view keeps its earlier image and tag.
        switch (resultCode) {
            case Activity.RESULT_OK:

                switch (requestCode) {


                    case 6:
                        // Any exception in this block leaves the view's earlier tag and image as
                        // they were, and asks for the photo again.
                        try {
                            String ImagePath = capturedImageUri.toString().substring(6);
                            SimpleDateFormat x = new SimpleDateFormat("dd MMM yyyy");
                            String date = x.format(new Date());
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            String time = sdf.format(new Date());
                            // Stamps the photo with the user id, date, time, outlet name and user
                            // name, and returns the path of the stamped image. That returned path,
                            // not the raw capture, is what gets saved and uploaded.
                            String imagePath = FIleUtils.decodeFileWithWatermark(getActivity().getAssets(), ImagePath, session.getIdUser(), date, time, session.getNameOutlet(), session.getNamaUser(), "", "");
                            // The tag is the only place the photo path is kept until kirim_data
                            // copies it into an s_image field.
                            viewImage.setTag(imagePath);
                            Picasso.with(getContext()).load(new File(imagePath)).placeholder(R.drawable.no_media).into((ImageView) viewImage);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "Foto gagal diproses, silahkan ulangi.", Toast.LENGTH_SHORT).show();
                        }
                        break;


                }
                break;
        }
    }

}
