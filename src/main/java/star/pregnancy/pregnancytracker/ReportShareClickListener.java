/*
 * Builds a plain-text summary of the report and offers it through the system share chooser. The
 * filtered displayedEntries are used when there are any; otherwise all entries in the date range
 * are used. The subject holds the app name, the two date-button labels and, when a search is
 * active, the query.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

class ReportShareClickListener implements OnClickListener
{

   final StarReport report;

   ReportShareClickListener(StarReport report)
   {
      this.report = report;
   }

   @Override
   public void onClick(View v)
   {
      Log.e("filter", report.displayedEntries.size() + "");
      StringBuffer buff = new StringBuffer();

      // An empty filtered list means no search result is held. ReportSearchClearListener empties
      // it on close, so sharing falls back to every loaded entry.
      if (report.displayedEntries.size() > 0)
      {
         for (int i = 0; i < report.displayedEntries.size(); i++)
         {
            // Each entry starts with its day and weekday on one line.
            Spannable sbody = new SpannableString(report.displayedEntries.get(i).day + " " + report.displayedEntries.get(i).dayOfWeek);
            sbody.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, sbody.length(), 0);
            buff.append(sbody);
            buff.append("\n");

            // Only non-empty fields are written, each on its own line; note, pill, symptoms and
            // event must be non-null for equals to run.
            if (!report.displayedEntries.get(i).note.equals(""))
            {
               buff.append(report.displayedEntries.get(i).note);
               buff.append("\n");
            }
            if (!report.displayedEntries.get(i).pill.equals(""))
            {
               buff.append(report.displayedEntries.get(i).pill);
               buff.append("\n");
            }
            if (!report.displayedEntries.get(i).symptoms.equals(""))
            {
               buff.append(report.displayedEntries.get(i).symptoms);
               buff.append("\n");
            }
            if (!report.displayedEntries.get(i).event.equals(""))
            {
               buff.append(report.displayedEntries.get(i).event);
               buff.append("\n");
            }
            // Two newlines follow each entry, which leaves a blank line between entries.
            buff.append("\n");
            buff.append("\n");
         }
      }
      else
      {
         for (int i = 0; i < report.entries.size(); i++)
         {
            Spannable sbody = new SpannableString(report.entries.get(i).day + " " + report.entries.get(i).dayOfWeek);
            sbody.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, sbody.length(), 0);
            buff.append(sbody);
            buff.append("\n");

            if (!report.entries.get(i).note.equals(""))
            {
               buff.append(report.entries.get(i).note);
               buff.append("\n");
            }
            if (!report.entries.get(i).pill.equals(""))
            {
               buff.append(report.entries.get(i).pill);
               buff.append("\n");
            }
            if (!report.entries.get(i).symptoms.equals(""))
            {
               buff.append(report.entries.get(i).symptoms);
               buff.append("\n");
            }
            if (!report.entries.get(i).event.equals(""))
            {
               buff.append(report.entries.get(i).event);
               buff.append("\n");
            }
            buff.append("\n");
            buff.append("\n");
         }
      }
      Intent email = new Intent(Intent.ACTION_SEND);
      email.setType("text/plain");
      // The query is added only when a search string is set. An empty filter gives a subject of
      // the form "name ( start- end)", with the spaces taken from the button labels.
      if (report.filter.length() > 0)
      {
         email.putExtra(Intent.EXTRA_SUBJECT, report.getString(R.string.app_name) + " (" + report.startButton.getText() + "-" + report.endButton.getText() + ")"
            + " query=" + report.filter);
      }
      else
      {
         email.putExtra(Intent.EXTRA_SUBJECT, report.getString(R.string.app_name) + " (" + report.startButton.getText() + "-" + report.endButton.getText()
            + ")");
      }
      email.putExtra(Intent.EXTRA_TEXT, buff.toString());
      report.startActivity(Intent.createChooser(email, "share_using"));
   }
}
