/*
 * Runs UpdateService against a PortalServer whose releases map holds a version and a link under
 * each key. A newer version with a URL link should post one notification that opens that link. A
 * link that is not a URL, a portal with captive set, the same version, or only another key post
 * none, and the last of these logs bad request under the tag ok.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import example.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	@Rule
	public final PortalServer portal = new PortalServer();
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Calls onHandleIntent straight on the test thread, without AdvertiseServiceTest.handle.
	 */
	void runService() {
		Robolectric.buildIntentService(UpdateService.class).create().get().onHandleIntent(new Intent());
	}

	@Test
	public void aNewerVersionPostsANotificationThatOpensItsLink() {
		// Registers the notify sound so the shadow MediaPlayer can prepare it.
		AdvertiseServiceTest.registerNotifySound(app);
		portal.releases.put("123456", new String[] { "4", "http://portal.example/estekhare-4.apk" });
		runService();

		List<Notification> posted = AdvertiseServiceTest.notifications(app);
		assertEquals(1, posted.size());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://portal.example/estekhare-4.apk", open.getDataString());
	}

	@Test
	public void aLinkThatIsNoUrlOrAReplyThatIsNoSoapPostsNone() {
		// The link has no scheme, so no notification is expected.
		portal.releases.put("123456", new String[] { "4", "estekhare-4.apk" });
		runService();
		portal.captive = true;
		runService();

		assertEquals(0, AdvertiseServiceTest.notifications(app).size());
	}

	@Test
	public void theSameVersionOrAnUnknownAppPostsNone() {
		portal.releases.put("123456", new String[] { "3", "http://portal.example/estekhare-3.apk" });
		// Version 3 posts nothing and logs nothing under ok.
		runService();
		assertEquals(0, ShadowLog.getLogsForTag("ok").size());
		portal.releases.clear();
		// With the 123456 entry removed, the portal holds only another key, and the first ok log
		// is expected to be bad request.
		portal.releases.put("654321", new String[] { "9", "http://portal.example/other.apk" });
		runService();
		assertEquals("bad request", ShadowLog.getLogsForTag("ok").get(0).msg);

		assertEquals(0, AdvertiseServiceTest.notifications(app).size());
	}
}
