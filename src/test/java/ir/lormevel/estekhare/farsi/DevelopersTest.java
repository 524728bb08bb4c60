/*
 * Runs the Developers service eight times, calling onHandleIntent on the test thread. It expects
 * no notification over the first seven launches, then an opened count of 8 and one notification
 * after the eighth. A ninth launch adds no notification.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevelopersTest {

	@Test
	public void notifiesOnFibonacciLaunchCountsFromTheEighth() {
		Application app = RuntimeEnvironment.getApplication();
		// Each launch builds a new service, so the count must survive between instances; the test
		// reads it from the default preferences under opened.
		for (int launch = 1; launch <= 7; launch++)
			Robolectric.buildIntentService(Developers.class).create().get().onHandleIntent(new Intent());
		assertEquals(0, AdvertiseServiceTest.notifications(app).size());

		Robolectric.buildIntentService(Developers.class).create().get().onHandleIntent(new Intent());
		assertEquals(8, PreferenceManager.getDefaultSharedPreferences(app).getInt("opened", 0));
		assertEquals(1, AdvertiseServiceTest.notifications(app).size());
		Robolectric.buildIntentService(Developers.class).create().get().onHandleIntent(new Intent());
		assertEquals(1, AdvertiseServiceTest.notifications(app).size());
	}
}
