/*
 * Saves two favourites through MainTest's helpers, then checks the Selective screen's list. The
 * list holds the titles in the order they were saved, and a tap opens Main at the saved page
 * showing that page's verse number. A long press deletes the entry, finishes Selective and starts
 * it again, and the reloaded list holds only the other entry.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectiveTest {

	static ListView list(Selective selective) {
		return (ListView) selective.findViewById(R.id.lstSelective);
	}

	/** Saves pages 1 and 3 through Main, then opens the favourites screen. */
	static Selective withTwoFavourites() {
		// Page 1 is saved first, so it sits at position 0; page 3 sits at position 1.
		MainTest.saveFavourite(MainTest.openPage(1), "کار");
		MainTest.saveFavourite(MainTest.openPage(3), "سفر");
		return Robolectric.buildActivity(Selective.class).setup().get();
	}

	@Test
	public void listsTheFavouritesAndATapOpensItsPage() {
		Selective selective = withTwoFavourites();

		ListView list = list(selective);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("سفر", list.getAdapter().getItem(1));
		// Taps position 1, the second entry saved, which is page 3.
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(selective).getNextStartedActivity();
		assertEquals(Main.class.getName(), open.getComponent().getClassName());
		// Builds Main from the intent Selective sent, so the page comes from that intent.
		Main main = Robolectric.buildActivity(Main.class, open).setup().get();
		assertEquals(3, (int) Main.page);
		assertEquals("بقره/\u06f6", ((TextView) main.findViewById(R.id.numberayeh)).getText().toString());
	}

	@Test
	public void aLongPressDeletesTheEntryAndReloadsTheList() {
		Selective selective = withTwoFavourites();
		ListView list = list(selective);
		// The listener is called directly on position 0, the first saved entry; it must return
		// true.
		assertTrue("the long press is consumed, so no tap follows it", list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));

		// The list reloads by finishing Selective and starting it again.
		assertTrue(selective.isFinishing());
		Intent reload = shadowOf(selective).getNextStartedActivity();
		assertEquals(Selective.class.getName(), reload.getComponent().getClassName());
		ListView reloaded = list(Robolectric.buildActivity(Selective.class, reload).setup().get());
		assertEquals(1, reloaded.getAdapter().getCount());
		assertEquals("سفر", reloaded.getAdapter().getItem(0));
	}
}
