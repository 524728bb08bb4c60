/*
 * Draws a random page from a bundled SQLite database, shows its verse, answer text and sura label,
 * and then reveals the play, share and save buttons. query() fills the static page, sureh and
 * ayehNumber fields, which the audio task and the save dialog read later, so those actions only
 * make sense after a result has been shown. Audio is streamed into one static MediaPlayer that
 * prepares asynchronously. A pop-up menu switches between the guide, about and result panels,
 * opens the Selective activity or exits, and a double back press also exits.
 */
package ir.lormevel.estekhare.farsi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.Locale;

@SuppressLint("NewApi")
public class Main extends Activity implements RadioGroup.OnCheckedChangeListener{
	/**
	 * Three panels that share the screen: scrMain holds the guide, scrResult the drawn verse and
	 * scrAbout the about text, and the menu and query() show one while hiding the others.
	 */
	ScrollView scrMain, scrResult, scrAbout;
	TextView besmellah, ayeh, numberayeh, answerLabel, answer, goodluck, pretext, pretext3;
	JustifiedTextView pretext2, pretext4, about1, about2, about3, about4;
	ImageButton btnEstekhare, btnMore, btnShare, btnPlay, btnSelective;
	ImageView est, estagain;
	Animation animFadein, animFadeout, animZoomin, animZoomout, animZoomin2, animZoomin3, animZoomin4, animZoomin5, animSlideDown, animSlideDown2, animSlideDown3, animSlideDown4;
	Typeface tf, selectFont;
	SharedPreferences shp;
	Configuration conf;
	Locale myLocale;
	String strLocale;
	String[] tmpLocale;
	/**
	 * Holds the id most recently passed to onCheckedChanged.
	 */
	int RadioID = 0;
	private static final int ID_GUIDE = 1;
	private static final int ID_ABOUT = 2;
	private static final int ID_SELECTIVE = 3;
	private static final int ID_LANGUAGE = 4;
	private static final int ID_EXIT = 5;
	/**
	 * Set by the first back press and cleared 2000 ms later, so a second press inside that window
	 * exits.
	 */
	private boolean doubleBackToExitPressedOnce = false;
	private PopupMenu popupMenu;
	/**
	 * Built at field initialisation with this activity as its context, before onCreate runs;
	 * onCreate creates and opens it before any query.
	 */
	DB3 db = new DB3(this);
	// current page, sureh and ayeh of the shown result
	public static Integer page, sureh, ayehNumber;
	public static String resultAyeh;
	public static String resultSooreh;

	/**
	 * A single player shared by every Main instance for the life of the process; each path that
	 * leaves the result view or loads new audio calls reset() first, so playback stops and
	 * setDataSource is allowed again.
	 */
	public static final MediaPlayer ayehPlayer = new MediaPlayer();
    /**
     * Returns true only when there is an active network that is connected or connecting; no active
     * network (a null NetworkInfo) gives false.
     */
    public static boolean isOnline(Context context) {
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	if (netInfo != null && netInfo.isConnectedOrConnecting()) {
    		return true;
    	}
    	return false;
    }
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Wires the whole screen in order: menu, animations, views, fonts, database, then the
		// dialogs and button listeners. The menu listener refers to the view and animation fields
		// only when it is clicked, so it can be created before those fields are assigned below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		shp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		selectFont = Typeface.createFromAsset(getAssets(), "AdobeArabic.ttf");
		tf = Typeface.createFromAsset(getAssets(), "AdobeArabic.ttf");


