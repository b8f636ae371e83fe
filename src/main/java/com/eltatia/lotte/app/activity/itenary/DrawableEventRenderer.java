/*
 * Fills one agenda row for a DrawableCalendarEvent. The calendar view inflates getEventLayout()
 * and calls render for events whose class matches getRenderType(). render sets the image from the
 * event's drawable id, the title and its color, the location row, and the event color as the
 * description background.
 */
package com.eltatia.lotte.app.activity.itenary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltatia.lotte.app.R;
import com.github.tibolte.agendacalendarview.render.EventRenderer;

public class DrawableEventRenderer extends EventRenderer<DrawableCalendarEvent> {

  @Override public void render(View view, DrawableCalendarEvent event) {
    ImageView image = (ImageView) view.findViewById(R.id.view_agenda_event_image);
    TextView title = (TextView) view.findViewById(R.id.view_agenda_event_title);
    TextView location = (TextView) view.findViewById(R.id.view_agenda_event_location);
    LinearLayout descriptionContainer = (LinearLayout) view.findViewById(R.id.view_agenda_event_description_container);
    LinearLayout locationContainer = (LinearLayout) view.findViewById(R.id.view_agenda_event_location_container);

    descriptionContainer.setVisibility(View.VISIBLE);

    // Display event image
    image.setImageDrawable(view.getContext().getResources().getDrawable(event.getDrawableId()));

    // Display event title
    title.setTextColor(view.getResources().getColor(android.R.color.black));
    title.setText(event.getTitle());

    // Display location
    location.setText(event.getLocation());

    // Empty location
    if (event.getLocation().length() > 0) {
      locationContainer.setVisibility(View.VISIBLE);
      location.setText(event.getLocation());
    } else {
      locationContainer.setVisibility(View.GONE);
    }

    // Empty event
    if (event.getTitle().equals(view.getResources().getString(R.string.agenda_event_no_events))) {
      title.setTextColor(view.getResources().getColor(android.R.color.black));
    } else {
      title.setTextColor(view.getResources().getColor(R.color.theme_text_icons));
    }

    // The event's own color fills the description block, and the location text gets the theme
    // color on top of it.
    descriptionContainer.setBackgroundColor(event.getColor());
    location.setTextColor(view.getResources().getColor(R.color.theme_text_icons));
  }

  @Override public Class<DrawableCalendarEvent> getRenderType() {
    return DrawableCalendarEvent.class;
  }

  @Override public int getEventLayout() {
    return R.layout.view_agenda_drawable_event;
  }
}
