// Stands in for Google Maps (play-services-maps): the view of a GoogleMap. Instead of tiles it shows
// the camera, draws the polylines and markers around the camera target (Web Mercator, no panning)
// and lists the markers; tapping a marker (drawn or listed) goes to GoogleMap.clickMarker.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class MapStandInView extends LinearLayout {
    private final GoogleMap map;
    private final TextView info;
    private final Button zoomIn;
    private final Button zoomOut;
    private final MapCanvas canvas;
    private final LinearLayout markerList;

    MapStandInView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        info = new TextView(context);
        header.addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        zoomIn = zoomButton(context, "+", 1);
        zoomOut = zoomButton(context, "-", -1);
        header.addView(zoomIn);
        header.addView(zoomOut);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        canvas = new MapCanvas(context);
        addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 2));

        ScrollView scroll = new ScrollView(context);
        markerList = new LinearLayout(context);
        markerList.setOrientation(VERTICAL);
        scroll.addView(markerList);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        refresh();
    }

    private Button zoomButton(Context context, String text, final float delta) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(delta);
            }
        });
        return b;
    }

    void refresh() {
        CameraPosition cam = map.getCameraPosition();
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Peta: %.5f, %.5f zoom %.0f - %d penanda, %d garis",
                cam.target.latitude, cam.target.longitude, cam.zoom, map.markers.size(), map.polylines.size()));
        if (map.isMyLocationEnabled()) {
            text.append(" - lokasi saya aktif");
        }
        if (map.shownMarker != null) {
            text.append('\n').append(label(map.shownMarker));
        }
        info.setText(text);
        int zoomVisibility = map.getUiSettings().isZoomControlsEnabled() ? VISIBLE : GONE;
        zoomIn.setVisibility(zoomVisibility);
        zoomOut.setVisibility(zoomVisibility);

        markerList.removeAllViews();
        for (final Marker marker : map.markers) {
            TextView row = new TextView(getContext());
            row.setText(label(marker));
            row.setPadding(8, 8, 8, 8);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickMarker(marker);
                }
            });
            markerList.addView(row);
        }
        canvas.invalidate();
    }

    private static String label(Marker marker) {
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        return marker.getSnippet() == null ? title : title + " - " + marker.getSnippet();
    }

    private class MapCanvas extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> markerBounds = new ArrayList<RectF>();

        MapCanvas(Context context) {
            super(context);
        }

        /** Web Mercator: the point's offset in px from the camera target at the camera's zoom. */
        private PointF project(LatLng p) {
            CameraPosition cam = map.getCameraPosition();
            double world = 256 * Math.pow(2, cam.zoom) * getResources().getDisplayMetrics().density;
            double dx = (x(p) - x(cam.target)) * world;
            double dy = (y(p) - y(cam.target)) * world;
            return new PointF((float) (getWidth() / 2 + dx), (float) (getHeight() / 2 + dy));
        }

        private double x(LatLng p) {
            return (p.longitude + 180) / 360;
        }

        private double y(LatLng p) {
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        @Override
        protected void onDraw(Canvas c) {
            c.drawColor(Color.rgb(232, 238, 240));
            float density = getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            for (Polyline line : map.polylines) {
                Path path = new Path();
                for (int i = 0; i < line.getPoints().size(); i++) {
                    PointF p = project(line.getPoints().get(i));
                    if (i == 0) path.moveTo(p.x, p.y);
                    else path.lineTo(p.x, p.y);
                }
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                c.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * density);
            markerBounds.clear();
            for (Marker marker : map.markers) {
                PointF p = project(marker.getPosition());
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().toBitmap(getContext());
                RectF bounds;
                if (icon != null) {
                    bounds = new RectF(p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), p.x + icon.getWidth() / 2f, p.y);
                    c.drawBitmap(icon, bounds.left, bounds.top, paint);
                } else {
                    float r = 8 * density;
                    bounds = new RectF(p.x - r, p.y - 2 * r, p.x + r, p.y);
                    paint.setColor(Color.RED);
                    c.drawCircle(p.x, p.y - r, r, paint);
                }
                markerBounds.add(bounds);
                if (marker.getTitle() != null) {
                    paint.setColor(Color.BLACK);
                    c.drawText(marker.getTitle(), bounds.right + 2, bounds.centerY(), paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (int i = markerBounds.size() - 1; i >= 0; i--) {
                    if (i < map.markers.size() && markerBounds.get(i).contains(event.getX(), event.getY())) {
                        map.clickMarker(map.markers.get(i));
                        return true;
                    }
                }
            }
            return true;
        }
    }
}