		// setup buttons of MenuButton
		ActionItem guideItem = new ActionItem(ID_GUIDE, getResources().getString(R.string.menu_guide), getResources().getDrawable(R.drawable.pic));
		ActionItem aboutItem = new ActionItem(ID_ABOUT, getResources().getString(R.string.menu_about), getResources().getDrawable(R.drawable.pic));
		ActionItem selectiveItem = new ActionItem(ID_SELECTIVE, getResources().getString(R.string.menu_selective), getResources().getDrawable(R.drawable.pic));
		ActionItem exitItem = new ActionItem(ID_EXIT, getResources().getString(R.string.menu_exit), getResources().getDrawable(R.drawable.pic));
		// The menu holds four items, so the final else in the listener is reached only by ID_EXIT.
		final QuickAction quickAction = new QuickAction(this, 1);
		quickAction.addActionItem(guideItem);
		quickAction.addActionItem(aboutItem);
		quickAction.addActionItem(selectiveItem);
		quickAction.addActionItem(exitItem);
		// handle the actions of the menu button
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId) {
				quickAction.getActionItem(pos);
				// Guide: shows the main panel, hides the result buttons, replays the fade-in and
				// stops any audio.
				if (actionId == ID_GUIDE) {//Guide Btn
					scrResult.setVisibility(View.INVISIBLE);
					scrAbout.setVisibility(View.INVISIBLE);
					scrMain.setVisibility(View.VISIBLE);
					btnPlay.setVisibility(View.GONE);
					btnShare.setVisibility(View.GONE);
					btnSelective.setVisibility(View.GONE);
					pretext2.startAnimation(animFadein);
					pretext3.startAnimation(animFadein);
					pretext4.startAnimation(animFadein);
					ayehPlayer.reset();
				}else if (actionId == ID_ABOUT) {//About Btn
					scrResult.setVisibility(View.INVISIBLE);
					scrMain.setVisibility(View.INVISIBLE);
					scrAbout.setVisibility(View.VISIBLE);
					btnPlay.setVisibility(View.GONE);
					btnShare.setVisibility(View.GONE);
					btnSelective.setVisibility(View.GONE);
					about1.startAnimation(animSlideDown);
					about2.startAnimation(animSlideDown2);
					about3.startAnimation(animSlideDown3);
					about4.startAnimation(animSlideDown4);
					ayehPlayer.reset();
				}else if (actionId == ID_SELECTIVE) {//Selective Btn
					// CLEAR_TOP reuses an existing Selective activity in the task instead of
					// stacking a second one.
					Intent intentSelectivePage = new Intent(Main.this, Selective.class);
					intentSelectivePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentSelectivePage);
					ayehPlayer.reset();
				}else {//Exit Btn
					ayehPlayer.reset();
					finish();
				}
			}
		});


		// animZoomout loads the same zoom_in resource as animZoomin.
		animFadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		animFadeout = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		animZoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		animZoomin2 = AnimationUtils.loadAnimation(this, R.anim.zoom_in2);
		animZoomin3 = AnimationUtils.loadAnimation(this, R.anim.zoom_in3);
		animZoomin4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in4);
		animZoomin5 = AnimationUtils.loadAnimation(this, R.anim.zoom_in5);
		animZoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		animSlideDown2 = AnimationUtils.loadAnimation(this, R.anim.slide_down2);
		animSlideDown3 = AnimationUtils.loadAnimation(this, R.anim.slide_down3);
		animSlideDown4 = AnimationUtils.loadAnimation(this, R.anim.slide_down4);

		scrMain = (ScrollView) findViewById(R.id.myScrollView1);
		scrResult = (ScrollView) findViewById(R.id.myScrollView2);
		scrAbout = (ScrollView) findViewById(R.id.aboutscroll);

		// The justified views use setTypeFace and setAlignment, while the plain TextViews use
		// setTypeface and setGravity.
		pretext2 = (JustifiedTextView) findViewById(R.id.pretext2);
		pretext3 = (TextView) findViewById(R.id.pretext3);
		pretext4 = (JustifiedTextView) findViewById(R.id.pretext4);
		pretext2.startAnimation(animFadein);
		pretext3.startAnimation(animFadein);
		pretext4.startAnimation(animFadein);

		about1 = (JustifiedTextView) findViewById(R.id.about1);
		about2 = (JustifiedTextView) findViewById(R.id.about2);
		about3 = (JustifiedTextView) findViewById(R.id.about3);
		about4 = (JustifiedTextView) findViewById(R.id.about4);
		about1.startAnimation(animSlideDown);
		about2.startAnimation(animSlideDown);
		about3.startAnimation(animSlideDown);
		about4.startAnimation(animSlideDown);


		besmellah = (TextView) findViewById(R.id.besmellah);
		ayeh = (TextView) findViewById(R.id.ayeh);
		numberayeh = (TextView) findViewById(R.id.numberayeh);
		
		answerLabel = (TextView) findViewById(R.id.answerLabel);
		answer = (TextView) findViewById(R.id.answer);
		goodluck = (TextView) findViewById(R.id.goodluck);
		btnMore = (ImageButton) findViewById(R.id.more);
		btnEstekhare = (ImageButton) findViewById(R.id.estekhare);
		est = (ImageView) findViewById(R.id.estype);
		estagain = (ImageView) findViewById(R.id.estypeagain);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnSelective = (ImageButton) findViewById(R.id.btnSelective);
		

		besmellah.setTypeface(tf);
		ayeh.setTypeface(selectFont);
		numberayeh.setTypeface(tf);
		answerLabel.setTypeface(tf);
		answer.setTypeface(tf);
		goodluck.setTypeface(tf);
		pretext2.setTypeFace(tf);
		pretext3.setTypeface(tf);
		pretext4.setTypeFace(tf);
		about1.setTypeFace(tf);
		about2.setTypeFace(tf);
		about3.setTypeFace(tf);
		about4.setTypeFace(tf);
		answerLabel.setGravity(Gravity.RIGHT);
		answer.setGravity(Gravity.CENTER);
		goodluck.setGravity(Gravity.LEFT);
		
		pretext2.setAlignment(Paint.Align.RIGHT);
		pretext3.setGravity(Gravity.RIGHT);
		pretext4.setAlignment(Paint.Align.RIGHT);
		about1.setAlignment(Paint.Align.RIGHT);
		about2.setAlignment(Paint.Align.RIGHT);
		about3.setAlignment(Paint.Align.RIGHT);
		about4.setAlignment(Paint.Align.LEFT);
		pretext2.setLineSpacing(50);
		pretext4.setLineSpacing(50);
		about1.setLineSpacing(50);
		about2.setLineSpacing(50);
		about3.setLineSpacing(50);
		about4.setLineSpacing(50);
		pretext2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		pretext4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		pretext2.setText(getResources().getString(R.string.fal_giry));
		pretext4.setText(getResources().getString(R.string.press_button));
		about1.setText(getResources().getString(R.string.center_lormevel));
		about2.setText(getResources().getString(R.string.software));
		about3.setText(getResources().getString(R.string.information));
		about4.setText(getResources().getString(R.string.site));

		pretext2.setPadding(5, 0, 5, 0);
		pretext4.setPadding(5, 0, 5, 0);
		about1.setPadding(5, 0, 5, 0);
		about2.setPadding(5, 0, 5, 0);
		about3.setPadding(5, 0, 5, 0);
		about4.setPadding(5, 0, 5, 0);

		btnMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

		// create the database
		try {
			// Failures in creating or opening the database are only logged, so onCreate continues
			// and later queries run either way.
			db.createDataBase();
		} catch (IOException e) {
			Log.e("create DB3", e.toString());
		}

		// open the database
		try {
			db.openDataBase();
		} catch (SQLException e) {
			Log.e("create DB3", e.toString());
		}
		// Opened with a nonzero "page" extra, the activity shows that page at once. Because the
		// check rejects 0, the default of 1 in the next read is never used.
		if (getIntent().getIntExtra("page", 0) != 0) {
			// show the page passed in the intent
			SQLiteDatabase sqldb = db.getReadableDatabase();
			Cursor cursor = sqldb.rawQuery("select PageID from estekhareh where PageID =" + String.valueOf(getIntent().getIntExtra("page", 1)) + ";", null);
			query(cursor, sqldb);
		}

		// One confirmation dialog is built here and reused on every press of the main button.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_view);
		
		TextView dlgText = (TextView) dialog.findViewById(R.id.dlgText);
		dlgText.setTypeface(tf);
		final Button cancelButton = (Button) dialog.findViewById(R.id.cansel);
		final Button okButton = (Button) dialog.findViewById(R.id.ok);
		cancelButton.setTypeface(tf);
		okButton.setTypeface(tf);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// Confirm draws the page. Grouping by PageID leaves one row per page, so every distinct
		// page has the same chance no matter how many rows it has.
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				SQLiteDatabase sqldb = db.getReadableDatabase();
				Cursor cursor = sqldb.rawQuery("select PageID from estekhareh group by PageID order by random() limit 1;", null);
				query(cursor, sqldb);
			}
		});


		// estekhare MenuButton
		btnEstekhare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops any current recitation before a new draw replaces sureh and ayehNumber.
				ayehPlayer.reset();
				dialog.show();
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text is built from what query() last put into the answer and
				// numberayeh views, wrapped in the two resource strings.
				sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.estekhare_answer) + answer.getText().toString() + "\n" + numberayeh.getText().toString() + getResources().getString(R.string.good_luck));
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share..."));
			}
		});
		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks connectivity before starting the task, so offline presses only show a
				// toast and never touch the player.
				if(isOnline(Main.this)){
					new AsyncLoadPlay().execute();
				}else{
					Toast.makeText(Main.this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
				}

			}
		});
		btnSelective.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A fresh dialog is built on every press, so the title typed last time is not
				// kept.
				final Dialog dialog2 = new Dialog(Main.this);
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.dialog_intention);
							
				final TextView dlgText2 = (TextView) dialog2.findViewById(R.id.dlgText);
				dlgText2.setTypeface(tf);
				Button cancelButton2 = (Button) dialog2.findViewById(R.id.cansel);
				Button okButton2 = (Button) dialog2.findViewById(R.id.ok);
				cancelButton2.setTypeface(tf);
				okButton2.setTypeface(tf);
				
				cancelButton2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog2.cancel();
					}
				});
				// Saves the current result to the selective table as title, page, sureh and ayeh,
				// taken from the statics query() filled. Insert errors are only printed, and the
				// dialog closes either way.
				okButton2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SQLiteDatabase sqldb = db.getReadableDatabase();
						ContentValues values = new ContentValues();
						values.put("title", dlgText2.getText().toString());
						values.put("page", page);
						values.put("sureh", sureh);
						values.put("ayeh", ayehNumber);
						try {
							sqldb.insert("selective", null, values);
						} catch (Exception e) {
							e.printStackTrace();
						}
						dialog2.cancel();
					}
				});
				dialog2.show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// press back twice to exit
		if (doubleBackToExitPressedOnce) {
			ayehPlayer.reset();
			finish();
			super.onBackPressed();
			return;
		}
		// First press: arms the flag, shows the exit hint and posts a reset of the flag 2000 ms
		// later on this thread.
		doubleBackToExitPressedOnce = true;
		Toast.makeText(this, getResources().getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	/**
	 * Turns a cursor holding one PageID into the result view. It reads the first verse row of the
	 * page, then the answer text for the page and the sura name by id, each through a fresh
	 * readable handle that is closed afterwards. Every lookup reads its first row without checking
	 * moveToFirst, so every query must match a row. Callers must pass a cursor whose first column
	 * is the PageID.
	 */
	public void query(Cursor cursor, SQLiteDatabase sqldb) {
		cursor.moveToFirst();
		page = new Integer(cursor.getString(0));
		// an even page is mapped to the odd page before it
		page = page % 2 == 0 ? page - 1 : page;
		// Ordering by ParentID and then CategoryID and taking one row picks the verse of this page
		// with the lowest sura and then the lowest verse number. Column 1 is read as sureh and
		// column 2 as ayehNumber.
		Cursor cursor2 = sqldb.rawQuery("select Title, ParentID, CategoryID from estekhareh where PageID =" + page + " order by ParentID, CategoryID limit 1;", null);
		cursor2.moveToFirst();
		sureh = new Integer(cursor2.getString(1));
		ayehNumber = new Integer(cursor2.getString(2));
		String titleAyeh = cursor2.getString(0);
		cursor2.close();
		sqldb.close();
		scrResult.setVisibility(1);
		scrMain.setVisibility(-1);
		scrAbout.setVisibility(-1);
		est.setVisibility(-1);
		estagain.setVisibility(1);
		
		besmellah.startAnimation(animZoomin);
		ayeh.startAnimation(animZoomin);
		numberayeh.startAnimation(animZoomin);
		
		answerLabel.startAnimation(animZoomin2);
		answer.startAnimation(animZoomin2);
		goodluck.startAnimation(animZoomin2);
		// The answer table is keyed by the adjusted page number.
		SQLiteDatabase db3 = db.getReadableDatabase();
		Cursor cursor3 = db3.rawQuery("select fa from answer where page =" + page + ";", null);
		cursor3.moveToFirst();
		String answerAyeh = cursor3.getString(0);
		cursor3.close();
		db3.close();

		SQLiteDatabase db4 = db.getReadableDatabase();
		// ContentList is looked up by the sura number to get the display name.
		Cursor cursor4 = db4.rawQuery("select fa from ContentList where id =" + sureh + ";", null);
		cursor4.moveToFirst();
		String surehName = cursor4.getString(0);
		cursor4.close();
		db4.close();

		answer.setText(answerAyeh);

		numberayeh.setText(ConvertNumeric(surehName + "/" + ayehNumber));
		
		ayeh.setText(titleAyeh);
		// The play, share and save buttons appear here, after the statics they depend on have been
		// set.
		btnPlay.setVisibility(1);
		btnShare.setVisibility(1);
		btnSelective.setVisibility(1);
		btnPlay.startAnimation(animFadein);
		btnShare.startAnimation(animFadein);
		btnSelective.startAnimation(animFadein);
	}

	@Override
	protected void onRestart() {
		// On return from another activity, the header views are set back to selectFont.
		besmellah.setTypeface(selectFont);
		ayeh.setTypeface(selectFont);
		numberayeh.setTypeface(selectFont);
		super.onRestart();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics tracker for this activity; onStop makes the matching activityStop
		// call.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioID = 0;
		RadioID = checkedId;
	}
	
	public static String ConvertNumeric(String text) {
		// Converts digits to Persian digits and Persian keheh / yeh to the Arabic forms
		text = text.replace("0", "\u06f0");
		text = text.replace("1", "\u06f1");
		text = text.replace("2", "\u06f2");
		text = text.replace("3", "\u06f3");
		text = text.replace("4", "\u06f4");
		text = text.replace("5", "\u06f5");
		text = text.replace("6", "\u06f6");
		text = text.replace("7", "\u06f7");
		text = text.replace("8", "\u06f8");
		text = text.replace("9", "\u06f9");
		text = text.replace("\u06a9", "\u0643");
		text = text.replace("\u06cc", "\u064a");
		return text;
	}
	/**
	 * Loads the current verse's audio. onPreExecute runs on the UI thread and registers the
	 * listeners before doInBackground sets the source, so the prepare callback is always in place
	 * when it arrives.
	 */
	private class AsyncLoadPlay extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			Toast.makeText(Main.this, getResources().getString(R.string.download_audio), Toast.LENGTH_SHORT).show();
			// the player prepares on its own and reports back on this thread: plays when ready, says so when the download fails
			ayehPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				// prepareAsync returns at once, and playback begins here once enough of the stream
				// is ready.
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			ayehPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Toast.makeText(Main.this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
					// Returning true marks the error as handled, so the player does not go on to
					// call a completion listener.
					return true;
				}
			});
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Pads the sura number to three digits for the file name: 2 becomes 002, 45 becomes
			// 045, and 114 stays 114.
			Integer surehDigits = sureh.toString().length();
			if (surehDigits == 1) {
				resultSooreh = "00" + sureh.toString();
			}else if (surehDigits == 2) {
				resultSooreh = "0" + sureh.toString();
			}else if (surehDigits == 3) {
				resultSooreh = sureh.toString();
			}
			// The verse number is padded the same way, so sura 2 verse 255 gives the suffix
			// 002255.
			Integer ayehDigits = ayehNumber.toString().length();
			if (ayehDigits == 1) {
				resultAyeh = "00" + ayehNumber.toString();
			}else if (ayehDigits == 2) {
				resultAyeh = "0" + ayehNumber.toString();
			}else if (ayehDigits == 3) {
				resultAyeh = ayehNumber.toString();
			}
			try {
				// reset() returns the player to its idle state, the only state in which
				// setDataSource is allowed, even if a previous stream is still playing or
				// preparing.
				ayehPlayer.reset();
				ayehPlayer.setDataSource("http://quran-audio.example/quransound/reciter/" + sureh + "/PR" + resultSooreh + resultAyeh + ".mp3");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// Any exception from setDataSource or prepareAsync is only printed. Network
				// failures during preparation are reported later through the error listener.
				ayehPlayer.prepareAsync();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void v) {
			super.onPostExecute(v);
		}
	}	
}
