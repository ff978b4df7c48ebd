/*
 * Runs one fetch per start and stops itself after either outcome. A served body's three lists are
 * converted entry by entry into AllHotAppDataBens and copied into CommonArray through fill. The
 * service cannot be bound, only started.
 */
package com.belrenix.myphotophone.Exit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.belrenix.myphotophone.sdk.APIClient;
import com.belrenix.myphotophone.sdk.APIInterface;
import com.belrenix.myphotophone.sdk.CrossPlatformDatum;
import com.belrenix.myphotophone.sdk.MainAd;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Started by Splash. It fetches the config and puts its three lists of promoted apps into
 * CommonArray's three lists (each replaced as a whole), then stops. When the server can't be
 * reached the lists keep what they held.
 */
public class MoreAppDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // enqueue returns at once; on Android Retrofit delivers onResponse and onFailure on the
        // main thread, so CommonArray's lists are written from that thread.
        apiService.doGetListResources().enqueue(new Callback<MainAd>() {
            @Override
            public void onResponse(Call<MainAd> call, Response<MainAd> response) {
                // body() is null for an unsuccessful HTTP status, so an error response leaves all
                // three lists as they were.
                MainAd mainAd = response.body();
                if (mainAd != null) {
                    fill(CommonArray.Cross_platform_data, mainAd.getCrossPlatformData());
                    fill(CommonArray.allHotAppDataBens, mainAd.getAllHotlink());
                    fill(CommonArray.Accountwise_App, mainAd.getAccountwiseApp());
                }
                stopSelf();
            }

            @Override
            public void onFailure(Call<MainAd> call, Throwable t) {
                Log.e("MoreAppDownload", "config not loaded: " + t);
                stopSelf();
            }
        });
        // Not sticky: if the process dies before stopSelf, the system does not restart the service
        // to retry.
        return START_NOT_STICKY;
    }

    /** Replaces the list with the served apps; a list the config leaves out keeps what it held. */
    private static void fill(List<AllHotAppDataBens> list, List<? extends CrossPlatformDatum> served) {
        // A null list is skipped; an empty served list still clears the old entries.
        if (served != null) {
            list.clear();
            for (CrossPlatformDatum d : served) {
                list.add(new AllHotAppDataBens(d.getAppName(), d.getLogo(), d.getPackageName()));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
