/*
 * Drives UserProfileActivity for a user signed in before each test, with qualification "10" and
 * two subjects. The helpers open the screen in setup or edit mode through the "isedit" extra,
 * click and pump the looper, choose spinner positions and set the birthday in the date picker.
 * doneReports presses done and reads the newest Snackbar. stored joins the saved profile
 * preferences with "|", so a test can compare the whole profile in one string. The tests cover the
 * order in which missing fields are reported, a first setup that saves and goes home, an edit that
 * retries after an invalid key, and a gallery picture that goes through crop to upload.
 */
package com.mivivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mivivan.app.Activities.MainActivity;
import com.mivivan.app.Activities.UserProfileActivity;
import com.mivivan.app.preferences.PreferenceHelper;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    /**
     * Decoded with Base64.DEFAULT and written to a temp .png file, which the gallery result then
     * points to.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private UserProfileActivity activity;

    @Before
    public void signIn() throws Exception {
        TestSupport.signIn("Old Name", "10", "Science,Maths");
    }

    private void open(boolean isEdit) {
        activity = TestSupport.open(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("isedit", isEdit)).get();
        TestSupport.idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // The selection listener runs from a posted callback, so the looper's clock is moved on
        // rather than only idled.
        TestSupport.idleFor(100);
    }

    private void pickBirthday() {
        click(R.id.dateofbirth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2 is March: this stores "2001-03-05" and shows "Mar 05,
        // 2001".
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String doneReports() {
        click(R.id.donebtn);
        ViewGroup root = activity.findViewById(R.id.coordinatorlayout);
        // Each press of done adds a new Snackbar as the coordinator layout's last child, so the
        // newest message is read.
        View snackbar = root.getChildAt(root.getChildCount() - 1);
        return ((TextView) snackbar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void missingFieldsAreReportedInOrder() {
        open(false);
        click(R.id.donebtn);
        // A missing name is reported as an error on the field, not in a Snackbar. Each field
        // filled in after that moves the Snackbar on to the next missing one: date, board,
        // qualification, medium, subject.
        assertEquals("Enter your name", ((TextView) activity.findViewById(R.id.username)).getError().toString());
        ((TextView) activity.findViewById(R.id.username)).setText("Asha");
        assertEquals("Select your date of birth", doneReports());
        pickBirthday();
        assertEquals("Select your board", doneReports());
        // Every spinner starts at position 0, which counts as not selected; position 1 is the
        // first accepted choice.
        pick(R.id.boardspinner, 1);
        assertEquals("Select your qualification", doneReports());
        pick(R.id.qualificationspinner, 4);
        assertEquals("Select your medium", doneReports());
        pick(R.id.mediumspinner, 1);
        assertEquals("Select your subject", doneReports());
    }

    @Test
    public void firstSetupSendsTheProfileAndOpensHome() {
        open(false);
        // Setup mode records this action on opening, which is what makes StartUpActivity send a
        // restarted app back here.
        assertEquals("action_setup_profile", PreferenceHelper.getString("lastaction"));
        ((TextView) activity.findViewById(R.id.username)).setText("Asha");
        pickBirthday();
        assertEquals("Mar 05, 2001", text(R.id.dateofbirth));
        pick(R.id.boardspinner, 1);
        pick(R.id.qualificationspinner, 4);
        pick(R.id.mediumspinner, 1);
        pick(R.id.subjectspinner, 1);
        click(R.id.donebtn);
        TestSupport.awaitStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        // The positions chosen map as board 1 to "CBSE", qualification 4 to "12", medium 1 to
        // "English" and subject 1 to "Physics,Chemistry,Maths". The date is stored as
        // "2001-03-05", not as shown.
        assertEquals("Asha|2001-03-05|CBSE|12|English|Physics,Chemistry,Maths", stored());
    }

    private static String stored() {
        StringBuilder values = new StringBuilder(PreferenceHelper.getString("user_name"));
        for (String key : new String[]{"date_of_birth", "edu_board", "qualification", "medium", "subject"}) {
            values.append('|').append(PreferenceHelper.getString(key));
        }
        return values.toString();
    }

    @Test
    public void editPrefillsTheStoredProfileAndUpdatesIt() {
        // These are stored before opening because edit mode reads them on create; only the name is
        // changed later, so every other value must come back unchanged.
        PreferenceHelper.putString("date_of_birth", "2001-03-05");
        PreferenceHelper.putString("edu_board", "State Board");
        PreferenceHelper.putString("medium", "Hindi");
        PreferenceHelper.putString("qualification", "11");
        PreferenceHelper.putString("subject", "Physics,Chemistry,Biology");
        open(true);
        assertEquals("Edit profile|Old Name|Mar 05, 2001", text(R.id.title) + "|" + text(R.id.username) + "|" + text(R.id.dateofbirth));
        ((TextView) activity.findViewById(R.id.username)).setText("New Name");
        String authKey = PreferenceHelper.getString("auth_key");
        // The server rejects this key, and the screen shows its message. The real key is then put
        // back, and the second press of done succeeds.
        PreferenceHelper.putString("auth_key", "expired");
        click(R.id.donebtn);
        TestSupport.idleUntil(() -> TestSupport.shows(activity, "Invalid auth key. Please sign in again."));
        PreferenceHelper.putString("auth_key", authKey);
        click(R.id.donebtn);
        // The stored values are checked only once this dialog is up with its confirm button shown,
        // by which point the server's reply has been applied.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).isShown());
        assertEquals("New Name|2001-03-05|State Board|11|Hindi|Physics,Chemistry,Biology", stored());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestSupport.idle();
        // Confirming the dialog finishes the edit screen without starting another one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureFromGalleryIsCroppedAndUploaded() throws Exception {
        // Both permissions are granted beforehand, so Dexter's screen answers granted inside
        // pickFromBoomMenu.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        open(false);
        // The camera intent is only checked and never answered; the gallery pick that follows is
        // the one carried through.
        assertEquals("android.media.action.IMAGE_CAPTURE", TestSupport.pickFromBoomMenu(activity, 0).getAction());
        Intent gallery = TestSupport.pickFromBoomMenu(activity, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File png = File.createTempFile("picked", ".png");
        Files.write(png.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        // The gallery result carries the file URI, and the activity answers it by starting the
        // crop screen.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = TestSupport.awaitStarted(activity, CropImageActivity.class);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // After the crop result, the upload goes to the server, which answers on another thread;
        // the test waits until the stored picture URL points under SERVER plus "uploads/".
        TestSupport.idleUntil(() -> PreferenceHelper.getString("profile_pic").startsWith(TestSupport.SERVER + "uploads/"));
    }
}
