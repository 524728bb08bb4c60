/*
 * Opens the Ads activity with intents that carry a type, a title, a link and a comment, and checks
 * which view each type shows. Type 1 shows the player with the link as its video URI, type 2 shows
 * the image layout with the player gone, and type 3 shows the web layout loading the comment. The
 * second test moves the main looper's clock to check that the exit button stays hidden and back is
 * ignored at 5 seconds. After 11 seconds the timer is gone, and a click on exit finishes the
 * activity.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Sets the activity up through its full start lifecycle; the title extra is the same text in
	 * every case.
	 */
	static Ads open(int type, String link, String comment) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ads.class).putExtra("type", type)
				.putExtra("title", "تبلیغ").putExtra("link", link).putExtra("comment", comment);
		return Robolectric.buildActivity(Ads.class, intent).setup().get();
	}

	static String text(Ads ads, int id) {
		return ((TextView) ads.findViewById(id)).getText().toString();
	}

	@Test
	public void eachTypeShowsItsContent() {
		// Type 1 gets a video link and no comment.
		Ads video = open(1, "http://portal.example/ad.mp4", null);
		assertEquals(View.VISIBLE, video.findViewById(R.id.player).getVisibility());
		assertEquals("http://portal.example/ad.mp4", shadowOf((VideoView) video.findViewById(R.id.player)).getVideoURIString());
		assertEquals("تبلیغ", text(video, R.id.txtTitle));

		Ads image = open(2, "http://portal.example/ad.png", null);
		assertEquals(View.VISIBLE, image.findViewById(R.id.layImage).getVisibility());
		assertEquals(View.GONE, image.findViewById(R.id.player).getVisibility());
		assertEquals("تبلیغ", text(image, R.id.txtTitle));

		// Type 3 gets no link; the comment is the HTML the web view loads.
		Ads page = open(3, null, "<p>تبلیغ</p>");
		assertEquals(View.VISIBLE, page.findViewById(R.id.layWeb).getVisibility());
		assertEquals("تبلیغ", text(page, R.id.webTitle));
		assertEquals("<p>تبلیغ</p>", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void theExitButtonShowsAfterTheCountdownAndBackIsIgnored() {
		Ads ads = open(3, null, "<p>تبلیغ</p>");
		// Clock advances add up, so 5 seconds here and 6 more below make 11.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, ads.findViewById(R.id.btnExit).getVisibility());
		// Back before the countdown ends must not finish the screen.
		ads.onBackPressed();
		assertFalse(ads.isFinishing());

		// By 11 seconds the countdown has ended, so the timer hides and exit shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, ads.findViewById(R.id.btnTimer).getVisibility());
		assertEquals(View.VISIBLE, ads.findViewById(R.id.btnExit).getVisibility());
		ads.findViewById(R.id.btnExit).performClick();
		assertTrue(ads.isFinishing());
	}
}
