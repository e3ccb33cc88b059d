/*
 * Builds the cells of a one-month calendar grid. The constructor reads the week-start preference,
 * moves the shown month to its first day, and precomputes 43 weekly dates counted from the
 * conception date held by the hosting MainActivity. buildDayLabels then lays out one label per
 * cell, with blank padding before day 1. getView turns each label into a cell: it highlights the
 * selected day and shows note, pill, symptom and visit markers and a week number wherever a listed
 * CalendarDay falls on that day of the shown month. The context must be a MainActivity, since the
 * constructor casts it.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import star.pregnancy.pregnancytracker.MainActivity;
import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.util.CalendarDay;

public class CalendarAdapter extends BaseAdapter {

    /**
     * Holds 1 when the preference puts Monday in the first column and 0 for Sunday; it is static,
     * so all instances share it and the last constructor to run sets it for every one of them.
     */
    static int firstWeekday = 0;

    static long todayMillis = 0l;
    public String[] dayLabels;

    private final String[] monthNames = { "January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December" };

    List visitDates = new ArrayList();

    List noteDates = new ArrayList();
    private Context context;
    List pillDates = new ArrayList();
    List sympDates = new ArrayList();
    private Calendar currentDay;
    private Calendar selectedDate;
    /**
     * These two lists are parallel: weekStartDates holds at index i the date i weeks after
     * conception, and weekNumbers holds i itself, the text drawn on that date.
     */
    List weekStartDates = new ArrayList();
    List weekNumbers = new ArrayList();
    private Calendar shownMonth;

    SharedPreferences prefs;

    public CalendarAdapter(Context context, Calendar monthToShow,
                           List dates, List datesSaved,
                           List datesSavedReminder, List dateList) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing "Week" value reads as an empty string, does not equal the Monday string, and
        // so gives a Sunday start.
        if (prefs.getString("Week", "").equals(context.getResources().getString(R.string.monday)))
            firstWeekday = 1;
        else
            firstWeekday = 0;
        // The argument order differs from the field order: dates feeds notes, datesSaved feeds
        // pills, datesSavedReminder feeds symptoms and dateList feeds visits.
        this.noteDates = dates;
        this.pillDates = datesSaved;
        this.visitDates = dateList;
        this.sympDates = datesSavedReminder;
        shownMonth = monthToShow;
        // The clone is taken before the day is reset to 1, so selectedDate keeps the caller's day.
        // shownMonth is the caller's own object, not a copy, so the caller's Calendar is also
        // moved to the first of the month.
        selectedDate = (Calendar) monthToShow.clone();
        this.context = context;
        shownMonth.set(Calendar.DATE, 1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(((MainActivity) context).conceptionMillis);
        // weekStart copies the activity's Calendar, so the adds below leave that field as it is.
        Calendar weekStart = (Calendar) ((MainActivity) context).conceptionDate.clone();
        // Runs for i = 0 through 42, making 43 entries, each 7 days after the one before; entry 0
        // is the conception date itself and entry 2 is 14 days later.
        for (int i = 0; i <= 42; i++) {
            weekNumbers.add(i);
            weekStartDates.add(CalendarDay.fromCalendar(weekStart));
            weekStart.add(Calendar.DATE, 7);
        }

        buildDayLabels();
    }

    /**
     * Sizes dayLabels as leading blanks plus one entry per day, where weekday is the DAY_OF_WEEK
     * of the 1st (1 = Sunday). Example: a 31-day month starting on Tuesday (3) with a Sunday start
     * gives 31 + 3 - 1 = 33 cells, two blanks then 1 to 31; with a Monday start it gives 31 + 3 -
     * 2 = 32 cells, one blank. A month starting on Sunday gets six blanks under a Monday start and
     * none under a Sunday start.
     */
    public void buildDayLabels() {
        int daysInMonth;
        int currentDay = 1;
        daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int offset = 0;
        int weekday = shownMonth.get(Calendar.DAY_OF_WEEK);
        if (weekday == 1)
            dayLabels = new String[daysInMonth + firstWeekday * 7 - firstWeekday];
        else
            dayLabels = new String[daysInMonth + weekday - (firstWeekday + 1)];

        int currentIndex = firstWeekday;
        if (weekday > 1) {
            // Example: for a Tuesday start with Sunday first, indices 0 to 2 are blanked here and
            // the day loop then writes 1 into index 2.
            while (offset < weekday - firstWeekday) {
                dayLabels[offset] = "";
                offset++;
            }
        } else {
            while (offset < firstWeekday * 6) {
                dayLabels[offset] = "";
                offset++;


            }
            // Setting offset to firstWeekday * 6 + 1 makes the day loop start at index 0 for a
            // Sunday start, and at index 6, right after the six blanks, for a Monday start.
            offset = firstWeekday * 6 + 1;

        }
        // day numbers start one cell before the end of the padding
        for (int dayPos = offset - 1; dayPos < dayLabels.length; dayPos++) {
            dayLabels[dayPos] = "" + currentDay;
            currentDay++;

        }
    }

    @Override
    public int getCount() {

        return dayLabels.length;
    }

    /**
     * Every cell returns null and id 0, so these cannot tell cells apart; the day of a cell is
     * kept in its view tag, which holds the label, empty for padding.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is ignored, so each cell starts
        // with all markers hidden and carries no state over from another position.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.calendar_item, null);
        LinearLayout dayLayout = (LinearLayout) convertView.findViewById(R.id.main);
        ImageView imgPill = (ImageView) convertView.findViewById(R.id.pill);
        ImageView imgSymp = (ImageView) convertView.findViewById(R.id.symp);
        ImageView imgNote = (ImageView) convertView.findViewById(R.id.note);
        ImageView imgVisit = (ImageView) convertView.findViewById(R.id.visit);
        TextView weekText = (TextView) convertView.findViewById(R.id.srok);
        imgPill.setVisibility(View.GONE);
        imgSymp.setVisibility(View.GONE);
        imgNote.setVisibility(View.GONE);
        weekText.setVisibility(View.INVISIBLE);
        imgVisit.setVisibility(View.GONE);

        TextView dayView = (TextView) convertView.findViewById(R.id.date);
        // Padding cells keep the grid aligned but are invisible and unclickable; their empty label
        // also matches no date below, so no marker ever shows on them.
        if (dayLabels[position].equals("")) {
            dayView.setClickable(false);
            dayView.setFocusable(false);
            convertView.setVisibility(View.INVISIBLE);
        }

        else {

            // Days are matched by year, month and label text. selectedDate carries the caller's
            // original day, so that day gets the accent colour and every other day gets light
            // grey.
            if ((shownMonth.get(Calendar.YEAR) == selectedDate
                    .get(Calendar.YEAR))
                    && (shownMonth.get(Calendar.MONTH) == selectedDate
                    .get(Calendar.MONTH))
                    && (dayLabels[position].equals("" + selectedDate
                    .get(Calendar.DAY_OF_MONTH)))) {
                dayLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                dayLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light));
                currentDay = Calendar.getInstance();
                currentDay.setTimeInMillis(todayMillis);
                if ((shownMonth.get(Calendar.YEAR) == currentDay
                        .get(Calendar.YEAR))
                        && (shownMonth.get(Calendar.MONTH) == currentDay
                        .get(Calendar.MONTH))
                        && (dayLabels[position].equals("" + currentDay
                        .get(Calendar.DAY_OF_MONTH)))) {
                }
            }

            Calendar cal = Calendar.getInstance();
            cal.set(shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH),
                    Integer.parseInt(dayLabels[position]), 0, 0, 0);

        }

        // Each marker list is scanned in full, and any entry whose year, month and day equal this
        // cell makes its icon visible; duplicate entries only set the same visibility again.
        for (int i = 0; i < noteDates.size(); i++) {

            if ((shownMonth.get(Calendar.YEAR) == ((CalendarDay) noteDates
                    .get(i)).getYear())
                    && (shownMonth.get(Calendar.MONTH) == ((CalendarDay) noteDates
                    .get(i)).getMonth())
                    && (dayLabels[position].equals(""
                    + ((CalendarDay) noteDates.get(i)).getDay()))) {
                imgNote.setVisibility(View.VISIBLE);


            }

        }

        for (int i = 0; i < pillDates.size(); i++) {

            if ((shownMonth.get(Calendar.YEAR) == ((CalendarDay) pillDates
                    .get(i)).getYear())
                    && (shownMonth.get(Calendar.MONTH) == ((CalendarDay) pillDates
                    .get(i)).getMonth())
                    && (dayLabels[position].equals(""
                    + ((CalendarDay) pillDates.get(i)).getDay()))) {
                imgPill.setVisibility(View.VISIBLE);
            }

        }

        for (int i = 0; i < sympDates.size(); i++) {

            if ((shownMonth.get(Calendar.YEAR) == ((CalendarDay) sympDates
                    .get(i)).getYear())
                    && (shownMonth.get(Calendar.MONTH) == ((CalendarDay) sympDates
                    .get(i)).getMonth())
                    && (dayLabels[position].equals(""
                    + ((CalendarDay) sympDates.get(i)).getDay()))) {
                imgSymp.setVisibility(View.VISIBLE);

            }

        }

        for (int i = 0; i < visitDates.size(); i++) {

            if ((shownMonth.get(Calendar.YEAR) == ((CalendarDay) visitDates
                    .get(i)).getYear())
                    && (shownMonth.get(Calendar.MONTH) == ((CalendarDay) visitDates
                    .get(i)).getMonth())
                    && (dayLabels[position].equals(""
                    + ((CalendarDay) visitDates.get(i)).getDay()))) {
                imgVisit.setVisibility(View.VISIBLE);
            }

        }

        // Shows i as the week number when week i starts on this day; the entries are 7 days apart,
        // so at most one of them can match.
        for (int i = 0; i < weekStartDates.size(); i++) {

            if ((shownMonth.get(Calendar.YEAR) == ((CalendarDay) weekStartDates
                    .get(i)).getYear())
                    && (shownMonth.get(Calendar.MONTH) == ((CalendarDay) weekStartDates
                    .get(i)).getMonth())
                    && (dayLabels[position].equals(""
                    + ((CalendarDay) weekStartDates.get(i)).getDay()))) {
                weekText.setVisibility(View.VISIBLE);
                weekText.setText("" + weekNumbers.get(i));
            }

        }
        dayView.setText(dayLabels[position]);

        String day = dayLabels[position];
        if (day.length() == 1) {
            day = "0" + day;
        }
        String month = "" + (shownMonth.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }

        convertView.setTag(dayLabels[position]);

        return convertView;
    }

}
