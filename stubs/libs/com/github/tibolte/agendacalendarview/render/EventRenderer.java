// Stand-in for com.github.tibolte:agendacalendarview, which no registry serves here: only what the app uses.
package com.github.tibolte.agendacalendarview.render;

import android.view.View;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;

/** Draws the events of one class (getRenderType()) with its own layout (getEventLayout()). */
public abstract class EventRenderer<T extends CalendarEvent> {

    public abstract void render(View view, T event);

    public abstract int getEventLayout();

    public abstract Class<T> getRenderType();
}
