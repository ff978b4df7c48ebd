/*
 * Shows a splash screen for six seconds and then opens SkipActivity, while a Retrofit request
 * fetches the ad and promotion setup from the server. The response fills static state that other
 * screens read: Const.crossPlatformData with hotlinks first and then shuffled promotion entries,
 * Const.cnt with the hotlink count, Const.cf and Const.curl, and the ad unit ids in AllAdsKeyPlace
 * and AllKeyList. The same ids are also saved through AppPrefs. If the request fails, the static
 * values stay as they were.
 */
package com.belrenix.myphotophone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.AdsFlowWise.AllKeyList;
import com.belrenix.myphotophone.AdsFlowWise.Const;
import com.belrenix.myphotophone.AdsWithAdmobOnly.AllAdsKeyPlace;
import com.belrenix.myphotophone.Exit.MoreAppDownloadService;
import com.belrenix.myphotophone.Exit.SkipActivity;
import com.belrenix.myphotophone.R;
import com.belrenix.myphotophone.sdk.APIClient;
import com.belrenix.myphotophone.sdk.APIInterface;
import com.belrenix.myphotophone.sdk.AccountwiseApp;
import com.belrenix.myphotophone.sdk.AllHotlink;
import com.belrenix.myphotophone.sdk.AppPrefs;
import com.belrenix.myphotophone.sdk.CrossPlatformDatum;
import com.belrenix.myphotophone.sdk.MainAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * These lists start empty and are replaced wholesale by the lists from the response body,
     * which may be null.
     */
    List<CrossPlatformDatum> crossPlatformDatumList = new ArrayList<>();
    List<AllHotlink> allHotlinkList = new ArrayList<>();
    List<AccountwiseApp> accountwiseAppArrayList = new ArrayList<>();
    Call<MainAd> mainAdCall;
    AppPrefs prefs;
    /**
     * The handler is created on the main thread during construction, so the delayed Runnable runs
     * there too; onDestroy clears it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The download service is started first, each time this screen is created.
        startService(new Intent(SplashActivity.this, MoreAppDownloadService.class));
        // The timer does not wait for the request. The response may arrive after finish() and
        // still run its callback. Leaving the screen first (onDestroy) drops the timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                finish();
            }
        }, 6000);
        // prefs is assigned before enqueue, so it already exists when onResponse writes to it.
        prefs = new AppPrefs(this);
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);

        // This is the only request made. Its MainAd body carries the promotion lists, the ad flag
        // and, in getJsonData(), the ad ids.
        mainAdCall =  apiService.doGetListResources();
        mainAdCall.enqueue(new Callback<MainAd>()
        {
            @Override
            public void onResponse(Call<MainAd> call, Response<MainAd> response) {
                try {

                    // Everything below runs inside one try. If the body or getJsonData() is null,
                    // or any getter throws, the rest is skipped and only the stack trace is
                    // printed; steps already done stay applied.
                    accountwiseAppArrayList = response.body().getAccountwiseApp();
                    allHotlinkList=response.body().getAllHotlink();
                    crossPlatformDatumList=response.body().getCrossPlatformData();
                    // The list is rebuilt from scratch on each response, so entries never pile up
                    // across launches within one process.
                    Const.crossPlatformData = null;
                    Const.crossPlatformData=new ArrayList<>();
                    // Hotlinks are copied field by field into CrossPlatformDatum in server order,
                    // not shuffled, so they sit at the front of the list.
                    if(allHotlinkList!=null)
                    {
                        for (int i=0;i<allHotlinkList.size();i++)
                        {
                            CrossPlatformDatum crossPlatformDatum=new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(allHotlinkList.get(i).getAppName());
                            crossPlatformDatum.setLogo(allHotlinkList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(allHotlinkList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(allHotlinkList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(allHotlinkList.get(i).getShortDiscription());
                            Const.crossPlatformData.add(crossPlatformDatum);
                        }
                    }


                    // cnt marks how many leading entries of Const.crossPlatformData are hotlinks.
                    // Example: 3 hotlinks and 5 cross-platform items give cnt = 3, with the
                    // hotlinks at indexes 0 to 2; no hotlink list gives 0.
                    Const.cnt=allHotlinkList!=null?allHotlinkList.size():0;
                    // Only the cross-platform items are shuffled, and they are appended after the
                    // hotlinks, so their order changes per launch while the indexes below cnt stay
                    // fixed.
                    Collections.shuffle(crossPlatformDatumList);
                    Const.crossPlatformData.addAll(crossPlatformDatumList);
                    Const.cf=response.body().getJsonData().getCF();
                    Const.curl = response.body().getJsonData().getCURL();
                    // Ad settings go both to AppPrefs and, below, to the static key holders. Both
                    // copies come from the same getJsonData() fields, except the banners: the
                    // static holders take getFBBANNER and getAMBANNER, while prefs take the
                    // adaptive banner ids.
                    prefs.setF_ads(response.body().getAdsShowFlag());
                    prefs.setPri(response.body().getJsonData().getAMFBPriority());
                    prefs.setFb_ad_id(response.body().getJsonData().getFBAppID());
                    prefs.setFb_ad_inter(response.body().getJsonData().getFBINTERSTITIAL());
                    prefs.setFb_ad_native(response.body().getJsonData().getFBNATIVE());
                    prefs.setFb_ad_banner(response.body().getJsonData().getFBADAPTIVEBANNER());
                    prefs.setFb_ad_rect(response.body().getJsonData().getFBRECTANGLE());
                    prefs.setFb_nav_banner(response.body().getJsonData().getFBNATIVEBANNER());
                    prefs.setAd_id(response.body().getJsonData().getAMAPPID());
                    prefs.setAd_inter(response.body().getJsonData().getAMINTERSTITIAL());
                    prefs.setAd_native(response.body().getJsonData().getAMNATIVE());
                    prefs.setAd_rect(response.body().getJsonData().getAMRECTANGLE());
                    prefs.setAd_banner(response.body().getJsonData().getAMADAPTIVEBANNER());

                    Log.e("SplashDebug", "onResponse:dfds "+prefs.getPri());


                    AllAdsKeyPlace.BG_AppID = response.body().getJsonData().getFBAppID();
                    AllAdsKeyPlace.BG_Banner_KEY = response.body().getJsonData().getFBBANNER();
                    AllAdsKeyPlace.BG_Intertitial_KEY = response.body().getJsonData().getFBINTERSTITIAL();
                    AllAdsKeyPlace.BG_Native_Banner = response.body().getJsonData().getFBNATIVEBANNER();
                    AllAdsKeyPlace.BG_Native_KEY = response.body().getJsonData().getFBNATIVE();
                    AllAdsKeyPlace.BG_Rectangle_KEY = response.body().getJsonData().getFBRECTANGLE();

                    AllKeyList.AM_AppID = response.body().getJsonData().getAMAPPID();
                    AllKeyList.AM_INTERTITIAL = response.body().getJsonData().getAMINTERSTITIAL();
                    AllKeyList.AM_MEDIUM_RECTANGLE = response.body().getJsonData().getAMRECTANGLE();
                    AllKeyList.AM_NATIVE_BIG_HOME = response.body().getJsonData().getAMNATIVE();
                    AllKeyList.AD_BANNER = response.body().getJsonData().getAMBANNER();
                    // This call runs only after every AllKeyList and AllAdsKeyPlace field above
                    // has been assigned.
                    AllIntertitial.loadAds(SplashActivity.this);

                    // Account apps are shuffled and appended last. Example: 3 hotlinks, 5
                    // cross-platform items and 4 account apps give 12 entries, with the account
                    // apps at indexes 8 to 11.
                    Collections.shuffle(accountwiseAppArrayList);
                    if(accountwiseAppArrayList!=null)
                    {
                        for (int i=0;i<accountwiseAppArrayList.size();i++)
                        {
                            CrossPlatformDatum crossPlatformDatum=new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(accountwiseAppArrayList.get(i).getAppName());
                            crossPlatformDatum.setLogo(accountwiseAppArrayList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(accountwiseAppArrayList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(accountwiseAppArrayList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(accountwiseAppArrayList.get(i).getShortDiscription());
                            Const.crossPlatformData.add(crossPlatformDatum);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MainAd> call, Throwable t) {
                Log.e("Error", String.valueOf(t.getMessage()));
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending Runnable and message on this handler, which here is
        // the delayed start of SkipActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
