/*
 * Calendar decorator that disables every day outside a start/end range and tints those days with
 * the calendarDisabledColor resource.
 */
package com.teldetor.novotek.novotek.utils;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.teldetor.novotek.novotek.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class DisabledRangeDecorator implements DayViewDecorator {

    /**
     * Kept so that decorate can resolve the color resource each time it runs.
     */
    private Context context;
    private CalendarDay startDate;
    private CalendarDay endDate;

    public DisabledRangeDecorator(Context context,
                                  CalendarDay startDate,
                                  CalendarDay endDate){
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendarDisabledColor)));
    }

    /**
     * Returns true for days outside the range as judged by CalendarDay.isInRange. With a range of
     * March 1 to March 31, for example, February 28 is disabled and March 15 is not.
     */
    @Override
    public boolean shouldDecorate(CalendarDay date) {
        return !date.isInRange(startDate, endDate);
    }
}
