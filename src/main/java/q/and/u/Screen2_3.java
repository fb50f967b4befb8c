/*
 * Shows the page images found in a fixed folder on external storage as a gallery in reverse
 * file-name order, and keeps the screen dimly lit while it is in front. onCreate picks a layout
 * from the display rotation, builds an ImageAdapter from ReadSDCard's list and jumps to a start
 * position passed by the caller. getView then sizes each page and decodes it on demand through
 * decodeFile. A double tap opens Screen3 for a page. A long press or the bookmark menu item
 * appends a bookmark line to a text file in the same folder, either a quick entry derived from the
 * selection or one filled in through WriteBookmark's form. The wake lock is taken in onCreate and
 * onResume and released in onUserLeaveHint and onDestroy.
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
import android.provider.MediaStore;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class Screen2_3 extends Activity {

	/**
	 * Held from onCreate and taken again in onResume; released when the user leaves or the
	 * activity is destroyed.
	 */
	private PowerManager.WakeLock mWakeLock;

	/**
	 * Display rotation folded to 0 or 1 in onCreate before the adapter exists; getView reads it to
	 * triple item height in landscape.
	 */
	private int orientation;

	private Gallery gallery;
	/**
	 * Time of the previous gallery tap in milliseconds, or -1 once a double tap has fired so the
	 * next tap starts a fresh pair.
	 */
	private long lastTouchTime = -1;
	String[] projection = { MediaStore.Images.Media.DATA };

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
		WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// getOrientation gives a rotation from 0 to 3; for example rotation 3 becomes 1 here and
		// loads the landscape layout.
		orientation = display.getOrientation() % 2;

		// Orientation 0 loads the portrait layout and 1 loads the landscape one; rotations 2 and 3
		// are those turned over. The value is kept for getView.
		if (orientation == 0)
			setContentView(R.layout.displayview);
		else if (orientation == 1)
			setContentView(R.layout.displayview_l);

		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// The lock keeps the screen on, dimmed, while the pages are shown and the user is in the
		// app. ON_AFTER_RELEASE lets it stay lit briefly after release.
		mWakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "My Tag");
		mWakeLock.acquire();

		// The gallery can only be found after setContentView has inflated a layout.
		gallery = (Gallery) findViewById(R.id.gallery1);
		// The adapter sorts and reverses this list in place, so position 0 is the highest file
		// name.
		gallery.setAdapter(new ImageAdapter(this, ReadSDCard()));

		Bundle extras = getIntent().getExtras();

		// getInt returns 0 for a missing key, so a start position of 0 cannot be told apart from
		// no extra and the gallery stays on its first item.
		if (extras.getInt("FETCH2") != 0)
			gallery.setSelection(extras.getInt("FETCH2"), true);
		else if (extras.getInt("FETCH2_2") != 0)
			gallery.setSelection(extras.getInt("FETCH2_2"), true);


		Button lbtn = (Button) findViewById(R.id.lbtn);
		// Sizing the button to the display height makes the tap area span the whole screen height.
		lbtn.setHeight(display.getHeight());
		lbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Moves one item back with animation, using the same step as the rew menu item.
				gallery.setSelection(gallery.getSelectedItemPosition() - 1,
						true);

			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				// Two item clicks less than 350 ms apart count as a double tap: taps at 1000 and
				// 1200 ms open the page, while taps at 1000 and 1400 ms only record 1400.
				long thisTime = System.currentTimeMillis();

				if ((thisTime - lastTouchTime) < 350) {
					Intent i = new Intent(Screen2_3.this, Screen3.class);
					// Screen3 turns this position into an image number as 625 minus it.
					i.putExtra("FETCH2", position);
					startActivity(i);

					// Resetting to -1 stops a third quick tap from opening the page again.
					lastTouchTime = -1;
				} else
					lastTouchTime = thisTime;
			}
		});

		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView parent, View v, int position,
					long id) {

				// Two bookmark paths are offered: the fast one appends a line built from the
				// current selection, and the detailed one opens WriteBookmark's form.
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(Screen2_3.this);
				alt_bld.setMessage("Set Bookmark? ")
						.setCancelable(true)
						.setPositiveButton("Set Bookmark - fast",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										try {

											// The stored page is 622 minus the gallery's selected
											// position, so position 0 gives 622 and position 22
											// gives 600.
											int data = 622 - gallery
													.getSelectedItemPosition();
											// The line follows WriteBookmark's layout of
											// type:ayah,page,surah,juzu, here type 4 with zeros,
											// for example "4:0,600,0,0".
											String inStr = "4:0,"
													+ Integer.toString(data)
													+ ",0,0";
											File root = Environment
													.getExternalStorageDirectory();
											// When external storage is not writable nothing is
											// written and no toast appears.
											if (root.canWrite()) {
												// The second argument true opens the file for
												// appending, so each bookmark adds a line and
												// earlier lines stay.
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
												Toast.makeText(
														Screen2_3.this,
														"Bookmark Saved: "
																+ inStr,
														Toast.LENGTH_SHORT)
														.show();
											}
										} catch (Exception e) {
											// Any failure, such as a missing folder, ends with the
											// "Not Saved" toast.
											e.printStackTrace();
											Toast.makeText(Screen2_3.this,
													"Bookmark Not Saved",
													Toast.LENGTH_SHORT).show();
										}
									}
								})
								.setNegativeButton(
										"Set Bookmark - detailed",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// The choice dialog is closed before the form opens,
												// so only one dialog is on screen.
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

		});
	}

	/**
	 * The detailed bookmark form, created by WriteBookmark and dismissed by its own buttons.
	 */
	private Dialog dia;

	/**
	 * Supplies a new ImageView per position, decoding its file on every getView call; convertView
	 * is not reused.
	 */
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;

		private Context mContext;
		private List<String> FileList;

		public ImageAdapter(Context c, List<String> fList) {
			// Sorting and then reversing orders the paths descending, for example img_0003,
			// img_0002, img_0001.
			Collections.sort(fList);
			Collections.reverse(fList);

			mContext = c;
			FileList = fList;
			// This call resolves to the activity's one-argument obtainStyledAttributes, and the
			// background resource id is read from index 0 of the result.
			TypedArray attr = obtainStyledAttributes(R.styleable.Gallery1);
			mGalleryItemBackground = attr.getResourceId(0, 0);
			attr.recycle();
		}

		public int getCount() {
			return FileList.size();
		}

		/**
		 * Items carry no data object; the position itself is the item and its id.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// The display size is read on each call, so every new view uses the current size.
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();

			// Worked examples: width 480 gives 480 % 320 = 160 and 480 + 160 - 47 = 593; height
			// 800 gives 800 + 160 - 47 = 913. Width 720 gives 720 + (240 / 2) = 840 with height
			// unchanged. At 320 or less both sides grow by 47, so 320x480 becomes 367x527.
			if (width > 320 && width <= 480) {
				int ratio = width % 320;
				width = width + ratio - 47;

				if (height > 640) {
					ratio = height % 640;
					height = height + ratio - 47;
				}
			} else if (width > 480) {
				int ratio = width % 480;
				ratio = ratio / 2;
				width = width + ratio;
			} else {
				width = width + 47;
				height = height + 47;
			}

			ImageView i = new ImageView(mContext);

			// decodeFile returns null if reading fails, which leaves this view empty.
			Bitmap bm = decodeFile(new File(FileList.get(position)));
			i.setImageBitmap(bm);

			// In landscape the height is tripled, so 480 becomes 1440, and CENTER_CROP then fills
			// that box by cropping the image's edges.
			if (orientation == 1)
				height = height * 3;

			i.setLayoutParams(new Gallery.LayoutParams(width, height));
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
			i.setBackgroundResource(mGalleryItemBackground);

			return i;
		}
	}

	/**
	 * Decodes in two passes, first the bounds and then a power-of-two downsample, so the larger
	 * side ends up near 700 px; returns null on an IOException.
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;

		final double IMAGE_MAX_SIZE = 700;

		// We won't scale the image if it's small enough. Just read it the normal way.
        try {
            // Decode only the bounds
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            int scale = 1;
            if (options.outHeight > IMAGE_MAX_SIZE || options.outWidth > IMAGE_MAX_SIZE) {
                // The exponent is log base 0.5 of 700 over the larger side, rounded. A side of
                // 1400 gives 1 and scale 2. A side of 2000 gives about 1.51, which rounds to 2, so
                // scale 4 and a 500 px result.
                scale = (int)Math.pow(2, Math.round(Math.log(IMAGE_MAX_SIZE / Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }
            
            // Decode with inSampleSize
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            // The first decode has read the stream, so the file is opened again for the real
            // decode.
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, options2);
            fis.close();
        } catch (IOException e) {}
        
        return b;
		
	}

	@Override
	public void onDestroy() {
		// The isHeld check avoids releasing a lock that onUserLeaveHint has already let go.
		if (mWakeLock.isHeld())
			mWakeLock.release();

		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onUserLeaveHint() {
		// Leaving the app (the home key) lets the screen sleep; onResume takes the lock again.
		if (mWakeLock.isHeld())
			mWakeLock.release();
		super.onUserLeaveHint();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start onCreate already holds the lock, so this check stops a second acquire.
		if (!mWakeLock.isHeld())
			mWakeLock.acquire();
	}

	/**
	 * Returns null for any argument; ImageAdapter's constructor calls it.
	 */
	public TypedArray obtainStyledAttributes(int theme) {
		return null;
	}

	/**
	 * Collects every path in the folder except the temporary image, the bookmark file and
	 * img_0000; the adapter does the sorting.
	 */
	private List<String> ReadSDCard() {
		List<String> tFileList = new ArrayList<String>();

		File f = new File("/sdcard/.hQuraan2/");
		File[] files = f.listFiles();
		// A folder that is missing or can't be read lists no pages.
		if (files == null)
			return tFileList;

		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (!(file.getPath().endsWith("img_tmp.gif")))
				if (!(file.getPath().endsWith("hQBookMark.txt")))
					if (!(file.getPath().endsWith("img_0000.gif")))
						tFileList.add(file.getPath());
		}

		return tFileList;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2_3, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base result is ignored, and each branch decides what is returned.
		super.onOptionsItemSelected(item);

		// The rew and next items step one item back and forward, as the on-screen button does.
		if (item.getItemId() == R.id.rew) {
			gallery.setSelection(gallery.getSelectedItemPosition() - 1, true);
		} else if (item.getItemId() == R.id.zoom) {
			Intent i;
			Bundle extras = getIntent().getExtras();

			// The target is chosen by which extra opened this screen, whatever its value (0 is
			// the last page). The current position travels as FETCH2_3, and finish() removes this
			// screen from the stack.
			if (extras.containsKey("FETCH2"))
				i = new Intent(Screen2_3.this, Screen2.class);
			else if (extras.containsKey("FETCH2_2"))
				i = new Intent(Screen2_3.this, Screen2_2.class);
			else
				i = null;

			// The current position goes back to the zoom screen as FETCH2_3.
			i.putExtra("FETCH2_3", gallery.getSelectedItemPosition());
			startActivity(i);
			finish();
		} else if (item.getItemId() == R.id.next) {

			gallery.setSelection(gallery.getSelectedItemPosition() + 1, true);
		} else if (item.getItemId() == R.id.bookmark) {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			// The same two-choice bookmark dialog as the long press, driven by the current gallery
			// selection.
			alt_bld.setMessage("Set Bookmark? ")
					.setCancelable(true)
					.setPositiveButton("Set Bookmark - fast",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									try {

										// For example position 10 gives page 612 and the line
										// "4:0,612,0,0".
										int data = 622 - gallery
												.getSelectedItemPosition();
										String inStr = "4:0,"
												+ Integer.toString(data)
												+ ",0,0";
										File root = Environment
												.getExternalStorageDirectory();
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
											Toast.makeText(
													Screen2_3.this,
													"Bookmark Saved: " + inStr,
													Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(Screen2_3.this,
												"Bookmark Not Saved",
												Toast.LENGTH_SHORT).show();
									}
								}
							})
					.setNegativeButton("Set Bookmark - detailed",
							new DialogInterface.OnClickListener() {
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
		} else if (item.getItemId() == R.id.pages) {
			// The page list receives the position as FETCH2; only this branch returns true.
			Intent i = new Intent(Screen2_3.this, Screen2_1.class);
			i.putExtra("FETCH2", gallery.getSelectedItemPosition());
			startActivity(i);
			finish();
			return true;
		} else if (item.getItemId() == R.id.manage) {
			// Closes this screen and returns to whatever started it.
			finish();
		}

		return false;

	}

	/**
	 * Ignores both arguments.
	 */
	public void WriteSettings(Context context, String data) {
	}

	/**
	 * Returns the first line of the bookmark file, or "" when storage is not writable, the file is
	 * missing or reading fails; an empty file yields null from readLine.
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
			Toast.makeText(context, "Book Mark Not Read", Toast.LENGTH_SHORT)
					.show();
		}
		return line;
	}

	/**
	 * The spinner listeners in WriteBookmark store the last reported choices here, and its OK
	 * button reads them; both stay null until a selection is reported.
	 */
	private String bookmarkType, surah;
	private EditText ayahNo, pageNo;

	/**
	 * Builds and shows the detailed bookmark form; OK appends one line laid out as
	 * type:ayah,page,surah,juzu to the bookmark file.
	 */
	public void WriteBookmark() {

		dia = new Dialog(this);
		dia.setContentView(R.layout.sc2bm_dia);
		dia.setTitle("Set Detailed Bookmark ..");
		dia.setCancelable(true);

		Spinner s1 = (Spinner) dia.findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.BookmarkType,
				android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s1.setAdapter(adapter1);
		s1.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView adapter, View v, int i,
					long lng) {

				// The four known labels map to the codes 1 to 4; any other label is kept as its
				// own text.
				bookmarkType = adapter.getItemAtPosition(i).toString();
				if (bookmarkType.equals("Memorising"))
					bookmarkType = "1";
				if (bookmarkType.equals("Revision"))
					bookmarkType = "2";
				if (bookmarkType.equals("Recitation"))
					bookmarkType = "3";
				if (bookmarkType.equals("Other"))
					bookmarkType = "4";
			}

			public void onNothingSelected(AdapterView arg0) {
			}
		});

		Spinner s2 = (Spinner) dia.findViewById(R.id.spinner2);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.SurahList, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s2.setAdapter(adapter2);
		s2.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView adapter, View v, int i,
					long lng) {

				// The surah is stored as the spinner's displayed text, not as an index.
				surah = adapter.getItemAtPosition(i).toString();
			}

			public void onNothingSelected(AdapterView arg0) {
			}
		});

		ayahNo = (EditText) dia.findViewById(R.id.ayah);
		pageNo = (EditText) dia.findViewById(R.id.pageNo);

		Button okBtn = (Button) dia.findViewById(R.id.okBtn);
		Button noBtn = (Button) dia.findViewById(R.id.noBtn);

		okBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				String ayahStr, pageStr;

				// The ayah is optional and stays "" when left empty.
				if (ayahNo.getText().toString().length() > 0)
					ayahStr = ayahNo.getText().toString();
				else
					ayahStr = "";

				// The page is required; an empty field shows "Not Saved" and closes the form
				// without writing.
				if (pageNo.getText().toString().length() > 0)
					pageStr = pageNo.getText().toString();
				else {
					pageStr = "";
					Toast.makeText(Screen2_3.this, "Bookmark Not Saved",
							Toast.LENGTH_SHORT).show();
					dia.dismiss();
					return;
				}

				int pageInt = Integer.parseInt(pageStr);

				int juzu = 0;

				// Later checks override earlier ones, so the last threshold passed wins. For
				// example, page 50 passes 21 and 41 but not 61, giving 3. Pages above 581 give 30.
				if (pageInt < 22)
					juzu = 1;
				if (pageInt > 21)
					juzu = 2;
				if (pageInt > 41)
					juzu = 3;
				if (pageInt > 61)
					juzu = 4;
				if (pageInt > 81)
					juzu = 5;
				if (pageInt > 101)
					juzu = 6;
				if (pageInt > 121)
					juzu = 7;
				if (pageInt > 141)
					juzu = 8;
				if (pageInt > 161)
					juzu = 9;
				if (pageInt > 181)
					juzu = 10;
				if (pageInt > 201)
					juzu = 11;
				if (pageInt > 221)
					juzu = 12;
				if (pageInt > 241)
					juzu = 13;
				if (pageInt > 261)
					juzu = 14;
				if (pageInt > 281)
					juzu = 15;
				if (pageInt > 301)
					juzu = 16;
				if (pageInt > 321)
					juzu = 17;
				if (pageInt > 341)
					juzu = 18;
				if (pageInt > 361)
					juzu = 19;
				if (pageInt > 381)
					juzu = 20;
				if (pageInt > 401)
					juzu = 21;
				if (pageInt > 421)
					juzu = 22;
				if (pageInt > 441)
					juzu = 23;
				if (pageInt > 461)
					juzu = 24;
				if (pageInt > 481)
					juzu = 25;
				if (pageInt > 501)
					juzu = 26;
				if (pageInt > 521)
					juzu = 27;
				if (pageInt > 541)
					juzu = 28;
				if (pageInt > 561)
					juzu = 29;
				if (pageInt > 581)
					juzu = 30;

				try {
					// For example Revision, ayah 5, page 50 and surah text S give "2:5,50,S,3".
					String inStr = bookmarkType + ":" + ayahStr + "," + pageStr
							+ "," + surah + "," + juzu;
					File root = Environment.getExternalStorageDirectory();
					// When storage is not writable nothing is written and the form stays open.
					if (root.canWrite()) {
						FileWriter bookmarkWriter = new FileWriter(
								"/sdcard/.hQuraan2/hQBookMark.txt", true);
						BufferedWriter out = new BufferedWriter(bookmarkWriter);
						out.write(inStr);
						out.newLine();
						out.flush();
						out.close();
						bookmarkWriter.close();
						Toast.makeText(Screen2_3.this,
								"Bookmark Saved: " + inStr, Toast.LENGTH_SHORT)
								.show();
						dia.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(Screen2_3.this, "Bookmark Not Saved",
							Toast.LENGTH_SHORT).show();
					dia.dismiss();
				}
			}
		});

		noBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dia.dismiss();
			}
		});

		// The form is cancelable, so Back closes it as well as its buttons.
		dia.show();
	}

	/**
	 * Finds the title field under base on first use and caches it; base has to be set before
	 * getTitle is called.
	 */
	class DialogWrapper {
		EditText titleField = null;
		EditText valueField = null;
		View base = null;

		String getTitle() {
			return (getTitleField().getText().toString());
		}

		private EditText getTitleField() {
			if (titleField == null) {
				titleField = (EditText) base.findViewById(R.id.title);
			}

			return (titleField);
		}
	}
	
}
