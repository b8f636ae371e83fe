package com.eltatia.lotte.app;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.eltatia.lotte.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background tracking of the logged-in user: each new position (at most every few minutes, and
 * only after a real move) is posted to InsertTracking.php, which keeps the points that
 * MapLiveMonitoringActivity later draws from GetTracking.php.
 */
public class ServiceTracking extends Service implements LocationListener {

    static final long MIN_TIME_MS = 5 * 60 * 1000;
    static final float MIN_DISTANCE_M = 50;

    private LocationManager locationManager;
    private SessionManager session;
    private ConnectionDetector cd;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        session = new SessionManager(this);
        cd = new ConnectionDetector(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTracking();
        return START_STICKY;
    }

    /** Listens to GPS when it is on, otherwise to the network provider. */
    private void startTracking() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
        locationManager.removeUpdates(this);
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider != null) {
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Nobody logged in: nothing to track.
        if (session.getIdUser().equalsIgnoreCase("0")) return;
        if (!cd.isConnectingToInternet()) return;
        new InsertTracking(session.getIdUser(), location).execute();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        startTracking();
    }

    @Override
    public void onProviderDisabled(String provider) {
        startTracking();
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class InsertTracking extends AsyncTask<String, String, String> {
        private final String idUser;
        private final String lat;
        private final String lolat;
        private final String datetime;
        private final String statusGps;

        InsertTracking(String idUser, Location location) {
            this.idUser = idUser;
            this.lat = String.valueOf(location.getLatitude());
            this.lolat = String.valueOf(location.getLongitude());
            this.datetime = DateUtils.getDateNow() + " " + DateUtils.getTimeNow();
            this.statusGps = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? "1" : "0";
        }

        @Override
        protected String doInBackground(String... strings) {
            String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertTracking.php";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id_user", idUser));
            params.add(new BasicNameValuePair("lat", lat));
            params.add(new BasicNameValuePair("lolat", lolat));
            params.add(new BasicNameValuePair("datetime", datetime));
            params.add(new BasicNameValuePair("status_gps", statusGps));
            // The answer is not needed: a point that does not arrive is followed by the next fix.
            new Database().makeHttpRequest(url, "POST", params);
            return null;
        }
    }
}
