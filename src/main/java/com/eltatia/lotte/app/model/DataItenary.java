/*
 * Entry read from JSON through Gson field mappings that can become an event for either of two
 * calendar widgets. toCalendarEven builds a one-day agenda event from the date field, labelled
 * with the target and visit counts, and coloured green once visits reach the target.
 * toWeekViewEvent builds a timed event in the current month from the start and end times and the
 * day-of-month field. Both methods parse string fields on every call and use the id as the event
 * id, so non-numeric ids or goals throw out of them.
 */
package com.eltatia.lotte.app.model;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.alamkanak.weekview.WeekViewEvent;
import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataItenary {

    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String mName;
    @SerializedName("nama_user")
    public final String mNameUser;
    @SerializedName("id_outlet")
    public final String idOutlet;
    @SerializedName("id_user")
    public final String idUser;
    @SerializedName("dayOfMonth")
    public final String mDayOfMonth;
    /**
     * Filled from the JSON key golas, not goals; it is stored as a string, but toCalendarEven
     * parses it as an int.
     */
    @SerializedName("golas")
    public final String goals;
    @SerializedName("date")
    public final String date;
    @SerializedName("start_time")
    public final String mStartTime;
    @SerializedName("end_time")
    public final String mEndTime;
    @SerializedName("color")
    public final String mColor;
    /**
     * The only non-string field; it is compared with the parsed goals to choose the agenda colour.
     */
    @SerializedName("visit")
    public final int visit;

    public DataItenary(String id, String mName, String mNameUser, String idOutlet, String idUser, String mDayOfMonth, String goals, String date, String mStartTime, String mEndTime, String mColor, int visit) {
        this.id = id;
        this.mName = mName;
        this.mNameUser = mNameUser;
        this.idOutlet = idOutlet;
        this.idUser = idUser;
        this.mDayOfMonth = mDayOfMonth;
        this.goals = goals;
        this.date = date;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.mColor = mColor;
        this.visit = visit;
    }

    @SuppressLint("SimpleDateFormat")
    public BaseCalendarEvent toCalendarEven(){

        String dateEnd = "yyyy-MM-dd";

        // Start and end are both parsed from the same date string, so the agenda event always
        // begins and ends on one day.
        SimpleDateFormat sdf = new SimpleDateFormat(dateEnd);
        // These default to the current moment; if a parse below fails, only the stack trace is
        // printed and the event falls on today.
        Date dateS = new Date();
        Date dateE = new Date();

        try {
            dateS = sdf.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            dateE = sdf.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The clone serves only as a base for endTime; setTime then replaces each calendar's
        // moment with the parsed date at local midnight.
        Calendar startTime = Calendar.getInstance();
        Calendar startTime1 = (Calendar) startTime.clone();
        startTime.setTime(dateS);


        Calendar endTime = (Calendar) startTime1.clone();
        endTime.setTime(dateE);


        // For goals "5" and visit 3 this gives " (Target : 5, Visit : 3)", which is appended to
        // the user name for the title and also used as the description.
        String desc = " (Target : "+goals+", Visit : "+String.valueOf(visit)+")";

        // goal reached: show the event in green
        int baseColor = Color.parseColor(mColor);
        // With goals "5", visit 5 gives green and visit 3 keeps mColor; a non-numeric goals throws
        // NumberFormatException and an unrecognised mColor throws IllegalArgumentException.
        int color = visit >= Integer.parseInt(goals) ? Color.parseColor("#3fbc1c") : baseColor;

        BaseCalendarEvent event = new BaseCalendarEvent(mNameUser + desc, desc, mName, color, startTime, endTime, true);
        // The id string must parse as a long, or NumberFormatException escapes this method.
        event.setId(Long.parseLong(id));
        event.setDescription(desc);

        return event;
    }

    @SuppressLint("SimpleDateFormat")
    public WeekViewEvent toWeekViewEvent(){

        String timess = "HH:mm";

        // Parsing only hours and minutes yields a moment on the epoch day, so the date parts are
        // overwritten below and only the time of day survives.
        SimpleDateFormat sdf = new SimpleDateFormat(timess);
        Date tibaS = new Date();
        Date tibaE = new Date();

        try {
            tibaS = sdf.parse(mStartTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            tibaE = sdf.parse(mEndTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startTime = Calendar.getInstance();
        Calendar startTime1 = (Calendar) startTime.clone();
        // Start takes the parsed time, the current year and month, and the day from mDayOfMonth:
        // "09:30" with day "15" starts at 09:30 on the 15th of this month; Calendar is lenient by
        // default, so a day past the month's end rolls into the next month.
        startTime1.setTimeInMillis(tibaS.getTime());
        startTime1.set(Calendar.YEAR, startTime.get(Calendar.YEAR));
        startTime1.set(Calendar.MONTH, startTime.get(Calendar.MONTH));
        startTime1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(mDayOfMonth));

        // End copies year, month and day from the start, so both ends share one day and differ
        // only in time of day.
        Calendar endTime = (Calendar) startTime1.clone();
        endTime.setTimeInMillis(tibaE.getTime());
        endTime.set(Calendar.YEAR, startTime1.get(Calendar.YEAR));
        endTime.set(Calendar.MONTH, startTime1.get(Calendar.MONTH));
        endTime.set(Calendar.DAY_OF_MONTH, startTime1.get(Calendar.DAY_OF_MONTH));

        WeekViewEvent event = new WeekViewEvent();
        // Unlike the agenda event, the title shows only the goal and the colour is always mColor,
        // with no visit check.
        event.setName(mName + " (Goal : "+goals+")");
        event.setStartTime(startTime1);
        event.setEndTime(endTime);
        event.setColor(Color.parseColor(mColor));
        event.setId(Long.parseLong(id));

        return event;
    }


}
