/*
 * Drives the career application form under Robolectric against the stub API server, checking both
 * the order in which validation reports problems and a full submission with a photo and a resume.
 * Each test opens a fresh activity, submits through the apply button, then reads the result from
 * field errors, the snackbar or the latest dialog. The full submission follows the order the app
 * enforces: text fields and spinners, the missing-resume dialog, a cropped picture, a refused
 * non-PDF resume, an accepted PDF, then the thank-you dialog. The application the server recorded
 * is read back from the stub server's static list.
 */
package com.mivivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivivan.app.Activities.CareerActivity;
import com.mivivan.app.preferences.PreferenceHelper;
import com.soundcloud.android.crop.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CareerActivityTest {

    /**
     * A new folder for each test holds the generated photo and resume files, so no file carries
     * over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CareerActivity activity;

    /**
     * The server is started before the activity so that any request made while the activity is
     * created reaches it.
     */
    @Before
    public void openForm() {
        TestSupport.startServer();
        activity = TestSupport.open(CareerActivity.class).get();
    }

    /**
     * Clicks apply, then drains the main looper so field errors, focus changes, snackbars and
     * dialogs are in place before the test asserts.
     */
    private void apply() {
        activity.findViewById(R.id.applynowbtn).performClick();
        TestSupport.idle();
    }

    /**
     * Advances one second of looper time before reading, so the snackbar has been shown; its text
     * view is looked up in the activity's own view tree.
     */
    private String snackbar() {
        TestSupport.idleFor(1000);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /**
     * A new spinner selection reaches the listener through a posted callback, so the looper is
     * idled before the activity is expected to see the choice.
     */
    private void select(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        TestSupport.idle();
    }

    /** Hands the file back as the picker or the system would, to the request the app started. */
    private void answer(Intent request, File file) {
        // Sends RESULT_OK with the file's URI as data against the same request intent, so the
        // activity's result handler matches it to its own request code.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.idle();
    }

    /**
     * False both when no dialog has been created yet and when the latest one has been dismissed.
     */
    private static boolean showing() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing();
    }

    /** The last application that the stub server received. */
    @SuppressWarnings("unchecked")
    private static JsonObject lastApplication() throws Exception {
        // The list is private and static, so it is read by reflection with a null receiver. An
        // empty list would make get(-1) throw IndexOutOfBoundsException, so this needs at least
        // one recorded application.
        Field field = StubApiServer.class.getDeclaredField("careerApplications");
        field.setAccessible(true);
        List<JsonObject> applications = (List<JsonObject>) field.get(null);
        return applications.get(applications.size() - 1);
    }

    @Test
    public void reportsTheFirstMissingFieldInOrder() {
        // Each pass submits with one more field filled, so the error must move on in this order:
        // name, qualification, email, mobile, and the erring field must also take focus.
        for (int id : new int[]{R.id.username, R.id.qualification, R.id.emailaddress, R.id.mobilenumber}) {
            apply();
            EditText field = activity.findViewById(id);
            assertNotNull(field.getError());
            assertTrue(field.isFocused());
            // Any non-empty text lets the loop move to the next field.
            field.setText("x");
        }
        // Once all text fields are set, the spinners are checked next, gender before job post, and
        // the message appears in the snackbar instead of on a field.
        apply();
        assertEquals(activity.getString(R.string.select_your_gender), snackbar());
        select(R.id.genderspinner, 2);
        apply();
        assertEquals(activity.getString(R.string.select_post_for_job), snackbar());
        // No dialog is ever created while validation fails, so the whole sequence stays on field
        // errors and snackbars.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appliesWithPictureAndResume() throws Exception {
        ((EditText) activity.findViewById(R.id.username)).setText("Asha Verma");
        ((EditText) activity.findViewById(R.id.qualification)).setText("M.Sc.");
        ((EditText) activity.findViewById(R.id.emailaddress)).setText("asha@example.org");
        ((EditText) activity.findViewById(R.id.mobilenumber)).setText("9800000001");
        // Gender position 1 is sent to the server as "M", which the last check confirms.
        select(R.id.genderspinner, 1);
        select(R.id.jobspinner, 1);
        apply();
        // With no resume attached, the app asks for one in a dialog instead of sending; the test
        // dismisses it to go on.
        TestSupport.idleUntil(() -> TestSupport.dialogText().equals("Please provide: resume"));
        ShadowDialog.getLatestDialog().dismiss();

        File photo = folder.newFile("photo.jpg");
        // A real 16x16 JPEG is written so the app gets image data it can decode.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Storage and camera are granted first, so the picker can open without a permission
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Picking item 1 of the menu starts a picker; answering with the photo must lead the app
        // to start the crop screen.
        answer(TestSupport.pickFromBoomMenu(activity, 1), photo);
        Intent crop = TestSupport.awaitStarted(activity, CropImageActivity.class);
        // An empty OK result from the crop screen is enough here; the test then waits until the
        // profile_pic preference is filled.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestSupport.idleUntil(() -> !PreferenceHelper.getString("profile_pic").isEmpty());

        activity.findViewById(R.id.uploadresumebtn).performClick();
        // A .docx resume is refused, and the dialog shows the pdf_file string.
        answer(TestSupport.nextStarted(activity), folder.newFile("resume.docx"));
        assertEquals(activity.getString(R.string.pdf_file), TestSupport.dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        File resume = folder.newFile("resume.pdf");
        // The file starts with the PDF header bytes and has a .pdf name; once it is picked, the
        // test waits until no dialog is showing.
        Files.write(resume.toPath(), "%PDF-1.4".getBytes());
        activity.findViewById(R.id.uploadresumebtn).performClick();
        answer(TestSupport.nextStarted(activity), resume);
        TestSupport.idleUntil(() -> !showing());

        // The second submission has everything. The thank-you dialog names the applicant and the
        // chosen post, and the stored record has gender "M".
        apply();
        TestSupport.idleUntil(() -> showing() && TestSupport.dialogText().startsWith("Thank you Asha Verma"));
        assertTrue(TestSupport.dialogText().contains("Teacher"));
        assertEquals("M", lastApplication().get("gender").getAsString());
        // Confirming the thank-you dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
