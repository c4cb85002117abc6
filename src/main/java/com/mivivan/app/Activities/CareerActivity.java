/*
 * Collects a career application: the user fills text fields and two spinners, may pick a profile
 * photo and a PDF resume, and submits everything through ApiService. The photo path runs from the
 * two-entry menu through a permission check, the camera or gallery picker, onImagesChosen, a
 * square crop and handleCropResult, which uploads the image. The resume path runs from a content
 * chooser through onActivityResult to an upload. Both uploads and the final submission report to
 * the single onResponse/onFailure pair, which tells them apart by request URL. The upload
 * responses fill profileImageName and resumeUrl, and the submission sends whatever those fields
 * hold, which is empty strings if nothing was uploaded.
 */
package com.mivivan.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.j;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Utils.CacheSizeUtils;
import com.mivivan.app.Utils.FilePathUtils;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CareerActivity extends AppCompatActivity implements com.kbeanie.multipicker.api.callbacks.ImagePickerCallback, Callback<JsonObject> {
    /**
     * Both are requested together on Android 6.0 and later; WRITE_EXTERNAL_STORAGE is needed
     * because onImagesChosen copies the chosen picture to external storage.
     */
    private static final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final String logTag = "UserProfileActivity";
    ApiService apiService;
    @BindView(R.id.profilepicture)
    CircleImageView profilepicture;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.select_pic)
    BoomMenuButton selectPic;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imagelayout)
    RelativeLayout imagelayout;
    @BindView(R.id.qualification)
    EditText qualification;
    @BindView(R.id.emailaddress)
    EditText emailaddress;
    @BindView(R.id.mobilenumber)
    EditText mobilenumber;
    @BindView(R.id.genderspinner)
    Spinner genderspinner;
    @BindView(R.id.jobspinner)
    Spinner jobspinner;
    @BindView(R.id.uploadresumetxt)
    TextView uploadresumetxt;
    @BindView(R.id.uploadresumebtn)
    TextView uploadresumebtn;
    @BindView(R.id.applynowbtn)
    TextView applynowbtn;
    /**
     * Holds the camera output path returned by startCameraPicker, which onActivityResult uses to
     * rebuild the camera picker; onImagesChosen later overwrites it with the chosen image's
     * original path.
     */
    String picturePath = "";
    com.kbeanie.multipicker.api.ImagePicker imagePicker;
    com.kbeanie.multipicker.api.CameraImagePicker cameraPicker;
    /**
     * Copy of the chosen picture under pictureDirectory; the crop writes back into this same file,
     * and handleCropResult then displays and uploads it. Stays null until a picture has been
     * copied.
     */
    File profilePictureFile = null;
    /**
     * Appended directly to the external storage root, so the leading and trailing slashes are
     * needed to form a valid path.
     */
    private final String pictureDirectory = "/Northwind Academy/User Picture/";
    /**
     * Hold the selected spinner text, or an empty string while the first (placeholder) entry is
     * selected; validateInputs rejects empty values.
     */
    String gender = "",jobPost = "";
    SweetAlertDialog alertDialog;
    /**
     * Server-side name of the uploaded photo, filled in by the upload response; sent as "image" on
     * submission, or empty if no photo upload succeeded.
     */
    String profileImageName = "";
    /**
     * Resume location returned by the resume upload; sent as "resume" on submission, or empty if
     * no resume upload succeeded.
     */
    String resumeUrl = "";
    /**
     * Icons and colors for the two photo-source entries built in setupBoomMenu; index 0 is the
     * camera and index 1 the gallery.
     */
    Drawable[] menuIcons;
    int [][] menuColors;

    /**
     * source 0 starts the camera and any other value the gallery, matching menu index 0 and 1 in
     * setupBoomMenu. A picker starts only when report.areAllPermissionsGranted() is true; the error
     * callback does nothing.
     */
    private void requestPermission(final int source) {
        // Asks for both permissions in one request and reports the combined result to the listener
        // once.
        Dexter.withActivity(this).withPermissions(requiredPermissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if (source == 0)
                        startCameraPicker();
                    else
                        startImagePicker();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Goes straight on to the system prompt without showing the user any explanation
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
     * Runs after the crop screen returns, when the cropped square has already replaced the
     * contents of profilePictureFile, so the same file is previewed and uploaded. Picasso scales
     * it to dim_110 on both sides and center-crops it. The upload is sent as the multipart part
     * "profile_pic", and its answer arrives in onResponse. When offline, the preview is still
     * shown but nothing is uploaded.
     */
    private void handleCropResult(final int resultCode, final Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (profilePictureFile != null) {
                Picasso.with(CareerActivity.this).load("file:///" + profilePictureFile.getAbsolutePath()).resize((int) getResources().getDimension(R.dimen.dim_110), (int) getResources().getDimension(R.dimen.dim_110)).centerCrop().placeholder(R.mipmap.upload_img).error(R.mipmap.upload_img).into(profilepicture);
                if (MyApplication.session.isConnected()) {
                    // The loading indicator is hidden again in onResponse or onFailure.
                    MyApplication.showLoading(this);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), profilePictureFile);
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("profile_pic", profilePictureFile.getName(), requestFile);
                    apiService.uploadCareerProfileImage(body).enqueue(this);
                }
            }
        }
    }

    /**
     * Source and destination are the same URI, so the crop overwrites the copied file in place;
     * withAspect(1, 1) forces a square selection. The result comes back to onActivityResult under
     * Crop.REQUEST_CROP.
     */
    private void cropImage(File imageToCrop) {
        if (imageToCrop != null) {
            Uri outputUri = Uri.fromFile(imageToCrop);
            com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(outputUri, outputUri);
            crop.withAspect(1, 1).start(this);
        }
    }


    /**
     * Copies until read returns -1 and writes only the bytes actually read each time; for example,
     * a 2500-byte input is written as 1024, 1024 and 452 bytes. Neither stream is closed here, so
     * the caller must close both.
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
     * Checks the fields in screen order and stops at the first failure, so only one problem is
     * reported per tap. Text fields are checked only for being empty and get an inline error plus
     * focus. Spinners cannot show an inline error, so their failures go to a snackbar. Returns
     * true only when all six checks pass.
     */
    private boolean validateInputs() {
        boolean flag = false;

        if (TextUtils.isEmpty(username.getText().toString())) {
            username.setError(getString(R.string.hint_enter_name));
            username.requestFocus();
        } else if (TextUtils.isEmpty(qualification.getText().toString())) {
            qualification.setError(getString(R.string.please_enter_your_qualification));
            qualification.requestFocus();
        } else if (TextUtils.isEmpty(emailaddress.getText().toString())) {
            emailaddress.setError(getString(R.string.enter_your_email_address));
            emailaddress.requestFocus();
        } else if (TextUtils.isEmpty(mobilenumber.getText().toString())) {
            mobilenumber.setError(getString(R.string.enter_your_mobile_number));
            mobilenumber.requestFocus();
        } else if(TextUtils.isEmpty(gender)) {
            MyApplication.showSnackbar(this,coordinatorlayout,getString(R.string.select_your_gender));
        } else if(TextUtils.isEmpty(jobPost)) {
            MyApplication.showSnackbar(this,coordinatorlayout,getString(R.string.select_post_for_job));
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Builds the two photo-source entries: index 0 with the camera icon and index 1 with the
     * gallery icon, both with empty labels.
     */
    public void setupBoomMenu() {
        menuIcons = new Drawable[2];
        int[] drawablesResource = new int[]{
                R.mipmap.ic_camera,
                R.mipmap.ic_gallery
        };
        for (int i = 0; i < 2; i++)
            menuIcons[i] = android.support.v4.content.ContextCompat.getDrawable(this, drawablesResource[i]);

        // Both color slots of both entries are set to colorpurple, so the two branches produce
        // identical colors.
        menuColors = new int[2][2];
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                menuColors[i][1] = android.support.v4.content.ContextCompat.getColor(this, R.color.colorpurple);
                menuColors[i][0] = android.support.v4.content.ContextCompat.getColor(this, R.color.colorpurple);
            } else if (i == 1) {
                menuColors[i][1] = android.support.v4.content.ContextCompat.getColor(this, R.color.colorpurple);
                menuColors[i][0] = android.support.v4.content.ContextCompat.getColor(this, R.color.colorpurple);
            }
        }

        new BoomMenuButton.b_2()
                .a(menuIcons, menuColors,new String[]{"",""})
                .a(com.nightonke.boommenu.b.b_2.CIRCLE)
                .a(com.nightonke.boommenu.b.a_2.HORIZONTAL_THROW_2)
                .a(R.mipmap.btn_take_photo)
                .a(com.nightonke.boommenu.b.f.CIRCLE_2_1)
                .a(R.mipmap.btn_take_photo)
                .a(j.a().a(2.0F), j.a().a(2.0F))
                .b(android.support.v4.content.ContextCompat.getColor(this, R.color.white))
                .a(new BoomMenuButton.d_2() {
                    @Override
                    public void a(int index) {
                        // Below Android 6.0, permissions are granted at install time, so the
                        // picker starts directly. From 6.0 on, requestPermission asks first and
                        // forwards the same index.
                        if (index == 0) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                startCameraPicker();
                            } else {
                                requestPermission(index);
                            }
                        } else if (index == 1) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                startImagePicker();
                            } else {
                                requestPermission(index);
                            }
                        }
                    }
                })
                .a(selectPic);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        MyApplication.hideLoading();
        // The request URL is the only way to tell which of the three calls this answer belongs to,
        // because all of them use this activity as callback. For example, a URL ending in
        // user/upload_user_resume selects the resume branch.
        String requestType = response.raw().request().url().toString();
        if (response != null && response.body() != null) {

            if (requestType.contains("user/add_user_career")) {

                MyApplication.logEvent(logTag, response.body().toString());

                try {
                    JSONObject resonse = new JSONObject(response.body().toString());
                    // A true status shows the success dialog, which closes the screen; a false
                    // status shows the server message in an alert and keeps the form for another
                    // attempt.
                    if (resonse.getBoolean("status")) {
                        showSuccessDialog(resonse.getString("message"));
                    } else {
                        MyApplication.showAlert(resonse.getString("message"), this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (requestType.contains("user/upload_careeruser_profileimage")) {

                MyApplication.logEvent(logTag, response.body().toString());

                try {
                    JSONObject resonse = new JSONObject(response.body().toString());
                    if (resonse.getBoolean("status")) {
                        JSONObject jsonObject = resonse.getJSONObject("data");
                        // The photo URL is kept in preferences under profile_pic, while image_name
                        // is the value the later submission sends.
                        PreferenceHelper.putString("profile_pic", jsonObject.getString("url"));
                        profileImageName = jsonObject.getString("image_name");
                    } else {
                        MyApplication.showSnackbar(this, coordinatorlayout, resonse.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (requestType.contains("user/upload_user_resume")) {
                MyApplication.logEvent(logTag, response.body().toString());
                try {
                    JSONObject resonse = new JSONObject(response.body().toString());
                    if (resonse.getBoolean("status")) {
                        JSONObject jsonObject = resonse.getJSONObject("data");
                        // Only this stored value is sent later; a failed upload leaves any earlier
                        // value in place.
                        resumeUrl = jsonObject.getString("resume");
                    } else {
                        MyApplication.showSnackbar(this, coordinatorlayout, resonse.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.something_wrong));
    }

    /**
     * Called by the image pickers when picking fails; their message is shown unchanged.
     */
    @Override
    public void onError(String message) {
        MyApplication.showSnackbar(this, coordinatorlayout, message);
    }


    @Override
    public void onImagesChosen(List<com.kbeanie.multipicker.api.entity.ChosenImage> images) {
        picturePath = images.get(0).getOriginalPath();

        if (picturePath != null) {

            try {

                File file = new File(picturePath);
                if (file != null && file.exists()) {

                    FileInputStream inputStream = new FileInputStream(file);
                    if (inputStream != null) {

                        // Creates the target directory on first use; mkdirs also creates any
                        // missing parent folder.
                        if (!new File(Environment.getExternalStorageDirectory() + pictureDirectory).exists()) {
                            new File(Environment.getExternalStorageDirectory() + pictureDirectory).mkdirs();
                        }

                        profilePictureFile = new File(Environment.getExternalStorageDirectory() + pictureDirectory, "profile_" + System.currentTimeMillis() + ".jpg");

                        if (profilePictureFile != null) {
                            FileOutputStream outputStream = new FileOutputStream(profilePictureFile);
                            copyStream(inputStream, outputStream);
                            // Both streams are closed before cropping, so the copy is complete on
                            // disk when the crop screen reads it.
                            outputStream.close();
                            inputStream.close();
                            cropImage(profilePictureFile);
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
     * A new picker is built on each call. After onActivityResult hands the returned data to
     * submit, the callback set here routes the result to onImagesChosen.
     */
    public void startImagePicker() {
        imagePicker = new com.kbeanie.multipicker.api.ImagePicker(this);
        imagePicker.setRequestId(1234);
        imagePicker.shouldGenerateMetadata(true);
        imagePicker.shouldGenerateThumbnails(true);
        imagePicker.setImagePickerCallback(this);
        imagePicker.setCacheLocation(CacheSizeUtils.getCacheSize(this));
        imagePicker.pickImage();
    }

    /**
     * The dialog cannot be dismissed by tapping outside or with the back key, so the confirm
     * button is the only way out; it clears alertDialog and calls onBackPressed to leave the
     * screen.
     */
    public void showSuccessDialog(String message) {

        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setConfirmText(getString(R.string.ok))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        alertDialog = null;
                        onBackPressed();
                    }
                });

        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
    }

    /**
     * pickImage returns the path the camera will write to; it is kept in picturePath because
     * onActivityResult needs it when cameraPicker has to be rebuilt.
     */
    public void startCameraPicker() {
        cameraPicker = new com.kbeanie.multipicker.api.CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        cameraPicker.shouldGenerateMetadata(true);
        cameraPicker.shouldGenerateThumbnails(true);
        picturePath = cameraPicker.pickImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as from a cancelled chooser, camera or crop, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the resume chooser started in onViewClicked.
            if (requestCode == 1) {
                try {
                    // Turns the returned content URI into a file path; a null path and a
                    // URISyntaxException both lead to the same PDF alert.
                    String filePath = FilePathUtils.getPath(this, data
                            .getData());
                    //Send resume to server
                    if (filePath != null) {
                        uploadresumetxt.setText(filePath);

                        // The check is a case-sensitive substring match on the path, so report.pdf
                        // passes and report.PDF is rejected. When offline, the path is shown but
                        // nothing is uploaded, and resumeUrl keeps its old value.
                        if (!filePath.contains(".pdf")) {
                            MyApplication.showAlert(getString(R.string.pdf_file), this);
                        } else {
                            if (MyApplication.session.isConnected()) {
                                MyApplication.showLoading(this);
                                File resumeFile = new File(filePath);
                                // Sent as the multipart part "resume"; the answer arrives in the
                                // upload_user_resume branch of onResponse.
                                RequestBody requestFile = RequestBody.create(MediaType.parse("application/pdf"), resumeFile);
                                MultipartBody.Part body =
                                        MultipartBody.Part.createFormData("resume", resumeFile.getName(), requestFile);
                                apiService.uploadUserResume(body).enqueue(this);
                            }
                        }


                    } else {
                        MyApplication.showAlert(getString(R.string.pdf_file), this);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    MyApplication.showAlert(getString(R.string.pdf_file), this);
                }
            } else if (requestCode == com.kbeanie.multipicker.api.Picker.PICK_IMAGE_DEVICE) {
                // image chosen from the gallery
                if (imagePicker == null) {
                    imagePicker = new com.kbeanie.multipicker.api.ImagePicker(this);
                    imagePicker.setImagePickerCallback(this);
                }
                // submit hands the returned data to the picker, which then calls onImagesChosen or
                // onError. The null check above builds a fresh picker with the same callback when
                // this instance holds none.
                imagePicker.submit(data);
            } else if (requestCode == com.kbeanie.multipicker.api.Picker.PICK_IMAGE_CAMERA) {
                // photo taken with the camera
                if (cameraPicker == null) {
                    cameraPicker = new com.kbeanie.multipicker.api.CameraImagePicker(this);
                    cameraPicker.setImagePickerCallback(this);
                    // Rebuilt from picturePath so the picker can find the photo file the camera
                    // wrote.
                    cameraPicker.reinitialize(picturePath);
                }
                cameraPicker.submit(data);
            } else if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP) {
                // cropped image
                handleCropResult(resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (selectPic.b()) {
            selectPic.c();
        } else {
            // Closes the screen; showSuccessDialog relies on reaching this after a successful
            // submission.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career);
        // Binding must come before the listeners and setupBoomMenu below, because they use the
        // bound spinners and selectPic.
        ButterKnife.bind(this);
        // One ApiService serves the photo upload, the resume upload and the submission.
        apiService = ApiClient.getClient().create(ApiService.class);

        genderspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is treated as the placeholder and stored as empty, so validateInputs
                // rejects it; position 2, for example, stores that entry's text.
                if(position > 0) {
                    gender = adapterView.getItemAtPosition(position).toString();
                } else {
                    gender = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        jobspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same placeholder rule as the gender spinner.
                if(position > 0) {
                    jobPost = adapterView.getItemAtPosition(position).toString();
                } else {
                    jobPost = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        setupBoomMenu();

    }


    @OnClick({R.id.backbtn, R.id.uploadresumebtn, R.id.applynowbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.uploadresumebtn:
                // Opens a content chooser limited to PDFs; onActivityResult matches request code
                // 1.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                startActivityForResult(intent, 1);
                break;
            case R.id.applynowbtn:
                if (validateInputs()) {

                    // Connectivity is checked only after validation, so field errors appear even
                    // when offline.
                    if (!MyApplication.session.isConnected()) {
                        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.error_internet));
                        return;
                    }

                    MyApplication.showLoading(this);
                    // Photo and resume are optional: profileImageName and resumeUrl are sent as
                    // empty strings when their uploads never succeeded.
                    JsonObject nameValue = new JsonObject();
                    nameValue.addProperty("image", profileImageName);
                    nameValue.addProperty("fullname", username.getText().toString());
                    nameValue.addProperty("qualification", qualification.getText().toString());
                    nameValue.addProperty("email", emailaddress.getText().toString());
                    nameValue.addProperty("phone_number", mobilenumber.getText().toString());
                    nameValue.addProperty("post_name", jobPost);
                    // The selected text "male", in any case, is sent as "M"; every other value is
                    // sent as "F". The field keeps the selected text for a later attempt.
                    String genderCode;
                    if(gender.equalsIgnoreCase("male")) {
                        genderCode = "M";
                    } else {
                        genderCode = "F";
                    }
                    nameValue.addProperty("gender", genderCode);
                    nameValue.addProperty("resume", resumeUrl);
                    // The answer arrives in the add_user_career branch of onResponse.
                    apiService.addCareerUser(nameValue).enqueue(this);
                }
                break;
        }
    }

}
