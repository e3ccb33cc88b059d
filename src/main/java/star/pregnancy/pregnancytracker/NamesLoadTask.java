package star.pregnancy.pregnancytracker;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Fills names.nameList either from liked names in LIKE_NAME or from a bundled HTML file for the
 * chosen region, with a progress view shown meanwhile.
 */
class NamesLoadTask extends AsyncTask<Integer, Void, Void> {

    final StarNames names;

    private Cursor cursor;

    private String genderPrefix;

    ArrayList rows = new ArrayList();
    /**
     * This load's names, handed to names.nameList in onPostExecute.
     */
    ArrayList loaded = new ArrayList();

    InputStream stream = null;
    private Locale locale;
    private HashMap row;
    public ArrayList titles = new ArrayList();
    public ArrayList links = new ArrayList();

    NamesLoadTask(StarNames names) {
        this.names = names;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread, so view changes happen before the background work.
        names.progressBar.setVisibility(View.VISIBLE);
        locale = names.getResources().getConfiguration().locale;
        // mode 1 selects the "b" files and any other value the "g" files, e.g. prefix "b"
        // plus region gives "bn/en/b<region>.html".
        if (names.mode == 1) {
            genderPrefix = "b";
        } else {
            genderPrefix = "g";
        }
    }

    @Override
    protected Void doInBackground(Integer... params) {
        Document doc = null;
        // The names are gathered in loaded, not in names.nameList, which the UI thread shows
        // meanwhile.

        // Liked-names mode: rows where BG equals mode, sorted by NAME; columns 1 to 4 fill
        // the NameItem.
        if (!names.showingNames) {
            String sel = "BG=" + names.mode;
            cursor = names.database.query("LIKE_NAME", null, sel, null, null, null, "NAME");
            if (cursor.moveToFirst()) {
                do {
                    loaded.add(new NameItem(cursor.getString(1), true, cursor.getString(3), cursor.getString(4), cursor.getString(2), names.mode));
                } while (cursor.moveToNext());
            }
        } else {

            // Only the ru_RU locale uses the Russian files; every other locale falls back to
            // English.
            if (!locale.toString().equals("ru_RU")) {
                try {
                    // If opening or parsing fails, doc stays null and the loop below throws.
                    stream = names.getAssets().open("bn/en/" + genderPrefix + names.nameArray[names.position] + ".html");
                    doc = Jsoup.parse(stream, "UTF-8", "");

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Each table row is one name: the first th is the name, th 3 and th 2 are its
                // other fields.
                for (Element article : doc.select("tr")) {
                    String name = article.select("th").first().text();
                    String sel = "NAME=?";
                    String[] args = {name};
                    // An exact NAME match in LIKE_NAME marks the name as liked.
                    cursor = names.database.query("LIKE_NAME", null, sel, args, null, null, null);
                    boolean isLike = false;
                    if (cursor.moveToFirst()) {
                        isLike = true;
                    }
                    cursor.close();

                    loaded.add(new NameItem(article.select("th").first().text(), isLike, article.select("th").eq(3).text(), article.select("th").eq(2).text(), "", names.mode));
                    row = new HashMap();
                    row.put("text", article.select("th").first().text());
                    row.put("text2", article.select("th").eq(3).text());
                    row.put("text3", article.select("th").eq(2).text());
                    rows.add(row);

                }
            } else {

                try {
                    stream = names.getAssets().open("bn/ru/" + genderPrefix + names.nameArray[names.position] + ".html");
                    doc = Jsoup.parse(stream, "UTF-8", "");

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Russian files list names as links; the href becomes the item's detail target.
                for (Element article : doc.select("a")) {
                    String name = article.text();
                    String sel = "NAME LIKE ?";
                    // Substring match, so any stored name containing this text counts as liked.
                    String[] args = {"%" + name + "%"};
                    cursor = names.database.query("LIKE_NAME", null, sel, args, null, null, null);
                    boolean isLike = false;
                    if (cursor.moveToFirst()) {
                        isLike = true;
                    }
                    cursor.close();

                    loaded.add(new NameItem(article.text(), isLike, "читать подробнее", "", article.attr("href"), names.mode));
                    row = new HashMap();
                    row.put("text", article.text());
                    row.put("text2", "");
                    row.put("text3", "");
                    rows.add(row);
                    titles.add(article.text());
                    links.add(article.attr("href"));

                }
            }
        }

        // Closes the liked-names cursor; the loops above close each of theirs, and closing the
        // last one again does nothing. If a loop runs no times, cursor keeps whatever value it had
        // before.
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Refresh the list and hide the progress view on the UI thread once loading is done.
        // Loads end one after another, so the last one's names stay shown.
        names.nameList.clear();
        names.nameList.addAll(loaded);
        names.adapter.notifyDataSetChanged();
        names.progressBar.setVisibility(View.GONE);
    }
}
