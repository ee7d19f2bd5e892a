/*
 * Entry screen with two image buttons that each open MainActivity for one category. Each button
 * writes the static id before starting MainActivity, whose background task reads it to choose
 * which pair of lists to fetch.
 */
package tortemex.fullscreenvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import tortemex.fullscreenvideostatus.FullScreenViseo.MainActivity;

public class StartActivity extends AppCompatActivity {

/**
 * id is passed through this static field rather than the Intent, and holds the value from the last
 * button pressed.
 */
public static int id, intScreenHeight, intScreenWidth;
private ImageView start, imglove, albm;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_start);

getWindowManager().getDefaultDisplay();
start = findViewById(R.id.start);
start.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        id = 1;

        startActivity(new Intent(StartActivity.this, MainActivity.class));

    }
});
imglove = findViewById(R.id.imglove);
imglove.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        id = 2;
        startActivity(new Intent(StartActivity.this, MainActivity.class));

    }
});
}
}
