package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void opensShowingTheGuideAndReportsItsScreen() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();

		assertEquals(View.VISIBLE, main.findViewById(R.id.myScrollView1).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.myScrollView2).getVisibility());
		main.pretext2.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue("the guide text takes several lines", main.pretext2.getMeasuredHeight() >= 3 * 50);
		controller.pause().stop();
		assertEquals("start Main", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("stop Main", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}
}
