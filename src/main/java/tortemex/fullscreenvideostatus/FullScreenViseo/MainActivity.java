/*
 * Fetches two JSON lists of video names and image names for the category chosen on StartActivity,
 * and shows them together in a two-column animated grid. ShowDialog downloads and parses both
 * lists on a worker thread. After a three-second delay it builds VideoListAdapter from both lists,
 * wraps it in fade-in and scale-in adapters, and closes the progress dialog. Each onResume also
 * reloads an interstitial ad and, until one has been dismissed, schedules it to show after ten
 * seconds; onPause cancels that pending show.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tortemex.fullscreenvideostatus.R;
import tortemex.fullscreenvideostatus.StartActivity;

public class MainActivity extends AppCompatActivity {
private ArrayList<ModelClassForVideoList> modelClassForVideoLists;
private ArrayList<ModelClassForImageList> modelClassForImageLists;
RecyclerView recycle;
private VideoListAdapter videoListAdapter;
Handler handler = new Handler();
private InterstitialAd interstitialAdFB;
/**
 * Once true it stays true for this activity instance, so later resumes still load an ad but never
 * schedule the timed show.
 */
private boolean interstitialDismissed = false;
/**
 * Holds the last parsed data arrays; they are read only inside the parsing loops.
 */
private JSONArray videoNames, imageNames;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_main);

recycle = findViewById(R.id.recycle);
recycle.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
modelClassForVideoLists = new ArrayList<>();
modelClassForVideoLists.clear();

modelClassForImageLists = new ArrayList<>();
modelClassForImageLists.clear();

new ShowDialog().execute();
}

private void loadFBInterstitialAd() {
// The previous ad is destroyed before it is replaced, since onResume calls this method every time.
if (interstitialAdFB != null) {
    interstitialAdFB.destroy();
}
// The placement id comes from the fb_interstitial string resource.
interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
interstitialAdFB.setAdListener(new InterstitialAdListener() {
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloads right away so a later show has an ad ready. Setting interstitialDismissed stops
        // onResume from scheduling the timed show again.
        interstitialAdFB.loadAd();
        handler.removeCallbacks(runnable);
        interstitialDismissed = true;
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

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
});
// A new InterstitialAd is created on every onResume, replacing the previous one, which is destroyed.
interstitialAdFB.loadAd();
}

private void showFBInterstitial() {
// If the ad has not finished loading when the ten seconds are up, this run does nothing.
if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
    interstitialAdFB.show();
}
}

@Override
protected void onResume() {
super.onResume();
loadFBInterstitialAd();
if (!interstitialDismissed) {
    // 10000 ms, so the ad shows ten seconds after each resume unless the user leaves first.
    handler.postDelayed(runnable, 10000);
}
}

@Override
protected void onPause() {
super.onPause();
// The timed show belongs to this visit; onResume schedules it again.
handler.removeCallbacks(runnable);
}

Runnable runnable = new Runnable() {
@Override
public void run() {
    showFBInterstitial();
}
};

private class ShowDialog extends AsyncTask {
private ProgressDialog progressDialog;

@Override
protected void onPreExecute() {
    super.onPreExecute();

    progressDialog = new ProgressDialog(MainActivity.this);
    progressDialog.setCancelable(false);
    progressDialog.setTitle("Loading");
    progressDialog.setMessage("Please Wait................");
    progressDialog.show();
}

@Override
protected Object doInBackground(Object[] objects) {
    // StartActivity.id picks the feeds: 1 reads musicallyvideolist and musicallyimagelist, 2 reads
    // lovevideostatuslist and lovevideoimagelist, and any other value fetches nothing, so the grid
    // stays empty.
    if (StartActivity.id == 1) {
        JSONParser jParser = new JSONParser();
        JSONObject json = jParser.getJSONFromUrl(Globals.musicallyvideolist);
        try {
            // A null response skips this list; a missing data key throws JSONException, which is
            // only logged, so items already added stay and the image list is still fetched.
            if (json != null) {
                videoNames = json.getJSONArray("data");
                for (int i = 0; i < videoNames.length(); i++) {
                    // The path is video_url followed by the entry, so an entry x.mp4 becomes
                    // video_url + x.mp4; the bare entry is kept as the name.
                    ModelClassForVideoList modelClassForVideoList = new ModelClassForVideoList(Globals.video_url + videoNames.getString(i), videoNames.getString(i));
                    modelClassForVideoLists.add(modelClassForVideoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONParser jParser1 = new JSONParser();
        JSONObject json1 = jParser1.getJSONFromUrl(Globals.musicallyimagelist);
        if (json1 != null) {
            try {
                imageNames = json1.getJSONArray("data");
                for (int i = 0; i < imageNames.length(); i++) {
                    // Images use the same base as videos.
                    ModelClassForImageList modelClassForImageList = new ModelClassForImageList(Globals.video_url + imageNames.getString(i), imageNames.getString(i));
                    modelClassForImageLists.add(modelClassForImageList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    } else if (StartActivity.id == 2) {
        JSONParser jParser = new JSONParser();
        JSONObject json = jParser.getJSONFromUrl(Globals.lovevideostatuslist);
        try {
            if (json != null) {
                videoNames = json.getJSONArray("data");
                for (int i = 0; i < videoNames.length(); i++) {
                    ModelClassForVideoList modelClassForVideoList = new ModelClassForVideoList(Globals.video_url + videoNames.getString(i), videoNames.getString(i));
                    modelClassForVideoLists.add(modelClassForVideoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONParser jParser1 = new JSONParser();
        JSONObject json1 = jParser1.getJSONFromUrl(Globals.lovevideoimagelist);
        if (json1 != null) {
            try {
                imageNames = json1.getJSONArray("data");
                for (int i = 0; i < imageNames.length(); i++) {
                    ModelClassForImageList modelClassForImageList = new ModelClassForImageList(Globals.video_url + imageNames.getString(i), imageNames.getString(i));
                    modelClassForImageLists.add(modelClassForImageList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    return null;
}

@Override
protected void onPostExecute(Object o) {
    super.onPostExecute(o);

    // Waits 3000 ms after parsing before attaching the adapter.
    handler.postDelayed(new Runnable() {
        @Override
        public void run() {
            // Rotated or finished during the delay: the dialog's window is gone.
            if (isDestroyed()) {
                return;
            }
            videoListAdapter = new VideoListAdapter(modelClassForVideoLists, modelClassForImageLists, MainActivity.this);
            AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(videoListAdapter);
            // setFirstOnly(false) replays the fade on every bind, not only the first time each
            // position appears.
            alphaAdapter.setFirstOnly(false);

            // The scale adapter wraps the fade adapter, which wraps VideoListAdapter, so each item
            // both fades and scales in.
            ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
            scaleAdapter.setFirstOnly(false);
            recycle.setAdapter(scaleAdapter);

            progressDialog.dismiss();
        }
    }, 3000);
}
}
}
