/*
 * Gson fills this record, and it has getters but no setters. Each field takes the JSON key in its
 * annotation, so renaming a field is harmless while changing an annotation breaks parsing. A key
 * missing from the response leaves its field, and its getter's result, null. Every value arrives
 * as a string, flags and priority included, so callers compare text rather than numbers or
 * booleans.
 */
package com.belrenix.myphotophone.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * The "json_data" part of the config: the CF flag with its URL, which ad network goes first, and
 * the ad keys of both networks (FB and AM).
 */
public class JsonData {

    @SerializedName("CF")
    private String cF;
    @SerializedName("CURL")
    private String cURL;
    /**
     * Kept as raw text; choosing a network from it is left to whoever reads getAMFBPriority.
     */
    @SerializedName("AM_FB_PRIORITY")
    private String aMFBPriority;
    @SerializedName("FB_APP_ID")
    private String fBAppID;
    @SerializedName("FB_BANNER")
    private String fBBANNER;
    @SerializedName("FB_INTERSTITIAL")
    private String fBINTERSTITIAL;
    @SerializedName("FB_NATIVE")
    private String fBNATIVE;
    @SerializedName("FB_NATIVE_BANNER")
    private String fBNATIVEBANNER;
    @SerializedName("FB_ADAPTIVE_BANNER")
    private String fBADAPTIVEBANNER;
    @SerializedName("FB_RECTANGLE")
    private String fBRECTANGLE;
    /**
     * The AM keys mirror the FB ones, except that AM has no native banner entry.
     */
    @SerializedName("AM_APP_ID")
    private String aMAPPID;
    @SerializedName("AM_BANNER")
    private String aMBANNER;
    @SerializedName("AM_INTERSTITIAL")
    private String aMINTERSTITIAL;
    @SerializedName("AM_NATIVE")
    private String aMNATIVE;
    @SerializedName("AM_ADAPTIVE_BANNER")
    private String aMADAPTIVEBANNER;
    @SerializedName("AM_RECTANGLE")
    private String aMRECTANGLE;

    public String getCF() {
        return cF;
    }

    public String getCURL() {
        return cURL;
    }

    public String getAMFBPriority() {
        return aMFBPriority;
    }

    public String getFBAppID() {
        return fBAppID;
    }

    public String getFBBANNER() {
        return fBBANNER;
    }

    public String getFBINTERSTITIAL() {
        return fBINTERSTITIAL;
    }

    public String getFBNATIVE() {
        return fBNATIVE;
    }

    public String getFBNATIVEBANNER() {
        return fBNATIVEBANNER;
    }

    public String getFBADAPTIVEBANNER() {
        return fBADAPTIVEBANNER;
    }

    public String getFBRECTANGLE() {
        return fBRECTANGLE;
    }

    public String getAMAPPID() {
        return aMAPPID;
    }

    public String getAMBANNER() {
        return aMBANNER;
    }

    public String getAMINTERSTITIAL() {
        return aMINTERSTITIAL;
    }

    public String getAMNATIVE() {
        return aMNATIVE;
    }

    public String getAMADAPTIVEBANNER() {
        return aMADAPTIVEBANNER;
    }

    public String getAMRECTANGLE() {
        return aMRECTANGLE;
    }
}
