/*
 * Builds the Retrofit instance on the first getClient call and returns that same instance
 * afterwards. The base URL is read through JSBRLWOS_ApplicationLoader's application context, which
 * must already be set at that first call.
 */
package com.belrenix.myphotophone.sdk;

import com.belrenix.myphotophone.NewFolder.JSBRLWOS_ApplicationLoader;
import com.belrenix.myphotophone.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for the ad and promotion config server. Its base URL is the base_url string
 * resource; the client is built once and then shared.
 */
public class APIClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The Gson converter turns response bodies into types such as MainAd.
            retrofit = new Retrofit.Builder()
                    .baseUrl(JSBRLWOS_ApplicationLoader.applicationContext.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
