/*
 * Plays a local video file named by the "video_path" intent extra, with a media controller
 * anchored to the player, and starts playback as soon as the screen is created.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import tortemex.fullscreenvideostatus.R;

/**
 * Plays a saved video from the local file in "video_path".
 */
public class PlayVideoFromMyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_from_my_creation);

        VideoView vvPlayVideo = findViewById(R.id.vvPlayVideo);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the control bar relative to the video view rather than the window.
        mediaController.setAnchorView(vvPlayVideo);
        vvPlayVideo.setMediaController(mediaController);
        vvPlayVideo.setVideoPath(getIntent().getStringExtra("video_path"));
        vvPlayVideo.start();
    }
}
