package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class ReportStartDateSetListener implements DatePickerDialog.OnDateSetListener
{
   final StarReport report;

   ReportStartDateSetListener(StarReport report)
   {
      this.report = report;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
   {
      // Only year, month and day are replaced, so the time of day stays at the moment the dialog
      // closed.
      Calendar c = Calendar.getInstance();
      c.set(year, monthOfYear, dayOfMonth);
      
      report.startButton.setText(DateFormat.format(" MMM d, yyyy", c));
      report.startDate = c.getTimeInMillis();
      // The profiles are reloaded before the adapter takes items, so the list reflects the new
      // start date.
      report.loadEntries();
      report.adapter.updateItems(report.entries);
      report.adapter.notifyDataSetChanged();
   }
}
