// Stand-in for com.github.tibolte:agendacalendarview, which no registry serves here: only what the app uses.
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/** An event shown by AgendaCalendarView on each day from its start to its end. */
public interface CalendarEvent {
    long getId();

    String getTitle();

    String getLocation();

    int getColor();

    Calendar getStartTime();

    Calendar getEndTime();

    CalendarEvent copy();
}
