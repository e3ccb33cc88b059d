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
      // The start is the beginning of the chosen day: loadEntries steps back from endDate's time
      // of day, which a start at the moment the dialog closed would leave past the chosen day.
      Calendar c = Calendar.getInstance();
      c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
      
      report.startButton.setText(DateFormat.format(" MMM d, yyyy", c));
      report.startDate = c.getTimeInMillis();
      // The profiles are reloaded before the adapter takes items, so the list reflects the new
      // start date.
      report.loadEntries();
      report.adapter.updateItems(report.entries);
      report.adapter.notifyDataSetChanged();
   }
}
