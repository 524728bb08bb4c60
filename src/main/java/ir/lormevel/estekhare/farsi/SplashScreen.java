/*
 * Shows the splash layout, applies the saved language, starts background services and, after a
 * pause, opens either the Tizer video screen or Main. onCreate does the setup in order: locale,
 * services, header and footer margins, then two waiting threads, of which it starts only one,
 * chosen by the stored "tizer" version code. Each thread waits up to 3000 ms on its own monitor,
 * finishes this activity and opens the next screen. onTouchEvent uses mSplashThread as that
 * monitor to wake it early.
 */
package ir.lormevel.estekhare.farsi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

public class SplashScreen extends Activity {

    ImageView imgHeader, imgFooter;
    DisplayMetrics metrics;
    PackageInfo pInfo;
    SharedPreferences shp;

    /**
     * onTouchEvent synchronizes on mSplashThread, so it relies on onCreate having assigned it.
     */
    private Thread tizerThread, mSplashThread;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Keeps only the language part of the system locale, e.g. "fa_IR" becomes "fa", and uses
        // it when no "Locale" preference is stored.
        String sysLanguage = conf.locale.toString().split("_")[0];
        conf.locale = new Locale(prefs.getString("Locale", sysLanguage));
        res.updateConfiguration(conf, dm);

        ///// start adv service /////
        prefs = PreferenceManager.getDefaultSharedPreferences(
                this.getApplicationContext());
        // On first launch "showAds" is missing and reads as 0, so it is set to 1 and the advertise
        // service is skipped; later launches start it.
        if (prefs.getInt("showAds", 0) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("showAds", 1);
            editor.commit();
        } else {
            Intent intent = new Intent(this, AdvertiseService.class);
            startService(intent);
        }
        startService(new Intent(this, UpdateService.class));
        startService(new Intent(this, Developers.class));

        imgHeader = (ImageView) findViewById(R.id.imgHeader);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        // Margins scale with the screen against a 1080x1920 base: on 720x1280, y = 1280*110/1920 =
        // 73 and x = 720*98/1080 = 65, with integer division truncating.
        int y = h * 110 / 1920;
        int x = w * 98 / 1080;
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(imgHeader.getLayoutParams());
        p.setMargins(x, y, x, y); // (left, top, right, bottom)
        imgHeader.setLayoutParams(p);

        imgFooter = (ImageView) findViewById(R.id.imgFooter);

        // Same scaling for the footer: on 720x1280, bottom = 173 and sides = 123.
        y = h * 260 / 1920;
        x = w * 185 / 1080;
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) imgFooter.getLayoutParams();
        lp2.bottomMargin = y;
        lp2.leftMargin = x;
        lp2.rightMargin = x;
        imgFooter.setLayoutParams(lp2);

        // The thread to wait for splash screen events
        mSplashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // run locks the thread object itself, the same object onTouchEvent notifies,
                    // so a touch ends the wait early; an interrupt is ignored and the hand-off
                    // still happens.
                    synchronized (this) {
                        // Wait given period of time or exit on touch
                        wait(3000);
                    }
                } catch (InterruptedException ex) {
                }
                finish();

                // Run next activity
                Intent intent = new Intent();
                intent.setClass(SplashScreen.this, Main.class);
                startActivity(intent);
            }
        };

        tizerThread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // Wait given period of time
                        wait(3000);
                    }
                } catch (InterruptedException ex) {
                }
                finish();

                // Run next activity
                Intent intent = new Intent();
                intent.setClass(SplashScreen.this, Tizer.class);
                startActivity(intent);
            }
        };

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int verCode = pInfo.versionCode;

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as 0, so the codes differ on first launch and after each version
        // change; the new code is saved and Tizer shows once per version, otherwise the plain
        // splash runs.
        if (settings.getInt("tizer", 0) != verCode) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("tizer", verCode);
            editor.commit();
            tizerThread.start();
        } else
            mSplashThread.start();

    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            // notifyAll needs the monitor held; on the Tizer path mSplashThread never waits, so
            // the call changes nothing. Returning true consumes every touch.
            synchronized (mSplashThread) {
                mSplashThread.notifyAll();
            }
        }
        return true;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }



}
