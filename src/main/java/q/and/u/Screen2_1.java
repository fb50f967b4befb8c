/*
 * Shows a folder of page images from external storage as a sideways-scrolling gallery, and lets
 * the user jump to a page, step through pages, zoom in and set bookmarks. onCreate picks a
 * portrait or landscape layout and keeps the screen awake. It then fills the gallery through
 * ImageAdapter with the paths from ReadSDCard and sets a start position from the FETCH extra.
 * Last, it opens a jump dialog; if the typed page is empty or out of range, the gallery goes to
 * the FETCH2 position instead. Gallery positions and page numbers are mirrored by page = 622 -
 * position. The fast and the detailed bookmark both append one comma-separated line to the same
 * text file, whose first line ReadSettings reads back.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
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

public class Screen2_1 extends Activity {
	private EditText pageInput;
	private Button jumpButton;
	private TextView jumpResult;
	/**
	 * Jump-to-page dialog, built and shown once in each onCreate. Its button handler dismisses it
	 * on every path.
	 */
	public Dialog dia2;
	private Dialog dia;
	private EditText ayahNo;
	private EditText pageNo;
	/**
	 * Latest choices from the two spinners in the detailed bookmark dialog. The OK handler reads
	 * them when it builds the record, so they keep whatever was chosen last, even across dialogs.
	 */
	private String bookmarkType;
	private String surah;
	/**
	 * One screen-dim wake lock shared by onCreate, onResume, onUserLeaveHint and onDestroy. Each
	 * call is guarded by isHeld so that acquires and releases stay paired, because the lock is
	 * reference-counted by default.
	 */
	private PowerManager.WakeLock mWakeLock;
	String[] projection = new String[] {MediaStore.Images.ImageColumns.DATA};
	private Gallery gallery;
	/**
	 * Fallback gallery position from the FETCH2 extra. The jump dialog returns to it when the
	 * typed input is empty or out of range.
	 */
	int globalPosition;
	int globalPosition2;
	/**
	 * 0 for portrait, 1 for landscape after the modulo in onCreate. It chooses the layout here,
	 * and in ImageAdapter.getView it chooses the item height.
	 */
	private int orientation;
	public String x;
    public EditText text2;
	/**
	 * Time of the last single tap on a gallery item; -1 means no tap is waiting for a second one.
	 */
	private long lastTouchTime = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, 
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 						  
	    // Rotations 2 and 3 are 0 and 1 turned over, so they take the same layout.
	    orientation = display.getOrientation() % 2;		
		if (orientation == 0) {
			setContentView(R.layout.displayview);
		} else if (orientation == 1) {
			setContentView(R.layout.displayview_l);
		}
		
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The screen stays on, dimmed, while this activity lives and the user is in the app;
		// onDestroy releases the lock.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "My Tag");
		mWakeLock.acquire();
        
        	// The jump dialog is built before the gallery and its start position are set, but it
        	// is only shown after its button listener is attached further down.
        	dia2  = new Dialog(this);
        	dia2.setContentView(R.layout.maindialog2);
        	dia2.setTitle("");
        	dia2.setCancelable(true);
      
       pageInput = (EditText)dia2.findViewById(R.id.username);
       jumpButton = (Button)dia2.findViewById(R.id.login_button);
       jumpResult = (TextView)dia2.findViewById(R.id.result);
		
		gallery = (Gallery) findViewById(R.id.gallery1);
		// ImageAdapter sorts and then reverses this list in place, so position 0 holds the path
		// that sorts last.
		gallery.setAdapter(new ImageAdapter(this, ReadSDCard()));
		
		Bundle extras = getIntent().getExtras(); 
	    // Bundle.getInt gives 0 for a missing key. No case below matches 0, so the gallery then
	    // stays at its first item until the jump dialog moves it.
	    int term = extras.getInt("FETCH");
				
	    // Terms 1 to 114 each select one fixed position. Some neighbouring terms share a position,
	    // for example 87 and 88 both give 25. A value outside 1 to 144 changes nothing.
	    if (term == 1) gallery.setSelection(621,true);
	    if (term == 2) gallery.setSelection(620,true);
	    if (term == 3) gallery.setSelection(572,true);
	    if (term == 4) gallery.setSelection(545,true);
	    if (term == 5) gallery.setSelection(516,true);
	    if (term == 6) gallery.setSelection(494,true);
	    if (term == 7) gallery.setSelection(471,true);
	    if (term == 8) gallery.setSelection(445,true);
	    if (term == 9) gallery.setSelection(435,true);
	    if (term == 10) gallery.setSelection(414,true);
	    if (term == 11) gallery.setSelection(401,true);
	    if (term == 12) gallery.setSelection(387,true);
	    if (term == 13) gallery.setSelection(373,true);
	    if (term == 14) gallery.setSelection(367,true);
	    if (term == 15) gallery.setSelection(361,true);
	    if (term == 16) gallery.setSelection(355,true);
	    if (term == 17) gallery.setSelection(340,true);
	    if (term == 18) gallery.setSelection(329,true);
	    if (term == 19) gallery.setSelection(317,true);
	    if (term == 20) gallery.setSelection(310,true);
	    if (term == 21) gallery.setSelection(300,true);
	    if (term == 22) gallery.setSelection(291,true);
	    if (term == 23) gallery.setSelection(280,true);
	    if (term == 24) gallery.setSelection(272,true);
	    if (term == 25) gallery.setSelection(263,true);
	    if (term == 26) gallery.setSelection(256,true);
	    if (term == 27) gallery.setSelection(246,true);
	    if (term == 28) gallery.setSelection(237,true);
	    if (term == 29) gallery.setSelection(226,true);
	    if (term == 30) gallery.setSelection(218,true);
	    if (term == 31) gallery.setSelection(211,true);
	    if (term == 32) gallery.setSelection(207,true);
	    if (term == 33) gallery.setSelection(204,true);
	    if (term == 34) gallery.setSelection(194,true);
	    if (term == 35) gallery.setSelection(188,true);
	    if (term == 36) gallery.setSelection(182,true);
	    if (term == 37) gallery.setSelection(177,true);
	    if (term == 38) gallery.setSelection(170,true);
	    if (term == 39) gallery.setSelection(164,true);
	    if (term == 40) gallery.setSelection(155,true);
	    if (term == 41) gallery.setSelection(145,true);
	    if (term == 42) gallery.setSelection(139,true);
	    if (term == 43) gallery.setSelection(134,true);
	    if (term == 44) gallery.setSelection(126,true);
	    if (term == 45) gallery.setSelection(124,true);
	    if (term == 46) gallery.setSelection(120,true);
	    if (term == 47) gallery.setSelection(116,true);
	    if (term == 48) gallery.setSelection(111,true);
	    if (term == 49) gallery.setSelection(107,true);
	    if (term == 50) gallery.setSelection(104,true);
	    if (term == 51) gallery.setSelection(102,true);
	    if (term == 52) gallery.setSelection(99,true);
	    if (term == 53) gallery.setSelection(96,true);
	    if (term == 54) gallery.setSelection(94,true);
	    if (term == 55) gallery.setSelection(91,true);
	    if (term == 56) gallery.setSelection(88,true);
	    if (term == 57) gallery.setSelection(85,true);
	    if (term == 58) gallery.setSelection(80,true);
	    if (term == 59) gallery.setSelection(77,true);
	    if (term == 60) gallery.setSelection(73,true);
	    if (term == 61) gallery.setSelection(71,true);
	    if (term == 62) gallery.setSelection(69,true);
	    if (term == 63) gallery.setSelection(68,true);
	    if (term == 64) gallery.setSelection(66,true);
	    if (term == 65) gallery.setSelection(64,true);
	    if (term == 66) gallery.setSelection(62,true);
	    if (term == 67) gallery.setSelection(60,true);
	    if (term == 68) gallery.setSelection(58,true);
	    if (term == 69) gallery.setSelection(55,true);
	    if (term == 70) gallery.setSelection(53,true);
	    if (term == 71) gallery.setSelection(51,true);
	    if (term == 72) gallery.setSelection(49,true);
	    if (term == 73) gallery.setSelection(46,true);
	    if (term == 74) gallery.setSelection(44,true);
	    if (term == 75) gallery.setSelection(42,true);
	    if (term == 76) gallery.setSelection(40,true);
	    if (term == 77) gallery.setSelection(38,true);
	    if (term == 78) gallery.setSelection(36,true);
	    if (term == 79) gallery.setSelection(35,true);
	    if (term == 80) gallery.setSelection(33,true);
	    if (term == 81) gallery.setSelection(32,true);
	    if (term == 82) gallery.setSelection(31,true);
	    if (term == 83) gallery.setSelection(30,true);
	    if (term == 84) gallery.setSelection(28,true);
	    if (term == 85) gallery.setSelection(27,true);
	    if (term == 86) gallery.setSelection(26,true);
	    if (term == 87) gallery.setSelection(25,true);
	    if (term == 88) gallery.setSelection(25,true);
	    if (term == 89) gallery.setSelection(24,true);
	    if (term == 90) gallery.setSelection(22,true);
	    if (term == 91) gallery.setSelection(22,true);
	    if (term == 92) gallery.setSelection(21,true);
	    if (term == 93) gallery.setSelection(20,true);
	    if (term == 94) gallery.setSelection(20,true);
	    if (term == 95) gallery.setSelection(19,true);
	    if (term == 96) gallery.setSelection(19,true);
	    if (term == 97) gallery.setSelection(18,true);
	    if (term == 98) gallery.setSelection(18,true);
	    if (term == 99) gallery.setSelection(17,true);
	    if (term == 100) gallery.setSelection(17,true);
	    if (term == 101) gallery.setSelection(16,true);
	    if (term == 102) gallery.setSelection(16,true);
	    if (term == 103) gallery.setSelection(15,true);
	    if (term == 104) gallery.setSelection(15,true);
	    if (term == 105) gallery.setSelection(15,true);
	    if (term == 106) gallery.setSelection(14,true);
	    if (term == 107) gallery.setSelection(14,true);
	    if (term == 108) gallery.setSelection(14,true);
	    if (term == 109) gallery.setSelection(14,true);
	    if (term == 110) gallery.setSelection(13,true);
	    if (term == 111) gallery.setSelection(13,true);
	    if (term == 112) gallery.setSelection(13,true);
	    if (term == 113) gallery.setSelection(12,true);
	    if (term == 114) gallery.setSelection(12,true);
	    
	    // From term 115 onward the position drops by 20 for each step, 620 - 20 × (term - 115). So
	    // 115 gives 620 and 144 gives 40, which are pages 2 and 582 under page = 622 - position.
	    if (term == 115) gallery.setSelection(620,true);
	    if (term == 116) gallery.setSelection(600,true);
	    if (term == 117) gallery.setSelection(580,true);
	    if (term == 118) gallery.setSelection(560,true);
	    if (term == 119) gallery.setSelection(540,true);
	    if (term == 120) gallery.setSelection(520,true);
	    if (term == 121) gallery.setSelection(500,true);
	    if (term == 122) gallery.setSelection(480,true);
	    if (term == 123) gallery.setSelection(460,true);
	    if (term == 124) gallery.setSelection(440,true);
	    if (term == 125) gallery.setSelection(420,true);
	    if (term == 126) gallery.setSelection(400,true);
	    if (term == 127) gallery.setSelection(380,true);
	    if (term == 128) gallery.setSelection(360,true);
	    if (term == 129) gallery.setSelection(340,true);
	    if (term == 130) gallery.setSelection(320,true);
	    if (term == 131) gallery.setSelection(300,true);
	    if (term == 132) gallery.setSelection(280,true);
	    if (term == 133) gallery.setSelection(260,true);
	    if (term == 134) gallery.setSelection(240,true);
	    if (term == 135) gallery.setSelection(220,true);
	    if (term == 136) gallery.setSelection(200,true);
	    if (term == 137) gallery.setSelection(180,true);
	    if (term == 138) gallery.setSelection(160,true);
	    if (term == 139) gallery.setSelection(140,true);
	    if (term == 140) gallery.setSelection(120,true);
	    if (term == 141) gallery.setSelection(100,true);
	    if (term == 142) gallery.setSelection(80,true);
	    if (term == 143) gallery.setSelection(60,true);
	    if (term == 144) gallery.setSelection(40,true);
	    
	    // Read after the FETCH selection and used only as the fallback in the jump handler. A
	    // missing key gives 0.
	    globalPosition = extras.getInt("FETCH2");
	    
	    jumpButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				int posNum;
				String pageText = "";
				// With no text, posNum stays 0. The range check below then fails as well, so the
				// fallback selection and the dismiss run a second time, with the same result.
				if (pageInput.getText().toString().length() > 0){
					pageText = pageInput.getText().toString();
					// Gallery positions run downwards, so the typed number is mirrored, as in
					// every bookmark (page = 622 - position). For example, input 1 gives position
					// 621 and input 600 gives 22. Only inputs from -2 to 621 give a position
					// inside the accepted range.
					posNum = 622 - Integer.parseInt(pageText);
				} else {
					jumpResult.setText("Jump failed. ");
					posNum = 0;
					gallery.setSelection(globalPosition,true);
					dia2.dismiss();			
					
				}						
		       
				// Position 0 is rejected along with anything from 625 up. Typing 622 therefore
				// counts as a failed jump even though the gallery has an item at position 0.
				if (posNum > 0 && posNum < 625){	        		
		    		jumpResult.setText("Jump successful.");
		    		gallery.setSelection(posNum,true);
		    		dia2.dismiss();		
		    	}	else {
					
					if (pageText.equals("")){
						jumpResult.setText("Jump failed. ");
					} else {
						jumpResult.setText("Jump failed. ");
					}
					gallery.setSelection(globalPosition,true);
					dia2.dismiss();	
				}
			}
		});
        
       // The dialog opens on every creation of this activity, including the restart from the pages
       // menu item.
       dia2.show();
        
		
		    Button lbtn = (Button) findViewById(R.id.lbtn);
		    // The step-back button is stretched to the full display height, so it can be tapped
		    // anywhere along that edge.
		    lbtn.setHeight(display.getHeight());
		    
		    lbtn.setOnClickListener(new OnClickListener() {
				 
			    public void onClick(View arg0) {
			    	int x = gallery.getSelectedItemPosition();
		    	   	// One position back is one page forward in numbering. For example, position
		    	   	// 600 (page 22) becomes 599 (page 23).
		    	   	gallery.setSelection(x-1,true);
			    }
		    });
		    
		    // A second tap within 250 ms opens the zoomed page
		    gallery.setOnItemClickListener(new OnItemClickListener() {
			     public void onItemClick(AdapterView parent, View v, int position, long id) {
			    	  long thisTime = System.currentTimeMillis();
			    	  // While lastTouchTime is -1, the difference is about the current time in
			    	  // milliseconds, so the first tap never counts as a double tap.
			    	  if ((thisTime - lastTouchTime) < 250){
			    		  Intent i = new Intent(Screen2_1.this,Screen3.class);
			    		  // Screen3 receives the raw gallery position, not the page number.
			    		  i.putExtra("FETCH2", position);
			    		  
			    		  startActivity(i);
			    		  
			    		  // Resetting means a third quick tap starts a new pair instead of opening
			    		  // the page again.
			    		  lastTouchTime = -1;
			    	  } else {
			    		  lastTouchTime = thisTime;
						}
			     }
			    });
			   
		    gallery.setOnItemLongClickListener(new OnItemLongClickListener() {
            
            // Long press offers the same two-way bookmark dialog as the bookmark menu item.
            public boolean onItemLongClick(AdapterView parent, View v, int position,long id) {
            	final AlertDialog.Builder alt_bld = new AlertDialog.Builder(Screen2_1.this);
         	    alt_bld.setMessage("Set Bookmark? ")
         	           .setCancelable(true)
         	           .setPositiveButton("Set Bookmark - fast",new DialogInterface.OnClickListener() {
         	               public void onClick(DialogInterface dialog, int id) {
         	            	   
         	            	   try{
         	            		   // The page comes from the gallery's selected item, not from the
         	            		   // position argument of the pressed item.
         	            		   int data = 622 - gallery.getSelectedItemPosition();
         	           		   // Fast records use the fixed form type 4, ayah 0, surah 0, juzu 0.
         	           		   // For example, position 600 writes "4:0,22,0,0".
         	           		   String inStr = "4:0" + "," + Integer.toString(data) + "," + 0 + "," + 0 ;
         	           		   File root = Environment.getExternalStorageDirectory();
         	           		   // When the storage root can't be written, nothing is written and no
         	           		   // toast appears.
         	           		   if (root.canWrite()){
         	           		        // The second argument opens the file in append mode, so each
         	           		        // bookmark adds one line and earlier lines are kept.
         	           		        FileWriter bookmarkWriter= new FileWriter("/sdcard/.hQuraan2/hQBookMark.txt", true);
         	           		        BufferedWriter out = new BufferedWriter(bookmarkWriter);
         	           		        out.write(inStr);
         	           		        out.newLine();
         	           		        out.flush();
         	           		        out.close();
         	           		        bookmarkWriter.close();
         	           		        Toast.makeText(Screen2_1.this, "Bookmark Saved: " + inStr, Toast.LENGTH_SHORT).show();
         	           		   }
         	           		   
         	           	   } catch (Exception e) {
         	           	       e.printStackTrace();
         	           	       Toast.makeText(Screen2_1.this, "Bookmark Not Saved", Toast.LENGTH_SHORT).show();
         	           	   }
         	                
         	               }
         	           }).setNegativeButton("Set Bookmark - detailed",new DialogInterface.OnClickListener() {
         	               public void onClick(DialogInterface dialog, int id) {
         	            	   dialog.cancel();
         	            	   // The alert is cancelled first, then WriteBookmark opens its own
         	            	   // dialog.
         	            	   WriteBookmark();         	            	   
         	               }
         	           });
         	    final AlertDialog alert = alt_bld.create();
         	    alert.setTitle("Bookmarking?");
         	    alert.setIcon(android.R.drawable.ic_menu_save);
         	    alert.show();
         
            // Returning false leaves the long press unconsumed for the AdapterView.
            return false;
            }
            });

	   }
	
	/**
	 * Decodes an image file scaled down by a power of two so that it stays near 645 pixels on its
	 * longer side. Returns null if an IOException occurs.
	 */
	private Bitmap decodeFile(File f) {
        Bitmap b = null;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass fills in only outWidth and outHeight; no bitmap is allocated.
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            double IMAGE_MAX_SIZE = 645;
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                // The exponent is log base 0.5 of 645/max, rounded to a whole number. A longer
                // side of 1290 gives ratio 0.5 and scale 2. A side of 2000 gives about 1.63, which
                // rounds to 2, so scale is 4. A side of 700 rounds to 0, so scale is 1.
                scale = (int)Math.pow(2, Math.round(Math.log(IMAGE_MAX_SIZE / Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The first decode consumed the stream, so the file is opened again for the real
            // decode.
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {

        }
        // b is still null if either decode or close threw an IOException.
        return b;
	}	
	
	@Override
	public void onDestroy() {
	    // onUserLeaveHint may already have released the lock, so it is released here only if still
	    // held.
	    if (mWakeLock.isHeld()) mWakeLock.release();
	    super.onDestroy();
	}
	
	@Override
	protected void onUserLeaveHint() {
	    // Leaving the app (the home key) lets the screen sleep; onResume takes the lock again.
	    if (mWakeLock.isHeld()) mWakeLock.release();
	    super.onUserLeaveHint();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // This also runs right after onCreate. The lock is already held then, so the guard avoids
	    // a second acquire.
	    if (!mWakeLock.isHeld()) mWakeLock.acquire();
	}
	
	public TypedArray obtainStyledAttributes(int theme) {
		return null;
	}
	
	/**
	 * Returns the full paths of the entries in the page folder, minus the three names below.
	 * listFiles gives no set order, so ImageAdapter does the sorting.
	 */
	private List<String> ReadSDCard() {
		List<String> tFileList = new ArrayList<String>();
		File[] files = new File("/sdcard/.hQuraan2/").listFiles();	
		// A folder that is missing or can't be read lists no pages.
		if (files == null) return tFileList;
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// Skip files that are not pages
			if (file.getPath().endsWith("img_tmp.gif")) continue;
			if (file.getPath().endsWith("hQBookMark.txt")) continue;
			if (file.getPath().endsWith("img_0000.gif")) continue;
			// Any other entry is added, including subfolders, and becomes a gallery item.
			tFileList.add(file.getPath());
		}
		return tFileList;
	}
	
	// **** Second screen **** //
	   @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	      MenuInflater inflater = getMenuInflater();
	      inflater.inflate(R.menu.menu2, menu);
	      return true;
	  }
	  
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
		  // The superclass result is ignored; each branch below decides the return value itself.
		  super.onOptionsItemSelected(item);
	      if (item.getItemId() == R.id.rew) {
	    	  int x = gallery.getSelectedItemPosition();
	    	  // Same step as the left button: position 600 (page 22) becomes 599 (page 23).
	    	  gallery.setSelection(x-1,true);
	      } else { 
	    	if (item.getItemId() == R.id.zoom) {
	    		Intent i = new Intent(this,Screen3.class);
	    		// Opens Screen3 on the selected position, as a double tap on an item does.
	    		i.putExtra("FETCH2", gallery.getSelectedItemPosition());
				startActivity(i);
	    	} else {
	    		if (item.getItemId() == R.id.next) {
	    		 	int x = gallery.getSelectedItemPosition();
	    	    	// One position forward is one page back in numbering: position 600 (page 22)
	    	    	// becomes 601 (page 21).
	    	    	gallery.setSelection(x+1,true);    
	    	    } else {
	    	    	if (item.getItemId() == R.id.bookmark) {
	    	    		
	    	    		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
	    	    	    alt_bld.setMessage("Set Bookmark? ")
	    	    	           .setCancelable(true)
	    	    	           .setPositiveButton("Set Bookmark - fast",new DialogInterface.OnClickListener() {
	    	    	               public void onClick(DialogInterface dialog, int id) {
	    	    	            	   
	    	    	            	   try{
	    	    	            	   // The same fast record as the long-press path: type 4, ayah
	    	    	            	   // 0, and the mirrored page.
	    	    	            	   int data = 622 - gallery.getSelectedItemPosition();
	    	    	            	   String inStr = "4:0" + "," + Integer.toString(data) + "," + 0 + "," + 0 ;
		    	    	            	   File root = Environment.getExternalStorageDirectory();
		    	    	            	   if (root.canWrite()){
		    	    	            		   FileWriter bookmarkWriter= new FileWriter("/sdcard/.hQuraan2/hQBookMark.txt", true);
		    	    	            		   BufferedWriter out = new BufferedWriter(bookmarkWriter);
		    	    	            		   out.write(inStr);
		    	    	            		   out.newLine();
		    	    	            		   out.flush();
		    	    	            		   out.close();
		    	    	            		   bookmarkWriter.close();
		    	    	            		   Toast.makeText(Screen2_1.this, "Bookmark Saved: " + inStr, Toast.LENGTH_SHORT).show();
		    	    	            	   } 
	    	    	            	   } catch (Exception e) {
	    	    	            		   e.printStackTrace();
	    	    	            		   Toast.makeText(Screen2_1.this, "Bookmark Not Saved", Toast.LENGTH_SHORT).show();
	    	    	            	   }
	    	    	                
	    	    	               }
	    	    	           }).setNegativeButton("Set Bookmark - detailed",new DialogInterface.OnClickListener() {
	    	    	               public void onClick(DialogInterface dialog, int id) {
	    	    	            	   dialog.cancel();
	    	    	            	   WriteBookmark();
	    	    	            	   
	    	    	               }
	    	    	           });
	    	    	    final AlertDialog alert = alt_bld.create();
	    	    	    alert.setTitle("Bookmarking?");
	    	    	    alert.setIcon(android.R.drawable.ic_menu_save);
	    	    	    alert.show();
	    	    	    
	    	    	    // The dialog is already shown; it finishes its work on its own after this
	    	    	    // returns.
	    	    	    return false;
	    	    	}
	    	    	else {
	    	    		if (item.getItemId() == R.id.pages) {	    	    	    	
	    	    			// Starts a fresh copy of this screen with the current position as
	    	    			// FETCH2 and no FETCH. The new copy opens its jump dialog, and an
	    	    			// empty or out-of-range entry brings the user back to the same
	    	    			// position.
	    	    			Intent i = new Intent(this,Screen2_1.class);
	    	    			i.putExtra("FETCH2", gallery.getSelectedItemPosition());
			    	    	startActivity(i);
			    	    	this.finish();
			    	    	return true;
	    	    		} else {
	    	    			if (item.getItemId() == R.id.manage) {
	    	    				// Closing this screen returns to whichever activity started it.
	    	    				this.finish();
	    	    			}
	    	    		} 
	    	    	}
	    	    }
	    		
	    	}
	      }
	     return false;
	  }
	
	/**
	 * Opens a dialog to collect the bookmark type, surah, ayah and page, then appends one line to
	 * the bookmark file. The line has the form type:ayah,page,surah,juzu, with juzu worked out
	 * from the page number.
	 */
	public void WriteBookmark() {
		   
        	// A new dialog replaces the field on each call, so the OK and Cancel handlers always
        	// dismiss the current one.
        	dia  = new Dialog(this);
        	dia.setContentView(R.layout.sc2bm_dia);
        	dia.setTitle("Set Detailed Bookmark ..");
        	dia.setCancelable(true);
        	      	
        	Spinner s1 = (Spinner) dia.findViewById(R.id.spinner1);
        	ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
        			this, R.array.BookmarkType, android.R.layout.simple_spinner_item);
        			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        			s1.setAdapter(adapter1);
        			s1.setOnItemSelectedListener(new OnItemSelectedListener() {
        			    public void onItemSelected(AdapterView adapter, View v, int i, long lng) {
        			    	bookmarkType = adapter.getItemAtPosition(i).toString();
	        			    	// The four known labels become the codes 1 to 4; any other label
	        			    	// is kept as its own text.
	        			    	if (bookmarkType.equals("Memorising")) bookmarkType = "1";
	        			    	if (bookmarkType.equals("Revision")) bookmarkType = "2";
	        			    	if (bookmarkType.equals("Recitation")) bookmarkType = "3";
	        			    	if (bookmarkType.equals("Other")) bookmarkType = "4";
        			    }
        			    @Override
        			    public void onNothingSelected(AdapterView arg0) {
        			    }
        			});  
        			  		
        	Spinner s2 = (Spinner) dia.findViewById(R.id.spinner2);
        	ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
        			this, R.array.SurahList, android.R.layout.simple_spinner_item);
        			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        			s2.setAdapter(adapter2);
        			s2.setOnItemSelectedListener(new OnItemSelectedListener() {
        			    public void onItemSelected(AdapterView adapter, View v, int i, long lng) {
        			    	// The surah is stored as the label text itself, with no code mapping.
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
                	int juzu = 0;
                	String ayahStr = "";
                	// Ayah is optional; when empty it is written as nothing between the colon and
                	// the comma.
                	if (ayahNo.getText().toString().length() > 0){
                		ayahStr = ayahNo.getText().toString();
                    } 
                	
                	String pageStr = "";
                	if (pageNo.getText().toString().length() > 0){
                		pageStr = pageNo.getText().toString();
                    } else{
                    	// Page is required. Without it the dialog closes with a not-saved toast
                    	// and nothing is written.
                    	Toast.makeText(Screen2_1.this, "Bookmark Not Saved", Toast.LENGTH_SHORT).show();
                    	dia.dismiss();   
                    	return;
                    }
                     
                	// The page is typed as shown, not mirrored. Unlike the fast path, no gallery
                	// position is involved.
                	int pageInt = Integer.parseInt(pageStr);
                	// The ifs run in order and the last true one wins. Pages up to 21 (also 0 or
                	// negative) give 1, and each further 20 pages add one. So 22 gives 2, 41 gives
                	// 2, 42 gives 3, and anything above 581 gives 30.
                	if (pageInt < 22) juzu = 1;
                	if (pageInt > 21) juzu = 2;
                	if (pageInt > 41) juzu = 3;
                	if (pageInt > 61) juzu = 4;
                	if (pageInt > 81) juzu = 5;
                	if (pageInt > 101) juzu = 6;
                	if (pageInt > 121) juzu = 7;
                	if (pageInt > 141) juzu = 8;
                	if (pageInt > 161) juzu = 9;
                	if (pageInt > 181) juzu = 10;
                	if (pageInt > 201) juzu = 11;
                	if (pageInt > 221) juzu = 12;
                	if (pageInt > 241) juzu = 13;
                	if (pageInt > 261) juzu = 14;
                	if (pageInt > 281) juzu = 15;
                	if (pageInt > 301) juzu = 16;
                	if (pageInt > 321) juzu = 17;
                	if (pageInt > 341) juzu = 18;
                	if (pageInt > 361) juzu = 19;
                	if (pageInt > 381) juzu = 20;
                	if (pageInt > 401) juzu = 21;
                	if (pageInt > 421) juzu = 22;
                	if (pageInt > 441) juzu = 23;
                	if (pageInt > 461) juzu = 24;
                	if (pageInt > 481) juzu = 25;
                	if (pageInt > 501) juzu = 26;
                	if (pageInt > 521) juzu = 27;
                	if (pageInt > 541) juzu = 28;
                	if (pageInt > 561) juzu = 29;
                	if (pageInt > 581) juzu = 30;
                	
                	try {
               	 // For example, type Memorising, ayah 5, page 22 and surah label S give
               	 // "1:5,22,S,2".
               	 String inStr = bookmarkType + ":" + ayahStr + "," + pageStr + "," + surah + "," + juzu;
      		   File root = Environment.getExternalStorageDirectory();
      		   // When the storage root can't be written, the dialog stays open and no toast
      		   // appears.
      		   if (root.canWrite()){
      		        FileWriter bookmarkWriter= new FileWriter("/sdcard/.hQuraan2/hQBookMark.txt", true);
      		        BufferedWriter out = new BufferedWriter(bookmarkWriter);
      		        out.write(inStr);
      		        out.newLine();
      		        out.flush();
      		        out.close();
      		        bookmarkWriter.close();
      		      Toast.makeText(Screen2_1.this, "Bookmark Saved: " + inStr, Toast.LENGTH_SHORT).show();
      		      dia.dismiss();
      		   }
      		   
      	   } catch (Exception e) {
      	       e.printStackTrace();
      	       Toast.makeText(Screen2_1.this, "Bookmark Not Saved", Toast.LENGTH_SHORT).show();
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
	 * Returns the first line of the bookmark file. It returns an empty string when the storage
	 * root can't be written, the file is missing or reading fails, and null when the file is
	 * empty. A toast reports success or failure.
	 */
	public String ReadSettings(Context context) {
		String line = "";
		try {
		   File root = Environment.getExternalStorageDirectory();
		   if (root.canWrite()){
		        File bookmarkFile = new File("/sdcard/.hQuraan2/hQBookMark.txt");
		        if (bookmarkFile.exists()){
		        FileReader bookmarkReader= new FileReader(bookmarkFile);
		        BufferedReader inStr = new BufferedReader(bookmarkReader);		        
		        // Only the first line is read, so later bookmarks are not returned.
		        line = inStr.readLine();
		        inStr.close();
		        bookmarkReader.close();
		        Toast.makeText(context, "Bookmark Read", Toast.LENGTH_SHORT).show();
		        }
		   }
		   return line;
		   
	   } catch (Exception e) {
	       e.printStackTrace();
	       Toast.makeText(context, "Bookmark Not Read", Toast.LENGTH_SHORT).show();
	   }
	   
	   return line;
	}
	
	class DialogWrapper {
		EditText titleField = null;
		EditText valueField = null;
		View base = null;

		String getTitle() {
			return getTitleField().getText().toString();
		}

		private EditText getTitleField() {
			// The field is looked up in base once and cached; base must be set before getTitle is
			// called.
			if (titleField == null) {
				titleField = (EditText) base.findViewById(R.id.title);
			}
			return titleField;
		}
	}
	
	/**
	 * Gallery adapter over image file paths. Each item is one page decoded through decodeFile and
	 * sized to fill the screen.
	 */
	public class ImageAdapter extends BaseAdapter {
		  int mGalleryItemBackground;
		  private Context mContext;
		  private List<String> FileList;

		  public ImageAdapter(Context c, List<String> fList ) {
		   // Sorting and then reversing puts the name that sorts last at position 0, which is why
		   // positions run opposite to page numbers. The caller's list is changed in place.
		   Collections.sort(fList);
		   Collections.reverse(fList);
		   mContext = c;
		   FileList = fList;
		   TypedArray attr = obtainStyledAttributes(R.styleable.Gallery1);
		   // Reads the resource id at index 0 of the styled attributes, 0 if none, to use as each
		   // item's background.
		   mGalleryItemBackground = attr.getResourceId(0, 0);
		   attr.recycle();
		  }
		  
		  public int getCount() {
		   return FileList.size();
		  }
		  public Object getItem(int position) {
		   // Items are identified only by position; the file path is not exposed.
		   return position;
		  }
		  public long getItemId(int position) {
		   return position;
		  }
		  /**
		   * Decodes the page file again on every call and wraps it in a new ImageView.
		   */
		  public View getView(int position, View convertView, ViewGroup parent) {
		   int width;
		   int height;	
		   Display d = getWindowManager().getDefaultDisplay(); 		  
		   width = d.getWidth();
		   // Each item is as wide as the display and 30 pixels shorter than it.
		   height = d.getHeight()-30;	
		   
		   ImageView i = new ImageView(mContext);     
		   
		   Bitmap bm = decodeFile(new File(FileList.get(position)));
		   
		   i.setImageBitmap(bm); 
		   if (orientation == 1){
			   // In landscape each item is three times that height, so the page is scrolled
			   // vertically. For example, an 800 × 480 display gives 800 × 1350.
			   height = height*3;
		   }   
		   i.setLayoutParams(new Gallery.LayoutParams(width, height));
		   // FIT_XY stretches the bitmap to the given size without keeping its aspect ratio.
		   i.setScaleType(ImageView.ScaleType.FIT_XY);
		   i.setBackgroundResource(mGalleryItemBackground);
		   
		   return i;
		  }
	}
}
