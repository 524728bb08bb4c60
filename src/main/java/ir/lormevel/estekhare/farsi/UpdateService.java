/*
 * Asks a SOAP web service, on an IntentService worker thread, whether a newer version exists and,
 * if so, fetches a link and posts a notification that opens it. onHandleIntent makes up to two
 * calls in sequence: CheckForNewVersion, then GetNewVersion only when the first reply is a number
 * above 3. Replies "-10" and "0" are logged and end the work; any other second reply goes to
 * createNotification as a URL. createNotification escapes the link, posts a notification whose tap
 * opens it, and plays a sound.
 */
package ir.lormevel.estekhare.farsi;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateService extends IntentService {
    public UpdateService() {
        // The string passed to IntentService names its worker thread.
        super("ir.lormevel.estekhare.arabic.UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SoapObject request;
        request = new SoapObject("http://tempuri.org/",
                "CheckForNewVersion");
        PropertyInfo appId = new PropertyInfo();
        appId.setName("appid");
        appId.setValue(123456);
        appId.setType(Integer.class);
        request.addProperty(appId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
        "https://service.example/WebServiceMobile/Tablighat.asmx");
        // An XmlPullParserException from either call ends the work with only a stack trace, while
        // an IOException from either call is logged by the outer catch.
        try {
            try {
                androidHttpTransport.call(
                        "http://tempuri.org/CheckForNewVersion", envelope);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return;
            }
            // The reply is compared as text, so "-10" and "0" are matched before any numeric
            // parse.
            String response = envelope.getResponse().toString();
            if (response.equals("-10")) {
                Log.i("ok", "bad request");

            } else if (response.equals("0")) {
                Log.e("ok", "no update");
            } else if (Integer.parseInt(response) > 3) {
                // Newer version available: ask for its download link
                request = new SoapObject("http://tempuri.org/",
                        "GetNewVersion");
                appId = new PropertyInfo();
                appId.setName("appid");
                appId.setValue(123456);
                appId.setType(Integer.class);
                request.addProperty(appId);
                envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                androidHttpTransport = new HttpTransportSE(
                "https://service.example/WebServiceMobile/Tablighat.asmx");
                try {
                    androidHttpTransport.call(
                            "http://tempuri.org/GetNewVersion", envelope);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    return;
                }
                // The second reply uses the same codes: "-10" and "0" stop, and anything else is
                // treated as the update link.
                response = envelope.getResponse().toString();
                if (response.equals("-10")) {
                    Log.i("ok", "bad request");

                } else if (response.equals("0")) {
                    Log.e("ok", "no update");
                } else {
                    Log.i("ok", response);
                    createNotification(response);
                }
            }
        } catch (IOException e) {
            Log.e("ok", e.toString());
        }
    }

    /**
     * Same check as in SplashScreen: true only for an active network that is connected or
     * connecting, false when there is none.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Nothing is posted and no sound plays if the link cannot be parsed as a URL.
     */
    private void createNotification(String url) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText("New Update")
                .setContentTitle("Istikharah");

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent i = new Intent(Intent.ACTION_VIEW);
        URL url2 = null;
        try {
            url2 = new URL(url);
            URI uri = null;
            // A path containing a space, for example, comes back with %20; if the rebuild throws,
            // url2 keeps the unescaped URL parsed above.
            try {
                // Rebuild through URI so that illegal characters get escaped
                uri = new URI(url2.getProtocol(), url2.getUserInfo(), url2.getHost(),
                        url2.getPort(), url2.getPath(), url2.getQuery(), url2.getRef());
                url2 = uri.toURL();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Without a valid link there is nothing to open
        if (url2 == null) {
            return;
        }
        i.setData(Uri.parse(url2.toString()));
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(pi);

        // The current time as tag gives each notification with id 1021 its own tag, so a new
        // update notice does not replace an earlier one.
        nm.notify(String.valueOf(System.currentTimeMillis()), 1021, builder.build());

        // After posting, the raw notify sound plays once.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.notify);
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        mediaPlayer.start();
    }
}
