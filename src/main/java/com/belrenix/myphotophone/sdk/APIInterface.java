package com.belrenix.myphotophone.sdk;

import retrofit2.Call;
import retrofit2.http.GET;

/** The config server's calls. */
public interface APIInterface {

    /** The whole config: ad keys, flags and the three lists of promoted apps. */
    @GET("config")
    Call<MainAd> doGetListResources();
}
