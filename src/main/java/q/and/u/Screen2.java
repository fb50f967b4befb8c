/*
 * Shows the image files of one folder on external storage in a horizontally scrolling Gallery, one
 * item per file, sized from the display, and lets the user move through them, open other screens
 * and save bookmarks. onCreate picks a layout by display rotation, takes a screen wake lock, fills
 * the gallery through ReadSDCard and ImageAdapter, and chooses the first item from the launching
 * intent's extras. A quick double tap on an item starts Screen3. A long press or the bookmark menu
 * item opens a dialog whose two buttons append either a fixed-format line or a line built by
 * WriteBookmark to a text file in that folder. The wake lock is state shared across the lifecycle:
 * it is taken in onCreate, dropped in onUserLeaveHint and onDestroy, and taken again in onResume.
 * decodeFile shrinks each image by a power of two before ImageAdapter stretches it to its item
 * size.
 */
package q.and.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gallery positions index the reverse-sorted path list built by ImageAdapter, so every position
 * used here, from the start table to the 622 offset in the bookmark line, is read in that order.
 */
public class Screen2 extends Activity {
	/**
	 * -1 marks that no first tap is pending; currentTimeMillis minus -1 is far above 350, so the
	 * first tap after a reset never counts as a double tap.
	 */
	private long lastTouchTime = -1;
	private PowerManager.WakeLock mWakeLock;
	private Gallery gallery;
	/**
	 * Kept in a field so the OK and Cancel listeners created in WriteBookmark can dismiss the
	 * dialog they belong to; each call to WriteBookmark replaces it.
	 */
	private Dialog dia;
	/**
	 * Holds 0 or 1 after onCreate and is read by ImageAdapter.getView, so it has to be set before
	 * the adapter builds its first view.
	 */
	private int orientation;
	/**
	 * Assigned each time WriteBookmark builds its dialog; the OK listener reads them back.
	 */
	private EditText ayahNo, pageNo;
	/**
	 * Filled only by the spinner listeners in WriteBookmark and null until one of them runs.
	 */
	private String bookmarkType, surah;
	String[] projection = {"_data"};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and throws otherwise, so the
		// title is removed first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		// Landscape or Portrait ?
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Rotations 2 and 3 are 0 and 1 turned over, so they take the same layout. The same value
		// later triples the item height in getView.
		orientation = display.getOrientation() % 2;
		// getOrientation returns 0 to 3, so after the modulo exactly one of these branches sets
		// the content view.
		if (orientation == 0) {
			setContentView(R.layout.displayview);
		} else if (orientation == 1) {
			setContentView(R.layout.displayview_l);
		}

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// ON_AFTER_RELEASE keeps the screen lit a little longer after release. The lock is held
		// from here until onDestroy, except while the user has left the app.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "My Tag");
		mWakeLock.acquire();

		gallery = (Gallery) findViewById(R.id.gallery1);
		// ReadSDCard returns the folder listing unsorted; ImageAdapter reorders it, so every
		// position below indexes the reversed sorted list, not the folder order.
		gallery.setAdapter(new ImageAdapter(this, ReadSDCard()));

