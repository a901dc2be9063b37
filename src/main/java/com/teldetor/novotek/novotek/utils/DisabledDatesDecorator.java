/*
 * Calendar decorator that copies the given days into a HashSet and disables every day not in that
 * set, so only the listed days stay selectable.
 */
package com.teldetor.novotek.novotek.utils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class DisabledDatesDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> disabledDates;

    public DisabledDatesDecorator(Collection<CalendarDay> disabledDates){
        // Copying into a HashSet gives constant-time lookups and keeps the decorator independent
        // of later changes to the caller's collection.
        this.disabledDates = new HashSet<>(disabledDates);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        return !disabledDates.contains(date);
    }
}
