/*
 * Holds the service endpoints that MainActivity fetches: one video list and one image list for
 * each of the two categories, plus the base that each returned file name is appended to.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

public class Globals {

 public static String musicallyvideolist="http://videostatus.example/frame/service/frame/portrait_sad_video_status";
 public static String musicallyimagelist="http://videostatus.example/frame/service/frame/portrait_sad_video_images";

 public static String lovevideostatuslist="http://videostatus.example/frame/service/frame/portrait_love_video_status";
 public static String lovevideoimagelist="http://videostatus.example/frame/service/frame/portrait_love_images";

    public static String video_url="http://videostatus.example/frame/images/";
}
