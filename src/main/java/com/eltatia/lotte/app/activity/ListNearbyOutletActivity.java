/*
 * Shows a map of outlets near the device for a check-in or check-out flow and passes the chosen
 * outlet to SetResult. Location updates start once the map is ready and a location permission is
 * granted. The first non-mock fix within the session's accuracy limit triggers a fetch of nearby
 * outlets. Online, the fetch goes through Retrofit and also refreshes the local outlet and
 * category tables; offline, it reads the cached outlet table. Outlets appear as colored markers
 * and in a list dialog. A pick must pass the check-in lock, the distance tolerance and a
 * confirmation dialog before it is stored in the session and sent on as JSON, and a RESULT_OK from
 * SetResult closes the screen.
 */
package com.eltatia.lotte.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AddOutletNewAcitivty;
import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.Daftar_Old;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.SetResult;
import com.eltatia.lotte.app.data.entity.KategoryDisplayInfo;
import com.eltatia.lotte.app.data.entity.NearbyOutletInfo;
import com.eltatia.lotte.app.data.response.NearbyOutletResponse;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbKategoriDisplay;
import com.eltatia.lotte.app.db.dbOutletCI;
import com.eltatia.lotte.app.dialog.DialogNearbyOutlet;
import com.eltatia.lotte.app.dialog.ResetDialog;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.DeviceUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.LoadingView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.activity.config.ActivityParams;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Receives SmartLocation location and activity updates, the map-ready callback and marker clicks,
 * and all of these act on the fields below.
 */
