/*
 * Shows the image files of one folder on external storage as swipeable pages in a Gallery and
 * appends bookmarks for them to a text file in that same folder. onCreate lists the folder through
 * ReadSDCard and hands the paths to ImageAdapter, which orders them and decodes each page at
 * reduced size through decodeFile when it is shown. A double tap, the menu and the left button
 * move between pages or open other screens, passing the selected position as an extra. A long
 * press or the bookmark menu item either appends a fixed-form line at once or opens the dialog
 * built by WriteBookmark, whose spinner listeners fill shared fields that its OK button reads.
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

public class Screen2_2 extends Activity{
	private Gallery gallery;
	/**
	 * Time of the last gallery tap in milliseconds, or -1 when no tap is pending; the start value
	 * of -1 makes the very first tap too far from now to count as a double tap.
	 */
	private long lastTouchTime = -1;
	private Dialog dia;
	/**
	 * Both are filled by the spinner listeners in WriteBookmark and read by its OK button, so they
	 * hold whatever was last selected.
	 */
	private String bookmarkType, surah;
	/**
	 * 0 for portrait and 1 for landscape; set once in onCreate and read by ImageAdapter.getView to
	 * size each page.
	 */
	private int orientation;
	private EditText ayahNo, pageNo;
	String[] projection = {"_data"};

	/** Called when the activity is first created.
	 * Shows the page images in a gallery, in portrait or landscape layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		WindowManager windowManager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		// Rotations 2 and 3 are 0 and 1 turned over, so they take the same layout. The same value
		// is kept in the orientation field for getView.
		orientation = display.getOrientation() % 2;
		// Orientation = 0: Portrait; = 1: Landscape
		if(orientation == 0){
			setContentView(R.layout.displayview);
		} else if(orientation ==1){
			setContentView(R.layout.displayview_l);
		}

		gallery = (Gallery) findViewById(R.id.gallery1);
		// The adapter sorts the path list it is given in place, so gallery positions follow that
		// sorted order rather than the folder listing.
		gallery.setAdapter(new ImageAdapter(this, ReadSDCard()));

		Bundle extras = getIntent().getExtras();
		// Extras must be present: both keys are read without a check, and a missing int key gives
		// 0.
		gallery.setSelection(extras.getInt("FETCH2"), true);

		int bookmarkPosition = extras.getInt("FETCH2_3");
		// A bookmark position of 0 counts as "none", so page 0 can never be restored this way and
		// the FETCH2 selection stands.
		if(bookmarkPosition != 0){
			// then, override with bookMark --> ie. a specific value
			gallery.setSelection(bookmarkPosition, true);
		}

		Button lbtn = (Button) findViewById(R.id.lbtn);
		// The button is stretched to the full display height so it covers the whole left edge.
		lbtn.setHeight(display.getHeight());

		// left button steps back one page
		lbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {				
				// At page 0 this asks for position -1; the Gallery is left to handle the
				// out-of-range value.
				int newPos = gallery.getSelectedItemPosition() - 1;
				gallery.setSelection(newPos, true);
			}

		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {

				long curTime = System.currentTimeMillis();

				// two taps within 350 ms count as a double-tap
				if ((curTime - lastTouchTime) < 350) {
					// Resetting to -1 means a third quick tap starts a new pair instead of opening
					// another screen.
					lastTouchTime = -1;
					Intent intent = new Intent(Screen2_2.this, Screen3.class);
					intent.putExtra("FETCH2", position);
					startActivity(intent); 
				} else {
					lastTouchTime = curTime;
				}
			}  
		});

		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()  
		{  
			@Override
			public boolean onItemLongClick(AdapterView parent, View v,
					int position, long id) {

				/**
				 * offers a fast bookmark or a detailed one
				 */
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(Screen2_2.this);    
				alt_bld.setMessage("Set Bookmark? ")
				.setCancelable(true)
				.setPositiveButton("Set Bookmark - fast", new 
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						/**
						 * for the, "fast-bookmark"
						 */
						try{
							// The stored value counts down from 622 as the position rises; for
							// position 10 it is 612, giving the line "4:0,612,0,0".
							int data = 622 - gallery.getSelectedItemPosition();
							String inStr = "4:0," + Integer.toString(data) + ",0,0";
							File root = Environment.getExternalStorageDirectory();
							// When the storage root can't be written nothing is saved and no
							// message is shown.
							if (root.canWrite()){
								// The true argument opens the file for appending, so every
								// bookmark adds one line and earlier ones stay.
								FileWriter bookmarkWriter = new FileWriter(
										"/sdcard/.hQuraan2/hQBookMark.txt", true);
								BufferedWriter out = new BufferedWriter(bookmarkWriter);
								out.write(inStr);
								out.newLine();
								out.flush();
								out.close();
								bookmarkWriter.close();
								Toast.makeText(Screen2_2.this, "Bookmark Saved: " + inStr, 
										Toast.LENGTH_SHORT).show();
							}
						}
						catch(Exception e){
							e.printStackTrace();
							Toast.makeText(Screen2_2.this, "Bookmark Not Saved", 
									Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("Set Bookmark - detailed", 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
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
	 * Reads the file twice: first only its bounds, then the pixels with a power-of-two
	 * inSampleSize chosen so the larger side lands near 700. Returns null if either read throws an
	 * IOException.
	 */
	private Bitmap decodeFile(File f){
		Bitmap b = null;

		try {
			//Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int IMAGE_MAX_SIZE = 700;

			int scale = 1;
			if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
				// The exponent is log base 0.5 of 700 over the larger side, rounded. A 1400-pixel
				// side gives exponent 1 and scale 2; 2000 pixels gives 1.51, rounded to 2, so
				// scale 4; 900 pixels gives 0.36, rounded to 0, so scale 1.
				scale = (int)Math.pow(2, Math.round(Math.log(IMAGE_MAX_SIZE / 
						(double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
			}

			//Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// A new stream is opened because the bounds pass has already read and closed the first
			// one.
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
		}
		return b;
	}

	public TypedArray obtainStyledAttributes(int theme) {
		return null;
	}


	/**
	 * Returns the path of every entry in the page folder except three reserved names; the result
	 * is empty when the folder is missing or unreadable.
	 */
	private List<String> ReadSDCard()
	{
		List<String> tFileList = new ArrayList<String>();
		File f = new File("/sdcard/.hQuraan2/");
		File[] files = f.listFiles();
		// A folder that is missing or can't be read lists no pages.
		if (files == null)
		{
			return tFileList;
		}
		for (File file : files)
		{
			// Entries are matched by path ending, so any file whose name ends in one of these
			// strings is left out too.
			if ((file.getPath().endsWith("img_tmp.gif") == true)
					|| (file.getPath().endsWith("hQBookMark.txt") == true)
					|| (file.getPath().endsWith("img_0000.gif") == true)){
				//do nothing (eg. not potential covers)
			}
			else{
				tFileList.add(file.getPath());
			}
		}
		return tFileList;
	}

	/**
	 * Feeds the Gallery one ImageView per page path, with positions following the sorted order set
	 * in the constructor.
	 */
	public class ImageAdapter extends BaseAdapter{
		int mGalleryItemBackground;
		private Context mContext;
		private List<String> FileList; 

		public ImageAdapter(Context c, List<String> fList){
			// Sorting then reversing puts paths in descending order, so img_0002 comes before
			// img_0001 and position 0 is the highest-named file.
			Collections.sort(fList);
			Collections.reverse(fList);
			mContext = c;
			FileList = fList;

			// Calls the outer activity's own obtainStyledAttributes(int), declared above, to get
			// the item background.
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		@Override
		public int getCount(){
			return FileList.size();
		}

		@Override
		public Object getItem(int position){
			return position;
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		@Override
		public View getView(int position, View convertView, 
				ViewGroup parent){
			// A fresh ImageView is built and the file decoded on every call; convertView is not
			// reused.
			ImageView i = new ImageView(mContext);

			Display display = getWindowManager().getDefaultDisplay(); 
			int width = display.getWidth(); //deprecated

			// Height is the display height less 30 pixels; in landscape it is then tripled, so a
			// 480-pixel display gives 450, then 1350, and the page is taller than the screen.
			int height = display.getHeight() - 30;

			Bitmap bm = decodeFile(new File(FileList.get(position)));
			i.setImageBitmap(bm);
			if(orientation==1){ // i.e. Landscape
				height = height * 3;
			}

			i.setLayoutParams(new Gallery.LayoutParams(width, height));
			// FIT_XY stretches the bitmap to exactly the width and height set above, without
			// keeping its aspect ratio.
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setBackgroundResource(mGalleryItemBackground);

			return i;
		}

	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item ids are compared one after another and at most one branch runs; the zoom and
		// pages branches end this activity after starting the next one.
		super.onOptionsItemSelected(item);
		if(item.getItemId() == R.id.rew){
			gallery.setSelection(gallery.getSelectedItemPosition() - 1, true);
		} else if(item.getItemId() == R.id.zoom) { 
			Intent secAct = new Intent(Screen2_2.this, Screen2_3.class);
			secAct.putExtra("FETCH2_2", gallery.getSelectedItemPosition());
			startActivity(secAct);
			this.finish();
		} else if(item.getItemId() == R.id.next){
			gallery.setSelection(gallery.getSelectedItemPosition() + 1, true);
		} else if(item.getItemId() == R.id.bookmark){
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);    
			alt_bld.setMessage("Set Bookmark? ")
			.setCancelable(true)
			.setPositiveButton("Set Bookmark - fast", new 
					DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					/**
					 * for the, "fast-bookmark"
					 */
					try{
						// Same fast bookmark as the long-press dialog: for position 0 the line
						// written is "4:0,622,0,0".
						int data = 622 - gallery.getSelectedItemPosition();
						String inStr = "4:0," + Integer.toString(data) + ",0,0";
						File root = Environment.getExternalStorageDirectory();
						if (root.canWrite()){
							FileWriter bookmarkWriter = new FileWriter(
									"/sdcard/.hQuraan2/hQBookMark.txt", true);
							BufferedWriter out = new BufferedWriter(bookmarkWriter);
							out.write(inStr);
							out.newLine();
							out.flush();
							out.close();
							bookmarkWriter.close();
							Toast.makeText(Screen2_2.this, "Bookmark Saved: " + inStr, 
									Toast.LENGTH_SHORT).show();
						}
					}
					catch(Exception e){
						e.printStackTrace();
						Toast.makeText(Screen2_2.this, "Bookmark Not Saved", 
								Toast.LENGTH_SHORT).show();
					}
				}
			}).setNegativeButton("Set Bookmark - detailed", 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							WriteBookmark();
						}
					});
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Bookmarking?");
			alert.setIcon(android.R.drawable.ic_menu_save);
			alert.show();
			// Returns false once the dialog is shown, as the other branches without their own
			// return do.
			return false;
		} else if(item.getItemId() == R.id.pages){
			Intent intent = new Intent(this, Screen2_1.class);
			intent.putExtra("FETCH2", gallery.getSelectedItemPosition());
			startActivity(intent); 
			this.finish();
			return true;
		} else if(item.getItemId() == R.id.manage){
			// Closing this activity returns to whatever screen started it.
			finish();
		}

		return false;
	}


	/**
	 * Shows a dialog asking for bookmark type, surah, ayah and page,
	 * and appends the bookmark to hQBookMark.txt.
	 */
	public void WriteBookmark(){
		// A new Dialog is built on each call and kept in dia so the button listeners can dismiss
		// it.
		dia = new Dialog(Screen2_2.this);
		dia.setContentView(R.layout.sc2bm_dia);
		dia.setTitle("Set Detailed Bookmark ..");
		dia.setCancelable(true); // hitting 'back-btn' will allow this

		Spinner s1 = (Spinner) dia.findViewById(R.id.spinner1);

		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.
				createFromResource(this, R.array.BookmarkType, 
						android.R.layout.simple_spinner_item); 
		adapter1.setDropDownViewResource(android.R.layout.
				simple_spinner_dropdown_item);
		s1.setAdapter(adapter1);
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView adapter, View v, 
					int i, long l){
				// Known labels are replaced by the digits 1 to 4; any other label is stored as its
				// own text.
				bookmarkType=adapter.getItemAtPosition(i).toString();

				// bookmark type is stored as its number
				if(bookmarkType.equals("Memorising")){bookmarkType ="1";}
				if(bookmarkType.equals("Revision")){ bookmarkType ="2";}
				if(bookmarkType.equals("Recitation")){bookmarkType="3";}
				if(bookmarkType.equals("Other")){	bookmarkType="4";}
			}
			@Override
			public void onNothingSelected(AdapterView arg0){
			}
		});
		// setup Surah cbbox
		Spinner s2 = (Spinner) dia.findViewById(R.id.spinner2);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.
				createFromResource(this, R.array.SurahList, 
						android.R.layout.simple_spinner_item); 
		adapter2.setDropDownViewResource(android.R.layout.
				simple_spinner_dropdown_item);
		s2.setAdapter(adapter2);
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView adapter, View v, 
					int i, long l){
				// The surah is stored as the label text itself, not as a number.
				surah=adapter.getItemAtPosition(i).toString();
			}
			@Override
			public void onNothingSelected(AdapterView arg0){
			}
		});
		// grab Ayah#
		ayahNo = (EditText) dia.findViewById(R.id.ayah);
		pageNo = (EditText) dia.findViewById(R.id.pageNo);

		Button okBtn = (Button) dia.findViewById(R.id.okBtn);
		Button noBtn = (Button) dia.findViewById(R.id.noBtn);

		okBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				String ayahStr,pageStr;
				// An empty ayah field is allowed and leaves that part of the line empty.
				if(ayahNo.getText().toString().length()>0){
					ayahStr=ayahNo.getText().toString();
				}
				else{
					ayahStr="";
				}
				// The page number is required: with an empty field nothing is written, a failure
				// message is shown and the dialog closes.
				if(pageNo.getText().toString().length()>0){
					pageStr=pageNo.getText().toString();
				}
				else{
					pageStr="";
					Toast.makeText(Screen2_2.this, "Bookmark Not Saved", 
							Toast.LENGTH_SHORT).show();
					dia.dismiss();
					return;
				}
				// derive the juzu from the page number
				int pageInt = Integer.parseInt(pageStr);
				// Each later test overrides the earlier ones, so the highest passed threshold
				// wins: page 21 gives 1, page 22 gives 2, page 42 gives 3, and any page above 581
				// gives 30. Pages below 22, including 0 and negatives, give 1.
				int juzu = 0; 
				if(pageInt<22){juzu= 1; }
				if(pageInt>21){juzu= 2; }
				if(pageInt>41){juzu= 3; }
				if(pageInt>61){juzu= 4; }
				if(pageInt>81){juzu= 5; }
				if(pageInt>101){juzu=6; }
				if(pageInt>121){juzu=7; }
				if(pageInt>141){juzu=8; }
				if(pageInt>161){juzu=9; }
				if(pageInt>181){juzu=10;}
				if(pageInt>201){juzu=11;}
				if(pageInt>221){juzu=12;}
				if(pageInt>241){juzu=13;}
				if(pageInt>261){juzu=14;}
				if(pageInt>281){juzu=15;}
				if(pageInt>301){juzu=16;}
				if(pageInt>321){juzu=17;}
				if(pageInt>341){juzu=18;}
				if(pageInt>361){juzu=19;}
				if(pageInt>381){juzu=20;}
				if(pageInt>401){juzu=21;}
				if(pageInt>421){juzu=22;}
				if(pageInt>441){juzu=23;}
				if(pageInt>461){juzu=24;}
				if(pageInt>481){juzu=25;}
				if(pageInt>501){juzu=26;}
				if(pageInt>521){juzu=27;}
				if(pageInt>541){juzu=28;}
				if(pageInt>561){juzu=29;}
				if(pageInt>581){juzu=30;}

				try{
					/** !>
					 * Save
					 * format:    Bk#:Ayah#,Pg#,Surah,Juz#
					 */
					String inStr = ""+bookmarkType+":"+ayahStr+","+pageStr+","+surah+","+juzu; 
					File root = Environment.getExternalStorageDirectory();
					// If the storage root can't be written, nothing is saved, no message appears
					// and the dialog stays open.
					if (root.canWrite()){
						FileWriter bookmarkWriter = new FileWriter(
								"/sdcard/.hQuraan2/hQBookMark.txt", true);
						BufferedWriter out = new BufferedWriter(bookmarkWriter);
						out.write(inStr);
						out.newLine();
						out.flush();
						out.close();
						bookmarkWriter.close();
						Toast.makeText(Screen2_2.this, "Bookmark Saved: " + inStr, 
								Toast.LENGTH_SHORT).show();
						dia.dismiss();
					}
				}
				catch(Exception e){
					e.printStackTrace();
					Toast.makeText(Screen2_2.this, "Bookmark Not Saved", 
							Toast.LENGTH_SHORT).show();
					dia.dismiss();
				}
			}
		});
		noBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Cancel discards the entries; nothing is written.
				dia.dismiss();
			}
		});

		dia.show();
	}

	public void WriteSettings(Context context, String data){
	}

	/**
	 * Returns the first line of the bookmark file, or "" when storage can't be written or the file
	 * doesn't exist. BufferedReader.readLine returns null for an empty file, so null can be
	 * returned too.
	 */
	public String ReadSettings(Context context)
	{
		// code to read settings: returns the first line of the bookmark file
		String Data="";
		try {
			File root = Environment.getExternalStorageDirectory();
			if (root.canWrite() == true) {
				File bookmarkFile = new File("/sdcard/.hQuraan2/hQBookMark.txt");
				if (bookmarkFile.exists()) {
					FileReader bookmarkReader = new FileReader(bookmarkFile);
					BufferedReader inStr = new BufferedReader(bookmarkReader);
					Data = inStr.readLine();
					inStr.close();
					bookmarkReader.close();
					Toast.makeText(context, "Book Mark Read", 
							Toast.LENGTH_SHORT).show();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "Book Mark Not Read", 
					Toast.LENGTH_SHORT).show();
		}
		return Data;
	}

	/**
	 * Holds a base view and looks up a title EditText inside it; base must be set before getTitle
	 * is called.
	 */
	class DialogWrapper{
		EditText titleField=null;
		EditText valueField=null;
		View base=null;

		String getTitle(){
			return(getTitleField().getText().toString());
		}

		private EditText getTitleField(){
			// The field is looked up once and then cached for later calls.
			if(titleField==null){
				titleField=(EditText)base.findViewById(R.id.title);
			}
			return titleField;
		}
	}

}
