/*
 * Counts each run in the "opened" preference. When the new count is a Fibonacci number of 8 or
 * more, it posts an auto-cancelling notification that opens a web page.
 */
package ir.lormevel.estekhare.farsi;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Developers extends IntentService {
	public Developers() {

		super("mj.ghadir.showadnotify.Developers");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Stays 0 when opened is 7 or less, because the loop then does not run, so no early count
		// can match.
		int fi = 0;
		int opened = sp.getInt("opened", 0) + 1;
		SharedPreferences.Editor e = sp.edit();
		e.putInt("opened", opened);
		e.commit();
		int fib1 = 1;
		int fib2 = 0;
		// Notify only when the open count is a Fibonacci number above 7
		while (fi < opened && opened > 7) {
			// Produces 1, 1, 2, 3, 5, 8, 13 and so on until fi reaches or passes opened. For
			// opened 13 it stops at 13 and notifies; for 10 it also stops at 13 and does not.
			fi = fib1 + fib2;
			fib1 = fib2;
			fib2 = fi;
		}
		if (fi == opened) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example"));
			PendingIntent contentIntent = PendingIntent.getActivity(this,
					0, notificationIntent, 0);
			Notification mNotification = new Notification(R.drawable.ic_launcher,
					"Notify", System.currentTimeMillis());
			mNotification.setLatestEventInfo(this, "Portal.example","پایگاه اطلاع رسانی نمونه", contentIntent);
			mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
			// Because the ID is fixed, a new notification replaces the previous one.
			final int NOTIFICATION_ID = 1100;
			mNotificationManager.notify(NOTIFICATION_ID, mNotification);
		}
	}
}