		// Select Next Page ////////////////////
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt yields 0 for a missing key, so an intent with neither extra leaves both
		// checks false and the gallery at its default first position.
		int term = extras.getInt("FETCH");
		// A non-zero FETCH2_3 is used directly as a gallery position and skips the table below;
		// position 0 cannot be requested this way and falls through to the term lookup.
		if (extras.getInt("FETCH2_3") != 0) {
			gallery.setSelection(extras.getInt("FETCH2_3"), true);
		} else {
			// Each term from 1 to 144 selects one fixed gallery position. The tests are
			// independent ifs, but only one can match a single int. Any other term, including 0
			// and negatives, selects nothing, and the gallery stays where the adapter put it. For
			// example, term 5 selects position 516.
			if (term == 1) {
				gallery.setSelection(621, true);
			}
			if (term == 2) {
				gallery.setSelection(620, true);
			}
			if (term == 3) {
				gallery.setSelection(572, true);
			}
			if (term == 4) {
				gallery.setSelection(545, true);
			}
			if (term == 5) {
				gallery.setSelection(516, true);
			}
			if (term == 6) {
				gallery.setSelection(494, true);
			}
			if (term == 7) {
				gallery.setSelection(471, true);
			}
			if (term == 8) {
				gallery.setSelection(445, true);
			}
			if (term == 9) {
				gallery.setSelection(435, true);
			}
			if (term == 10) {
				gallery.setSelection(414, true);
			}
			if (term == 11) {
				gallery.setSelection(401, true);
			}
			if (term == 12) {
				gallery.setSelection(387, true);
			}
			if (term == 13) {
				gallery.setSelection(373, true);
			}
			if (term == 14) {
				gallery.setSelection(367, true);
			}
			if (term == 15) {
				gallery.setSelection(361, true);
			}
			if (term == 16) {
				gallery.setSelection(355, true);
			}
			if (term == 17) {
				gallery.setSelection(340, true);
			}
			if (term == 18) {
				gallery.setSelection(329, true);
			}
			if (term == 19) {
				gallery.setSelection(317, true);
			}
			if (term == 20) {
				gallery.setSelection(310, true);
			}
			if (term == 21) {
				gallery.setSelection(300, true);
			}
			if (term == 22) {
				gallery.setSelection(291, true);
			}
			if (term == 23) {
				gallery.setSelection(280, true);
			}
			if (term == 24) {
				gallery.setSelection(272, true);
			}
			if (term == 25) {
				gallery.setSelection(263, true);
			}
			if (term == 26) {
				gallery.setSelection(256, true);
			}
			if (term == 27) {
				gallery.setSelection(246, true);
			}
			if (term == 28) {
				gallery.setSelection(237, true);
			}
			if (term == 29) {
				gallery.setSelection(226, true);
			}
			if (term == 30) {
				gallery.setSelection(218, true);
			}
			if (term == 31) {
				gallery.setSelection(211, true);
			}
			if (term == 32) {
				gallery.setSelection(207, true);
			}
			if (term == 33) {
				gallery.setSelection(204, true);
			}
			if (term == 34) {
				gallery.setSelection(194, true);
			}
			if (term == 35) {
				gallery.setSelection(188, true);
			}
			if (term == 36) {
				gallery.setSelection(182, true);
			}
			if (term == 37) {
				gallery.setSelection(177, true);
			}
			if (term == 38) {
				gallery.setSelection(170, true);
			}
			if (term == 39) {
				gallery.setSelection(164, true);
			}
			if (term == 40) {
				gallery.setSelection(155, true);
			}
			if (term == 41) {
				gallery.setSelection(145, true);
			}
			if (term == 42) {
				gallery.setSelection(139, true);
			}
			if (term == 43) {
				gallery.setSelection(134, true);
			}
			if (term == 44) {
				gallery.setSelection(126, true);
			}
			if (term == 45) {
				gallery.setSelection(124, true);
			}
			if (term == 46) {
				gallery.setSelection(120, true);
			}
			if (term == 47) {
				gallery.setSelection(116, true);
			}
			if (term == 48) {
				gallery.setSelection(111, true);
			}
			if (term == 49) {
				gallery.setSelection(107, true);
			}
			if (term == 50) {
				gallery.setSelection(104, true);
			}
			if (term == 51) {
				gallery.setSelection(102, true);
			}
			if (term == 52) {
				gallery.setSelection(99, true);
			}
			if (term == 53) {
				gallery.setSelection(96, true);
			}
			if (term == 54) {
				gallery.setSelection(94, true);
			}
			if (term == 55) {
				gallery.setSelection(91, true);
			}
			if (term == 56) {
				gallery.setSelection(88, true);
			}
			if (term == 57) {
				gallery.setSelection(85, true);
			}
			if (term == 58) {
				gallery.setSelection(80, true);
			}
			if (term == 59) {
				gallery.setSelection(77, true);
			}
			if (term == 60) {
				gallery.setSelection(73, true);
			}
			if (term == 61) {
				gallery.setSelection(71, true);
			}
			if (term == 62) {
				gallery.setSelection(69, true);
			}
			if (term == 63) {
				gallery.setSelection(68, true);
			}
			if (term == 64) {
				gallery.setSelection(66, true);
			}
			if (term == 65) {
				gallery.setSelection(64, true);
			}
			if (term == 66) {
				gallery.setSelection(62, true);
			}
			if (term == 67) {
				gallery.setSelection(60, true);
			}
			if (term == 68) {
				gallery.setSelection(58, true);
			}
			if (term == 69) {
				gallery.setSelection(55, true);
			}
			if (term == 70) {
				gallery.setSelection(53, true);
			}
			if (term == 71) {
				gallery.setSelection(51, true);
			}
			if (term == 72) {
				gallery.setSelection(49, true);
			}
			if (term == 73) {
				gallery.setSelection(46, true);
			}
			if (term == 74) {
				gallery.setSelection(44, true);
			}
			if (term == 75) {
				gallery.setSelection(42, true);
			}
			if (term == 76) {
				gallery.setSelection(40, true);
			}
			if (term == 77) {
				gallery.setSelection(38, true);
			}
			if (term == 78) {
				gallery.setSelection(36, true);
			}
			if (term == 79) {
				gallery.setSelection(35, true);
			}
			if (term == 80) {
				gallery.setSelection(33, true);
			}
			if (term == 81) {
				gallery.setSelection(32, true);
			}
			if (term == 82) {
				gallery.setSelection(31, true);
			}
			if (term == 83) {
				gallery.setSelection(30, true);
			}
			if (term == 84) {
				gallery.setSelection(28, true);
			}
			if (term == 85) {
				gallery.setSelection(27, true);
			}
			if (term == 86) {
				gallery.setSelection(26, true);
			}
			if (term == 87) {
				gallery.setSelection(25, true);
			}
			if (term == 88) {
				gallery.setSelection(25, true);
			}
			if (term == 89) {
				gallery.setSelection(24, true);
			}
			if (term == 90) {
				gallery.setSelection(22, true);
			}
			if (term == 91) {
				gallery.setSelection(22, true);
			}
			if (term == 92) {
				gallery.setSelection(21, true);
			}
			if (term == 93) {
				gallery.setSelection(20, true);
			}
			if (term == 94) {
				gallery.setSelection(20, true);
			}
			if (term == 95) {
				gallery.setSelection(19, true);
			}
			if (term == 96) {
				gallery.setSelection(19, true);
			}
			if (term == 97) {
				gallery.setSelection(18, true);
			}
			if (term == 98) {
				gallery.setSelection(18, true);
			}
			if (term == 99) {
				gallery.setSelection(17, true);
			}
			if (term == 100) {
				gallery.setSelection(17, true);
			}
			if (term == 101) {
				gallery.setSelection(16, true);
			}
			if (term == 102) {
				gallery.setSelection(16, true);
			}
			if (term == 103) {
				gallery.setSelection(15, true);
			}
			if (term == 104) {
				gallery.setSelection(15, true);
			}
			if (term == 105) {
				gallery.setSelection(15, true);
			}
			if (term == 106) {
				gallery.setSelection(14, true);
			}
			if (term == 107) {
				gallery.setSelection(14, true);
			}
			if (term == 108) {
				gallery.setSelection(14, true);
			}
			if (term == 109) {
				gallery.setSelection(14, true);
			}
			if (term == 110) {
				gallery.setSelection(13, true);
			}
			if (term == 111) {
				gallery.setSelection(13, true);
			}
			if (term == 112) {
				gallery.setSelection(13, true);
			}
			if (term == 113) {
				gallery.setSelection(12, true);
			}
			if (term == 114) {
				gallery.setSelection(12, true);
			}
			// From here on the positions step down by 20: 620 at term 115 falls to 40 at term 144,
			// unlike the irregular gaps above.
			if (term == 115) {
				gallery.setSelection(620, true);
			}
			if (term == 116) {
				gallery.setSelection(600, true);
			}
			if (term == 117) {
				gallery.setSelection(580, true);
			}
			if (term == 118) {
				gallery.setSelection(560, true);
			}
			if (term == 119) {
				gallery.setSelection(540, true);
			}
			if (term == 120) {
				gallery.setSelection(520, true);
			}
			if (term == 121) {
				gallery.setSelection(500, true);
			}
			if (term == 122) {
				gallery.setSelection(480, true);
			}
			if (term == 123) {
				gallery.setSelection(460, true);
			}
			if (term == 124) {
				gallery.setSelection(440, true);
			}
			if (term == 125) {
				gallery.setSelection(420, true);
			}
			if (term == 126) {
				gallery.setSelection(400, true);
			}
			if (term == 127) {
				gallery.setSelection(380, true);
			}
			if (term == 128) {
				gallery.setSelection(360, true);
			}
			if (term == 129) {
				gallery.setSelection(340, true);
			}
			if (term == 130) {
				gallery.setSelection(320, true);
			}
			if (term == 131) {
				gallery.setSelection(300, true);
			}
			if (term == 132) {
				gallery.setSelection(280, true);
			}
			if (term == 133) {
				gallery.setSelection(260, true);
			}
			if (term == 134) {
				gallery.setSelection(240, true);
			}
			if (term == 135) {
				gallery.setSelection(220, true);
			}
			if (term == 136) {
				gallery.setSelection(200, true);
			}
			if (term == 137) {
				gallery.setSelection(180, true);
			}
			if (term == 138) {
				gallery.setSelection(160, true);
			}
			if (term == 139) {
				gallery.setSelection(140, true);
			}
			if (term == 140) {
				gallery.setSelection(120, true);
			}
			if (term == 141) {
				gallery.setSelection(100, true);
			}
			if (term == 142) {
				gallery.setSelection(80, true);
			}
			if (term == 143) {
				gallery.setSelection(60, true);
			}
			if (term == 144) {
				gallery.setSelection(40, true);
			}
		}

