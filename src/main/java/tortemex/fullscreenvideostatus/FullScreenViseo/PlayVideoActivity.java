/*
 * Plays one video whose URI comes in the "video_path" extra and lets the user save it as a local
 * file named by the "video_name" extra, then share that file. outputFile is the shared gate: every
 * share action first checks that it exists, the download button skips work when it does, and the
 * download task deletes it on any failure so a partial file never counts. A connectivity receiver,
 * registered in onCreate and unregistered in onDestroy, pauses playback offline and resumes it
 * online. Two interstitial ads are kept: the Google Mobile Ads one is built once and reloaded
 * after each close, and the other is rebuilt on every onResume and shown on back.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tortemex.fullscreenvideostatus.R;
import tortemex.fullscreenvideostatus.Splashexit10.Model.Glob;

public class PlayVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for the HTTP error reported by the download task.
     */
    private static final String TAG = "vadfbadfbdafvb";

    private VideoView vvPlayVideo;
    private String strVideoPath;
    private String strVideoName;
    private ImageView iv_instagram, ivDownload, ivWhatsApp, ivFacebook, ivHike, ivMore, ivBack;
    private MediaController mediaController;
    private File outputFile;
    Dialog v;
    private ProgressBar progressBar;
    private TextView tvMessage, tvMyDownloads;

    private IntentFilter filter;
    private NetworkChangeReceiver networkChangeReceiver;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        // The ad object must exist before loadAdmobAd, which dereferences it.
        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();

        // Read before Bind, which parses it into the video view's URI.
        strVideoPath = getIntent().getStringExtra("video_path");


        strVideoName = getIntent().getStringExtra("video_name");
        // Local copy path built from the same name the download task appends to its URL, e.g. name
        // "a.mp4" gives Glob.strAppFolder + "/a.mp4"; share and download decisions all hinge on
        // whether this file exists.
        outputFile = new File(Glob.strAppFolder + "/" + strVideoName);

        // Any of these three broadcasts makes NetworkChangeReceiver recheck whether the device is
        // online.
        filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);

        Bind();

    }

    /**
     * Starts playback at once, with a MediaController anchored to the video view for seek and
     * pause controls, then routes each action icon's click to onClick. The downloads icon is found
     * by id tvMessage22, the id onClick switches on for it.
     */
    private void Bind() {
        vvPlayVideo = findViewById(R.id.vvPlayVideo);
        vvPlayVideo.setVideoURI(Uri.parse(strVideoPath));
        mediaController = new MediaController(this);
        mediaController.setAnchorView(vvPlayVideo);
        mediaController.setMediaPlayer(vvPlayVideo);
        vvPlayVideo.setMediaController(mediaController);
        vvPlayVideo.start();

        iv_instagram = findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);
        ivDownload = findViewById(R.id.tvDownload);
        ivDownload.setOnClickListener(this);
        ivWhatsApp = findViewById(R.id.ivWhatsApp);
        ivWhatsApp.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivHike = findViewById(R.id.ivHike);
        ivHike.setOnClickListener(this);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        ivMyDownloads = findViewById(R.id.tvMessage22);
        ivMyDownloads.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One ACTION_SEND intent is made per click and each case fills it; cases that call
        // setPackage send only to that app, while the general share leaves the target open.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        switch (view.getId()) {
            case R.id.ivFacebook:                                                               // FaceBook Share /////
                // The share sends the local copy, so nothing can be shared before the download has
                // written outputFile.
                if (outputFile.exists()) {
                    // Checking the package first turns a missing app into a toast; the catch still
                    // covers an installed app with no activity for this intent.
                    if (appInstalledOrNot("com.facebook.katana")) {
                        shareIntent.setPackage("com.facebook.katana");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By :" + Glob.app_link);
                        // FileProvider.getUriForFile needs this authority to match a provider
                        // declared for the app and the file to lie under one of its configured
                        // paths, otherwise it throws; the content Uri keeps the raw file path from
                        // the other app.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayVideoActivity.this,
                                "tortemex.fullscreenvideostatus.provider", outputFile));
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Lets the receiving app read the content Uri without holding storage
                        // permission of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException ani) {
                            Toast.makeText(PlayVideoActivity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PlayVideoActivity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PlayVideoActivity.this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivHike:                //////////// Hike  Share /////////////
                if (outputFile.exists()) {
                    if (appInstalledOrNot("com.bsb.hike")) {
                        shareIntent.setPackage("com.bsb.hike");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By :" + Glob.app_link);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayVideoActivity.this,
                                "tortemex.fullscreenvideostatus.provider", outputFile));
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException ani) {
                            Toast.makeText(PlayVideoActivity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PlayVideoActivity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PlayVideoActivity.this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivMore: ///////////////  For All Share /////////////
                if (outputFile.exists()) {
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayVideoActivity.this,
                            "tortemex.fullscreenvideostatus.provider", outputFile));
                    startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                } else {
                    Toast.makeText(PlayVideoActivity.this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ivWhatsApp: ///////////////  WhatsApp Share /////////////
                if (outputFile.exists()) {
                    if (appInstalledOrNot("com.whatsapp")) {
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By :" + Glob.app_link);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayVideoActivity.this,
                                "tortemex.fullscreenvideostatus.provider", outputFile));
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(PlayVideoActivity.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PlayVideoActivity.this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_instagram: ///////////   Share to Instagram /////////////
                if (!outputFile.exists()) {
                    Toast.makeText(PlayVideoActivity.this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                    break;
                }
                // No install check here; when the package is absent startActivity throws and the
                // catch shows the message instead.
                try {
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayVideoActivity.this,
                            "tortemex.fullscreenvideostatus.provider", outputFile));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tvDownload:
                // An existing file is treated as a finished download, which holds because a failed
                // download deletes it.
                if (outputFile.exists()) {
                    Toast.makeText(PlayVideoActivity.this, "File Already downloaded...", Toast.LENGTH_SHORT).show();
                } else {
                    // Playback pauses while the task runs; the task itself never resumes it.
                    vvPlayVideo.pause();
                    new DownloadingTask().execute();
                }
                break;

            case R.id.tvMessage22:
                Intent intent = new Intent(PlayVideoActivity.this, DownloadsActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so the downloads screen
                // starts as the only activity and back from it does not return here; finish() then
                // ends this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Shown only if an ad has already loaded; otherwise the switch goes ahead without
                // one.
                showAdmobInterstitial();
                finish();
                break;

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false; a found package maps to true.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    ProgressBar llprogress;
    private TextView tv;
    private ImageView ivMyDownloads;
    private Handler handler = new Handler();
    private int progressStatus = 0;
    private Dialog dialog;

    /**
     * Full-screen progress dialog for the download. Its bar is driven by simulateProgress() on a
     * one-second timer, not by bytes received. The thread dismisses it two seconds after reaching
     * 100, and onPostExecute also dismisses it, whichever comes first.
     */
    public void showDownloadDialog() {
        // Translucent theme; setLayout below sizes the window to the display's pixel size so the
        // dialog covers the whole screen.
        dialog = new Dialog(PlayVideoActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setLayout(displaymetrics.widthPixels, displaymetrics.heightPixels);
        dialog.setContentView(R.layout.progress_dialog);
        llprogress = dialog.findViewById(R.id.llprogress);
        tv = dialog.findViewById(R.id.tv);
        llprogress.setProgress(0);
        llprogress.setMax(100);
        // Resets the shared counters so a second download starts the bar from zero; with fileSize
        // left past its limit, simulateProgress would return 100 at once.
        progressBarStatus = 0;
        fileSize = 0;

        // Advances progressBarStatus once per second and posts each value for display. With
        // fileSize reset, the four calls return 10, 20, 30 and 100, so the bar reads 10/100 after
        // about one second, 20/100 after two, 30/100 after three and 100/100 after four; the
        // thread then waits two more seconds before dismissing.
        new Thread(new Runnable() {
            public void run() {
                while (progressBarStatus < 100) {
                    progressBarStatus = simulateProgress();

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // View updates must run on the UI thread, so they go through the handler
                    // created with the activity.
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            tv.setText(progressBarStatus + "/" + 100);
                            llprogress.setProgress(progressBarStatus);
                        }
                    });
                }
                if (progressBarStatus >= 100) {

                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Skips dismiss once the activity is destroyed, since the dialog's window no
                    // longer belongs to a live activity.
                    if (!isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            }
        }).start();

        dialog.show();
    }


    /**
     * Streams the remote file into outputFile. The progress dialog opens in onPreExecute and the
     * saved-location toast, or a failure toast when no file was saved, follows in onPostExecute.
     */
    private class DownloadingTask extends AsyncTask<Void, Void, Void> {
        /**
         * Byte count of the latest read, -1 at end of stream.
         */
        int count;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up before any bytes
            // are fetched.
            showDownloadDialog();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The file's existence is the only success signal, since doInBackground returns null
            // either way.
            Toast.makeText(PlayVideoActivity.this, outputFile.exists() ? "Video Saved to " + Glob.strAppFolder : "Download failed", Toast.LENGTH_SHORT).show();
            if (!isDestroyed()) {
                dialog.dismiss();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Same name as outputFile, so the remote file and its local copy match, e.g. name
                // "a.mp4" fetches Globals.video_url + "/a.mp4".
                URL url = new URL(Globals.video_url + "/" + strVideoName);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                connection.getContentLength();
                // Any status other than 200 throws into the catch that deletes outputFile, so an
                // error response is never saved as the video.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                    throw new IOException("HTTP " + connection.getResponseCode());
                }

                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }


                // FileOutputStream truncates existing content, so the copy starts from an empty
                // file.
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = connection.getInputStream();

                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks, writing only the count bytes each read filled, until read
                // returns -1.
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }

                // close stream
                fos.flush();
                fos.close();
                is.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                // A failed or partial download leaves no file, so it does not count as downloaded.
                outputFile.delete();
            }
            return null;
        }
    }

    /**
     * Written by the progress thread and read by the posted UI runnables; fileSize is the counter
     * simulateProgress advances across calls.
     */
    private int progressBarStatus = 0;
    private long fileSize = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler progressBarHandler = new Handler();

    /**
     * Advances fileSize from where the last call stopped and returns at the next checkpoint: 10 on
     * reaching 100000, 20 at 200000, 30 at 300000, else it counts past 1000000 and returns 100.
     * From 0 the successive calls give 10, 20, 30, 100, and any later call returns 100 at once.
     * The value follows the call count, not bytes downloaded.
     */
    public int simulateProgress() {
        while (fileSize <= 1000000) {
            fileSize++;
            if (fileSize == 100000) {
                return 10;
            } else if (fileSize == 200000) {
                return 20;
            } else if (fileSize == 300000) {
                return 30;
            }
        }
        return 100;
    }

    int progress_bar_type = 0;


    /**
     * Each broadcast rechecks the network: online calls resume on the video view, while offline
     * pauses it only if it is playing, so a paused video stays paused.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (isOnline()) {
                vvPlayVideo.resume();
            } else {
                if (vvPlayVideo.isPlaying()) {
                    vvPlayVideo.pause();
                }
            }
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network yields null and counts as offline; a network still connecting counts
        // as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the Google Mobile Ads interstitial with the unit id from resources. Reloading in
     * onAdClosed leaves a fresh ad ready for the next showAdmobInterstitial, since an interstitial
     * shows once per load.
     */
    private com.google.android.gms.ads.InterstitialAd buildAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void showAdmobInterstitial() {
        // Does nothing when no ad has loaded yet.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Destroys the previous ad before replacing it, so repeated onResume calls keep at most one ad
     * object. The callbacks are empty, so a load error just leaves showFBInterstitial with no
     * loaded ad.
     */
    private void loadFBInterstitialAd() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Nothing is shown when loading has not finished or has failed.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFBInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before super.onBackPressed finishes the activity.
        showFBInterstitial();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; the receiver is removed before the activity
        // goes, and unregistering one never registered would throw.
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }

}
