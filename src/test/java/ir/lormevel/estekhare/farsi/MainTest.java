/*
 * Drives the Main activity through Robolectric: opening it plain or with a page extra, the
 * estekhare dialog, share, verse playback on a shadow MediaPlayer, and saving favourites into
 * DB3's selective table. It also covers the more menu's popup and exiting with a double back. The
 * tests read Main's static fields page and ayehPlayer and its field pretext2 directly, so a check
 * on a static field sees the state left by the last activity that set it. The helpers openPage,
 * saveFavourite and favourites are also used by SelectiveTest.
 */
package ir.lormevel.estekhare.farsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Main openPage(int page) {
		// The page extra picks the page shown at start; an even page is expected to show the odd
		// page before it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("page", page);
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	/** Saves the shown result among the favourites under a title, through the intention dialog. */
	static void saveFavourite(Main main, String title) {
		main.findViewById(R.id.btnSelective).performClick();
		// The intention dialog is the latest dialog, opened by the button above; its text field
		// supplies the title.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dlgText)).setText(title);
		click(dialog, R.id.ok);
	}

	static Cursor favourites() {
		// Opens the database through a new DB3 and reads every saved row with its columns in the
		// order title, page, sureh, ayeh.
		SQLiteDatabase db = new DB3(RuntimeEnvironment.getApplication()).getReadableDatabase();
		return db.rawQuery("select title, page, sureh, ayeh from selective;", null);
	}

	@Test
	public void opensShowingTheGuideAndReportsItsScreen() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();

		assertEquals(View.VISIBLE, main.findViewById(R.id.myScrollView1).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.myScrollView2).getVisibility());
		// Measures at exactly 40 px wide with unbounded height, so the guide wraps almost word by
		// word and its height should reach at least 3 * 50 px.
		main.pretext2.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue("the guide text takes several lines", main.pretext2.getMeasuredHeight() >= 3 * 50);
		// pause then stop should log stop Main after the start Main logged at setup, both under
		// the tag EasyTracker.
		controller.pause().stop();
		assertEquals("start Main", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("stop Main", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}

	@Test
	public void estekhareDrawsAPageAndShowsItsFirstVerseAndAnswer() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.estekhare).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// ok draws a page; the test accepts only 1, 3 or 5, and the verse, its number and the
		// answer must match what opening that page directly shows.
		click(dialog, R.id.ok);

		assertFalse(dialog.isShowing());
		assertTrue("an odd page of the five", Main.page == 1 || Main.page == 3 || Main.page == 5);
		Main page = openPage(Main.page);
		assertEquals(text(page, R.id.ayeh), text(main, R.id.ayeh));
		assertEquals(text(page, R.id.numberayeh), text(main, R.id.numberayeh));
		assertEquals(text(page, R.id.answer), text(main, R.id.answer));
		assertEquals(View.VISIBLE, main.findViewById(R.id.myScrollView2).getVisibility());
		for (int id : new int[] { R.id.btnPlay, R.id.btnShare, R.id.btnSelective })
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
	}

	@Test
	public void cancelOnlyClosesTheDialog() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.estekhare).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancelling leaves the result area invisible and the share button gone.
		click(dialog, R.id.cansel);

		assertFalse(dialog.isShowing());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.myScrollView2).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btnShare).getVisibility());
	}

	@Test
	public void anEvenPageShowsTheOddPageBeforeItWithItsFirstVerse() {
		Main main = openPage(2);

		// Page 2 is expected to turn into page 1.
		assertEquals(1, (int) Main.page);
		assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", text(main, R.id.ayeh));
		assertEquals("فاتحه/\u06f1", text(main, R.id.numberayeh));
		assertTrue(text(main, R.id.answer).startsWith("خوب است"));
	}

	@Test
	public void numbersAndPersianLettersAreConvertedForTheVerseNumber() {
		// Expects U+06A9 to become U+0643, U+06CC to become U+064A, and the ASCII digits 0 to 9 to
		// become the Extended Arabic-Indic digits U+06F0 to U+06F9, with the space kept.
		assertEquals("\u0643\u064a \u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9", Main.ConvertNumeric("\u06a9\u06cc 0123456789"));
	}

	@Test
	public void shareSendsTheAnswerAndTheVerseNumber() {
		Main main = openPage(3);
		main.findViewById(R.id.btnShare).performClick();

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared.contains(text(main, R.id.answer)));
		// This is page 3's verse number as numberayeh shows it; U+06F6 is the Extended
		// Arabic-Indic digit six.
		assertTrue(shared.contains("بقره/\u06f6"));
	}

	/**
	 * The address play is expected to give the player for page 3's verse.
	 */
	static final String VERSE_URL = "http://quran-audio.example/quransound/reciter/2/PR002006.mp3";

	/** Taps play on page 3's verse, whose recitation the host prepares after a delay (-1: never). */
	static Main play(int preparationDelay) {
		Main main = openPage(3);
		main.findViewById(R.id.estekhare).performClick();
		ShadowDialog.getLatestDialog().cancel();
		// Registers 1000 ms of audio under that address, ready after preparationDelay ms; with -1
		// preparation never completes, so a test can fire the error listener itself.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VERSE_URL), new ShadowMediaPlayer.MediaInfo(1000, preparationDelay));
		main.findViewById(R.id.btnPlay).performClick();
		return main;
	}

	@Test
	public void playGivesTheReciterUrlOfTheShownVerseAndPlaysIt() throws Exception {
		play(0);

		// Polls up to 100 times, 20 ms apart (about 2 s), running the main looper's pending tasks
		// each time, until the player reports that it is playing.
		for (int n = 0; n < 100 && !Main.ayehPlayer.isPlaying(); n++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(DataSource.toDataSource(VERSE_URL), shadowOf(Main.ayehPlayer).getDataSource());
		assertTrue(Main.ayehPlayer.isPlaying());
	}

	@Test
	public void aFailedDownloadOfTheVerseSaysSoAndPlaysNothing() throws Exception {
		Main main = play(-1);

		// Waits the same way until the player is PREPARING, so the error below arrives during
		// preparation.
		for (int n = 0; n < 100 && shadowOf(Main.ayehPlayer).getState() != ShadowMediaPlayer.State.PREPARING; n++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The MEDIA_ERROR_IO extra imitates a failed fetch; Main is expected to toast
		// connection_error and not play.
		shadowOf(Main.ayehPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(main.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
		assertFalse(Main.ayehPlayer.isPlaying());
	}

	@Test
	public void playOfflineSaysThereIsNoConnection() {
		Main main = openPage(3);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, play is expected to toast connection_error.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.findViewById(R.id.btnPlay).performClick();

		assertEquals(main.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveKeepsTheShownResultUnderTheIntention() {
		saveFavourite(openPage(5), "سفر");

		Cursor saved = favourites();
		assertTrue(saved.moveToFirst());
		assertEquals("سفر", saved.getString(0));
		assertEquals(5, saved.getInt(1));
		// Page 5's stored row holds sureh 2 and ayeh 25.
		assertEquals(2, saved.getInt(2));
		assertEquals(25, saved.getInt(3));
		// Exactly one row is saved.
		assertFalse(saved.moveToNext());
		saved.close();
	}

	@Test
	public void cancellingTheIntentionSavesNothing() {
		Main main = openPage(5);
		main.findViewById(R.id.btnSelective).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.cansel);

		Cursor saved = favourites();
		assertEquals(0, saved.getCount());
		saved.close();
	}

	/** Taps the menu's item at a position, as the more button shows it. */
	static void menu(Main main, int position) {
		main.findViewById(R.id.more).performClick();
		// The more button shows a PopupWindow whose content view holds the items as children in
		// menu order.
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		items.getChildAt(position).performClick();
	}

	@Test
	public void menuShowsTheGuideAndAboutOpensFavouritesAndExits() {
		Main main = openPage(1);
		// Position 1 shows the about area and hides play; 0 returns to the guide and closes the
		// popup; 2 opens Selective; 3 finishes.
		menu(main, 1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.aboutscroll).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btnPlay).getVisibility());
		menu(main, 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.myScrollView1).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.aboutscroll).getVisibility());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		menu(main, 2);
		assertEquals(Selective.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		menu(main, 3);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onBackPressed();
		assertEquals(main.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 2100 ms passes the two-second window, so the next back counts as a first press again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse("the first back has expired", main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
