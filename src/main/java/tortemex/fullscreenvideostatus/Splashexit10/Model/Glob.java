package tortemex.fullscreenvideostatus.Splashexit10.Model;

import android.os.Environment;

/**
 * App-wide names: the folder downloads are saved to, and the app's name and store link that go
 * into share messages.
 */
public class Glob {

    public static String app_name = "Full Screen Video Status";
    public static String app_link = "https://play.google.com/store/apps/details?id=tortemex.fullscreenvideostatus";
    /**
     * Built once when Glob loads; it is not final, so tests point it at their own folders.
     */
    public static String strAppFolder = Environment.getExternalStorageDirectory().getPath() + "/" + app_name;
}
