/*
 * Exercises guides from fetch to display. Each test writes a JSON documents file, points the
 * firestore.documents system property at it, builds home and waits on home's executor, then opens
 * the guide list from home; one test also opens a guide's content screen. The JSON maps a
 * collection path to guide documents with title, priority, isEnable and optional typed content
 * rows. The assertions expect disabled guides to be dropped and the rest listed by ascending
 * priority. The tall screen qualifier keeps every row laid out, so counting children counts rows.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.activities.GuideActivity;
import com.rennerel.authenticator.activities.GuideInformationActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.application.App;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Guides fetched from the Firestore stand-in on home's first launch, their list and their content screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GuideTest {

    /**
     * Holds the picture and documents files; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Cast to App so that its private guide list can be reset by reflection.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void clearDocuments() {
        // System properties outlive a test inside the same JVM; without this step a later test
        // would read the previous documents file.
        System.clearProperty("firestore.documents");
    }

    @Test
    public void firstLaunchFetchesGuidesListedInPriorityOrderAlsoOnLaterLaunch() throws Exception {
        // Priorities 10, 1 and 2 must come out as One, Two, Ten, so ordering is by number, not by
        // document order. g4 has priority 0 and would sort first, so its absence shows that
        // disabled guides are left out.
        MainActivity home = launchHome("{\"userGuideNew/userGuide\": {"
                + "\"g1\": {\"title\": \"Ten\", \"subtitle\": \"s10\", \"id\": \"g1\", \"iconUrl\": \"https://example.com/1.png\", \"priority\": 10, \"isEnable\": true},"
                + "\"g2\": {\"title\": \"One\", \"subtitle\": \"s1\", \"id\": \"g2\", \"iconUrl\": \"https://example.com/2.png\", \"priority\": 1, \"isEnable\": true},"
                + "\"g3\": {\"title\": \"Two\", \"subtitle\": \"s2\", \"id\": \"g3\", \"iconUrl\": \"https://example.com/3.png\", \"priority\": 2, \"isEnable\": true},"
                + "\"g4\": {\"title\": \"Off\", \"subtitle\": \"s0\", \"id\": \"g4\", \"iconUrl\": \"\", \"priority\": 0, \"isEnable\": false}}}");
        assertEquals(List.of("One", "Two", "Ten"), titles(openGuides(home)));

        // A later launch is a new process: the document is gone and App starts empty; home does not fetch again.
        System.clearProperty("firestore.documents");
        // Emptying App's in-memory list by reflection imitates a new process; with no document
        // available, the titles can only come from what the first launch saved.
        Field list = App.class.getDeclaredField("guideModelArrayList");
        list.setAccessible(true);
        list.set(app, new ArrayList<>());
        // null writes no file, so the property stays cleared.
        home = launchHome(null);
        assertEquals(List.of("One", "Two", "Ten"), titles(openGuides(home)));
    }

    @Test
    public void guideShowsEveryRowTypeImagePreviewAndVideo() throws Exception {
        File picture = folder.newFile("picture.png");
        // A solid red 8 by 8 PNG, so a red pixel at (4, 4) proves the real file was decoded.
        BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) red.setRGB(x, y, 0xff0000);
        ImageIO.write(red, "png", picture);
        // One row of each of the nine content types, with IDs 1 to 9 in order; the image row
        // points at the file URI and the spacer's content is a height in dp.
        MainActivity home = launchHome("{\"userGuideNew/userGuide\": {\"g1\": {\"title\": \"Set up\", \"subtitle\": \"sub\", \"id\": \"g1\", \"iconUrl\": \"\", \"priority\": 1, \"isEnable\": true, \"content\": ["
                + "{\"type\": \"title\", \"content\": \"Title text\", \"ID\": \"1\"},"
                + "{\"type\": \"headline\", \"content\": \"Headline text\", \"ID\": \"2\"},"
                + "{\"type\": \"bullet\", \"content\": \"Bullet text\", \"ID\": \"3\"},"
                + "{\"type\": \"TextBullet\", \"content\": \"Step 1:\", \"content2\": \"Open app\", \"ID\": \"4\"},"
                + "{\"type\": \"image\", \"content\": \"" + Uri.fromFile(picture) + "\", \"ID\": \"5\"},"
                + "{\"type\": \"link\", \"content\": \"Help page\", \"content2\": \"https://example.com/help\", \"ID\": \"6\"},"
                + "{\"type\": \"videoLink\", \"content\": \"Watch\", \"content2\": \"abc123\", \"ID\": \"7\"},"
                + "{\"type\": \"divider\", \"ID\": \"8\"},"
                + "{\"type\": \"spacer\", \"content\": \"20\", \"ID\": \"9\"}]}}}");
        GuideActivity guides = openGuides(home);
        RecyclerView list = guides.findViewById(R.id.recycler_view_guide);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_guide).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        GuideInformationActivity guide = Robolectric.buildActivity(GuideInformationActivity.class, open).setup().get();
        idle();

        assertEquals("Set up", ((TextView) guide.findViewById(R.id.text_title)).getText().toString());
        RecyclerView rows = guide.findViewById(R.id.recycler_view);
        // All nine rows fit on the tall screen, so the child count equals the number of content
        // entries.
        assertEquals(9, rows.getChildCount());
        assertEquals("Title text", text(rows, 0, R.id.guid_title));
        assertEquals("Headline text", text(rows, 1, R.id.guid_headline));
        assertEquals("Bullet text", text(rows, 2, R.id.guide_bullet_text));
        // TextBullet joins content and content2 with one space.
        assertEquals("Step 1: Open app", text(rows, 3, R.id.guide_textbullet_type));
        // Glide loads the picture on its own threads; the screen then lays the row out again.
        ImageView image = row(rows, 4).findViewById(R.id.guide_image_view);
        // Polls up to 200 times, 25 ms apart (about 5 s in all). Sleeping lets Glide's threads
        // progress, and idling runs what they post back to the main thread; the loop stops once
        // the pixel is red.
        for (int tries = 0; tries < 200 && !(image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4) == Color.RED); tries++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4));
        // Lets the relayout that follows the load run; the row is then measured at an exact 1000
        // px width with unbounded height.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        row(rows, 4).measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(image.isShown());
        assertEquals("Help page", text(rows, 5, R.id.link_text));
        assertEquals("https://example.com/help", text(rows, 5, R.id.link_url));
        assertEquals("Watch", text(rows, 6, R.id.video_text));
        assertNotNull(row(rows, 7).findViewById(R.id.view));
        // The spacer is 20 dp converted to pixels with rounding: at density 2.0 that is (int) (40
        // + 0.5) = 40.
        assertEquals((int) (20 * guide.getResources().getDisplayMetrics().density + 0.5f), row(rows, 8).findViewById(R.id.spacer_view).getLayoutParams().height);

        // Tapping the image card opens a preview dialog that shows the same picture.
        row(rows, 4).findViewById(R.id.card_image_view).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(((ImageView) preview.findViewById(R.id.image_preview)).getDrawable());
        preview.findViewById(R.id.close).performClick();
        // Close dismisses the preview.
        assertTrue(!preview.isShowing());

        // content2 of the videoLink row is the video id; the expected intent views a YouTube watch
        // URL built from it.
        row(rows, 6).findViewById(R.id.card_video_link).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=abc123", video.getDataString());
    }

    @Test
    public void noDocumentLeavesGuideListEmpty() throws Exception {
        // An empty JSON object holds no collection, so the list is built with no rows.
        MainActivity home = launchHome("{}");
        assertEquals(List.of(), titles(openGuides(home)));
    }

    /** Starts home as a launcher does, with the given documents file (null: none), and lets its fetch finish. */
    private MainActivity launchHome(String documents) throws Exception {
        // Each call writes a new temp file and sets the property before home is built, so home's
        // fetch can see it.
        if (documents != null) {
            File file = folder.newFile();
            Files.write(file.toPath(), documents.getBytes(StandardCharsets.UTF_8));
            System.setProperty("firestore.documents", file.getPath());
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on an empty task submitted to home's executor is how the test waits for the
        // fetch. The 10 s limit turns a stuck executor into a TimeoutException instead of a hang.
        Field executor = MainActivity.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(home)).submit(() -> { }).get(10, TimeUnit.SECONDS);
        // Runs whatever the fetch posted back to the main thread.
        idle();
        return home;
    }

    private GuideActivity openGuides(MainActivity home) {
        // Drops starts recorded earlier, so the next read returns the start caused by the guide
        // tap.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.guide_services).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        GuideActivity guides = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        idle();
        return guides;
    }

    private static List<String> titles(Activity guides) {
        RecyclerView list = guides.findViewById(R.id.recycler_view_guide);
        List<String> titles = new ArrayList<>();
        // Besides the title, each row is checked to have an icon drawable.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.guide_title)).getText().toString());
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.guide_image)).getDrawable());
        }
        return titles;
    }

    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
