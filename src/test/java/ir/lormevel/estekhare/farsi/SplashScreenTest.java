/*
 * Builds SplashScreen with empty and with stored preferences and checks the preferences it writes,
 * the services it starts and the screen it opens next. On a first launch showAds is expected to be
 * 1 and tizer 3, UpdateService and Developers start while AdvertiseService does not, and Tizer
 * opens. On a later launch with a stored locale, the resources take that language,
 * AdvertiseService starts, and Main opens only after a touch. The next screen is started from a
 * background thread, so the tests poll for it.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** The splash threads open the next screen from the background: wait for it. */
	static Intent nextStartedActivity(long millis) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Polls every 50 ms until a started activity is recorded or millis have passed; returns
		// null on timeout.
		long end = System.currentTimeMillis() + millis;
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return next;
	}

	static List<String> startedServices() {
		List<String> names = new ArrayList<String>();
		Intent service;
		// Drains the shadow's queue of started services, so a later call returns only services
		// started after it.
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			names.add(service.getComponent().getClassName());
		return names;
	}

	@Test
	public void firstLaunchSetsShowAdsAndOpensTheTeaser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(SplashScreen.class).setup();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(1, prefs.getInt("showAds", 0));
		assertEquals(3, prefs.getInt("tizer", 0));
		List<String> services = startedServices();
		assertFalse(services.contains(AdvertiseService.class.getName()));
		assertTrue(services.contains(UpdateService.class.getName()));
		assertTrue(services.contains(Developers.class.getName()));
		// Allows up to 5 s for the teaser, which the splash opens without a touch.
		Intent next = nextStartedActivity(5000);
		assertNotNull(next);
		assertEquals(Tizer.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void laterLaunchAppliesTheLocaleStartsTheAdServiceAndOpensMainAtTheFirstTouch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("showAds", 1).putInt("tizer", 3).putString("Locale", "fa").commit();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

		assertEquals("fa", splash.getResources().getConfiguration().locale.getLanguage());

		ShadowApplication shadowApp = shadowOf(app);
		assertTrue(startedServices().contains(AdvertiseService.class.getName()));
		// Nothing opens before the touch.
		assertNull(shadowApp.getNextStartedActivity());
		// A down event is the touch that lets the splash open Main.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = nextStartedActivity(1000);
		assertNotNull(next);
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
	}
}
