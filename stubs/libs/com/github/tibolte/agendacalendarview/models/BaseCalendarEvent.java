// Stand-in for com.github.tibolte:agendacalendarview, which no registry serves here: only what the app uses.
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/** A plain CalendarEvent. */
public class BaseCalendarEvent implements CalendarEvent {

    private long mId;
    private int mColor;
    private String mTitle;
    private String mLocation;
    private Calendar mStartTime;
    private Calendar mEndTime;

    /** Times in milliseconds; allDay is 1 for an all-day event. */
    public BaseCalendarEvent(long id, int color, String title, String description, String location, long dateStart,
                             long dateEnd, int allDay, String duration) {
        mId = id;
        mColor = color;
        mTitle = title;
        mLocation = location;
        mStartTime = Calendar.getInstance();
        mStartTime.setTimeInMillis(dateStart);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(dateEnd);
    }

    public BaseCalendarEvent(String title, String description, String location, int color, Calendar startTime,
                             Calendar endTime, boolean allDay) {
        mTitle = title;
        mLocation = location;
        mColor = color;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public BaseCalendarEvent(BaseCalendarEvent event) {
        mId = event.mId;
        mColor = event.mColor;
        mTitle = event.mTitle;
        mLocation = event.mLocation;
        mStartTime = event.mStartTime;
        mEndTime = event.mEndTime;
    }

    @Override
    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setDescription(String description) {
    }

    @Override
    public Calendar getStartTime() {
        return mStartTime;
    }

    @Override
    public Calendar getEndTime() {
        return mEndTime;
    }

    @Override
    public CalendarEvent copy() {
        return new BaseCalendarEvent(this);
    }
}
