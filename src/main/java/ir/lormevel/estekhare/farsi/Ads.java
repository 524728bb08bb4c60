/*
 * Shows a full-screen promotion chosen by the "type" extra. A type of 1 plays the video at "link"
 * in a VideoView, 2 loads the image at "link" with Picasso, and 3 renders the "comment" extra as
 * HTML in a WebView, with the "title" extra shown above each of them. In every case a ten-second
 * countdown runs on one button and then swaps it for the exit button. Back presses are ignored, so
 * that button's finish call is the only way out.
 */
package ir.lormevel.estekhare.farsi;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

public class Ads extends Activity {
 
	 VideoView player;
	 WebView wv;
	 /**
	  * Stays 0 until onCreate reads the extra. Any value other than 1, 2 or 3 leaves every content
	  * view as the layout set it, and only the countdown runs.
	  */
	 int type = 0;
	 TextView txtTitle,webTitle;
	 ScrollView scr;
	 String data,link;
	 /**
	  * Seconds shown on the timer button. onTick shows the value and then decrements it, so the
	  * first tick reads "10", then "09", "08" and so on.
	  */
	 int time=10;
	 ImageView img ;
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads);
		
		type =getIntent().getIntExtra("type", 0);
		link = getIntent().getStringExtra("link");
		data = getIntent().getStringExtra("comment");
		
		wv = (WebView) findViewById(R.id.wv);
		img=(ImageView)findViewById(R.id.layImage);
		scr = (ScrollView) findViewById(R.id.layWeb);
		btnExit=(Button)findViewById(R.id.btnExit);
		btnTimer=(Button)findViewById(R.id.btnTimer);
		player = (VideoView) findViewById(R.id.player);
		txtTitle=(TextView)findViewById(R.id.txtTitle);
		webTitle=(TextView)findViewById(R.id.webTitle);
		
		btnExit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Runs 10000 ms in 1000 ms steps; onFinish hides the timer and reveals the exit button.
		new CountDownTimer(10000, 1000) {
		     public void onTick(long millisUntilFinished) {
		    	 
		    	 btnTimer.setText(checkDigit(time));
		    	 time--;
		     }
		     public void onFinish() {
		    	 btnTimer.setVisibility(View.GONE);
		    	 btnExit.setVisibility(View.VISIBLE);
		     }
		  }.start();
		
		if(type==1)
		{
			player.setVisibility(View.VISIBLE);
			
			try{
			MediaController mc=new MediaController(Ads.this);
			mc.setAnchorView(player);
			Uri uri = Uri.parse(link);
		    player.setMediaController(mc);
		    player.setVideoURI(uri);
		    // Clears the controller just attached, so playback runs without on-screen controls.
		    player.setMediaController(null);
			}catch(Exception e)
			{
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			
			player.requestFocus();
			// The video starts only when the player reports that it is prepared.
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
			 public void onPrepared(MediaPlayer mediaPlayer)
			 {
				player.start();
			 }
			}); 
			
			txtTitle.setVisibility(View.VISIBLE);
			txtTitle.setText(getIntent().getStringExtra("title"));
		}
		else if (type==2)
		{
			img.setVisibility(View.VISIBLE);
			
			Picasso.with(this).load(link).into(img);
			
			txtTitle.setVisibility(View.VISIBLE);
			txtTitle.setText(getIntent().getStringExtra("title"));
		}
		else if (type==3)
		{
			scr.setVisibility(View.VISIBLE);
			wv.getSettings().setJavaScriptEnabled(true);
			webTitle.setVisibility(View.VISIBLE);
			webTitle.setText(getIntent().getStringExtra("title"));

			// Base and history URLs are empty because the HTML comes from the intent rather than a
			// network load; JavaScript in it runs because it was enabled above.
			wv.loadDataWithBaseURL("" , data, "text/html", "UTF-8", ""); 
		}
	}
	/**
	 * Pads single digits to two characters: 7 gives "07" and 10 gives "10".
	 */
	public String checkDigit(int number)
    {
        return  number <= 9 ? "0" + number : String.valueOf(number);
    }
	Button btnExit;
	Button btnTimer;

	/**
	 * Left empty so the back key never closes this screen; only the exit button does.
	 */
	@Override
	public void onBackPressed() { }  	
	
    @Override
    public void onPause() {
    	super.onPause();
    }	    
   
}
