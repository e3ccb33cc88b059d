/*
 * Baby names (StarNames) read from assets bn/en through NamesLoadTask, region and gender
 * choice, like/unlike with a tap on the star (LIKE_NAME), the liked view; under a Russian locale
 * the bn/ru lists and a name's page (StarShowNames).
 */
package star.pregnancy.pregnancytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NamesTest {

    /** NamesLoadTask background parts wait here, so loads overlap as they do on a device. */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void holdBackgroundWork() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /** Runs the waiting loads in order, then their onPostExecute. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(StarNames screen) {
        RecyclerView list = screen.findViewById(R.id.dummyfrag_scrollableview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private static List<String> shown(StarNames screen) {
        RecyclerView list = laidOut(screen);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.listitem_name)).getText().toString());
        return out;
    }

    /** A finger press and lift on the row's star. */
    private static void tapStar(StarNames screen, int row) {
        View star = laidOut(screen).getChildAt(row).findViewById(R.id.ratingBar1);
        long t = SystemClock.uptimeMillis();
        float x = star.getWidth() / 2f, y = star.getHeight() / 2f;
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String liked(StarNames screen) {
        Cursor c = screen.database.query("LIKE_NAME", new String[]{"NAME", "BG"}, null, null, null, null, "NAME");
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) out.append(c.getString(0)).append('/').append(c.getInt(1)).append(' ');
        c.close();
        return out.toString().trim();
    }

    /**
     * Region and gender pick the asset list; a tap on the star likes, a second unlikes. The
     * first load is still waiting when the gender spinner reports its first selection and starts a
     * second one: the names must still show once.
     */
    @Test
    public void namesByRegionAndGenderAreLikedAndShownAsLiked() {
        StarNames screen = Robolectric.buildActivity(StarNames.class).setup().get();
        settle();
        assertEquals(Arrays.asList("Edward", "Alfred", "Bradley"), shown(screen));

        ListView regions = screen.findViewById(R.id.lv);
        shadowOf(regions).performItemClick(1);
        settle();
        assertEquals(Arrays.asList("Louis", "Pierre", "Leroy"), shown(screen));

        ((Spinner) screen.findViewById(R.id.spinner_nav)).setSelection(1);
        settle();
        assertEquals(Arrays.asList("Amelie", "Colette", "Margot"), shown(screen));

        tapStar(screen, 1);
        tapStar(screen, 2);
        assertEquals("Colette/2 Margot/2", liked(screen));
        tapStar(screen, 2);
        assertEquals("Colette/2", liked(screen));
        RecyclerView list = laidOut(screen);
        assertEquals(1f, ((RatingBar) list.getChildAt(1).findViewById(R.id.ratingBar1)).getRating(), 0f);
        assertEquals(0f, ((RatingBar) list.getChildAt(2).findViewById(R.id.ratingBar1)).getRating(), 0f);

        screen.findViewById(R.id.fab).performClick();
        settle();
        assertEquals(View.GONE, regions.getVisibility());
        assertEquals(Arrays.asList("Colette"), shown(screen));

        screen.onBackPressed();
        settle();
        assertEquals(false, screen.isFinishing());
        assertEquals(View.VISIBLE, regions.getVisibility());
        assertEquals(Arrays.asList("Amelie", "Colette", "Margot"), shown(screen));
    }

    /** Under ru_RU the names come from bn/ru as links; a tap opens the name's page. */
    @Test
    @Config(qualifiers = "ru-rRU")
    public void russianNameOpensItsPage() {
        StarNames screen = Robolectric.buildActivity(StarNames.class).setup().get();
        settle();
        assertEquals(Arrays.asList("Эдвард", "Альфред"), shown(screen));

        laidOut(screen).getChildAt(1).findViewById(R.id.listitem_name).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(StarShowNames.class.getName(), page.getComponent().getClassName());

        StarShowNames show = Robolectric.buildActivity(StarShowNames.class, page).setup().get();
        WebView web = show.findViewById(R.id.webw);
        assertEquals("file:///android_asset/bn/ru/alfred.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A star tapped while another region's names are read likes the name its row shows. */
    @Test
    public void aStarTappedWhileARegionLoadsLikesTheShownName() {
        StarNames screen = Robolectric.buildActivity(StarNames.class).setup().get();
        settle();
        shadowOf((ListView) screen.findViewById(R.id.lv)).performItemClick(1);
        background.remove(0).run();
        tapStar(screen, 1);
        assertEquals("Alfred/1", liked(screen));
        settle();
        assertEquals(Arrays.asList("Louis", "Pierre", "Leroy"), shown(screen));
    }
}
