/*
 * Shows a range-mode calendar in a titleless dialog and reports the first and last chosen days to
 * a Listener as formatted strings. onViewCreated binds the views and limits the calendar to one
 * year either side of now, with today selected. The set button reads the selection, formats both
 * ends with DateUtils, calls the listener and then dismisses. Cancel only dismisses. setListener
 * must be called before set is pressed, or the chosen range is silently dropped.
 */
package com.eltatia.lotte.app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.utils.DateUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateRangeDialog extends DialogFragment {

    @BindView(R.id.calendar_view) CalendarPickerView calendar_view;

    /**
     * Both strings come from DateUtils.convertDateToFormattedDate. When only one day is picked,
     * date1 and date2 are equal.
     */
    public interface Listener {
        public void onSelectDate(String date1,String date2);
    }
    Listener listener;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested here because window features must be requested before the
        // dialog's content is attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_date_range, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        // The bounds are the current moment plus and minus one calendar year. For example, opening
        // the dialog on day D allows picking from D-1y to D+1y, so today always lies inside the
        // range passed to withSelectedDate.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);

        Date today = new Date();
        calendar_view.init( lastYear.getTime(), nextYear.getTime())
                .withSelectedDate(today)
                .inMode(CalendarPickerView.SelectionMode.RANGE);
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        dismiss();
    }
    @OnClick(R.id.set_date)
    public void set_date() {
        // In RANGE mode the list is ordered, so the entry at index 0 is the start and the last
        // entry is the end. For example, a three-day pick gives three dates, and indexes 0 and 2
        // are used.
        List<Date> dates = calendar_view.getSelectedDates();
        // An empty selection skips the callback, but the dialog still closes below.
        if(dates.size()>0) {
            String tglStart = DateUtils.convertDateToFormattedDate(dates.get(0));
            String tglEnd = DateUtils.convertDateToFormattedDate(dates.get(dates.size()-1));
            if(listener!=null) {
                listener.onSelectDate(tglStart,tglEnd);
            }
        }
        dismiss();
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
