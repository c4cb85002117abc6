/*
 * Lets a user create or edit their study profile: name, birth date, board, class, medium, subject
 * group and picture. Spinner listeners keep the board, qualification, medium and subject fields in
 * step with the screen. On done, those fields and the stored preferences are sent as one profile
 * update. A picture goes from the camera or gallery picker to a copy on external storage, then
 * through a square crop, then to a multipart upload whose returned url is stored as profile_pic
 * for the next update. The activity is the Retrofit callback for both requests and tells them
 * apart by request URL; a successful update writes the returned profile back into
 * PreferenceHelper.
 */
package com.mivivan.app.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.j;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Utils.CacheSizeUtils;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the date-picker listener, the image-picker callback and the Retrofit callback at once,
 * so results from all three arrive in this one object and share its fields.
 */
public class UserProfileActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
        com.kbeanie.multipicker.api.callbacks.ImagePickerCallback, Callback<JsonObject> {

    /**
     * Label passed to MyApplication.logEvent for the line logged before the update call and the
     * line logged after an image upload reply.
     */
    private final String tag = "UserProfileActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.donebtn)
    TextView donebtn;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.boardspinner)
    Spinner boardspinner;
    @BindView(R.id.qualificationspinner)
    Spinner qualificationspinner;
    @BindView(R.id.mediumspinner)
    Spinner mediumspinner;
    @BindView(R.id.select_pic)
    BoomMenuButton selectPic;
    @BindView(R.id.profilepicture)
    CircleImageView profilepicture;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.dateofbirth)
    TextView dateofbirth;
    /**
     * Each holds the label of the chosen spinner item, or an empty string while its spinner sits
     * on position 0, which the listeners treat as no choice; validateInputs rejects the empties,
     * and subject is only required for the higher classes.
     */
    String board = "", qualification = "", medium = "", subject = "";
    Drawable[] menuIcons;
    int[][] menuColors;
    com.kbeanie.multipicker.api.ImagePicker imagePicker;
    com.kbeanie.multipicker.api.CameraImagePicker cameraPicker;
    /**
     * Birth date kept as yyyy-MM-dd, the form parseDate reads and the update request sends; the
     * TextView shows a reformatted copy.
     */
    String dateOfBirth = "";
    /**
     * True only when the launching intent carried isedit as true; it decides what is prefilled and
     * what happens after a successful update.
     */
    boolean isEdit = false;
    /**
     * Set first from the camera picker's pickImage result and later from the chosen image's
     * original path; onActivityResult hands it to a rebuilt camera picker.
     */
    String imagePath = "";
    /**
     * Copy of the chosen image on external storage; the crop overwrites it in place and
     * uploadCroppedImage sends it, doing nothing while it is null.
     */
    File profileImageFile = null;
    @BindView(R.id.subjectspinner)
    Spinner subjectspinner;
    ApiService apiService;
    SweetAlertDialog updateDialog;
    @BindView(R.id.subjectlayout)
    LinearLayout subjectlayout;
    // Folder on external storage that receives the copied profile pictures
    private final String profilePicDir = "/Study Nest/Profile Picture/";
    /**
     * Both must be granted before requestPermission opens either picker, the gallery included.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprofile);
        ButterKnife.bind(this);
        // Hidden until a class at spinner position 3 or above is picked.
        subjectlayout.setVisibility(View.GONE);
        apiService = ApiClient.getClient().create(ApiService.class);
        // Without the extra the screen runs in first-time setup mode.
        if (getIntent().hasExtra("isedit")) isEdit = getIntent().getBooleanExtra("isedit", false);
        // Listeners are attached before the edit-mode setSelection calls below, so those
        // preselections fill the board, qualification, medium and subject fields the same way a
        // user tap would.
        boardspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    board = parent.getItemAtPosition(position).toString();
                } else {
                    board = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        qualificationspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    qualification = parent.getItemAtPosition(position).toString();
                    // Positions 3 and 4 are the classes that edit mode maps from 11 and 12, and
                    // they need a subject group; dropping to a lower class clears subject and
                    // resets its spinner so an earlier group does not linger.
                    if (position > 2) {
                        subjectlayout.setVisibility(View.VISIBLE);
                    } else {
                        subjectlayout.setVisibility(View.GONE);
                        subject = "";
                        subjectspinner.setSelection(0);
                    }
                } else {
                    qualification = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mediumspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    medium = parent.getItemAtPosition(position).toString();
                } else {
                    medium = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        subjectspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    subject = parent.getItemAtPosition(position).toString();
                } else {
                    subject = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (isEdit) {
            title.setText(getResources().getString(R.string.edit_profile));
            donebtn.setText(R.string.update);
            username.setText(PreferenceHelper.getString("user_name"));
            // Puts the cursor after the prefilled name.
            username.setSelection(PreferenceHelper.getString("user_name").length());
            dateOfBirth = PreferenceHelper.getString("date_of_birth");
            // parseDate returns 0 when the stored string is not yyyy-MM-dd, so the field then
            // shows the epoch date instead of throwing.
            dateofbirth.setText(DateFormat.format("MMM dd, yyyy", parseDate(dateOfBirth)).toString());
            if (!PreferenceHelper.getString("profile_pic").equalsIgnoreCase("")) {
                Picasso.with(this)
                        .load(PreferenceHelper.getString("profile_pic"))
                        .resize((int) getResources().getDimension(R.dimen.dim_110), (int) getResources().getDimension(R.dimen.dim_110))
                        .centerCrop().placeholder(R.mipmap.upload_img).error(R.mipmap.upload_img)
                        .into(profilepicture);
            }
            // Stored values are mapped back to fixed spinner positions: any board that is not CBSE
            // selects position 2, and any medium that is not English selects position 2.
            if (PreferenceHelper.getString("edu_board").equalsIgnoreCase("CBSE")) {
                boardspinner.setSelection(1);
            } else {
                boardspinner.setSelection(2);
            }
            if (PreferenceHelper.getString("medium").equalsIgnoreCase("English")) {
                mediumspinner.setSelection(1);
            } else {
                mediumspinner.setSelection(2);
            }
            // Classes 9, 10 and 11 map to positions 1 to 3; every other stored value, 12 or an
            // empty one included, lands on position 4.
            if (PreferenceHelper.getString("qualification").equalsIgnoreCase("9")) {
                qualificationspinner.setSelection(1);
            } else if (PreferenceHelper.getString("qualification").equalsIgnoreCase("10")) {
                qualificationspinner.setSelection(2);
            } else if (PreferenceHelper.getString("qualification").equalsIgnoreCase("11")) {
                qualificationspinner.setSelection(3);
            } else {
                qualificationspinner.setSelection(4);
            }
            // Spaces are removed first, so both the bare comma list stored by onResponse
            // (Physics,Chemistry,Maths) and the spaced form sent on update match; any other list
            // selects position 3.
            if (PreferenceHelper.getString("subject").replaceAll(" ", "").equalsIgnoreCase("Physics,Chemistry,Maths")) {
                subjectspinner.setSelection(1);
            } else if (PreferenceHelper.getString("subject").replaceAll(" ", "").equalsIgnoreCase("Physics,Chemistry,Biology")) {
                subjectspinner.setSelection(2);
            } else {
                subjectspinner.setSelection(3);
            }
        } else {
            // Records in the lastaction preference that the user reached profile setup.
            PreferenceHelper.putString("lastaction", "action_setup_profile");
            // Only accounts flagged is_social get a name, birth date or picture prefilled; any
            // exception there is swallowed, so prefilling stays optional and the fields are simply
            // left empty.
            if (PreferenceHelper.getString("is_social").equalsIgnoreCase("1")) {
                try {
                    dateOfBirth = PreferenceHelper.getString("date_of_birth");
                    if (dateOfBirth != null && !dateOfBirth.equalsIgnoreCase("")) {
                        dateofbirth.setText(DateFormat.format("MMM dd, yyyy", parseDate(dateOfBirth)).toString());
                    }
                    if (!PreferenceHelper.getString("user_name").equalsIgnoreCase(""))
                        username.setText(PreferenceHelper.getString("user_name"));
                    if (!PreferenceHelper.getString("profile_pic").equalsIgnoreCase("")) {
                        Picasso.with(this)
                                .load(PreferenceHelper.getString("profile_pic"))
                                .resize((int) getResources().getDimension(R.dimen.dim_110), (int) getResources().getDimension(R.dimen.dim_110))
                                .centerCrop().placeholder(R.mipmap.upload_img).error(R.mipmap.upload_img)
                                .into(profilepicture);
                    }
                } catch (Exception e) {
                }
            }
        }
        // The picture menu is built on every create, in both modes.
        setupBoomMenu();
    }

    /***************
     * Requests the runtime permissions, then opens the camera
     * for requestCode 0 and the gallery otherwise.
     ***************/
    private void requestPermission(final int requestCode) {
        Dexter.withActivity(this)
                .withPermissions(requiredPermissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If either permission is denied, the menu tap has no effect; requestCode
                        // 0 is the camera entry of the boom menu.
                        if (report.areAllPermissionsGranted()) {
                            if (requestCode == 0) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system dialog rather than showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
            }
        }).check();
    }

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.backbtn, R.id.dateofbirth, R.id.donebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.dateofbirth:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date, not on a birth date already chosen; its result
                // arrives in onDateSet.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
                datePickerDialog.show();
                break;
            case R.id.donebtn:
                // Validation runs before the connectivity check, so an offline user still sees
                // field errors first.
                if (validateInputs()) {
                    if (MyApplication.session.isConnected()) {
                        MyApplication.showLoading(this);
                        JsonObject params = new JsonObject();
                        params.addProperty("auth_key", PreferenceHelper.getString("auth_key"));
                        // profile_pic is the URL stored by an earlier successful image upload, or
                        // whatever was stored before; the picture itself is never part of this
                        // request.
                        params.addProperty("profile_pic", PreferenceHelper.getString("profile_pic"));
                        params.addProperty("latitude", "0.0");
                        params.addProperty("longitude", "0.0");
                        params.addProperty("address", "Jodhpur");
                        params.addProperty("user_name", username.getText().toString().trim());
                        params.addProperty("date_of_birth", dateOfBirth);
                        params.addProperty("country", "India");
                        params.addProperty("gender", "M");
                        // Strips the class label down to its digits, so 11th becomes 11; the field
                        // itself is overwritten, so the subject mapping below compares against the
                        // digit form.
                        qualification = qualification.replaceAll("[^0-9]", "");
                        params.addProperty("qualification", qualification);
                        params.addProperty("edu_board", board);
                        params.addProperty("medium", medium);
                        // Spinner labels are mapped to the subject lists the server stores. Any
                        // other value in 11 or 12 becomes "Accounts", and classes below 11 always
                        // send "Science,Maths". The subject field keeps the spinner label, so a
                        // second tap on done maps it the same way.
                        String subjects;
                        if (qualification.equalsIgnoreCase("11") || qualification.equalsIgnoreCase("12")) {
                            if (subject.equalsIgnoreCase("Science Mathematics")) {
                                subjects = "Physics, Chemistry, Maths";
                            } else if (subject.equalsIgnoreCase("Science Biology")) {
                                subjects = "Physics, Chemistry, Biology";
                            } else {
                                subjects = "Accounts";
                            }
                        } else {
                            subjects = "Science,Maths";
                        }
                        params.addProperty("subject", subjects);
                        MyApplication.logEvent(tag, "api calling USER_UPDATE_PROFILE");
                        // The reply comes back to onResponse or onFailure on this activity.
                        apiService.updateProfile(params).enqueue(this);
                    } else {
                        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.error_internet));
                    }
                }
                break;

        }
    }

    /**
     * Runs after the crop returns. It shows the cropped file at once and uploads it only if
     * online; offline, the preview changes but nothing is sent and no message appears.
     */
    private void uploadCroppedImage(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && profileImageFile != null) {
            Picasso
                    .with(this)
                    .load("file:///" + profileImageFile.getAbsolutePath())
                    .resize((int) getResources().getDimension(R.dimen.dim_110), (int) getResources().getDimension(R.dimen.dim_110))
                    .centerCrop()
                    .placeholder(R.mipmap.upload_img)
                    .error(R.mipmap.upload_img)
                    .into(profilepicture);
            if (MyApplication.session.isConnected()) {
                MyApplication.showLoading(this);
                // The image goes as the profile_pic form part, named after the local file,
                // together with plain-text parts for the auth key and a type of IMAGE; the reply
                // is handled in the upload branch of onResponse.
                RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), profileImageFile);
                MultipartBody.Part file = MultipartBody.Part.createFormData("profile_pic", profileImageFile.getName(), filePart);
                RequestBody auth_key = RequestBody.create(MediaType.parse("text/plain"), PreferenceHelper.getString("auth_key"));
                RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "IMAGE");
                apiService.uploadUserImage(auth_key, type, file).enqueue(this);
            }
        }
    }

    /**
     * Crops to a 1:1 square, with the same file as both input and output, so afterward
     * profileImageFile points at the cropped image; the result comes back through onActivityResult
     * with Crop.REQUEST_CROP.
     */
    private void cropImage(File file) {
        if (file != null) {
            Uri source = Uri.fromFile(file);
            Crop crop = Crop.of(source, source);
            crop.withAspect(1, 1)
                    .start(this);
        }
    }

    /**
     * Copies until read returns -1 and writes only the bytes actually read on each pass, so a
     * short last chunk is not padded; neither stream is closed here, because the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Shared by the profile update and the image upload; the loading indicator is hidden first in
     * both cases.
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();
        String url = response.raw().request().url().toString();
        if (response != null) {
            if (response.body() != null) {
                // The request URL decides which reply this is, because both calls use the same
                // callback.
                if (url.contains("user/update_profile")) {
                    try {
                        JSONObject responseObj = new JSONObject(response.body().toString());
                        // A false status shows the server's message and leaves every stored value
                        // unchanged.
                        boolean status = responseObj.getBoolean("status");
                        if (status) {
                            JSONObject dataobj = responseObj.getJSONObject("data");
                            PreferenceHelper.putString("auth_key", dataobj.getString("auth_key"));
                            PreferenceHelper.putString("medium", dataobj.getString("medium"));
                            PreferenceHelper.putString("gender", dataobj.getString("gender"));
                            PreferenceHelper.putString("is_social", dataobj.getString("is_social"));
                            PreferenceHelper.putString("address", dataobj.getString("address"));
                            PreferenceHelper.putString("user_name", dataobj.getString("user_name"));
                            PreferenceHelper.putString("latitude", dataobj.getString("latitude"));
                            PreferenceHelper.putString("longitude", dataobj.getString("longitude"));
                            PreferenceHelper.putString("profile_pic", dataobj.getString("profile_pic"));
                            PreferenceHelper.putString("country", dataobj.getString("country"));
                            PreferenceHelper.putString("locality", dataobj.getString("city"));
                            PreferenceHelper.putString("adminarea", dataobj.getString("state"));
                            PreferenceHelper.putString("date_of_birth", dataobj.getString("date_of_birth"));
                            PreferenceHelper.putString("edu_board", dataobj.getString("edu_board"));
                            PreferenceHelper.putString("qualification", dataobj.getString("qualification"));
                            // Subject names are joined with bare commas, so entries Physics and
                            // Chemistry give Physics,Chemistry, which onCreate later matches after
                            // stripping spaces.
                            JSONArray subjectarray = dataobj.getJSONArray("subject");
                            StringBuilder subjectnames = new StringBuilder();
                            for (int i = 0; i < subjectarray.length(); i++) {
                                if (i == 0) {
                                    subjectnames.append(subjectarray.getJSONObject(i).getString("subject_name"));
                                } else {
                                    subjectnames.append("," + subjectarray.getJSONObject(i).getString("subject_name"));
                                }
                            }
                            PreferenceHelper.putString("subject", subjectnames.toString());
                            // Edit mode confirms in a dialog; first-time setup moves on to
                            // MainActivity and finishes this screen, so back does not return to
                            // it.
                            if (isEdit) {
                                showUpdateDialog();
                            } else {
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                            }
                        } else {
                            MyApplication.showSnackbar(this, coordinatorlayout, responseObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply missing an expected key ends here with nothing shown, and any
                        // keys already written above stay updated.
                        e.printStackTrace();
                    }
                } else if (url.contains("user/upload_userimage")) {
                    MyApplication.logEvent(tag, response.body().toString());
                    try {
                        JSONObject responseObj = new JSONObject(response.body().toString());
                        boolean status = responseObj.getBoolean("status");
                        if (status) {
                            JSONObject dataobj = responseObj.getJSONObject("data");
                            // Only the returned url is stored; the next done tap sends it as
                            // profile_pic.
                            PreferenceHelper.putString("profile_pic", dataobj.getString("url"));
                        } else {
                            MyApplication.showSnackbar(this, coordinatorlayout, responseObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Network or conversion failures for either call end with the same generic message.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.something_wrong));
    }

    /**
     * Reports image picker errors in a snackbar.
     */
    @Override
    public void onError(final String errorMessage) {
        MyApplication.showSnackbar(this, coordinatorlayout, errorMessage);
    }

    /**
     * Only the first chosen image is used. It is copied to a new timestamped jpg under the
     * external profile folder, so the crop overwrites the copy and not the user's original, and
     * the copy is then handed to cropImage.
     */
    @Override
    public void onImagesChosen(List<com.kbeanie.multipicker.api.entity.ChosenImage> list) {
        imagePath = list.get(0).getOriginalPath();
        if (imagePath != null) {
            try {
                File sourceFile = new File(imagePath);
                if (sourceFile != null) {
                    if (sourceFile.exists()) {
                        FileInputStream fis = new FileInputStream(sourceFile);
                        if (fis != null) {
                            // Creates the whole folder chain on first use.
                            if (!new File(Environment.getExternalStorageDirectory() + profilePicDir).exists()) {
                                new File(Environment.getExternalStorageDirectory() + profilePicDir).mkdirs();
                            }
                            // The millisecond timestamp gives each pick its own file name, for
                            // example profile_1500000000000.jpg.
                            profileImageFile = new File(Environment.getExternalStorageDirectory() + profilePicDir, "profile_" + System.currentTimeMillis() + ".jpg");
                            if (profileImageFile != null) {
                                FileOutputStream fos = new FileOutputStream(profileImageFile);
                                copyStream(fis, fos);
                                fos.close();
                                fis.close();
                                // Both streams are closed before cropping, so the copy is complete
                                // on disk.
                                cropImage(profileImageFile);
                            }
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a yyyy-MM-dd string in the default time zone and returns epoch milliseconds; only a
     * ParseException is caught, and it prints the trace and yields 0.
     */
    private long parseDate(String dateString) {
        long millis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            millis = sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Checks the fields in a fixed order and reports only the first one missing, as a field error
     * for the name and a snackbar for the rest; it returns true only when every check passes.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        if (TextUtils.isEmpty(username.getText().toString())) {
            username.setError(getString(R.string.hint_enter_name));
            username.requestFocus();
        } else if (TextUtils.isEmpty(dateOfBirth)) {
            MyApplication.showSnackbar(this, coordinatorlayout, getString(R.string.hint_bday));
        } else if (TextUtils.isEmpty(board)) {
            MyApplication.showSnackbar(this, coordinatorlayout, getString(R.string.hint_board));
        } else if (TextUtils.isEmpty(qualification)) {
            MyApplication.showSnackbar(this, coordinatorlayout, getString(R.string.hint_qualification));
        } else if (TextUtils.isEmpty(medium)) {
            MyApplication.showSnackbar(this, coordinatorlayout, getString(R.string.hint_medium));
        } else if (TextUtils.isEmpty(subject) && (qualification.equalsIgnoreCase("11th") || qualification.equalsIgnoreCase("12th"))) {
            MyApplication.showSnackbar(this, coordinatorlayout, getString(R.string.hint_subject));
        } else {
            isValid = true;
        }
        return isValid;
    }

    // Setup BoomMenu button
    public void setupBoomMenu() {
        // Icon order sets the sub button indexes: 0 is the camera and 1 the gallery, matching the
        // click callback below.
        menuIcons = new Drawable[2];
        int iconRes[] = new int[]{R.mipmap.ic_camera, R.mipmap.ic_gallery};
        for (int i = 0; i < 2; i++)
            menuIcons[i] = ContextCompat.getDrawable(this, iconRes[i]);
        // Two colors for each of the two sub buttons
        menuColors = new int[2][2];
        // Both sub buttons use purple in both color slots.
        int purple = ContextCompat.getColor(this, R.color.colorpurple);
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                menuColors[i][1] = purple;
                menuColors[i][0] = purple;
            } else if (i == 1) {
                menuColors[i][1] = purple;
                menuColors[i][0] = purple;
            }
        }
        BoomMenuButton.b_2 builder = new BoomMenuButton.b_2()
                .a(menuIcons, menuColors, new String[]{"", ""})
                .a(com.nightonke.boommenu.b.b_2.CIRCLE)
                .a(com.nightonke.boommenu.b.a_2.HORIZONTAL_THROW_2)
                .a(R.mipmap.btn_take_photo)
                .a(com.nightonke.boommenu.b.f.CIRCLE_2_1)
                .a(R.mipmap.btn_take_photo)
                .a(j.a().a(2.0F), j.a().a(2.0F))
                .b(ContextCompat.getColor(this, R.color.white))
                .a(new BoomMenuButton.d_2() {
                    @Override
                    public void a(int index) {
                        // Below Android 6.0, permissions are granted at install, so the picker
                        // opens directly. From 6.0 on, the index goes to requestPermission, which
                        // opens the same picker once both permissions are granted.
                        if (index == 0) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                openCamera();
                            } else {
                                requestPermission(index);
                            }
                        } else if (index == 1) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                openGallery();
                            } else {
                                requestPermission(index);
                            }
                        }
                    }
                });
        // The built menu is attached to the selectPic button.
        builder.a(selectPic);
    }

    /**
     * The chosen image comes back through onActivityResult, which passes the data to this picker's
     * submit, and from there to onImagesChosen.
     */
    public void openGallery() {
        imagePicker = new com.kbeanie.multipicker.api.ImagePicker(this);
        imagePicker.setRequestId(1234);
        imagePicker.shouldGenerateMetadata(true);
        imagePicker.shouldGenerateThumbnails(true);
        imagePicker.setImagePickerCallback(this);
        imagePicker.setCacheLocation(CacheSizeUtils.getCacheSize(this));
        imagePicker.pickImage();
    }

    public void openCamera() {
        cameraPicker = new com.kbeanie.multipicker.api.CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        cameraPicker.shouldGenerateMetadata(true);
        cameraPicker.shouldGenerateThumbnails(true);
        // pickImage returns the output path, which is kept so that a camera picker rebuilt in
        // onActivityResult can be reinitialized with it.
        imagePath = cameraPicker.pickImage();
    }

    /**
     * Cancelled results of every kind are ignored. A picker that is null, as after the activity is
     * recreated, is rebuilt with this callback before submit; the camera one also needs the saved
     * path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == com.kbeanie.multipicker.api.Picker.PICK_IMAGE_DEVICE) {
                if (imagePicker == null) {
                    imagePicker = new com.kbeanie.multipicker.api.ImagePicker(this);
                    imagePicker.setImagePickerCallback(this);
                }
                imagePicker.submit(data);
            } else if (requestCode == com.kbeanie.multipicker.api.Picker.PICK_IMAGE_CAMERA) {
                if (cameraPicker == null) {
                    cameraPicker = new com.kbeanie.multipicker.api.CameraImagePicker(this);
                    cameraPicker.setImagePickerCallback(this);
                    cameraPicker.reinitialize(imagePath);
                }
                cameraPicker.submit(data);
            } else if (requestCode == Crop.REQUEST_CROP) {
                uploadCroppedImage(resultCode, data);
            }
        }
    }

    /**
     * While selectPic.b() returns true, back calls selectPic.c() instead of leaving the screen;
     * the back button and the update dialog both go through this method too.
     */
    @Override
    public void onBackPressed() {
        if (selectPic.b()) {
            selectPic.c();
        } else super.onBackPressed();
    }

    /**
     * Builds a zero-padded yyyy-MM-dd string; for example, year 2001, month index 2 and day 5 give
     * 2001-03-05, which is stored in dateOfBirth and then replaced on screen by Mar 05, 2001.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so a leading zero is needed up to index 8
        if (dayOfMonth < 10 && monthOfYear < 9) {
            dateofbirth.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
        } else if (dayOfMonth < 10) {
            dateofbirth.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
        } else if (monthOfYear < 9) {
            dateofbirth.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
        } else {
            dateofbirth.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }
        // The TextView briefly holds the raw string, which is read back here as the value to send,
        // before it is reformatted for display.
        dateOfBirth = dateofbirth.getText().toString();
        dateofbirth.setText(DateFormat.format("MMM dd, yyyy", parseDate(dateOfBirth)).toString());
    }

    /**
     * The dialog cannot be dismissed by tapping outside or by back, so confirming is the only way
     * out, and it leads into onBackPressed to leave the screen.
     */
    public void showUpdateDialog() {
        updateDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getResources().getString(R.string.app_name))
                .setContentText(getString(R.string.profile_update_msg))
                .setConfirmText(getString(R.string.ok))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        updateDialog = null;
                        onBackPressed();
                    }
                });
        updateDialog.show();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
    }
}
