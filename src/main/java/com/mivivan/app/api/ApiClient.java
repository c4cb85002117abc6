/*
 * Builds the Retrofit instance lazily on the first getClient call, with Gson as its converter, and
 * returns the same instance on every later call.
 */
package com.mivivan.app.api;

import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app, on the base URL from the api_base_url string resource.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // The base URL is read through MyApplication.getInstance, so the first call must come
        // after the Application's onCreate has run.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
