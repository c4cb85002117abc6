/*
 * Covers the read-only content screens: the gallery grid and its pager, image download retries,
 * the map with directions, notifications, staff, running batches, achievements and the two info
 * screens. Most tests sign in or start the stub server, open a screen and wait with idleUntil for
 * data to arrive. Caching is checked by going offline, changing a preference or logging out, then
 * reopening. Server data overrides go through the stubserver.data system property, which tearDown
 * clears after each test. Image tests watch the MyApplication folders to see whether a download
 * was saved.
 */
package com.mivivan.app;

import static com.mivivan.app.TestSupport.awaitStarted;
import static com.mivivan.app.TestSupport.confirmDialog;
import static com.mivivan.app.TestSupport.dialogText;
import static com.mivivan.app.TestSupport.grant;
import static com.mivivan.app.TestSupport.grantOnRequest;
import static com.mivivan.app.TestSupport.idle;
import static com.mivivan.app.TestSupport.idleUntil;
import static com.mivivan.app.TestSupport.nextStarted;
import static com.mivivan.app.TestSupport.offline;
import static com.mivivan.app.TestSupport.onApiLevel;
import static com.mivivan.app.TestSupport.open;
import static com.mivivan.app.TestSupport.signIn;
import static com.mivivan.app.TestSupport.shows;
import static com.mivivan.app.TestSupport.startServer;
import static com.mivivan.app.TestSupport.withData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mivivan.app.Activities.AchievementsActivity;
import com.mivivan.app.Activities.DeveloperInfoActivity;
import com.mivivan.app.Activities.GalleryActivity;
import com.mivivan.app.Activities.InfoActivity;
import com.mivivan.app.Activities.LocationActivity;
import com.mivivan.app.Activities.NotificationActivity;
import com.mivivan.app.Activities.OurStaffActivity;
import com.mivivan.app.Activities.PhotoGalleryActivity;
import com.mivivan.app.Activities.RunningBatchesActivity;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.preferences.PreferenceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @After
    public void tearDown() {
        System.clearProperty("stubserver.data");
    }

    @Test
    public void galleryGridSavesImagesAndOpensTappedOne() throws Exception {
        signIn("Gallery User", "11", "Physics,Chemistry,Maths");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Downloads can only be saved once the temp folder exists; the download-retry test relies
        // on it being absent.
        new File(MyApplication.galleryTempDir).mkdirs();
        GalleryActivity gallery = open(GalleryActivity.class).get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerview_grid);
        // The wait ends when gallery_2.png is in galleryDir, which shows the second image was
        // fetched and saved; the grid holds four items.
        idleUntil(() -> grid.getChildCount() > 1 && new File(MyApplication.galleryDir, "gallery_2.png").exists());
        assertEquals(4, grid.getAdapter().getItemCount());

        // Tapping child 1 must open the pager at index 1, shown as "2/4" because the counter is
        // one-based over the four images.
        grid.getChildAt(1).performClick();
        Intent tapped = awaitStarted(gallery, PhotoGalleryActivity.class);
        PhotoGalleryActivity photos = open(PhotoGalleryActivity.class, tapped).get();
        ViewPager pager = photos.findViewById(R.id.imagepager);
        TextView counter = photos.findViewById(R.id.pagertxt);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/4", counter.getText().toString());
        // Moving to index 3 updates the counter to "4/4" at once, without idling the looper.
        pager.setCurrentItem(3);
        assertEquals("4/4", counter.getText().toString());
    }

    /** Waits until the image downloads queued so far have run (AsyncTask runs them one at a time) and reported back. */
    private static void awaitDownloads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 15-second bound makes a stuck download fail the test instead of hanging it, and idle
        // then delivers the results the downloads posted to the main thread.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        idle();
    }

    @Test
    public void failedImageDownloadsAreNotCachedAndAreFetchedAgain() throws Exception {
        signIn("Gallery User", "12", "Physics,Chemistry,Maths");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No temp folders yet, so no download can write its file.
        GalleryActivity gallery = open(GalleryActivity.class).get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerview_grid);
        // Rows being laid out means downloads were queued; awaitDownloads then lets them all fail
        // for lack of a folder.
        idleUntil(() -> grid.getChildCount() > 1);
        awaitDownloads();
        File galleryImage = new File(MyApplication.galleryDir, "gallery_2.png");
        // The failed download left no file. Making the folder and rebinding the grid must fetch it
        // again, which would not happen if the failure had been cached.
        assertFalse(galleryImage.exists());
        new File(MyApplication.galleryTempDir).mkdirs();
        grid.getAdapter().notifyDataSetChanged();
        idleUntil(galleryImage::exists);

        // The same check runs for achievements: the first pass saves nothing, and after the folder
        // is made the image must be fetched again.
        AchievementsActivity achievements = open(AchievementsActivity.class).get();
        idleUntil(() -> shows(achievements, "Aarav Sharma"));
        awaitDownloads();
        File achievementImage = new File(MyApplication.achievementsDir, "achiever_1.png");
        assertFalse(achievementImage.exists());
        new File(MyApplication.achievementsTempDir).mkdirs();
        ViewPager pages = (ViewPager) ((ViewGroup) achievements.findViewById(R.id.viewpager)).getChildAt(0);
        // Jumping three pages on without smooth scrolling is what triggers the new load here; the
        // test then waits for achiever_1.png.
        pages.setCurrentItem(pages.getCurrentItem() + 3, false);
        idleUntil(achievementImage::exists);
    }

    /**
     * getMapAsync hands the map to a callback, so a one-element array carries it out of the lambda
     * and idle lets the callback run; the result is null if the map was not ready by then.
     */
    private static GoogleMap map(LocationActivity location) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) location.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        idle();
        return map[0];
    }

    @Test
    public void locationMarksInstituteAndOpensDirections() {
        // Stored coordinates are strings; the map must place one marker there, center the camera
        // on it and pass them as the directions destination.
        PreferenceHelper.putString("pie_lat", "26.2389");
        PreferenceHelper.putString("pie_lng", "73.0243");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationActivity location = open(LocationActivity.class).get();
        GoogleMap map = map(location);
        assertEquals(1, map.getMarkers().size());
        LatLng marker = map.getMarkers().get(0).getPosition();
        // The coordinates are joined as "lat,lng", the same form the destination query parameter
        // uses below.
        assertEquals("26.2389,73.0243", marker.latitude + "," + marker.longitude);
        assertEquals(marker, map.getCameraTarget());

        location.findViewById(R.id.getdirectionbtn).performClick();
        Intent directions = nextStarted(location);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Directions open as a web maps URI whose destination parameter is "26.2389,73.0243".
        assertTrue(directions.getDataString().startsWith("https://www.google.com/maps/dir/"));
        assertEquals("26.2389,73.0243", directions.getData().getQueryParameter("destination"));
    }

    @Test
    public void onApi23WithNoStoredPositionLocationIsAskedForAndDirectionsOpen() {
        // On API 23 location is requested at runtime and granted when asked. With no stored
        // position a marker still appears and the destination is "0.0,0.0".
        onApiLevel(23, () -> {
            LocationActivity location = open(LocationActivity.class).get();
            grantOnRequest(location, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            assertEquals(1, map(location).getMarkers().size());
            location.findViewById(R.id.getdirectionbtn).performClick();
            assertEquals("0.0,0.0", nextStarted(location).getData().getQueryParameter("destination"));
        });
    }

    @Test
    public void notificationsShowRelativeTimesOrTheNoneDialog() throws Exception {
        // created_on is set to five minutes before now in yyyy-MM-dd HH:mm:ss form, so the row
        // must read "5 minutes ago".
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 5 * 60000));
        withData("{\"notifications\":[{\"message\":\"Test at noon\",\"created_on\":\"" + fiveMinutesAgo + "\"}]}");
        startServer();
        NotificationActivity listed = open(NotificationActivity.class).get();
        idleUntil(() -> shows(listed, "Test at noon"));
        assertTrue(shows(listed, "5 minutes ago"));

        // An empty notifications array makes the screen show the none-available dialog, and
        // confirming it finishes the activity.
        withData("{\"notifications\":[]}");
        NotificationActivity empty = open(NotificationActivity.class).get();
        idleUntil(() -> dialogText().equals("No notification available"));
        confirmDialog();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void staffPagesAreCachedForTheNextVisit() {
        startServer();
        OurStaffActivity online = open(OurStaffActivity.class).get();
        idleUntil(() -> shows(online, "R. K. Verma"));

        // The offline reopen shows the name after a single idle with no wait, so it comes from
        // stored data.
        offline();
        OurStaffActivity cached = open(OurStaffActivity.class).get();
        idle();
        assertTrue(shows(cached, "R. K. Verma"));
    }

    @Test
    public void runningBatchesExpandAndAreCachedPerSubject() throws Exception {
        signIn("Batch User", "11", "Physics,Chemistry,Maths");
        ExpandableListView list = open(RunningBatchesActivity.class).get().findViewById(R.id.expandablelstview);
        // The adapter is set once data arrives; the extra idle lets the list lay out its group
        // rows before they are clicked.
        idleUntil(() -> list.getExpandableListAdapter() != null);
        idle();
        // Three groups here, and a click on a group's row toggles it open, then closed.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.getChildAt(0).performClick();
        assertTrue(list.isGroupExpanded(0));
        idle();
        list.getChildAt(0).performClick();
        assertFalse(list.isGroupExpanded(0));

        // Offline, the same subject reopens with its three groups straight away, while another
        // subject gets no adapter, so the cache is kept per subject.
        offline();
        ExpandableListView cached = open(RunningBatchesActivity.class).get().findViewById(R.id.expandablelstview);
        assertEquals(3, cached.getExpandableListAdapter().getGroupCount());
        PreferenceHelper.putString("subject", "Maths");
        ExpandableListView other = open(RunningBatchesActivity.class).get().findViewById(R.id.expandablelstview);
        assertNull(other.getExpandableListAdapter());
    }

    @Test
    public void achievementPagesLoadWhenLoggedInAndAreCached() throws Exception {
        signIn("Achiever", "12", "Physics,Chemistry,Maths");
        AchievementsActivity online = open(AchievementsActivity.class).get();
        idleUntil(() -> shows(online, "Aarav Sharma"));

        // With is_login cleared, the screen still shows the name from data saved during the
        // signed-in visit.
        PreferenceHelper.putString("is_login", "");
        AchievementsActivity cached = open(AchievementsActivity.class).get();
        idle();
        assertTrue(shows(cached, "Aarav Sharma"));
    }

    @Test
    public void infoScreensOpenAndGoBack() {
        // Each info screen's back button finishes it; idle lets that finish settle before the next
        // screen opens.
        for (Class<? extends Activity> type : new Class[]{InfoActivity.class, DeveloperInfoActivity.class}) {
            Activity screen = open(type).get();
            screen.findViewById(R.id.backbtn).performClick();
            assertTrue(screen.isFinishing());
            idle();
        }
    }
}
