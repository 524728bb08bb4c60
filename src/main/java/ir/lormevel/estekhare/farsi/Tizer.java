/*
 * Plays the bundled splash video and then moves to Main, both when playback completes and when
 * setup throws.
 */
package ir.lormevel.estekhare.farsi;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class Tizer extends Activity {

    VideoView vidHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tizer);
        try {
            vidHolder = (VideoView) findViewById(R.id.vdoSplash);
            // An android.resource URI built from the package name and raw resource id lets the
            // VideoView play the file packaged in the app.
            Uri video = Uri.parse("android.resource://" + getPackageName()
                    + "/" + R.raw.splash);
            vidHolder.setVideoURI(video);
            vidHolder.setZOrderOnTop(true);
            vidHolder.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    jump();
                }
            });
            vidHolder.start();
        } catch (Exception e) {
            jump();
        }
    }


    private void jump() {
        // Once finish has been requested, a later call returns without starting Main again.
        if (isFinishing())
            return;
        startActivity(new Intent(this, Main.class));
        finish();
    }
}
