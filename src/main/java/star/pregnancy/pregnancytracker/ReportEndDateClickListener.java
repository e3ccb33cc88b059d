/*
 * Opens a date picker preset to the report's current end date. The chosen date goes to
 * report.endDateListener.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class ReportEndDateClickListener implements OnClickListener
{
   final StarReport report;

   ReportEndDateClickListener(StarReport report)
   {
      this.report = report;
   }

   @Override
   public void onClick(View v)
   {
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(report.endDate);
      // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the value passes through
      // unchanged.
      new DatePickerDialog(report.context, report.endDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
   }
}
