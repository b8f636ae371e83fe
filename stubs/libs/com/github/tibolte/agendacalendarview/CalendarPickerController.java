// Stand-in for com.github.tibolte:agendacalendarview, which no registry serves here: only what the app uses.
package com.github.tibolte.agendacalendarview;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;

import java.util.Calendar;

/** Callbacks of AgendaCalendarView: a day or an event tapped, or the list scrolled to another day. */
public interface CalendarPickerController {
    void onDaySelected(DayItem dayItem);

    void onEventSelected(CalendarEvent event);

    void onScrollToDate(Calendar calendar);
}