public class ListNearbyOutletActivity extends BaseActivity implements OnLocationUpdatedListener,
    OnActivityUpdatedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
  @BindView(R.id.container_setting) LinearLayout container_setting;
  @BindView(R.id.loading_location) SpinKitView loading_location;
  @BindView(R.id.text_information) TextView text_information;
  @BindView(R.id.loading_view) LoadingView loading_views;
  @BindView(R.id.co_by_pass) Button co_by_pass;

  /**
   * Filled by the members injector in onCreate; getNearbyOnline builds its service from it.
   */
  @Inject Retrofit retrofit;
  private GoogleMap googleMap;
  /**
   * Last accepted position. It is set only by fixes that are within the accuracy limit and not
   * from a mock provider, and stays null until the first such fix, so onAddOulate does nothing
   * before then.
   */
  LatLng latLng;

  private static final int LOCATION_PERMISSION_ID = 1001;
  LocationGooglePlayServicesProvider provider;
  SessionManager session;
  ConnectionDetector cd;

  /**
   * Outlets currently on the map. setViewOutlet replaces it, and the list dialog indexes it by row
   * position, so its order must match the dialog rows.
   */
  List<NearbyOutletInfo> values = new ArrayList<>();
  public static final String EXTRA_TYPE = "type";
  public static final String IS_CO = "c0";
  public static final String IS_CI = "ci";
  /**
   * Read from the launching intent's EXTRA_TYPE and compared case-insensitively with IS_CI and
   * IS_CO to decide which record startActivity writes.
   */
  String type;

  /**
   * Builds an outlet from the check-out data held in the session instead of from a map pick. Its
   * distance is "0", so showDialogCI's tolerance test passes whenever the tolerance is zero or
   * more. LAT and LOLAT must parse as doubles or Double.parseDouble throws.
   */
  @OnClick(R.id.co_by_pass) public void onCoByPass() {
    DataCO dataCO = session.getDataCO();
    NearbyOutletInfo info =
        new NearbyOutletInfo(dataCO.IDoutlet, "0", DateUtils.getDateNow(), DateUtils.getTimeNow(),
            dataCO.namaOutlet, "", dataCO.namaArea, Double.parseDouble(dataCO.LAT),
            Double.parseDouble(dataCO.LOLAT), dataCO.namaAccount, dataCO.namaProvinsi, "", "", "");
    showDialogCI(info);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.checkin_map_new);
    ButterKnife.bind(this);
    ((Application) getApplication()).obtain().inject(this);
    session = new SessionManager(this);
    cd = new ConnectionDetector(this);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // The launching intent must carry EXTRA_TYPE, because type is dereferenced just below and
    // again in startActivity.
    type = getIntent().getExtras().getString(EXTRA_TYPE);
    // The map loads asynchronously and location tracking starts only from onMapReady, so googleMap
    // is set before any fix can reach setViewOutlet.
    initilizeMap();
    // The bypass button appears only on check-out screens and only when the session principle id
    // is "24".
    if (type.equalsIgnoreCase(IS_CO) && session.getIdPrinciple().equalsIgnoreCase("24")) {
      co_by_pass.setVisibility(View.VISIBLE);
    }
  }

  private void initilizeMap() {
    // Skipped when a map is already held, so a repeat call does not request it again.
    if (googleMap == null) {
      SupportMapFragment mapFrag =
          (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
      mapFrag.getMapAsync(this);
    }
  }

  private void startLocation() {
    provider = new LocationGooglePlayServicesProvider();
    final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // With GPS off, the user is sent to the location settings and no updates are started here.
    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      Toast.makeText(this, "Mohon Aktifkan GPS.!", Toast.LENGTH_LONG).show();
      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      startActivity(intent);
    } else {
      SmartLocation build =
          new SmartLocation.Builder(this).logging(false).build();
      // Location and activity results are delivered to this activity's onLocationUpdated and
      // onActivityUpdated.
      build.location(provider).config(LocationParams.NAVIGATION).start(this);
      build.activity().config(ActivityParams.NORMAL).start(this);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops both update streams that startLocation began.
    SmartLocation.with(this).location().stop();
    SmartLocation.with(this).activity().stop();
  }

  @Override public void onLocationUpdated(Location location) {
    boolean isMock = false;
    // isFromMockProvider exists from API 18; below that, isMock stays false and only the later
    // mock-settings check can block a fix.
    if (Build.VERSION.SDK_INT >= 18) {
      isMock = location.isFromMockProvider();
    }

    if (isMock) {
      text_information.setText("Anda Terdeteksi Fake GPS, Akan Kami Laporkan Dan Simpan Di Sistem.!!");
    } else {
      text_information.setText(
          "Accuration : " + String.valueOf(location.getAccuracy()) + " m (MINIMUM : "
              + session.getLOCKGPS()
              + " m)");
    }

    // A fix is accepted only when its reported accuracy in meters is at or under the session
    // limit. With a limit of 20, an accuracy of 35 only updates the text, while 12 stores latLng.
    if (location.getAccuracy() <= session.getLOCKGPS()) {
      if (!isMock) {
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The visible spinner marks the first accepted fix. It is hidden here, so later fixes only
        // refresh latLng and never fetch outlets again.
        if (loading_location.getVisibility() == View.VISIBLE) {
          loading_location.setVisibility(View.GONE);
          if (!isFinishing()) {
            // A second mock check, this time on the device settings. If it is on, the fetch is
            // skipped, and since the spinner is already hidden, later fixes will not fetch either.
            boolean mock = DeviceUtils.isMockSettingsON(this);
            if (!mock) {
              container_setting.setVisibility(View.VISIBLE);
              // Uses the server when a connection exists, otherwise the outlet table cached by
              // saveToDb.
              if (cd.isConnectingToInternet()) {
                getNearbyOnline();
              } else {
                getNearbyOfline();
              }
            } else {
              text_information.setText("Mock GPS Active.");
            }
          }
        }
      }
    }
  }

  @OnClick(R.id.add_outlet) public void onAddOulate() {
    // Needs an accepted fix; the coordinates are passed as strings under "lat" and "lolat".
    if (latLng != null) {
      Intent intent = new Intent(this, AddOutletNewAcitivty.class);
      intent.putExtra("lat", String.valueOf(latLng.latitude));
      intent.putExtra("lolat", String.valueOf(latLng.longitude));
      startActivity(intent);
    }
  }

  @OnClick(R.id.text_all) public void onListOutlet() {
    showListOutlet();
  }

  @OnClick(R.id.reset) public void onReset() {
    ResetDialog resetDialog = new ResetDialog();

    resetDialog.setListener(new ResetDialog.Listener() {
      // Writing "0" to the outlet name clears the lock that onMarkerClick and the list dialog
      // apply while a check-in is open.
      @Override public void onCompelteResetAbsen() {
        {
          session.setNameOutlet("0");
          session.setIDOutletCI("0");
          session.setKodeOutlet("0");
          session.setIsChekin(true);
          session.setTimeStampCI(0L);
          Toast.makeText(ListNearbyOutletActivity.this, "Absen berhasil di reset.",
              Toast.LENGTH_SHORT)
              .show();
          finish();
        }
      }
    });
    resetDialog.show(getFragmentManager(), "ResetDialog");
  }

  /**
   * A manual refresh queries with the last accepted latLng.
   */
  @OnClick(R.id.text_edit) public void onRefresh() {
    if (cd.isConnectingToInternet()) {
      getNearbyOnline();
    } else {
      getNearbyOfline();
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // Runs on every resume, so switching the clock to manual while another screen is in front
    // closes this one on return.
    boolean settingsON = FIleUtils.isManualSettingTime(this);
    if (settingsON) {
      Toast.makeText(this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
      finish();
    }
  }

  @Override public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    // Marker clicks go to onMarkerClick, which reads each marker's tag.
    this.googleMap.setOnMarkerClickListener(this);
    setGoogleMap();
  }

  private void setGoogleMap() {

    try {
      googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
      googleMap.getUiSettings().setZoomControlsEnabled(true);
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);
      googleMap.getUiSettings().setCompassEnabled(true);
      googleMap.getUiSettings().setRotateGesturesEnabled(true);
      googleMap.getUiSettings().setZoomGesturesEnabled(true);
      // Starts with a wide view at zoom 3 until outlets arrive and setViewOutlet zooms in to 15.
      setCamera(-1.91352, 114.10161, 3);

      // location tracking only starts when a location permission is already granted
      if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
        // Without either permission nothing starts and the map keeps its initial view.
        return;
      } else {
        googleMap.setMyLocationEnabled(true);
        startLocation();
      }
    } catch (Exception e) {
      // Any exception during setup is only printed, and the screen stays on the initial view.
      e.printStackTrace();
    }
  }

  /**
   * Activity recognition results are ignored; this callback exists because startLocation starts
   * the activity stream with this activity as its listener.
   */
  @Override public void onActivityUpdated(DetectedActivity detectedActivity) {
  }

  /**
   * The local latLng shadows the field and leaves it unchanged; animateCamera moves the view
   * smoothly instead of jumping.
   */
  private void setCamera(final double lat, double lngt, final int zoom) {
    LatLng latLng = new LatLng(lat, lngt);
    CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(zoom).build();
    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  private void getNearbyOfline() {
    loading_views.show();
    // Reads the rows that saveToDb stored after the last successful online fetch.
    DataSupport.findAllAsync(dbOutletCI.class).listen(new FindMultiCallback() {
      @Override public <T> void onFinish(List<T> t) {
        List<NearbyOutletInfo> nr = new ArrayList<>();
        // The callback is generic, so the result list is cast to dbOutletCI rows.
        for (dbOutletCI db : (List<dbOutletCI>) t) {
          // Each row is stamped with the current date and time, not with the values stored in the
          // row.
          String date = DateUtils.getDateNow();
          String time = DateUtils.getTimeNow();
          NearbyOutletInfo info = new NearbyOutletInfo(db.getIdOUtlet(), db.getDistance(), date,
              time, db.getNamaOutlet(), db.getAlamat(), db.getNamaArea(), db.getLatitude(),
              db.getLongitude(), db.getNamaAccount(), db.getNamaProvinsi(), db.getId_account(),
              db.getChannel(), db.getId_area());
          nr.add(info);
        }

        loading_views.hide();
        // An empty table shows a message and leaves the map as it was.
        if (nr.size() > 0) {
          setViewOutlet(nr);
        } else {
          text_information.setText("Tidak Terdapat Data Outlet");
        }
      }
    });
  }

  /**
   * Replaces the whole cache by deleting every old row first, so the offline list mirrors the
   * latest successful online response.
   */
  private void saveToDb(List<NearbyOutletInfo> list) {
    DataSupport.deleteAll(dbOutletCI.class);
    for (NearbyOutletInfo outletInfo : list) {
      dbOutletCI db = new dbOutletCI();
      db.setIdOUtlet(outletInfo.id);
      db.setDistance(outletInfo.distance);
      db.setDate(outletInfo.date);
      db.setTime(outletInfo.time);
      db.setNamaOutlet(outletInfo.outlet);
      db.setNamaArea(outletInfo.area);
      db.setNamaAccount(outletInfo.account);
      db.setNamaProvinsi(outletInfo.provinsi);
      db.setLatitude(outletInfo.latitude);
      db.setLongitude(outletInfo.longitude);
      db.setAlamat(outletInfo.alamat);
      db.setId_account(outletInfo.id_account);
      db.setId_area(outletInfo.id_area);
      db.setChannel(outletInfo.channel);
      db.save();
    }
  }

  public void getNearbyOnline() {
    // Builds an absolute URL from two string resources; String.valueOf(3) makes the path end in
    // "/GetNearbyOutlet3.php".
    String url = "http://"
        + getString(R.string.url)
        + "/"
        + getString(R.string.folder)
        + "/GetNearbyOutlet"
        + String.valueOf(3)
        + ".php";

    loading_views.show();
    ServiceAPI serviceAPI = retrofit.create(ServiceAPI.class);
    Call<NearbyOutletResponse> responseCall =
        serviceAPI.getNearbyOutlet(url, latLng.latitude, latLng.longitude, session.getIdUser());
    responseCall.enqueue(new Callback<NearbyOutletResponse>() {
      @Override public void onResponse(Call<NearbyOutletResponse> call,
          Response<NearbyOutletResponse> response) {
        loading_views.hide();
        // A non-2xx response shows the error body text, or the HTTP message if reading the body
        // fails.
        if (response.isSuccessful()) {

          // The body's success code picks the outcome: 1 refreshes the category table and the
          // outlet cache and draws the outlets, 0, 2, 3, 4 and 5 each show their own alert, and
          // any other value only hides the loader.
          if (response.body().success == 1) {
            List<KategoryDisplayInfo> kategori = response.body().kategori;
            // Category rows are replaced wholesale, like the outlet cache.
            DataSupport.deleteAll(dbKategoriDisplay.class);
            for (KategoryDisplayInfo info : kategori) {
              dbKategoriDisplay display = new dbKategoriDisplay();
              display.setNama(info.nama);
              display.setImage(info.image);
              display.save();
            }

            saveToDb(response.body().nearby);
            setViewOutlet(response.body().nearby);
          } else if (response.body().success == 0) {
            showAlert("TERJADI MASALAH PADA KONEKSI INTERNET ANDA. SILAHKAN ULANGI KEMBALI !!");
          } else if (response.body().success == 2) {
            showAlert("ANDA TIDAK MEMILIKI DAFTAR TO-DO-LIST HARI INI.");
          } else if (response.body().success == 3) {
            showAlert("Anda harus update aplikasi. Silahkan update aplikasi anda via playstore.");
          } else if (response.body().success == 4) {
            showAlert("Tidak terdapat store list di sekitar anda");
          } else if (response.body().success == 5) {
            showAlert("User Anda : " + session.getNamaUser() + " Terkena Suspend, Mohon Hubungi Admin Kami.");
          }
        } else {
          try {
            showAlert(response.errorBody().string());
          } catch (IOException e) {
            showAlert(response.message());
          }
        }
      }

      @Override public void onFailure(Call<NearbyOutletResponse> call, Throwable t) {
        loading_views.hide();
        // Network or conversion failures reach handleFailureAPI after the loader is hidden.
        handleFailureAPI(t);
      }
    });
  }

  private void setViewOutlet(List<NearbyOutletInfo> list) {
    // Keeps the list for the list dialog before the markers are redrawn.
    values = list;
    // Old markers are removed first, so a refresh never stacks duplicate markers.
    this.googleMap.clear();
    if (list.size() > 0) {
      // The camera centers on the first outlet at zoom 15, so the list's order decides where it
      // lands.
      NearbyOutletInfo nearbyOutletInfo = list.get(0);
      setCamera(nearbyOutletInfo.latitude, nearbyOutletInfo.longitude, 15);
    }
    for (NearbyOutletInfo info : list) {
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.position(new LatLng(info.latitude, info.longitude));
      markerOptions.title(info.outlet);
      StringBuilder builder = new StringBuilder();
      builder.append(info.account).append(", Distance : ").append(info.distance);
      markerOptions.snippet(builder.toString());
      // Distance is parsed as an integer and compared with the session tolerance. With a tolerance
      // of 100, "80" gets a green marker and "150" a red one, and showDialogCI applies the same
      // test before a check-in.
      if (Integer.parseInt(info.distance) <= session.getJRK_TOLERANSI()) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_green));
      } else {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_red));
      }

      Marker marker = this.googleMap.addMarker(markerOptions);
      // The tag carries the outlet to onMarkerClick.
      marker.setTag(info);
    }
  }

  @Override public boolean onMarkerClick(Marker marker) {
    // Markers without a tag are ignored.
    if (marker.getTag() != null) {
      NearbyOutletInfo info = (NearbyOutletInfo) marker.getTag();
      // While the stored outlet name is not "0", only the outlet whose id matches the stored
      // check-in id can be opened; any other outlet gets an alert naming the held outlet.
      if (!session.getNameOutlet().equalsIgnoreCase("0")) {
        if (info.id.equalsIgnoreCase(session.getIDOutletCI())) {
          showDialogCI(info);
        } else {
          showAlert("ANDA HARUS CHEKOUT TERLEBIH DAHULU DI OUTLET : " + session.getNameOutlet());
        }
      } else {
        showDialogCI(info);
      }
    }

    // Returning false keeps the map's default marker handling, such as showing the info window.
    return false;
  }

  private void showDialogCI(NearbyOutletInfo info) {
    // Within tolerance, a confirmation dialog opens and its onCI callback continues to
    // startActivity; beyond it, an alert states the tolerance in meters.
    if (Integer.parseInt(info.distance) <= session.getJRK_TOLERANSI()) {
      DialogNearbyOutlet dialogNearbyOutlet = DialogNearbyOutlet.newInstance(info);
      dialogNearbyOutlet.setListener(new DialogNearbyOutlet.Listener() {
        @Override public void onCI(NearbyOutletInfo info) {
          startActivity(info);
        }
      });
      dialogNearbyOutlet.show(getFragmentManager(), "NearbyOutletInfo");
    } else {
      showAlert("Jarak Toleransi Untuk Bisa Chekin Secara Otomatis Adalah "
          + String.valueOf(session.getJRK_TOLERANSI())
          + " Meter Dari Jarak Outlet.");
    }
  }

  /**
   * Overloads the framework startActivity, with checks in order. A blank profile province
   * redirects to profile editing, a manual clock closes the screen, and only then is the record
   * built.
   */
  private void startActivity(NearbyOutletInfo info) {
    boolean isBlank = StringUtils.isBlank(session.getUserData().provinsi);

    if (isBlank) {
      Toast.makeText(this, "Mohon lengkapi data profile anda.!", Toast.LENGTH_LONG).show();
      Intent intent = new Intent(this, Daftar_Old.class);
      intent.putExtra("key", "edit");
      startActivity(intent);
      return;
    }

    boolean settingsON = FIleUtils.isManualSettingTime(this);
    if (settingsON) {
      Toast.makeText(this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    Intent i = new Intent(this, SetResult.class);
    long time = System.currentTimeMillis();
    // Check-in also stores the current time in the session, and check-out does not. Both save the
    // outlet as DataCO in the session and pass it to SetResult as JSON under "data". If type
    // matches neither, SetResult starts without that extra.
    if (type.equalsIgnoreCase(IS_CI)) {

      session.setTimeStampCI(time);
      DataCO data =
          new DataCO("ci", info.id, info.outlet, info.area, info.account, String.valueOf(info.latitude),
              String.valueOf(info.longitude), info.provinsi, session.getIdUser(), info.date, info.time,
              session.getNamaUser(), info.id_account, info.id_area, info.channel);
      session.setDataCO(data);
      i.putExtra("data", new Gson().toJson(data));
    } else if (type.equalsIgnoreCase(IS_CO)) {
      DataCO data =
          new DataCO("co", info.id, info.outlet, info.area, info.account, String.valueOf(info.latitude),
              String.valueOf(info.longitude), info.provinsi, session.getIdUser(), info.date, info.time,
              session.getNamaUser(), info.id_account, info.id_area, info.channel);
      session.setDataCO(data);
      i.putExtra("data", new Gson().toJson(data));
    }

    // Request code 121 is matched in onActivityResult.
    startActivityForResult(i, 121);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result from SetResult closes the map; any other result returns to it.
    if (requestCode == 121 && resultCode == RESULT_OK) {
      finish();
    }
  }

  private void showListOutlet() {

    // Returns early if the activity is finishing or no outlets are loaded yet.
    if (isFinishing()) {
      return;
    }

    if (values.size() <= 0) {
      return;
    }
    List<String> list = new ArrayList<>();

    // Rows are built in values order, so each row position maps back to the same outlet.
    for (NearbyOutletInfo outletInfo : values) {
      StringBuilder builder = new StringBuilder();
      builder.append(outletInfo.outlet)
          .append(", (")
          .append(outletInfo.distance)
          .append(" M)\n")
          .append(outletInfo.alamat);
      list.add(builder.toString());
    }

    final AlertDialog alert = new AlertDialog.Builder(this).create();
    alert.setTitle("STORE LISTING");
    ListView listView = new ListView(this);
    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
    listView.setAdapter(arrayAdapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Applies the same check-in lock as onMarkerClick.
        NearbyOutletInfo info = values.get(position);

        if (!session.getNameOutlet().equalsIgnoreCase("0")) {
          if (info.id.equalsIgnoreCase(session.getIDOutletCI())) {
            showDialogCI(info);
          } else {
            showAlert("ANDA HARUS CHEKOUT TERLEBIH DAHULU DI OUTLET : " + session.getNameOutlet());
          }
        } else {
          showDialogCI(info);
        }

        // The list closes after every pick, whether or not the lock allowed it.
        alert.dismiss();
      }
    });

    alert.setView(listView);
    alert.show();
  }
}
