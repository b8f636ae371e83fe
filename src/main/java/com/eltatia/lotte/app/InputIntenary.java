/*
 * Builds an itinerary entry screen where the user picks a target user, a date and one or more
 * outlets, each of which becomes a row with a goals field, and then sends every row to the server.
 * Login type "2" uses the session's own user id instead of a picked one. For other types, startup
 * runs GetUser, and on success that calls getOutlet. getOutlet loads every stored dbOutlet record
 * into the static namaO and idOutlet arrays and then calls setAdapter() to wire the views.
 * Confirming a send copies the rows into codes and goals, and InsertIntenary posts them one
 * request at a time, each task starting the next.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class InputIntenary extends Activity {
    private FloatingActionButton buttonSend;
    /**
     * Progress dialog shared by GetUser, getOutlet and InsertIntenary; getOutlet only creates one
     * while this is null, which GetUser.onPostExecute ensures by nulling it after dismissal.
     */
    private ProgressDialog pDialog;
    private SessionManager session;

    private LayoutInflater mInflater;
    private LinearLayout LV;
    private EditText etTgl;

    /**
     * Target user id sent with every row; sending is refused while it is empty. For login type "2"
     * it comes from the session in onCreate, otherwise from the user autocomplete choice.
     */
    private String User_ID_Selected = "", nama_user_selected = "";
    /**
     * Parallel arrays: namaO[i] and idOutlet[i] describe the same outlet, and user[i] and
     * idLogin[i] the same user, so an index found by name in one array is used in the other.
     */
    public static String[] namaO, kodeO, user, idLogin, idOutlet;
    private String[] codes;
    private String[] goals;
    /**
     * parInput is the 1-based number of the row being sent and jumlahInput the row count;
     * InsertIntenary reads codes[parInput - 1] and advances parInput until it reaches jumlahInput.
     */
    int parInput = 1, jumlahInput = 0;
    /**
     * Holds today's date in yyyy-MM-dd after setAdapter(), then the date field's text at send
     * time; posted as per with every row.
     */
    private String date = "";

    /**
     * Asks for confirmation before leaving; only YES finishes the activity, while NO just closes
     * the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EXIT THIS PAGE");
        builder.setMessage("Are you sure ?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_intenary);
        session = new SessionManager(this);
        // Login type "2" skips the user lookup and selects the session's own user; every other
        // type first fetches the selectable users.
        if (!session.getLogintype().equalsIgnoreCase("2")) {
            new GetUser().execute();
        } else {
            User_ID_Selected = session.getIdUser();
            getOutlet();
        }

    }

    private void getOutlet() {
        // No dialog exists yet on the type "2" path, and after GetUser the field has been nulled,
        // so a fresh dialog is shown on both paths.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        // Loads all dbOutlet rows asynchronously; the callback fills the name and id arrays in
        // list order, hides the dialog and then builds the screen.
        DataSupport.findAllAsync(dbOutlet.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                namaO = new String[list.size()];
                idOutlet = new String[list.size()];
                int j = 0;
                // Element j of both arrays comes from the same record, which the index lookups in
                // setAdapter() rely on.
                for (dbOutlet dt : (List<dbOutlet>) list) {
                    namaO[j] = dt.getNama();
                    idOutlet[j] = dt.getIdOUtlet();
                    j++;
                }
                pDialog.dismiss();
                setAdapter();
            }
        });
    }

    /**
     * Opens a date picker preset to today; the chosen date replaces the date field's text.
     */
    public void initCalendar() {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dp = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int years, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; month and day are not
                        // zero-padded, so picker month index 2 and day 5 give year-3-5 rather than
                        // the padded yyyy-MM-dd form set by default.
                        etTgl.setText(years + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                    }

                }, year, month, day);

        dp.show();

    }

    /**
     * Wires the whole screen and must run only after the outlet arrays (and, for logins other than
     * "2", the user arrays) are filled, because it copies namaO and user into the autocomplete
     * lists.
     */
    private void setAdapter() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is the default, so the send check passes without opening the picker.
        date = df.format(new Date());
        etTgl = (EditText) findViewById(R.id.etTgl);
        etTgl.setText(date);
        etTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCalendar();
            }
        });
        ArrayList<String> outletList = new ArrayList<String>();
        Collections.addAll(outletList, namaO);
        final AutoCompleteAdapter outletAdapter = new AutoCompleteAdapter(this, android.R.
                layout.simple_dropdown_item_1line, android.R.id.text1, outletList);
        AutoCompleteTextView acTextView2 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);

        acTextView2.setHint("Cari Outlet");
        // Suggestions appear after one typed character.
        acTextView2.setThreshold(1);
        acTextView2.setAdapter(outletAdapter);
        acTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object dt = parent.getItemAtPosition(position);
                // Maps the picked name back to its id by first match in namaO, so two outlets with
                // the same name both resolve to the earlier one's id.
                int idx = Arrays.asList(namaO).indexOf(dt);
                // Adds a row with the outlet name as its label and its id in the code view;
                // clearing the box lets the next outlet be searched.
                setAdapter(dt.toString(), idOutlet[idx]);
                acTextView2.setText("");
            }
        });
        final Drawable clearDrawableOutlet = getResources().getDrawable(android.R.drawable.ic_delete);
        acTextView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Index 2 is the right-hand compound drawable; without one there is nothing to tap
                // and the touch passes through.
                if (acTextView2.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // Clears the text when the finger lifts inside the rightmost strip as wide as the
                // delete icon; for example, width 600, right padding 16 and icon width 48 give a
                // threshold of x > 536. Returning false keeps normal editing touches working.
                if (motionEvent.getX() > acTextView2.getWidth() - acTextView2.getPaddingRight() - clearDrawableOutlet
                        .getIntrinsicWidth()) {
                    acTextView2.setText("");
                }
                return false;
            }
        });
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        // Login type "2" cannot pick another user, so the user search box is hidden.
        if (session.getLogintype().equalsIgnoreCase("2")) {
            acTextView.setVisibility(View.GONE);
        }

        acTextView.setHint("Cari User by username");
        LV = (LinearLayout) findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(this);
        setAdapter(null, null);
        acTextView.setThreshold(1);
        // user is only filled by GetUser, which type "2" never runs, so copying it on that path
        // would meet a null array.
        if (!session.getLogintype().equalsIgnoreCase("2")) {
            ArrayList<String> userList = new ArrayList<String>();
            Collections.addAll(userList, user);
            final AutoCompleteAdapter userListAdapter = new AutoCompleteAdapter(this, android.R.
                    layout.simple_dropdown_item_1line, android.R.id.text1, userList);
            acTextView.setAdapter(userListAdapter);
        }

        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object dt = parent.getItemAtPosition(position);
                // Same first-match lookup as for outlets, mapping the chosen username to its
                // idLogin entry.
                int idx = Arrays.asList(user).indexOf(dt);
                User_ID_Selected = idLogin[idx];
                nama_user_selected = dt.toString();
            }
        });


        final Drawable clearDrawableUser = getResources().getDrawable(android.R.drawable.ic_delete);
        // Same clear-on-icon-tap handling as the outlet box.
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                if (motionEvent.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - clearDrawableUser
                        .getIntrinsicWidth()) {
                    acTextView.setText("");
                }
                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the date field so a date picked or typed after setup is the one sent.
                date = etTgl.getText().toString();
                // Both a selected user and a non-empty date are required; the number of rows is
                // not checked here.
                if (User_ID_Selected.equalsIgnoreCase("") || date.equalsIgnoreCase("")) {
                    Toast.makeText(InputIntenary.this, "Mohon input user dan periode", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(InputIntenary.this);
                    builder.setTitle("INPUT DATA ITENARY");
                    builder.setMessage("Anda yakin akan input data dengan user " + nama_user_selected + " ?");

                    builder.setPositiveButton("IYA", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Row texts are copied into arrays here on the UI thread, because the
                            // background requests read codes and goals rather than the views.
                            codes = new String[LV.getChildCount()];
                            goals = new String[LV.getChildCount()];
                            for (int i = 0; i < LV.getChildCount(); i++) {
                                // etQLT holds the goals typed for the row, and code holds the
                                // outlet id set when the row was added.
                                EditText etG = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
                                TextView tv = (TextView) LV.getChildAt(i).findViewById(R.id.code);
                                codes[i] = tv.getText().toString().trim();
                                goals[i] = etG.getText().toString().trim();
                            }
                            // Restarts the chain at the first row; InsertIntenary shows the
                            // progress dialog only when parInput is 1.
                            parInput = 1;
                            jumlahInput = LV.getChildCount();
                            new InsertIntenary().execute();
                        }
                    });

                    builder.setNegativeButton("KEMBALI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });

                    builder.show();
                }
            }
        });
    }

    /**
     * Inflates one itinerary row and appends it to the container; the first argument becomes the
     * visible label, and the second goes into the code view that the send step reads. If either
     * argument is null, nothing is added.
     */
    private void setAdapter(String kodeOutlet, String namaOutlet) {
        if (kodeOutlet != null && namaOutlet != null) {
            final View convertView = mInflater.inflate(R.layout.adapter_intenary, null);
            final TextView tv = (TextView) convertView.findViewById(R.id.textView1);
            TextView code = (TextView) convertView.findViewById(R.id.code);
            tv.setText(kodeOutlet);
            code.setText(namaOutlet);
            // Tapping the label asks for confirmation, then removes exactly this row's view, so a
            // later send leaves it out.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builders = new AlertDialog.Builder(InputIntenary.this);
                    builders.setTitle("DELETE OUTLET");
                    builders.setMessage("Anda yakin akan delete OUTLET " + kodeOutlet + " ?");
                    builders.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            LV.removeView(convertView);
                        }
                    });

                    builders.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });

                    builders.show();
                }
            });

            LV.addView(convertView);
        }
    }


    /**
     * Fetches the selectable users into the static user and idLogin arrays, then continues to
     * outlet loading; PRODUCT records the outcome as "1" for success or "-" for any failure.
     */
    public class GetUser extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(InputIntenary.this);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Database jParser = new Database();
                String urLink = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUser_work.php";
                JSONObject json;
                List<NameValuePair> par_list = new ArrayList<NameValuePair>();
                // Login type "1" asks for all users; other types filter by the session's principle
                // id.
                if (session.getLogintype().equalsIgnoreCase("1")) {
                    par_list.add(new BasicNameValuePair("bar_daf3545", "all"));
                } else {
                    par_list.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
                }

                // A blank province is sent as an empty string, so the prov parameter is always
                // present.
                String provinsi = "";
                if (!StringUtils.isBlank(session.getUserData().provinsi)) {
                    provinsi = session.getUserData().provinsi;
                }
                par_list.add(new BasicNameValuePair("prov", provinsi));
                par_list.add(new BasicNameValuePair("lvl", session.getLogintype()));
                par_list.add(new BasicNameValuePair("id_user", session.getIdUser()));
                json = jParser.makeHttpRequest(urLink, "GET", par_list);
                // Only a success value of 1 fills the arrays; any other value, or any exception
                // such as a failed request or a missing key, sets PRODUCT to "-".
                int success = json.getInt("success");

                if (success == 1) {
                    JSONArray banks = json.getJSONArray("product");
                    int length = banks.length();
                    // Both arrays are replaced using the response's length, keeping user[i] and
                    // idLogin[i] paired.
                    idLogin = new String[length];
                    user = new String[length];
                    for (int i = 0; i < length; i++) {
                        JSONObject b = banks.getJSONObject(i);
                        // Storing each json item in variable
                        idLogin[i] = b.getString("idLogin").trim();
                        user[i] = b.getString("user").trim();
                    }
                    PRODUCT = "1";
                } else {
                    PRODUCT = "-";
                }

            } catch (Exception e) {
                PRODUCT = "-";
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // Dismisses and nulls the dialog so that getOutlet creates its own.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
            // On failure only a toast appears and getOutlet is not called, so setAdapter never
            // runs for this screen.
            if (PRODUCT.equalsIgnoreCase("-")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(InputIntenary.this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                getOutlet();
            }
        }
    }

    /**
     * Posts one row (codes[parInput - 1] and goals[parInput - 1] with the selected user and date),
     * then in onPostExecute either stops or starts a new task for the next row, so requests run
     * strictly one after another. With three rows, tasks run with parInput 1, 2 and 3, and the
     * third stops because 3 >= 3.
     */
    public class InsertIntenary extends AsyncTask<String, String, String> {
        /**
         * True only when the server replied with success 1; an exception leaves it false.
         */
        private boolean ok = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Later tasks in the chain reuse the dialog shown by the first one.
            if (parInput == 1) {
                pDialog = new ProgressDialog(InputIntenary.this);
                pDialog.setMessage("Sending Data ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }

        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();
                String urLink = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertIntenary.php";
                JSONObject json;
                List<NameValuePair> par_list = new ArrayList<NameValuePair>();
                par_list.add(new BasicNameValuePair("idb_5436", User_ID_Selected));
                par_list.add(new BasicNameValuePair("nama_654", codes[parInput - 1]));
                par_list.add(new BasicNameValuePair("goals", goals[parInput - 1]));
                par_list.add(new BasicNameValuePair("per", date));
                json = jParser.makeHttpRequest(urLink, "POST", par_list);
                ok = json.getInt("success") == 1;

            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // A failed row ends the chain: rows sent before it stay sent, and the remaining rows
            // are not tried.
            if (!ok && jumlahInput > 0) {
                pDialog.dismiss();
                Toast.makeText(InputIntenary.this, "Data Gagal Di Simpan, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                return;
            }
            // stop once every row is sent, also when there were no rows at all
            if (parInput >= jumlahInput) {
                // With zero rows, the first request fails on the empty arrays and ok stays false,
                // but the guard above requires jumlahInput > 0, so control reaches this branch
                // because 1 >= 0.
                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(InputIntenary.this, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                    }
                });
                finish();
            } else {
                // Advance before starting the next task, which reads the new parInput in
                // doInBackground.
                parInput++;
                new InsertIntenary().execute();
            }
        }
    }

}
