/*
 * Runs AdsService against a PortalServer rule and checks that a new ad code is written to the .ads
 * file in external storage and opens the Ads screen. A repeat of the same code opens nothing, and
 * a different code is written and opens the screen again. A second test expects that no code, and
 * a portal with captive set, leave no file and open no screen. runService passes the job to
 * AdvertiseServiceTest.handle, which runs it on a worker thread.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import example.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AdsServiceTest {
	@Rule
	public final PortalServer portal = new PortalServer();
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The file the service keeps the last code in; the test reads it back as UTF-8.
	 */
	final File kept = new File(Environment.getExternalStorageDirectory(), ".ads");

	void runService() throws InterruptedException {
		final AdsService service = Robolectric.buildIntentService(AdsService.class).create().get();
		AdvertiseServiceTest.handle(service, new Runnable() {
			public void run() {
				service.onHandleIntent(new Intent());
			}
		});
	}

	@Test
	public void aNewCodeIsKeptAndOpensTheAdScreenOnce() throws Exception {
		portal.adCode = "41";
		runService();
		assertEquals("41", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
		assertEquals(Ads.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The same code a second time starts no activity.
		runService();
		assertNull(shadowOf(app).getNextStartedActivity());

		portal.adCode = "42";
		runService();
		assertEquals("42", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
		assertEquals(Ads.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noAdOrAReplyThatIsNoSoapOpensNothing() throws Exception {
		runService();
		// With no ad code set, the first log under the tag ok is expected to be no update.
		assertEquals("no update", ShadowLog.getLogsForTag("ok").get(0).msg);
		portal.captive = true;
		runService();
		assertFalse(kept.exists());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
