// Stand-in for com.github.tibolte:agendacalendarview, which no registry serves here: only what the app uses.
package com.github.tibolte.agendacalendarview.models;

import java.util.Date;

/** A day of the agenda (midnight, local time). */
public class DayItem {

    private final Date mDate;

    public DayItem(Date date) {
        mDate = date;
    }

    public Date getDate() {
        return mDate;
    }
}
