/*
 * Creates the download folder named by Glob.strAppFolder, including missing parents, then opens
 * StartActivity and finishes so that back does not return here.
 */
package tortemex.fullscreenvideostatus.Splashexit10.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

import tortemex.fullscreenvideostatus.Splashexit10.Model.Glob;
import tortemex.fullscreenvideostatus.StartActivity;

/**
 * The app's start: makes sure the app folder exists, then opens StartActivity.
 */
public class Splash2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mkdirs returns false if the folder already exists, and that result is ignored.
        new File(Glob.strAppFolder).mkdirs();
        startActivity(new Intent(Splash2Activity.this, StartActivity.class));
        finish();
    }
}
