/*
 * Builds Tizer and checks that its video view plays the raw splash resource by its
 * android.resource URI. When the video completes, Tizer is expected to start Main and finish.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TizerTest {

	@Test
	public void playsTheTeaserAndOpensMainWhenItEnds() {
		Tizer tizer = Robolectric.buildActivity(Tizer.class).setup().get();
		VideoView video = (VideoView) tizer.findViewById(R.id.vdoSplash);

		assertEquals("android.resource://ir.lormevel.estekhare.farsi/" + R.raw.splash, shadowOf(video).getVideoURIString());
		// The completion listener is called directly with a null player, so the handler must not
		// rely on its argument.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(Main.class.getName(), shadowOf(tizer).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tizer.isFinishing());
	}
}
