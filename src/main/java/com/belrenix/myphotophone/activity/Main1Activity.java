/*
 * Runs the app's landing screen. When Const.cf is "true", onCreate shows a blocking dialog whose
 * button opens the link in Const.curl; otherwise it loads and shows an interstitial and a large
 * banner. It then wires the start, share and rate buttons, asks for storage permissions and fills
 * a three-column grid of promoted apps taken from the CommonArray lists. Tapping a grid item hands
 * that app's package name to CommonArray.getApp. The back key is routed to an exit dialog, whose
 * yes button is the only place here that finishes the activity.
 */
package com.belrenix.myphotophone.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.AdsFlowWise.Const;
import com.belrenix.myphotophone.Exit.AllHotAppDataBens;
import com.belrenix.myphotophone.Exit.CommonArray;
import com.belrenix.myphotophone.Exit.ExitActivity;
import com.belrenix.myphotophone.R;
import com.belrenix.myphotophone.data.ISOFT_MainActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class Main1Activity extends AppCompatActivity {
    private TextView txt_no_internet;
    private TextView txt_startbtn, txt_sharebtn, txt_ratebtn;
    private RecyclerView recycler_view;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // matches is a whole-string regular expression test, so only the exact text "true" takes
        // this branch; any other value, including "True", goes to the ads.
        if (Const.cf.matches("true"))
        {
            Dialog dialog = new Dialog(Main1Activity.this, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dig_rd);
            // With cancel turned off and no dismiss call, the dialog stays up; its button only
            // starts a view intent for Const.curl and leaves the dialog in place.
            dialog.setCancelable(false);
            dialog.findViewById((R.id.down)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Const.curl));
                    startActivity(intent);

                }
            });
            dialog.show();

        }
        else
        {
            AllIntertitial.loadAds(Main1Activity.this);
            AllIntertitial.showAds(Main1Activity.this);
            AllBannerAds.Large_Banner(Main1Activity.this, findViewById(R.id.MainContainer), findViewById(R.id.img_square));
        }

        recycler_view = findViewById(R.id.recycler_view);
        txt_startbtn = findViewById(R.id.txt_startbtn);
        txt_sharebtn = findViewById(R.id.txt_sharebtn);
        txt_ratebtn = findViewById(R.id.txt_ratebtn);
        txt_no_internet = findViewById(R.id.txt_no_internet);
        txt_no_internet.setVisibility(View.GONE);
        txt_startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main1Activity.this, ISOFT_MainActivity.class));
            }
        });
        txt_sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareApp();
            }
        });

        txt_ratebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateApp();
            }
        });

        String[] permissions = {
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Request code 1 is sent with the whole array whenever any one of the permissions is not
        // yet granted.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        // Grid order: cross-platform entries in their stored order, then the hot apps, then the
        // account apps, each of the last two shuffled.
        allHotAppDataBens = new ArrayList<>();

            if (CommonArray.Cross_platform_data.size() != 0) {
             allHotAppDataBens.addAll(CommonArray.Cross_platform_data);
            }

            if (CommonArray.allHotAppDataBens.size() != 0) {
              // Collections.shuffle reorders the shared CommonArray list itself, so other readers
              // of that list see the new order too.
              Collections.shuffle(CommonArray.allHotAppDataBens);
            }

            // Appended even when empty; the size check above only guards the shuffle.
            allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);

            if (CommonArray.Accountwise_App.size()!= 0) {
                Collections.shuffle(CommonArray.Accountwise_App);
            }
         allHotAppDataBens.addAll(CommonArray.Accountwise_App);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(layoutManager);

        MyAdapter myAdapter=new MyAdapter(allHotAppDataBens,this);
        recycler_view.setAdapter(myAdapter);
        setPrams();
    }

    public void RateApp() {
        // The market scheme opens the store app on this package's page; with no app to handle it,
        // startActivity throws ActivityNotFoundException, caught below.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each share inserts the promo banner into the device image store to get a URI it can attach,
     * so every share adds another image there. When the store takes no image, the text goes alone.
     */
    private void ShareApp() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String appName = getResources().getString(R.string.app_name);
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(android.content.Intent.EXTRA_TEXT,appName +"\nCreated By :"+storeLink);

        // insertImage returns the new image's content URI as a string, or null when the insert
        // fails; in the null case EXTRA_STREAM is left unset.
        String bannerUri = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.promo_banner), null, null);
        if (bannerUri != null) {
            share.putExtra(android.content.Intent.EXTRA_STREAM,Uri.parse(bannerUri));
        }
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    public void setPrams()
    {


    }

    /**
     * Returns false at the first permission not granted and true only when all are; a null context
     * or a null array also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * super is not called, so back never closes the screen directly; it only opens the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        ExitApp();
    }

    public void ExitApp() {
        final Dialog dialog = new Dialog(Main1Activity.this, R.style.fulldialog);
        dialog.setContentView(R.layout.activity_rate);
        dialog.setCancelable(false);
        // A transparent window background lets only the layout's own shapes show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final LinearLayout ll_yes = dialog.findViewById((R.id.ll_yes));
        final LinearLayout ll_ok = dialog.findViewById((R.id.ll_ok));
        LinearLayout ll_rate = dialog.findViewById((R.id.rate));
 // The banner goes into the dialog's own MainContainer and img_square views, not the activity's.
 AllBannerAds.Large_Banner(Main1Activity.this, dialog.findViewById(R.id.MainContainer), dialog.findViewById(R.id.img_square));
        ll_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rating leaves the dialog open.
                RateApp();
            }
        });
        ll_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismissing before starting ExitActivity and finishing keeps the dialog from
                    // outliving this activity's window.
                    dialog.dismiss();
                    startActivity(new Intent(Main1Activity.this, ExitActivity.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Binds the combined promo list to the grid; it holds the list passed in, not a copy, so
     * changes to that list show only after a notify call.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Activity context;
        int width;

        public MyAdapter(ArrayList<AllHotAppDataBens> appList, Activity context) {
            this.arrayList = appList;
            this.context = context;
            width = context.getWindowManager().getDefaultDisplay().getWidth();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d02_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            try {
                // Marquee scrolling runs only while the TextView is selected, hence
                // setSelected(true).
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                // Logos ending in .jpg, .png or .webp load from getLogo, and anything else falls
                // back to getPrimaryLogos; a null logo throws here and is caught below, so the row
                // keeps whatever image and text it showed before.
                if (arrayList.get(position).getLogo().endsWith(".jpg") || arrayList.get(position).getLogo().endsWith(".png") || arrayList.get(position).getLogo().endsWith(".webp")) {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getPrimaryLogos()).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds the row views, found once per inflated row, so binding does no lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            LinearLayout  LL_Main;
            TextView txtAppName;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                LL_Main = itemView.findViewById(R.id.LL_Main);
            }
        }
    }

}
