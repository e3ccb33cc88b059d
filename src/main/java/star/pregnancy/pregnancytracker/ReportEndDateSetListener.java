/*
 * Applies a newly picked report end date. It updates the button label and endDate, then reloads
 * the entries and hands them to the adapter.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class ReportEndDateSetListener implements DatePickerDialog.OnDateSetListener
{
   final StarReport report;

   ReportEndDateSetListener(StarReport report)
   {
      this.report = report;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
   {
      Calendar c = Calendar.getInstance();
      // set(year, month, day) keeps the current time of day, so endDate is the chosen day at the
      // moment of picking.
      c.set(year, monthOfYear, dayOfMonth);
      // The pattern has a leading space, and the share subject inherits it from the button text.
      report.endButton.setText(DateFormat.format(" MMM d, yyyy", c));
      report.endDate = c.getTimeInMillis();
      // The reload must run before updateItems so the adapter gets the items for the new range.
      report.loadEntries();
      report.adapter.updateItems(report.entries);
      report.adapter.notifyDataSetChanged();
   }      
}
