// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview), which is
// not served here (only the 1.x API is). A plain month grid: the members CreateRequestFragment and
// the Disabled*Decorator classes use, on threetenabp's LocalDate. Days outside the minimum and
// maximum, and days a decorator disables, cannot be tapped; a tap on any other day selects it.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A plain month grid that render rebuilds from scratch on every change (a month switch, a
 * decorator added, bounds committed, a day picked). Each visible day runs through every decorator,
 * and its cell is enabled only if no decorator disabled it and it lies within the bounds. Unlike
 * the library, which pages between months and offers selection modes and date listeners, this stub
 * keeps one selected day and tells no listener.
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * Month and weekday names are fixed Russian strings and the week always starts on Monday here,
     * while the library formats both and picks the first day of the week from the default locale.
     */
    private static final String[] MONTHS = {"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
            "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};
    private static final String[] WEEK_DAYS = {"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"};

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private CalendarDay selectedDate;
    // First day of the month on screen
    private LocalDate shownMonth;

    private TextView title;
    private LinearLayout grid;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        shownMonth = LocalDate.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        TextView previous = headerButton(context, "<");
        previous.setOnClickListener(v -> showMonth(shownMonth.minusMonths(1)));
        title = headerButton(context, "");
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView next = headerButton(context, ">");
        next.setOnClickListener(v -> showMonth(shownMonth.plusMonths(1)));
        header.addView(previous);
        header.addView(title);
        header.addView(next);
        addView(header);

        LinearLayout weekDays = row(context);
        for (String name : WEEK_DAYS) {
            weekDays.addView(cell(context, name));
        }
        addView(weekDays);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    public State state() {
        return new State();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        if (date != null) {
            shownMonth = date.getDate().withDayOfMonth(1);
        }
        render();
    }

    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {

        private CalendarDay min = minimumDate;
        private CalendarDay max = maximumDate;

        public StateBuilder setMinimumDate(LocalDate date) {
            min = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            max = CalendarDay.from(date);
            return this;
        }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            if (selectedDate != null && !selectedDate.isInRange(minimumDate, maximumDate)) {
                selectedDate = null;
            }
            if (minimumDate != null && shownMonth.isBefore(minimumDate.getDate().withDayOfMonth(1))) {
                shownMonth = minimumDate.getDate().withDayOfMonth(1);
            }
            render();
        }
    }

    private void showMonth(LocalDate month) {
        if (minimumDate != null && month.isBefore(minimumDate.getDate().withDayOfMonth(1))) {
            return;
        }
        if (maximumDate != null && month.isAfter(maximumDate.getDate())) {
            return;
        }
        shownMonth = month;
        render();
    }

    private void render() {
        if (grid == null) {
            return;
        }
        Context context = getContext();
        title.setText(MONTHS[shownMonth.getMonthValue() - 1] + " " + shownMonth.getYear());
        grid.removeAllViews();
        // Monday first; blank cells before the 1st and after the last day
        int offset = shownMonth.getDayOfWeek().getValue() - 1;
        int length = shownMonth.lengthOfMonth();
        LinearLayout week = null;
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                if (i - offset >= length) {
                    break;
                }
                week = row(context);
                grid.addView(week);
            }
            int dayNumber = i - offset + 1;
            if (dayNumber < 1 || dayNumber > length) {
                week.addView(cell(context, ""));
                continue;
            }
            week.addView(dayCell(context, CalendarDay.from(shownMonth.withDayOfMonth(dayNumber))));
        }
    }

    private TextView dayCell(Context context, CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString label = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView cell = cell(context, "");
        cell.setText(label);
        cell.setTag(day);
        boolean enabled = !facade.daysDisabled && day.isInRange(minimumDate, maximumDate);
        cell.setEnabled(enabled);
        if (!enabled) {
            cell.setAlpha(0.4f);
        }
        if (day.equals(selectedDate)) {
            cell.setBackgroundColor(Color.parseColor("#3F51B5"));
            cell.setTextColor(Color.WHITE);
        }
        cell.setOnClickListener(v -> {
            if (v.isEnabled()) {
                setSelectedDate(day);
            }
        });
        return cell;
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView cell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setText(text);
        return cell;
    }

    private static TextView headerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(24, 16, 24, 16);
        button.setText(text);
        return button;
    }
}
