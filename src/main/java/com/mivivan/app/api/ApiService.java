/*
 * Retrofit interface for the server's endpoints, from which Retrofit generates an implementation.
 * Every call is a POST and every reply arrives as a raw Gson JsonObject that callers read
 * themselves. JSON calls send a JsonObject body, multipart calls send form parts, and some calls
 * send no body at all.
 */
package com.mivivan.app.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's calls. Paths are relative to the base URL; screens tell replies apart by these
 * paths.
 */
public interface ApiService {

    /**
     * Both the request and the reply are raw JSON, so the caller sets every request key itself.
     */
    @POST("user/social_login")
    Call<JsonObject> socialLogin(@Body JsonObject body);

    @POST("user/user_register_by_phno")
    Call<JsonObject> registerByPhone(@Body JsonObject body);

    /**
     * Sends no body: the request carries only the path.
     */
    @POST("user/get_bannerimage_data")
    Call<JsonObject> getBannerImageData();

    @POST("user/get_userdetailbyauth")
    Call<JsonObject> getUserDetailByAuth(@Body JsonObject body);

    @POST("user/get_appication_data")
    Call<JsonObject> getApplicationData(@Body JsonObject body);

    @POST("user/update_profile")
    Call<JsonObject> updateProfile(@Body JsonObject body);

    /**
     * Multipart upload: auth_key and type go as text parts named by their annotations, and the
     * file part carries the name and filename the caller set when building the MultipartBody.Part.
     */
    @Multipart
    @POST("user/upload_userimage")
    Call<JsonObject> uploadUserImage(@Part("auth_key") RequestBody auth_key, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    /**
     * Only the file part is sent, with no auth_key part beside it.
     */
    @Multipart
    @POST("user/upload_careeruser_profileimage")
    Call<JsonObject> uploadCareerProfileImage(@Part MultipartBody.Part file);

    @Multipart
    @POST("user/upload_user_resume")
    Call<JsonObject> uploadUserResume(@Part MultipartBody.Part file);

    /**
     * Career details go as a JSON body.
     */
    @POST("user/add_user_career")
    Call<JsonObject> addCareerUser(@Body JsonObject body);

    /**
     * No body: the endpoint takes no parameters.
     */
    @POST("user/get_contactus")
    Call<JsonObject> getContactUs();

    @POST("batches/get_gallery")
    Call<JsonObject> getGallery(@Body JsonObject body);

    @POST("batches/get_achivements")
    Call<JsonObject> getAchievements(@Body JsonObject body);

    @POST("user/get_notification")
    Call<JsonObject> getNotifications();

    @POST("user/get_our_staff")
    Call<JsonObject> getOurStaff();

    @POST("batches/get_running_batch")
    Call<JsonObject> getRunningBatches(@Body JsonObject body);

    @POST("batches/get_notes")
    Call<JsonObject> getNotes(@Body JsonObject body);
}
