/*
 * Fetches one advertisement record as JSON from an HTTPS endpoint and acts on each record once.
 * The record's MetaDataID is compared with the "id" saved in the default SharedPreferences, and a
 * positive ID that has not been seen is saved. If OwnerID is 4, the record is posted as a
 * notification that opens the Comment URL. Otherwise it is passed to the Ads activity, with
 * OwnerID as the display type, Tafsir as the link and Comment as the HTML body. A network or parse
 * failure before MetaDataID is read leaves the ID at 0, so nothing is shown on that run.
 */
package ir.lormevel.estekhare.farsi;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseService extends IntentService {
	public AdvertiseService() {
		super("ir.lormevel.estekhare.farsi.AdvertiseService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://core.portal.example/ads/GetTablighat");
		
		if (isOnline(this)) {
			String result=null;
			String jsonTitle=null,jsonTafsir = null,jsonComment = null,jsonOwnerId = null;
			int jsonMetaId = 0;
			try {
			    // Two form fields, appid and scode, are sent URL-encoded in the POST body.
			    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			    nameValuePairs.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
			    nameValuePairs.add(new BasicNameValuePair("scode", "YOUR_SCODE"));
			    
			    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			    
			    HttpResponse response = httpclient.execute(httppost);
			    result = EntityUtils.toString(response.getEntity());
			    
			    // A missing key throws JSONException at that key, so later fields keep their
			    // initial values; if the body is not a JSON object, nothing is read.
			    JSONObject jObject = new JSONObject(result);
			    
			    jsonTitle=jObject.getString("Title");
			    jsonOwnerId = jObject.getString("OwnerID");
			    jsonTafsir = jObject.getString("Tafsir");
			    jsonMetaId = jObject.getInt("MetaDataID");
			    jsonComment=jObject.getString("Comment");
			    
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
			}
			
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

			
			// Skips a failed fetch (ID 0) and the record last handled. For example, with 12 saved,
			// a received 12 does nothing and a received 13 proceeds.
			if(jsonMetaId>0 && jsonMetaId!=sp.getInt("id", 0))
			{
				// OwnerID arrives as a numeric string; the value 4 takes the notification path
				// instead of the full-screen activity.
				if (Integer.parseInt(jsonOwnerId) == 4) {
					sp.edit().putInt("id", jsonMetaId).commit();
					createNotification(jsonComment);
				} else {
					Intent myIntent=new Intent(AdvertiseService.this,Ads.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					
					myIntent.putExtra("title", jsonTitle);
					// Ads reads this as its display type: 1 for video, 2 for image, 3 for HTML.
					myIntent.putExtra("type", Integer.parseInt(jsonOwnerId));
					myIntent.putExtra("link", jsonTafsir);
					myIntent.putExtra("comment", jsonComment);

					try {
						synchronized (this) {
							// Holds the worker thread for up to 10 s; the ID is saved after the
							// wait and before startActivity.
							wait(10000);
						}
					} catch (InterruptedException ex) {
					}
					SharedPreferences.Editor edit = sp.edit();
					edit.putInt("id", jsonMetaId);
					edit.commit();
					AdvertiseService.this.startActivity(myIntent);
				}
			}
			
		}
		
	}

	public static boolean isOnline(Context c) {
		ConnectivityManager cManager = (ConnectivityManager) c
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cManager.getActiveNetworkInfo();
		return nInfo != null && nInfo.isConnectedOrConnecting();
	}

	/**
	 * Builds a notification whose tap opens the given link with ACTION_VIEW, posts it, and plays
	 * the bundled notify sound. It returns before posting when the link cannot be parsed as a URL.
	 */
	private void createNotification(String link) {
		  // Prepare intent which is triggered if the
		  // notification is selected

	    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this)
        .setAutoCancel(true)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentText("بروزرسانی جدید منتشر شد")
        .setContentTitle(getResources().getString(R.string.app_name));
	    
		  // The id is fixed but each call uses a new time-based tag, so every notification has a
		  // distinct tag and id pair and does not replace earlier ones.
		  int mNotificationId = 1021;
		  NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		 
		    Intent intent=new Intent(Intent.ACTION_VIEW); 
		    URL url = null;
			try {
				url = new URL(link);
				URI uri;
				try {
					// The multi-argument URI constructor quotes characters not allowed in a URI,
					// so a space in the path becomes %20 before the value is turned back into a
					// URL.
					uri = new URI(
							url.getProtocol(), 
							url.getUserInfo(), 
							url.getHost(), 
							url.getPort(), 
							url.getPath(), 
							url.getQuery(), 
							url.getRef());
					url = uri.toURL();
					} 
				catch (URISyntaxException e) 
				{ e.printStackTrace(); }
			} 
			catch (MalformedURLException e) 
			{ e.printStackTrace(); }
			// Without a valid link there is nothing to open
			if (url == null) {
				return;
			}
		    intent.setData(Uri.parse(url.toString()));
		    
		    // FLAG_ONE_SHOT makes the pending intent usable only once.
		    PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		    builder.setContentIntent(activity);
		    
		  // Builds the notification and issues it.
		    mNotifyMgr.notify(String.valueOf(System.currentTimeMillis()), mNotificationId, builder.build());
		    
		    MediaPlayer mp = MediaPlayer.create(this, R.raw.notify);
  	      
  	      	try {
				mp.prepare();
			} catch (IllegalStateException e1) {
			} catch (IOException e1) {
			}
			
			mp.start();
}
	
}
