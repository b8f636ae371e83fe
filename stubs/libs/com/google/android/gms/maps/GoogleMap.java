// Stands in for Google Maps (play-services-maps): a map that keeps the markers, polylines and camera
// position it is given and shows them in a plain view (MapStandInView) instead of map tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Marker> markers = new ArrayList<Marker>();
    final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings(this);
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    /** The marker whose title and snippet are shown (a tap the listener did not consume). */
    Marker shownMarker;
    private MapStandInView view;

    GoogleMap() {
    }

    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        shownMarker = null;
        changed();
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
        changed();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** A tap on a marker in the stand-in view: the listener first, else the marker's details are shown. */
    void clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        shownMarker = consumed ? null : marker;
        changed();
    }

    void zoomBy(float delta) {
        cameraPosition = new CameraPosition(cameraPosition.target, Math.max(0, Math.min(21, cameraPosition.zoom + delta)));
        changed();
    }

    void attach(MapStandInView view) {
        this.view = view;
        changed();
    }

    void detach() {
        view = null;
    }

    void changed() {
        if (view != null) {
            view.refresh();
        }
    }
}
