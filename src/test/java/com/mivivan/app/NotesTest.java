/*
 * Drives the notes screens against the local server started by TestSupport. The first test follows
 * one path through them: the subject list opens a subject, its chapter list gives a note URL, and
 * that note loads in a WebView. Downloading the note saves it under external storage, and
 * reopening it then shows the saved file in a PDF pager. A subject with no notes gives a dialog
 * that finishes the screen. The second test forces API level 23 so the download asks for storage
 * through Dexter's permission screen, and checks that a download that fails is reported and leaves
 * nothing behind. Every screen is opened through TestSupport.open, which resets library state
 * first.
 */
package com.mivivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.mivivan.app.Activities.NotesActivity;
import com.mivivan.app.Activities.NotesPdfActivity;
import com.mivivan.app.Activities.SubjectNotesActivity;
import com.mivivan.app.preferences.PreferenceHelper;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void subjectNoteOpensOnlineThenDownloadedOrGivesNoNotesDialog() throws Exception {
        // The three comma-separated subjects stored here are what give the list three rows.
        TestSupport.signIn("Notes User", "11", "Physics,Chemistry,Maths");
        NotesActivity notes = TestSupport.open(NotesActivity.class).get();
        ListView subjects = notes.findViewById(R.id.lstview);
        assertEquals(3, subjects.getAdapter().getCount());
        // The first row is Physics, and clicking it starts SubjectNotesActivity with that name
        // under the "subject" extra.
        subjects.getChildAt(0).findViewById(R.id.maincontainer).performClick();
        Intent subject = TestSupport.awaitStarted(notes, SubjectNotesActivity.class);
        assertEquals("Physics", subject.getStringExtra("subject"));

        SubjectNotesActivity chapters = TestSupport.open(SubjectNotesActivity.class, subject).get();
        ExpandableListView list = chapters.findViewById(R.id.expandablelstview);
        // The adapter is set only once the server's chapter reply has been posted to the main
        // looper, so its children don't exist before this.
        TestSupport.idleUntil(() -> list.getExpandableListAdapter() != null);
        TestSupport.idle();
        // Flat position 0 is the first group header, and clicking it expands the group; the idle
        // between lets the expanded rows lay out, so flat position 1 is then that group's first
        // note.
        list.getChildAt(0).performClick();
        TestSupport.idle();
        list.getChildAt(1).performClick();
        Intent note = TestSupport.awaitStarted(chapters, NotesPdfActivity.class);
        String url = note.getStringExtra("url");
        assertEquals(TestSupport.SERVER + "files/notes_11_physics_units_and_measurement_notes.pdf", url);

        NotesPdfActivity online = TestSupport.open(NotesPdfActivity.class, note).get();
        // Nothing is saved yet, so the note is shown online by loading its URL in the WebView.
        assertEquals(url, shadowOf((WebView) online.findViewById(R.id.webview)).getLastLoadedUrl());
        // The permission is granted before the click, so the download runs without Dexter's
        // permission screen.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        online.findViewById(R.id.downloadtbn).performClick();
        // The save path is external storage, then "PI Education/Notes/", then the stored
        // qualification plus "th" ("11" gives "11th"), then the subject, then the file name taken
        // from the URL.
        File saved = new File(Environment.getExternalStorageDirectory(),
                "PI Education/Notes/11th/Physics/notes_11_physics_units_and_measurement_notes.pdf");
        // The download finishes on another thread, so the test polls until the file has content.
        TestSupport.idleUntil(() -> saved.length() > 0);

        // The same intent opened again, now that the file exists, shows the saved copy in
        // PDFViewPager rather than in the WebView.
        PDFViewPager pages = TestSupport.open(NotesPdfActivity.class, note).get().findViewById(R.id.pdfViewPager);
        assertTrue(pages.getAdapter() instanceof PDFPagerAdapter);

        // The server has no notes for "Science", so the screen shows a dialog, and confirming it
        // finishes the activity.
        SubjectNotesActivity none = TestSupport.open(SubjectNotesActivity.class, new Intent().putExtra("subject", "Science")).get();
        TestSupport.idleUntil(() -> TestSupport.dialogText().startsWith("No notes available for Science."));
        TestSupport.confirmDialog();
        assertTrue(none.isFinishing());
    }

    @Test
    public void onApi23DownloadAsksForStorageAndAFailedDownloadIsReported() {
        // Nothing signs in here, so the server is started directly and only the qualification is
        // stored, which the save path needs ("11th").
        TestSupport.startServer();
        PreferenceHelper.putString("qualification", "11");
        // The server serves no file at this URL, so the download fails.
        NotesPdfActivity pdf = TestSupport.open(NotesPdfActivity.class, new Intent().putExtra("title", "Gone")
                .putExtra("url", TestSupport.SERVER + "files/removed_notes.pdf").putExtra("subject", "Physics")).get();
        // SDK_INT reads 23 only while the click and the permission answer run, so the download
        // takes the runtime-permission path through Dexter.
        TestSupport.onApiLevel(23, () -> {
            pdf.findViewById(R.id.downloadtbn).performClick();
            TestSupport.grantOnRequest(pdf, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        // The error arrives after the failed request, so the test waits until some dialog text
        // shows.
        TestSupport.idleUntil(() -> !TestSupport.dialogText().isEmpty());
        assertEquals(pdf.getString(R.string.something_wrong), TestSupport.dialogText());
        // A failed download leaves no file at the path it would have used, and the download button
        // stays visible.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "PI Education/Notes/11th/Physics/removed_notes.pdf").exists());
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.downloadtbn).getVisibility());
    }
}
