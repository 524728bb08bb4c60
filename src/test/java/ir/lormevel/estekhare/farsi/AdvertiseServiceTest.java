/*
 * Tests AdvertiseService against a PortalServer rule whose ad map is filled by the ad helper. One
 * test expects a new ad to start the Ads screen with the ad's title, its OwnerID as the type,
 * Tafsir as the link and Comment as the comment. It also expects the MetaDataID to be stored under
 * the preference id, so a second run opens nothing. Another test expects owner 4 to post a single
 * notification that opens the comment link instead of a screen, and to post it only once. The
 * static helpers handle, registerNotifySound and notifications are shared with the other service
 * tests.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import example.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseServiceTest {
	@Rule
	public final PortalServer portal = new PortalServer();
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs a service's job on a worker thread, as IntentService does, and wakes the waits
	 * it takes before opening a screen, as a touch wakes the splash screen's.
	 */
	static void handle(Object service, Runnable job) throws InterruptedException {
		// A one-element array lets the anonymous handler pass the worker's exception back to this
		// thread.
		final Throwable[] failure = new Throwable[1];
		Thread worker = new Thread(job);
		worker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				failure[0] = e;
			}
		});
		worker.start();
		// Every 50 ms while the job runs, notifyAll on the service object wakes any wait the job
		// holds on that monitor; the loop lasts as long as the worker is alive.
		while (worker.isAlive()) {
			synchronized (service) {
				service.notifyAll();
			}
			worker.join(50);
		}
		// An exception on the worker would not reach JUnit, so it is rethrown here as an
		// AssertionError to fail the test on the test thread.
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	/** The host's part: the notification sound, as MediaPlayer.create finds it. */
	static void registerNotifySound(Context context) {
		// Builds the android.resource URI from the package name and resource id, then gives it 500
		// ms of duration and a preparation delay of 0 in the shadow MediaPlayer.
		Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	static List<Notification> notifications(Context context) {
		// Lists every notification posted so far through the shadow NotificationManager; the tests
		// check the count and the content intent.
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	void runService() throws InterruptedException {
		final AdvertiseService service = Robolectric.buildIntentService(AdvertiseService.class).create().get();
		handle(service, new Runnable() {
			public void run() {
				service.onHandleIntent(new Intent());
			}
		});
	}

	/**
	 * Fills the portal's ad with a fixed title plus the given owner, link (Tafsir), meta data id
	 * and comment.
	 */
	void ad(int metaDataId, int ownerId, String tafsir, String comment) {
		portal.ad.put("Title", "تبلیغ");
		portal.ad.put("OwnerID", ownerId);
		portal.ad.put("Tafsir", tafsir);
		portal.ad.put("MetaDataID", metaDataId);
		portal.ad.put("Comment", comment);
	}

	@Test
	public void aNewAdOpensTheAdScreenOnceAndKeepsItsId() throws Exception {
		ad(7, 2, "http://portal.example/ad.png", "<b>تبلیغ</b>");
		runService();

		Intent ads = shadowOf(app).getNextStartedActivity();
		assertEquals(Ads.class.getName(), ads.getComponent().getClassName());
		assertEquals("تبلیغ", ads.getStringExtra("title"));
		assertEquals(2, ads.getIntExtra("type", 0));
		assertEquals("http://portal.example/ad.png", ads.getStringExtra("link"));
		assertEquals("<b>تبلیغ</b>", ads.getStringExtra("comment"));
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("id", 0));
		// A second run with the same MetaDataID starts no activity.
		runService();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void ownerFourPostsTheUpdateNotificationThatOpensTheCommentLink() throws Exception {
		registerNotifySound(app);
		ad(8, 4, "", "http://portal.example/estekhare.apk");
		runService();

		// Owner 4 opens no screen; it posts a notification instead.
		assertNull(shadowOf(app).getNextStartedActivity());
		List<Notification> posted = notifications(app);
		assertEquals(1, posted.size());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://portal.example/estekhare.apk", open.getDataString());
		runService();
		// The count stays at 1 after a second run with the same id.
		assertEquals("posted once", 1, notifications(app).size());
	}
}