		// The button is stretched to the full display height, and each click steps the selection
		// back by one item with animation.
		Button lbtn = (Button) findViewById(R.id.lbtn);
		lbtn.setHeight(display.getHeight());
		lbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gallery.setSelection((gallery.getSelectedItemPosition() - 1),
						true);
			}
		});

		/**** Double click Action to run Screen 3 ***********/
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				long thisTime = System.currentTimeMillis();

				// Two item clicks less than 350 ms apart count as a double tap. For example, taps
				// at 1000 and 1200 ms are 200 ms apart, which opens Screen3. A tap at 1400 ms
				// after that is measured against -1 and counts as a new first tap.
				if ((thisTime - lastTouchTime) < 350) {
					// double click!
					Intent i = new Intent(Screen2.this, Screen3.class);
					// The extra is the gallery position, an index into the reversed list, not a
					// file name.
					i.putExtra("FETCH2", position);
					startActivity(i);
					lastTouchTime = -1; // Reset the last touched time.
				} else {
					// One click!
					lastTouchTime = thisTime; // Update the last clicked time.
				}
			}
		});

		// Long click offers to set a bookmark ///////
		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView parent, View v, int position,
					long id) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						Screen2.this);
				alt_bld.setMessage("Set Bookmark? ").setCancelable(true)
						.setPositiveButton("Set Bookmark - fast",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										try {
											// The fast bookmark converts the position as 622 minus
											// position, so position 0 is stored as 622 and
											// position 600 as 22. The line uses the same
											// five-field layout as WriteBookmark,
											// type:ayah,page,surah,juzu, with type 4 and zeros for
											// ayah, surah and juzu.
											int data = 622 - gallery
													.getSelectedItemPosition();
											String inStr = "4:0,"
													+ Integer.toString(data)
													+ ",0,0";
											File root = Environment.getExternalStorageDirectory();
											// When external storage can't be written, nothing is
											// written and no toast appears.
											if (root.canWrite()) {
												// The second argument opens the file for appending,
												// so every bookmark adds one line and earlier lines
												// are kept; the file is created if it is absent, as
												// long as its folder exists.
												FileWriter bookmarkWriter = new FileWriter(
														"/sdcard/.hQuraan2/hQBookMark.txt",true);

												BufferedWriter out = new BufferedWriter(
														bookmarkWriter);
												out.write(inStr);
												out.newLine();
												out.flush();
												// Closing the BufferedWriter also closes
												// bookmarkWriter; the extra close after it does
												// nothing more.
												out.close();
												bookmarkWriter.close();
												Toast.makeText(
														Screen2.this,
														"Bookmark Saved: "
																+ inStr,
														Toast.LENGTH_SHORT)
														.show();
											}
										} catch (Exception e) {
											// Any failure, including a missing folder, ends in the
											// "Not Saved" toast rather than an exception leaving
											// the click handler.
											e.printStackTrace();
											Toast.makeText(Screen2.this,
													"Bookmark Not Saved",
													Toast.LENGTH_SHORT).show();
										}
									}
								})
						.setNegativeButton("Set Bookmark - detailed",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("static-access")
									public void onClick(DialogInterface dialog,
											int id) {
										// The choice dialog is closed before WriteBookmark opens
										// its own separate Dialog.
										dialog.cancel();
										WriteBookmark();
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.setTitle("Bookmarking?");
				alert.setIcon(android.R.drawable.ic_menu_save);
				alert.show();
				// Returning false reports the long press as not consumed.
				return false;
			}
		}); // END LONG CLICK LISTENER ////
	} // END OF ONCREATE //////////////////

	/////// Decode Image Files to Bit Map ////////
	private Bitmap decodeFile(File f) {
		// Reads the file twice: once for its dimensions only, and once to decode it at a
		// power-of-two sample size chosen from them. Returns null if either read throws an
		// IOException, and getView hands that null on to its ImageView.
		Bitmap b = null;

		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int scale = 1;
			double IMAGE_MAX_SIZE = 645.0;
			if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
				// The exponent is log base 2 of the larger side over 645, rounded. For a larger
				// side of 1290 the exponent is 1 and scale is 2. For 2000 it is 1.63, rounded to
				// 2, so scale is 4. For 700 it is 0.12, rounded to 0, so scale stays 1.
				scale = (int) Math.pow(
						2,
						Math.round(Math.log(IMAGE_MAX_SIZE
								/ Math.max(o.outHeight, o.outWidth))
								/ Math.log(0.5)));
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// A sample size of 4 keeps every fourth pixel in each direction, giving a bitmap a
			// quarter as wide and a quarter as high.
			o2.inSampleSize = scale;
			// A fresh stream is needed because the bounds pass has already read and closed the
			// first one.
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * A reference-counted wake lock throws if it is released while not held, and onUserLeaveHint
	 * may already have released it, hence the isHeld check.
	 */
	public void onDestroy() {
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		super.onDestroy();
		System.gc();
	}

	protected void onUserLeaveHint() {
		// Leaving the app (the home key) lets the screen sleep; onResume takes the lock again.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		super.onUserLeaveHint();
	}

	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, when the lock is already held. Without this
		// check the reference-counted lock would be taken twice, and one release would no longer
		// free it.
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
	}

	public TypedArray obtainStyledAttributes(int theme) {
		return null;
	}

	// ReadSDCard to FileList////
	private List<String> ReadSDCard() {
		// Lists every entry of the folder except three names, in whatever order listFiles returns;
		// subfolders would be listed too.
		List<String> tFileList = new ArrayList<String>();
		File f = new File("/sdcard/.hQuraan2/");
		File[] files = f.listFiles();
		// A folder that is missing or can't be read lists no pages.
		if (files == null) {
			return tFileList;
		}

		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// Skip the temp image, the bookmark file and the cover image
			if (!file.getPath().endsWith("img_tmp.gif")) {
				if (!file.getPath().endsWith("hQBookMark.txt")) {
					if (!file.getPath().endsWith("img_0000.gif")) {
						tFileList.add(file.getPath());
					}
				}
			}
		}
		return tFileList;
	}

	// Create menu //
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	// Response to selected item from menu //
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The rew and next items step the selection by one. zoom and pages pass the current
		// position to Screen2_3 or Screen2_1 and finish this activity. manage only finishes it.
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.rew) {
			gallery.setSelection((gallery.getSelectedItemPosition() - 1), true);
		} else if (item.getItemId() == R.id.zoom) {
			Intent i = new Intent(Screen2.this, Screen2_3.class);
			i.putExtra("FETCH2", gallery.getSelectedItemPosition());
			startActivity(i);
			// Finishing after startActivity closes this screen, so going back from the new screen
			// does not return here.
			finish();
		} else if (item.getItemId() == R.id.next) {
			gallery.setSelection((gallery.getSelectedItemPosition() + 1), true);
		} else if (item.getItemId() == R.id.bookmark) {
			// Builds the same two-button choice as the long-press listener, with the same fast
			// line format and the same hand-off to WriteBookmark.
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(Screen2.this);
			alt_bld.setMessage("Set Bookmark? ").setCancelable(true)
					.setPositiveButton("Set Bookmark - fast",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									try {
										int data = 622 - gallery
												.getSelectedItemPosition();
										String inStr = "4:0,"
												+ Integer.toString(data)
												+ ",0,0";
										File root = Environment.getExternalStorageDirectory();
										if (root.canWrite()) {
											FileWriter bookmarkWriter = new FileWriter(
													"/sdcard/.hQuraan2/hQBookMark.txt",
													true);

											BufferedWriter out = new BufferedWriter(
													bookmarkWriter);
											out.write(inStr);
											out.newLine();
											out.flush();
											out.close();
											bookmarkWriter.close();
											Toast.makeText(Screen2.this,
													"Bookmark Saved: " + inStr,
													Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(Screen2.this,
												"Bookmark Not Saved",
												Toast.LENGTH_SHORT).show();
									}
								}
							})
					.setNegativeButton("Set Bookmark - detailed",
							new DialogInterface.OnClickListener() {
								@SuppressWarnings("static-access")
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									WriteBookmark();
								}
							});
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Bookmarking?");
			alert.setIcon(android.R.drawable.ic_menu_save);
			alert.show();
			return false;
		} else if (item.getItemId() == R.id.pages) {
			Intent i = new Intent(Screen2.this, Screen2_1.class);
			i.putExtra("FETCH2", gallery.getSelectedItemPosition());
			startActivity(i);
			finish();
			return true;
		} else if (item.getItemId() == R.id.manage) {
			finish();
		}
		// Every branch except pages ends with a false return.
		return false;
	}

	public void WriteBookmark() {
		// Builds a fresh dialog on each call. The spinners feed bookmarkType and surah, and OK
		// appends one line built from them and the two text fields.
		dia = new Dialog(Screen2.this);
		dia.setContentView(R.layout.sc2bm_dia);
		dia.setTitle("Set Detailed Bookmark ..");
		dia.setCancelable(true);

		Spinner s1 = (Spinner) dia.findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.BookmarkType,
				android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s1.setAdapter(adapter1);

		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView adapter, View v, int i,
					long lng) {
				// The four known labels are stored as the digits 1 to 4; any other label from the
				// array is kept as its own text.
				bookmarkType = adapter.getItemAtPosition(i).toString();
				if (bookmarkType.equals("Memorising")) {
					bookmarkType = "1";
				}
				if (bookmarkType.equals("Revision")) {
					bookmarkType = "2";
				}
				if (bookmarkType.equals("Recitation")) {
					bookmarkType = "3";
				}
				if (bookmarkType.equals("Other")) {
					bookmarkType = "4";
				}
			}

			@Override
			public void onNothingSelected(AdapterView arg0) {
			}
		});

		Spinner s2 = (Spinner) dia.findViewById(R.id.spinner2);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.SurahList,
				android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s2.setAdapter(adapter2);
		
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView adapter, View v, int i,
					long lng) {
				// The label is stored as displayed and written to the file as text.
				surah = adapter.getItemAtPosition(i).toString();
			}

			@Override
			public void onNothingSelected(AdapterView arg0) {
			}
		});
		
		ayahNo = (EditText) dia.findViewById(R.id.ayah);
		pageNo = (EditText) dia.findViewById(R.id.pageNo);

		Button okBtn = (Button) dia.findViewById(R.id.okBtn);
		Button noBtn = (Button) dia.findViewById(R.id.noBtn);

		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String ayahStr,pageStr;
				// An empty ayah field is allowed and leaves that field of the line empty.
				if (ayahNo.getText().toString().length()>0){
					ayahStr=ayahNo.getText().toString();
					}else{ayahStr="";}
				// The page is required: without it a "Not Saved" toast shows and the dialog closes
				// with nothing written.
				if (pageNo.getText().toString().length()>0){
					pageStr=pageNo.getText().toString();
					}else{pageStr="";
						Toast.makeText(Screen2.this,
							"Bookmark Not Saved",
							Toast.LENGTH_SHORT).show();
					dia.dismiss();
					return;
					}
				int pageInt=Integer.parseInt(pageStr);
				// Juz number from the page number
				int juzu = 0;
				// The checks run in ascending order without else, so the last threshold passed
				// wins. For example, page 50 passes >21 and >41 but not >61, which gives 3. Page
				// 600 gives 30.
				if (pageInt<22){juzu=1;}
				if (pageInt>21){juzu=2;}
				if (pageInt>41){juzu=3;}
				if (pageInt>61){juzu=4;}
				if (pageInt>81){juzu=5;}
				if (pageInt>101){juzu=6;}
				if (pageInt>121){juzu=7;}
				if (pageInt>141){juzu=8;}
				if (pageInt>161){juzu=9;}
				if (pageInt>181){juzu=10;}
				if (pageInt>201){juzu=11;}
				if (pageInt>221){juzu=12;}
				if (pageInt>241){juzu=13;}
				if (pageInt>261){juzu=14;}
				if (pageInt>281){juzu=15;}
				if (pageInt>301){juzu=16;}
				if (pageInt>321){juzu=17;}
				if (pageInt>341){juzu=18;}
				if (pageInt>361){juzu=19;}
				if (pageInt>381){juzu=20;}
				if (pageInt>401){juzu=21;}
				if (pageInt>421){juzu=22;}
				if (pageInt>441){juzu=23;}
				if (pageInt>461){juzu=24;}
				if (pageInt>481){juzu=25;}
				if (pageInt>501){juzu=26;}
				if (pageInt>521){juzu=27;}
				if (pageInt>541){juzu=28;}
				if (pageInt>561){juzu=29;}
				// Thresholds rise by 20 from 21 to 581, so page 21 gives 1, page 22 gives 2, and
				// every page above 581 gives 30, with no upper limit; zero and negative pages give
				// 1.
				if (pageInt>581){juzu=30;}
				
				try {
					// For instance, type Revision, ayah 5, page 50 and surah label X give
					// "2:5,50,X,3". String concatenation turns a type or surah that was never
					// selected into the text null.
					String inStr=bookmarkType
							+ ":"+ayahStr
							+ ","+pageStr
							+ ","+surah
							+ ","+juzu;
					File root = Environment.getExternalStorageDirectory();
					// The dialog is dismissed only after a successful write or an exception; if
					// storage can't be written it stays open with no message.
					if (root.canWrite()) {
						FileWriter bookmarkWriter = new FileWriter(
								"/sdcard/.hQuraan2/hQBookMark.txt",true);

						BufferedWriter out = new BufferedWriter(
								bookmarkWriter);
						out.write(inStr);
						out.newLine();
						out.flush();
						out.close();
						bookmarkWriter.close();
						Toast.makeText(Screen2.this,
								"Bookmark Saved: "+inStr,
								Toast.LENGTH_SHORT).show();
						dia.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(Screen2.this,
							"Bookmark Not Saved",
							Toast.LENGTH_SHORT).show();
					dia.dismiss();
				}
			}
		});

		noBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dia.dismiss();
			}
		});

		dia.show();
	}

	public void WriteSettings(Context context, String data) {
	}

	/**
	 * Returns only the first line of the bookmark file. It returns an empty string when storage
	 * can't be written or the file is missing, and null for an existing but empty file, since
	 * readLine returns null at end of stream. Reading is gated on canWrite, as the writers are.
	 */
	public String ReadSettings(Context context) {
		String line = "";
		try {
			File root = Environment.getExternalStorageDirectory();
			if (root.canWrite()) {
				File bookmarkFile = new File("/sdcard/.hQuraan2/hQBookMark.txt");
				if (bookmarkFile.exists()) {
					FileReader bookmarkReader = new FileReader(bookmarkFile);
					BufferedReader inStr = new BufferedReader(bookmarkReader);
					line = inStr.readLine();
					inStr.close();
					bookmarkReader.close();
					Toast.makeText(context, "Book Mark Read",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "Book Mark Not Read",
					Toast.LENGTH_SHORT).show();
		}
		return line;
	}
	
	// Wrapper for title //
	class DialogWrapper {
		EditText titleField = null;
		EditText valueField = null;
		View base = null;

// Read selected text //
		String getTitle() {return (getTitleField().getText().toString());}
		private EditText getTitleField() {
			if (titleField == null) {
				titleField = (EditText) base.findViewById(R.id.title);
			}
			return (titleField);
		}
	}

	//  Load all files from FileList to Display //
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private List<String> FileList;
		int mGalleryItemBackground;

		public ImageAdapter(Context c, List<String> fList) {
			// Sorting then reversing puts the paths in descending order and changes the caller's
			// list in place; the adapter then keeps that list. For example, img_0001.gif,
			// img_0002.gif and img_0003.gif end up at positions 2, 1 and 0.
			Collections.sort(fList);
			Collections.reverse(fList);
			mContext = c;
			FileList = fList;
			// Index 0 of the styled attributes gives the background resource used for every item,
			// or 0 when it is absent; the array is recycled once that id is read.
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}
		public int getCount() {return FileList.size();}
		/**
		 * Items are identified only by position; getItem returns the boxed index rather than the
		 * path or the bitmap.
		 */
		public Object getItem(int position) {return position;}
		public long getItemId(int position) {return position;}

		/**
		 * A new ImageView is built and the file is decoded again on every call, and convertView is
		 * ignored, so nothing is reused between scrolls.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			// Each item takes the full display width and the display height less 30 pixels. For a
			// 480 by 320 display in rotation 1, the height becomes 290 and then 870 after
			// tripling.
			int height = display.getHeight() - 30;
			ImageView i = new ImageView(mContext);
			Bitmap bm = decodeFile(new File(FileList.get(position)));
			i.setImageBitmap(bm);
			if (orientation == 1) {
				height = height * 3;
			}
			i.setLayoutParams(new Gallery.LayoutParams(width, height));
			// FIT_XY stretches the bitmap to exactly these bounds and ignores its aspect ratio, so
			// the sample size from decodeFile changes only sharpness and memory use, not the size
			// shown.
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setBackgroundResource(mGalleryItemBackground);
			return i;
		}
	}
}
