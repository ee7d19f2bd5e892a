/*
 * Lists every file found under the app's download folder in a two-column grid, and shows a native
 * ad when a network is available. onCreate binds the views and then runs ShowDialog. ShowDialog's
 * background step uses Filewalker to fill myDownloadModelClasses with one entry per file path. Two
 * seconds after that step ends, the list goes to MyDownloadAdapter on the main thread and the
 * progress dialog closes. The ad loads separately from the file scan, and going back opens
 * Splash2Activity instead of only closing this screen.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tortemex.fullscreenvideostatus.R;
import tortemex.fullscreenvideostatus.Splashexit10.Activity.Splash2Activity;
import tortemex.fullscreenvideostatus.Splashexit10.Model.Glob;

public class DownloadsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Main-thread handler, used to delay attaching the list after the scan.
     */
    private Handler handler = new Handler();
    /**
     * Filled on the worker thread by Filewalker, and read only after the scan ends, when the
     * adapter is built.
     */
    private ArrayList<MyDownloadModelClass> myDownloadModelClasses;
    private ImageView ivBack;
    private MyDownloadAdapter myDownloadAdapter;
    private RecyclerView rvMyDownloads;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer,adViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloads);

        myDownloadModelClasses = new ArrayList<>();
        myDownloadModelClasses.clear();

        bindView();
        // The scan runs off the main thread and the adapter is attached only in ShowDialog's post
        // step, so the grid stays empty until then.
        new ShowDialog().execute();
        // Called right after execute returns, so the ad request and the file scan run at the same
        // time.
        loadFbNativeAd();
    }

    private void loadMyDownloadList()
    {
        // Glob.strAppFolder is the root scanned; a missing folder gives an empty list rather than
        // an error, because walk stops when listFiles returns null.
        new Filewalker().walk(new File(Glob.strAppFolder));
    }

    private void bindView()
    {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        rvMyDownloads = findViewById(R.id.rvMyDownloads);
        // A span count of 2 gives two columns of items.
        rvMyDownloads.setLayoutManager(new GridLayoutManager(DownloadsActivity.this, 2));
    }

    @Override
    public void onClick(View view)
    {
        // Only the back arrow is registered with this listener, so any other id falls through and
        // does nothing.
        switch (view.getId())
        {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * An inner class, so it can add straight into the activity's list; it keeps no state of its
     * own.
     */
    public class Filewalker
    {
        /**
         * Depth-first walk that adds plain files and descends into directories. listFiles()
         * returns null for a missing or unreadable folder, which adds nothing.
         */
        public void walk(File root)
        {
            File[] files = root.listFiles();
            if (files == null)
            {
                return;
            }
            for (File f : files)
            {
                if (f.isDirectory())
                {
                    walk(f);
                }
                else
                {
                    // Stores the absolute path, so files with the same name in different
                    // subfolders stay separate entries; their order follows listFiles, which
                    // guarantees none.
                    myDownloadModelClasses.add(new MyDownloadModelClass(f.getAbsolutePath()));
                }
            }
        }
    }

    /**
     * A raw AsyncTask: onPreExecute and onPostExecute run on the main thread and doInBackground
     * runs on a worker.
     */
    private class ShowDialog extends AsyncTask
    {
        private ProgressDialog progressDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            progressDialog = new ProgressDialog(DownloadsActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching files");
            // Not cancelable, so the user can't close it before the list is attached; only the
            // delayed runnable dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects)
        {
            loadMyDownloadList();
            return null;
        }

        @Override
        protected void onPostExecute(Object o)
        {
            super.onPostExecute(o);

            // The 2000 ms delay keeps the dialog up for two seconds after the scan finishes before
            // the grid appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    // Rotated or finished during the delay: the dialog's window is gone.
                    if (isDestroyed())
                    {
                        return;
                    }
                    myDownloadAdapter = new MyDownloadAdapter(myDownloadModelClasses, DownloadsActivity.this);
                    rvMyDownloads.setAdapter(myDownloadAdapter);
                    progressDialog.dismiss();
                }
            }, 2000);
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this activity, and the Intent then opens Splash2Activity as
        // the next screen.
        super.onBackPressed();
        Intent intent = new Intent(DownloadsActivity.this, Splash2Activity.class);
        startActivity(intent);
        finish();
    }

    private void loadFbNativeAd()
    {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // The ad is requested only when isOnline reports a connection; when offline the container
        // is hidden, so it takes no space.
        if (isOnline())
        {
            nativeAdContainer.setVisibility(View.VISIBLE);
            // The ad placement id comes from the native_fb string resource.
            nativeAd = new NativeAd(DownloadsActivity.this, getString(R.string.native_fb));
            nativeAd.setAdListener(new AdListener()
            {
                @Override
                public void onError(Ad ad, AdError adError) {}

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Create native UI using the ad metadata.
                    LayoutInflater inflater = LayoutInflater.from(DownloadsActivity.this);

                    // Add the Native Ad View to your ad container
                    adViewLayout = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    // inflate with attachToRoot false returns the ad_unit root without attaching
                    // it, so it is added here by hand.
                    nativeAdContainer.addView(adViewLayout);

                    ImageView adIcon = adViewLayout.findViewById(R.id.native_ad_icon);
                    TextView adTitle = adViewLayout.findViewById(R.id.native_ad_title);
                    MediaView adMedia = adViewLayout.findViewById(R.id.native_ad_media);
                    TextView adSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
                    TextView adBody = adViewLayout.findViewById(R.id.native_ad_body);
                    Button adCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

                    // Setting the Text.
                    adTitle.setText(nativeAd.getAdTitle());
                    adSocialContext.setText(nativeAd.getAdSocialContext());
                    adBody.setText(nativeAd.getAdBody());
                    adCallToAction.setText(nativeAd.getAdCallToAction());

                    // Download and display the ad icon.
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);

                    // Display the ad media.
                    adMedia.setNativeAd(nativeAd);

                    // Add adChoices icon
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(DownloadsActivity.this, nativeAd, true);
                    // The choices container is looked up in the activity layout, not inside
                    // adViewLayout.
                    adChoicesContainer.addView(adChoicesView);

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adTitle);
                    clickableViews.add(adCallToAction);
                    // The whole container is registered, but only the title and the call-to-action
                    // button respond to clicks.
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            });

            // Request an ad
            nativeAd.loadAd();
        }
        else
            {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * True when the active network is connected or still connecting; with no active network
     * getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }
}
