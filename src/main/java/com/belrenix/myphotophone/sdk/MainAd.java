/*
 * Top level of the parsed response: Gson fills the flag, the nested JsonData and the three lists,
 * and each getter returns the object it holds.
 */
package com.belrenix.myphotophone.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The config that the server returns: ad flag, ad keys and the three lists of promoted apps. */
public class MainAd {

    @SerializedName("ads_show_flag")
    private String adsShowFlag;
    @SerializedName("json_data")
    private JsonData jsonData;
    @SerializedName("cross_platform_data")
    private List<CrossPlatformDatum> crossPlatformData;
    @SerializedName("all_hotlink")
    private List<AllHotlink> allHotlink;
    @SerializedName("accountwise_app")
    private List<AccountwiseApp> accountwiseApp;

    public String getAdsShowFlag() {
        return adsShowFlag;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public List<CrossPlatformDatum> getCrossPlatformData() {
        return crossPlatformData;
    }

    public List<AllHotlink> getAllHotlink() {
        return allHotlink;
    }

    public List<AccountwiseApp> getAccountwiseApp() {
        return accountwiseApp;
    }
}
