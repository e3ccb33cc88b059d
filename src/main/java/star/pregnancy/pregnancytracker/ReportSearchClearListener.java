/*
 * When the search view closes, this clears the report's filter and its filtered entry list.
 */
package star.pregnancy.pregnancytracker;

import android.support.v7.widget.SearchView;

class ReportSearchClearListener implements SearchView.OnCloseListener
{
   final StarReport report;

   ReportSearchClearListener(StarReport report)
   {
      this.report = report;
   }

   @Override
   public boolean onClose()
   {
      report.filter = "";
      report.displayedEntries.clear();
      // Returning false lets SearchView run its own close handling as well.
      return false;
   }
}
