/*
 * Opens a date picker preset to the report's stored start date, kept in milliseconds, and sends
 * the chosen date to startDateListener.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class ReportStartDateClickListener implements View.OnClickListener {
    final StarReport report;

    ReportStartDateClickListener(StarReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar splits the millisecond time into year, month and day in the device time zone.
        calendar.setTimeInMillis(report.startDate);
        new DatePickerDialog(report.context, report.startDateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
