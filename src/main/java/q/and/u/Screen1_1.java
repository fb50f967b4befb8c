/*
 * Serves as the app's index screen in one of two layouts chosen by the INDEXER extra. One layout
 * has 114 buttons that open Screen2 with FETCH 1 to 114; the other has 30 buttons that open it
 * with FETCH 115 to 144. Before the screen is used, onCreate prepares a folder on external
 * storage, resumes an unfinished step through Screen1_D1 or Screen1_S1, or checks every stored
 * page image against imgsList and fetches missing ones in downloadImage. downloadImage's worker
 * thread and the ExtractFile AsyncTask report to dialogs through progressHandler and
 * progressHandler2, and enableButtons turns the page buttons on once pages exist.
 */
package q.and.u;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Screen1_1 extends Activity {
	/**
	 * Tag for the single log line written by onTaskCompleted, taken from the class name so it
	 * follows a rename.
	 */
	private static final String LOG_TAG =  Screen1_1.class.getSimpleName();
	private ExtractFile mTask;
	/**
	 * Built by onCreateDialog for DIALOG_ID and handed to the framework, which keeps it and reuses
	 * it for later showDialog calls with that id instead of calling onCreateDialog again.
	 */
	ProgressDialog progressDialog;
    /**
     * The one managed-dialog id; onCreateDialog, onPrepareDialog and onTaskCompleted must all
     * compare against this same value for the mShownDialog flag to track the dialog they build and
     * dismiss.
     */
    private static final int DIALOG_ID = 1;	
    private int lengthOfFile;
    private String _zipFile;
    private String _unziplocation;
	private static byte[] buffx;
	/**
	 * Reassigned on every downloadImage call; the worker thread holds its own final copy, so this
	 * field only names the dialog of the newest download.
	 */
	ProgressDialog dialog;
	/**
	 * 0 while the 114-button layout is shown and 1 for the main_p1 layout, set in onCreate from
	 * INDEXER; enableButtons touches the page buttons only when it is 0, and the indexSwitcher
	 * menu item reads it to restart with the other layout.
	 */
	private int indexSwitcher;
	public TextView text;
	/**
	 * Rebuilt each time the bookmark item is chosen; the four button listeners dismiss it through
	 * this field, so they always reach the dialog that is showing.
	 */
	private Dialog bmDialog;
	/**
	 * Built on the install path of onCreate; the download button's listener dismisses it through
	 * this field after starting the download.
	 */
	Dialog infoDialog;
	
	/**
	 * Starts false and is set only by onPrepareDialog; onTaskCompleted checks it before
	 * dismissDialog, because dismissDialog throws for an id whose dialog was never shown through
	 * showDialog.
	 */
	public boolean mShownDialog;
	/**
	 * The framework calls this every time showDialog is about to display a managed dialog, after
	 * onCreateDialog on the first time, so once the DIALOG_ID progress dialog has been shown the
	 * flag stays true.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// Other dialog ids leave the flag alone, so only the progress dialog counts as shown.
		if (id == DIALOG_ID) {
			mShownDialog = true;
		}
	}
	
	/**
	 * Runs from ExtractFile.notifyActivityTaskCompleted once the extraction task has ended;
	 * without the flag it only logs, so no toast appears when the progress dialog was never shown.
	 */
	private void onTaskCompleted() {
		Log.i(LOG_TAG, "Activity " + this + " has been notified the task is complete.");
		if (mShownDialog) {
			// dismissDialog hides the managed dialog but keeps it cached, so a later
			// showDialog(DIALOG_ID) shows the same object and calls onPrepareDialog again.
			this.dismissDialog(DIALOG_ID);
			Toast.makeText(this, "Finished..", Toast.LENGTH_LONG).show();
		}
	}
	
    /**
     * Called once per id per activity instance, the first time showDialog asks for it; the dialog
     * returned for DIALOG_ID is kept by the framework and reused afterwards.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DIALOG_ID:
            progressDialog = new ProgressDialog(this);
            // The horizontal style draws a bar, so setProgress and incrementProgressBy values are
            // visible as a fill level.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Loading Database (only first run)...");
            return progressDialog;
        default:
            // Any other id goes to the framework's default handling, since this activity builds no
            // other managed dialogs.
            return super.onCreateDialog(id);
        }
    }
	
	  /**
	   * Sets up the layout chosen by INDEXER with its button listeners, then prepares the storage
	   * folder: returns early if both folder names exist, creates or renames the folder, resumes a
	   * pending download or extraction, or checks page sizes and starts fetching pages. Several
	   * paths start another activity and finish this one.
	   */
	  @Override
	public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);

   	      // requestWindowFeature has to come before any setContentView call, which is why it
   	      // precedes the layout branch below; called after content is set it throws.
   	      requestWindowFeature(Window.FEATURE_NO_TITLE);
   	      // Passing FLAG_LAYOUT_IN_SCREEN as both flag and mask changes only that one bit and
   	      // leaves the window's other flags as they were.
   	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
   	    		  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

          
          // getExtras is used without a null check, so every intent that starts this activity must
          // carry extras; Bundle.getInt returns 0 for an absent key, which makes a missing INDEXER
          // select the 114-button layout and missing return extras read as 0.
          Bundle extras = getIntent().getExtras();
          // INDEXER 0 selects the 114-button layout; the lookups below must run before
          // enableButtons, which dereferences every pageButton field whenever indexSwitcher is 0.
          if (extras.getInt("INDEXER") == 0){
        	  indexSwitcher = 0;
        	  // setContentView has to come before the findViewById calls, which search only the
        	  // layout set here.
        	  setContentView(R.layout.main_p);
       		  // Each findViewById result is cast to Button, so every btn id must name a Button in
       		  // main_p; an id missing from the layout leaves its field null and the
       		  // setOnClickListener call below throws.
       		  pageButton1 = (Button) findViewById(R.id.btn1);
       		  pageButton2 = (Button) findViewById(R.id.btn2);
       		  pageButton3 = (Button) findViewById(R.id.btn3);
       		  pageButton4 = (Button) findViewById(R.id.btn4);
       		  pageButton5 = (Button) findViewById(R.id.btn5);
       		  pageButton6 = (Button) findViewById(R.id.btn6);
       		  pageButton7 = (Button) findViewById(R.id.btn7);
       		  pageButton8 = (Button) findViewById(R.id.btn8);
       		  pageButton9 = (Button) findViewById(R.id.btn9);
       		  pageButton10 = (Button) findViewById(R.id.btn10);
       		  pageButton11 = (Button) findViewById(R.id.btn11);
       		  pageButton12 = (Button) findViewById(R.id.btn12);
       		  pageButton13 = (Button) findViewById(R.id.btn13);
       		  pageButton14 = (Button) findViewById(R.id.btn14);
       		  pageButton15 = (Button) findViewById(R.id.btn15);
       		  pageButton16 = (Button) findViewById(R.id.btn16);
       		  pageButton17 = (Button) findViewById(R.id.btn17);
       		  pageButton18 = (Button) findViewById(R.id.btn18);
       		  pageButton19 = (Button) findViewById(R.id.btn19);
       		  pageButton20= (Button) findViewById(R.id.btn20);
   	
       		  pageButton21 = (Button) findViewById(R.id.btn21);
       		  pageButton22 = (Button) findViewById(R.id.btn22);
       		  pageButton23 = (Button) findViewById(R.id.btn23);
       		  pageButton24 = (Button) findViewById(R.id.btn24);
       		  pageButton25 = (Button) findViewById(R.id.btn25);
       		  pageButton26 = (Button) findViewById(R.id.btn26);
       		  pageButton27 = (Button) findViewById(R.id.btn27);
       		  pageButton28 = (Button) findViewById(R.id.btn28);
       		  pageButton29 = (Button) findViewById(R.id.btn29);
       		  pageButton30 = (Button) findViewById(R.id.btn30);
       		  pageButton31 = (Button) findViewById(R.id.btn31);
       		  pageButton32 = (Button) findViewById(R.id.btn32);
       		  pageButton33 = (Button) findViewById(R.id.btn33);
       		  pageButton34 = (Button) findViewById(R.id.btn34);
       		  pageButton35 = (Button) findViewById(R.id.btn35);
       		  pageButton36 = (Button) findViewById(R.id.btn36);
       		  pageButton37 = (Button) findViewById(R.id.btn37);
       		  pageButton38 = (Button) findViewById(R.id.btn38);
       		  pageButton39 = (Button) findViewById(R.id.btn39);
       		  pageButton40 = (Button) findViewById(R.id.btn40);
       		  
       		  pageButton41 = (Button) findViewById(R.id.btn41);
    		  pageButton42 = (Button) findViewById(R.id.btn42);
    		  pageButton43 = (Button) findViewById(R.id.btn43);
    		  pageButton44 = (Button) findViewById(R.id.btn44);
    		  pageButton45 = (Button) findViewById(R.id.btn45);
    		  pageButton46 = (Button) findViewById(R.id.btn46);
    		  pageButton47 = (Button) findViewById(R.id.btn47);
    		  pageButton48 = (Button) findViewById(R.id.btn48);
    		  pageButton49 = (Button) findViewById(R.id.btn49);
    		  pageButton50 = (Button) findViewById(R.id.btn50);
    		  pageButton51 = (Button) findViewById(R.id.btn51);
    		  pageButton52 = (Button) findViewById(R.id.btn52);
    		  pageButton53 = (Button) findViewById(R.id.btn53);
    		  pageButton54 = (Button) findViewById(R.id.btn54);
    		  pageButton55 = (Button) findViewById(R.id.btn55);
    		  pageButton56 = (Button) findViewById(R.id.btn56);
    		  pageButton57 = (Button) findViewById(R.id.btn57);
    		  pageButton58 = (Button) findViewById(R.id.btn58);
    		  pageButton59 = (Button) findViewById(R.id.btn59);
    		  pageButton60 = (Button) findViewById(R.id.btn60);
       		  
       		  pageButton61 = (Button) findViewById(R.id.btn61);
   			  pageButton62 = (Button) findViewById(R.id.btn62);
   			  pageButton63 = (Button) findViewById(R.id.btn63);
   			  pageButton64 = (Button) findViewById(R.id.btn64);
   			  pageButton65 = (Button) findViewById(R.id.btn65);
   			  pageButton66 = (Button) findViewById(R.id.btn66);
   			  pageButton67 = (Button) findViewById(R.id.btn67);
   			  pageButton68 = (Button) findViewById(R.id.btn68);
   			  pageButton69 = (Button) findViewById(R.id.btn69);
   			  pageButton70 = (Button) findViewById(R.id.btn70);

   			  pageButton71 = (Button) findViewById(R.id.btn71);
   			  pageButton72 = (Button) findViewById(R.id.btn72);
   			  pageButton73 = (Button) findViewById(R.id.btn73);
   			  pageButton74 = (Button) findViewById(R.id.btn74);
   			  pageButton75 = (Button) findViewById(R.id.btn75);
   			  pageButton76 = (Button) findViewById(R.id.btn76);
   			  pageButton77 = (Button) findViewById(R.id.btn77);
   			  pageButton78 = (Button) findViewById(R.id.btn78);
   			  pageButton79 = (Button) findViewById(R.id.btn79);
   			  pageButton80 = (Button) findViewById(R.id.btn80);
   			  pageButton81 = (Button) findViewById(R.id.btn81);
   			  pageButton82 = (Button) findViewById(R.id.btn82);
   			  pageButton83 = (Button) findViewById(R.id.btn83);
   			  pageButton84 = (Button) findViewById(R.id.btn84);
   			  pageButton85 = (Button) findViewById(R.id.btn85);
   			  pageButton86 = (Button) findViewById(R.id.btn86);
       			  pageButton87 = (Button) findViewById(R.id.btn87);
			  	  pageButton88 = (Button) findViewById(R.id.btn88);
			  	  pageButton89 = (Button) findViewById(R.id.btn89);
			  	  pageButton90 = (Button) findViewById(R.id.btn90);
			  	  pageButton91 = (Button) findViewById(R.id.btn91);
			  	  pageButton92 = (Button) findViewById(R.id.btn92);
			  	  pageButton93 = (Button) findViewById(R.id.btn93);
			  	  pageButton94 = (Button) findViewById(R.id.btn94);
			  	  pageButton95 = (Button) findViewById(R.id.btn95);
			  	  pageButton96 = (Button) findViewById(R.id.btn96);
			  	  pageButton97 = (Button) findViewById(R.id.btn97);
			  	  pageButton98 = (Button) findViewById(R.id.btn98);
			  	  pageButton99 = (Button) findViewById(R.id.btn99);
			  	  pageButton100 = (Button) findViewById(R.id.btn100);
			  	  pageButton101 = (Button) findViewById(R.id.btn101);
			  	  pageButton102 = (Button) findViewById(R.id.btn102);
		       		 
			  	  pageButton103 = (Button) findViewById(R.id.btn103);
				  pageButton104 = (Button) findViewById(R.id.btn104);
				  pageButton105 = (Button) findViewById(R.id.btn105);
				  pageButton106 = (Button) findViewById(R.id.btn106);
				  pageButton107 = (Button) findViewById(R.id.btn107);
				  pageButton108 = (Button) findViewById(R.id.btn108);
				  pageButton109 = (Button) findViewById(R.id.btn109);
				  pageButton110 = (Button) findViewById(R.id.btn110);
				  pageButton111 = (Button) findViewById(R.id.btn111);
				  pageButton112 = (Button) findViewById(R.id.btn112);
				  pageButton113 = (Button) findViewById(R.id.btn113);
				  pageButton114 = (Button) findViewById(R.id.btn114);	
				  

			  
			        // Each page button starts Screen2 with FETCH equal to its own number:
			        // pageButton1 sends 1, pageButton57 sends 57 and pageButton114 sends 114, with
			        // no check of whether the page files exist yet.
			        pageButton1.setOnClickListener(new OnClickListener() {

			            public void onClick(View arg0) {
			            	// Screen1_1.this is needed because plain this inside the anonymous
			            	// listener is the listener, not a Context.
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 1);
			                startActivity(i);
			            }
			        });
			        pageButton2.setOnClickListener(new OnClickListener() {

			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 2);
			                startActivity(i);
			            }
			        });
			        pageButton3.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 3);
			                startActivity(i);
			            }
			        });	        
			        pageButton4.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 4);
			                startActivity(i);
			            }
			        });	   
			        pageButton5.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 5);
			                startActivity(i);
			            }
			        });	        
			        pageButton6.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 6);
			                startActivity(i);
			            }
			        });	        
			        pageButton7.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 7);
			                startActivity(i);
			            }
			        });	        
			        pageButton8.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 8);
			                startActivity(i);
			            }
			        });	 	        
			        pageButton9.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 9);
			                startActivity(i);
			            }
			        });	        
			        pageButton10.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 10);
			                startActivity(i);
			            }
			        });	
			        pageButton11.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 11);
			                startActivity(i);
			            }
			        });	
			        pageButton12.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 12);
			                startActivity(i);
			            }
			        });	        
			        pageButton13.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 13);
			                startActivity(i);
			            }
			        });	        
			        pageButton14.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 14);
			                startActivity(i);
			            }
			        });	        
			        pageButton15.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 15);
			                startActivity(i);
			            }
			        });	 	        
			        pageButton16.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 16);
			                startActivity(i);
			            }
			        });	        
			        pageButton17.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 17);
			                startActivity(i);
			            }
			        });	        
			        pageButton18.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 18);
			                startActivity(i);
			            }
			        });	
			        pageButton19.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 19);
			                startActivity(i);
			            }
			        });	
			        pageButton20.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 20);
			                startActivity(i);
			            }
			        });	        
			        pageButton21.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 21);
			                startActivity(i);
			            }
			        });	        
			        pageButton22.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 22);
			                startActivity(i);
			            }
			        });	        
			        pageButton23.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 23);
			                startActivity(i);
			            }
			        });	 	        
			        pageButton24.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 24);
			                startActivity(i);
			            }
			        });	        
			        pageButton25.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 25);
			                startActivity(i);
			            }
			        });	        
			        pageButton26.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 26);
			                startActivity(i);
			            }
			        });	
			        pageButton27.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 27);
			                startActivity(i);
			            }
			        });	
			        pageButton28.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 28);
			                startActivity(i);
			            }
			        });	        
			        pageButton29.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 29);
			                startActivity(i);
			            }
			        });	        
			        pageButton30.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 30);
			                startActivity(i);
			            }
			        });	        
			        pageButton31.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 31);
			                startActivity(i);
			            }
			        });	 	        
			        pageButton32.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 32);
			                startActivity(i);
			            }
			        });	        
			        pageButton33.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 33);
			                startActivity(i);
			            }
			        });	        
			        pageButton34.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 34);
			                startActivity(i);
			            }
			        });	
			        pageButton35.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 35);
			                startActivity(i);
			            }
			        });	
			        pageButton36.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 36);
			                startActivity(i);
			            }
			        });	        
			        pageButton37.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 37);
			                startActivity(i);
			            }
			        });	        
			        pageButton38.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 38);
			                startActivity(i);
			            }
			        });	        
			        pageButton39.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 39);
			                startActivity(i);
			            }
			        });	 	        
			        pageButton40.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 40);
			                startActivity(i);
			            }
			        });	
					

					
			        // From here the listeners continue the same pattern for 41 to 60; the number
			        // in putExtra and the button number must match, or a button opens a different
			        // FETCH value than its label.
			        pageButton41.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 41);
			                startActivity(i);
			            }
			        });	        
					pageButton42.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 42);
					  startActivity(i);
					  }
					  });        
					pageButton43.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 43);
					  startActivity(i);
					  }
					  });        
					pageButton44.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 44);
					  startActivity(i);
					  }
					  });        
					pageButton45.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 45);
					  startActivity(i);
					  }
					  });        
					pageButton46.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 46);
					  startActivity(i);
					  }
					  });        
					pageButton47.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 47);
					  startActivity(i);
					  }
					  });        
					pageButton48.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 48);
					  startActivity(i);
					  }
					  });        
					pageButton49.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 49);
					  startActivity(i);
					  }
					  });        
					pageButton50.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 50);
					  startActivity(i);
					  }
					  });        
					pageButton51.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 51);
					  startActivity(i);
					  }
					  });        
					pageButton52.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 52);
					  startActivity(i);
					  }
					  });        
					pageButton53.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 53);
					  startActivity(i);
					  }
					  });        
					pageButton54.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 54);
					  startActivity(i);
					  }
					  });        
					pageButton55.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 55);
					  startActivity(i);
					  }
					  });        
					pageButton56.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 56);
					  startActivity(i);
					  }
					  });        
					pageButton57.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 57);
					  startActivity(i);
					  }
					  });        
					pageButton58.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 58);
					  startActivity(i);
					  }
					  });        
					pageButton59.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 59);
					  startActivity(i);
					  }
					  });        
					pageButton60.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 60);
					  startActivity(i);
					  }
					  });        


			        // Listeners for buttons 61 to 80 follow, each with FETCH equal to its button
			        // number.
			        pageButton61.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 61);
			                startActivity(i);
			            }
			        });	        
					pageButton62.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 62);
					  startActivity(i);
					  }
					  });        
					pageButton63.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 63);
					  startActivity(i);
					  }
					  });        
					pageButton64.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 64);
					  startActivity(i);
					  }
					  });        
					pageButton65.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 65);
					  startActivity(i);
					  }
					  });        
					pageButton66.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 66);
					  startActivity(i);
					  }
					  });        
					pageButton67.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 67);
					  startActivity(i);
					  }
					  });        
					pageButton68.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 68);
					  startActivity(i);
					  }
					  });        
					pageButton69.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 69);
					  startActivity(i);
					  }
					  });        
					pageButton70.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 70);
					  startActivity(i);
					  }
					  });        
					pageButton71.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 71);
					  startActivity(i);
					  }
					  });        
					pageButton72.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 72);
					  startActivity(i);
					  }
					  });        
					pageButton73.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 73);
					  startActivity(i);
					  }
					  });        
					pageButton74.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 74);
					  startActivity(i);
					  }
					  });        
					pageButton75.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 75);
					  startActivity(i);
					  }
					  });        
					pageButton76.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 76);
					  startActivity(i);
					  }
					  });        
					pageButton77.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 77);
					  startActivity(i);
					  }
					  });        
					pageButton78.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 78);
					  startActivity(i);
					  }
					  });        
					pageButton79.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 79);
					  startActivity(i);
					  }
					  });        
					pageButton80.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 80);
					  startActivity(i);
					  }
					  });        

			        // Buttons 81 to 93 follow the same rule, for example pageButton86 sends FETCH
			        // 86.
			        pageButton81.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 81);
			                startActivity(i);
			            }
			        });	        
					pageButton82.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 82);
					  startActivity(i);
					  }
					  });        
					pageButton83.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 83);
					  startActivity(i);
					  }
					  });        
					pageButton84.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 84);
					  startActivity(i);
					  }
					  });        
					pageButton85.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 85);
					  startActivity(i);
					  }
					  });        
					pageButton86.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 86);
					  startActivity(i);
					  }
					  });        


					pageButton87.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 87);
					  startActivity(i);
					  }
					  });        
					pageButton88.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 88);
					  startActivity(i);
					  }
					  });        
					pageButton89.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 89);
					  startActivity(i);
					  }
					  });        
					pageButton90.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 90);
					  startActivity(i);
					  }
					  });        
					pageButton91.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 91);
					  startActivity(i);
					  }
					  });        
					pageButton92.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 92);
					  startActivity(i);
					  }
					  });        
					pageButton93.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 93);
					  startActivity(i);
					  }
					  });        

			        // Buttons 94 to 114 complete the set; no listener here finishes this activity,
			        // so Back from Screen2 returns to this index.
			        pageButton94.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 94);
			                startActivity(i);
			            }
			        });	        
					pageButton95.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 95);
					  startActivity(i);
					  }
					  });        
					pageButton96.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 96);
					  startActivity(i);
					  }
					  });        
					pageButton97.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 97);
					  startActivity(i);
					  }
					  });        
					pageButton98.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 98);
					  startActivity(i);
					  }
					  });        
					pageButton99.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 99);
					  startActivity(i);
					  }
					  });        
					pageButton100.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 100);
					  startActivity(i);
					  }
					  });        


					pageButton101.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 101);
					  startActivity(i);
					  }
					  });      
					pageButton102.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 102);
					  startActivity(i);
					  }
					  });        
					pageButton103.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 103);
					  startActivity(i);
					  }
					  });        
					pageButton104.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 104);
					  startActivity(i);
					  }
					  });        


					pageButton105.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 105);
					  startActivity(i);
					  }
					  });        


			        pageButton106.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	Intent i = new Intent(Screen1_1.this, Screen2.class);
			            	i.putExtra("FETCH", 106);
			                startActivity(i);
			            }
			        });	        
				
					pageButton107.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 107);
					  startActivity(i);
					  }
					  });        
					pageButton108.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 108);
					  startActivity(i);
					  }
					  });        
					pageButton109.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 109);
					  startActivity(i);
					  }
					  });        
					pageButton110.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 110);
					  startActivity(i);
					  }
					  });        
					pageButton111.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 111);
					  startActivity(i);
					  }
					  });        
					pageButton112.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 112);
					  startActivity(i);
					  }
					  });        
					pageButton113.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 113);
					  startActivity(i);
					  }
					  });        
					// The last page button sends FETCH 114, the top of this layout's range; the
					// other layout starts at 115, so a FETCH value alone tells which button opened
					// Screen2.
					pageButton114.setOnClickListener(new OnClickListener() {
					  public void onClick(View arg0) {
					  Intent i = new Intent(Screen1_1.this, Screen2.class);
					  i.putExtra("FETCH", 114);
					  startActivity(i);
					  }
					  });        
       		  
    	} else if (extras.getInt("INDEXER") == 1){
    		
    		// INDEXER 1 selects main_p1; only the juzButton fields are looked up here, so every
    		// pageButton field stays null and enableButtons must not touch them, which it avoids
    		// by testing indexSwitcher.
    		indexSwitcher = 1;
    		setContentView(R.layout.main_p1);
       		  
       		// Looks up 30 buttons whose ids must exist in main_p1, since each is dereferenced
       		// below when its listener is set.
       		juzButton1 = (Button) findViewById(R.id.btnJuzu1);
			juzButton2 = (Button) findViewById(R.id.btnJuzu2);
			juzButton3 = (Button) findViewById(R.id.btnJuzu3);
			juzButton4 = (Button) findViewById(R.id.btnJuzu4);
			juzButton5 = (Button) findViewById(R.id.btnJuzu5);
    	    juzButton6 = (Button) findViewById(R.id.btnJuzu6);
    		juzButton7 = (Button) findViewById(R.id.btnJuzu7);
    		juzButton8 = (Button) findViewById(R.id.btnJuzu8);
    		juzButton9 = (Button) findViewById(R.id.btnJuzu9);
    	    juzButton10 = (Button) findViewById(R.id.btnJuzu10);
    	    
    	    juzButton11 = (Button) findViewById(R.id.btnJuzu11);
    		juzButton12 = (Button) findViewById(R.id.btnJuzu12);
    		juzButton13 = (Button) findViewById(R.id.btnJuzu13);
    		juzButton14 = (Button) findViewById(R.id.btnJuzu14);
    		juzButton15 = (Button) findViewById(R.id.btnJuzu15);
    	    juzButton16 = (Button) findViewById(R.id.btnJuzu16);
    		juzButton17 = (Button) findViewById(R.id.btnJuzu17);
    		juzButton18 = (Button) findViewById(R.id.btnJuzu18);
    		juzButton19 = (Button) findViewById(R.id.btnJuzu19);
    	    juzButton20 = (Button) findViewById(R.id.btnJuzu20);
    	    
    	    juzButton21 = (Button) findViewById(R.id.btnJuzu21);
    		juzButton22 = (Button) findViewById(R.id.btnJuzu22);
    		juzButton23 = (Button) findViewById(R.id.btnJuzu23);
    		juzButton24 = (Button) findViewById(R.id.btnJuzu24);
    		juzButton25 = (Button) findViewById(R.id.btnJuzu25);
    	    juzButton26 = (Button) findViewById(R.id.btnJuzu26);
    		juzButton27 = (Button) findViewById(R.id.btnJuzu27);
    		juzButton28 = (Button) findViewById(R.id.btnJuzu28);
    		juzButton29 = (Button) findViewById(R.id.btnJuzu29);
    	    juzButton30 = (Button) findViewById(R.id.btnJuzu30);
    		
   			// Each juzButton starts Screen2 with FETCH equal to its number plus 114: juzButton1
   			// sends 115, juzButton10 sends 124 and juzButton30 sends 144.
   			juzButton1.setOnClickListener(new OnClickListener() {
	            public void onClick(View arg0) {
	            	
	            	Intent i = new Intent(Screen1_1.this, Screen2.class);
	            	i.putExtra("FETCH", 115);
	                startActivity(i);
	            }
	        });      
        
   			juzButton2.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 116);
                startActivity(i);
            }
        });
   			juzButton3.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 117);
                startActivity(i);
            }
        });        
   			juzButton4.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 118);
                startActivity(i);
            }
        });        
   			juzButton5.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 119);
                startActivity(i);
            }
        });        
   			juzButton6.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 120);
                startActivity(i);
            }
        });        
   			juzButton7.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 121);
                startActivity(i);
            }
        });        
   			juzButton8.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 122);
                startActivity(i);
            }
        });        
   			juzButton9.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 123);
                startActivity(i);
            }
        });
   			juzButton10.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 124);
                startActivity(i);
            }
        });
   			// juzButton11 sends 125, continuing the plus-114 offset.
   			juzButton11.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 125);
                startActivity(i);
            }
        });      
        
   			juzButton12.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 126);
                startActivity(i);
            }
        });
   			juzButton13.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 127);
                startActivity(i);
            }
        });        
   			juzButton14.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 128);
                startActivity(i);
            }
        });        
   			juzButton15.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 129);
                startActivity(i);
            }
        });        
   			juzButton16.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 130);
                startActivity(i);
            }
        });        
   			juzButton17.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 131);
                startActivity(i);
            }
        });        
   			juzButton18.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 132);
                startActivity(i);
            }
        });        
   			juzButton19.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 133);
                startActivity(i);
            }
        });
   			juzButton20.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 134);
                startActivity(i);
            }
        });
   			// juzButton21 sends 135, the same plus-114 offset for the third row.
   			juzButton21.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 135);
                startActivity(i);
            }
        });      
        
   			juzButton22.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 136);
                startActivity(i);
            }
        });
   			juzButton23.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 137);
                startActivity(i);
            }
        });        
   			juzButton24.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 138);
                startActivity(i);
            }
        });        
   			juzButton25.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 139);
                startActivity(i);
            }
        });        
   			juzButton26.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 140);
                startActivity(i);
            }
        });        
   			juzButton27.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 141);
                startActivity(i);
            }
        });        
   			juzButton28.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 142);
                startActivity(i);
            }
        });        
   			juzButton29.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 143);
                startActivity(i);
            }
        });
   			// The last listener sends 144, the top of the combined FETCH range 1 to 144 across
   			// both layouts.
   			juzButton30.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	Intent i = new Intent(Screen1_1.this, Screen2.class);
            	i.putExtra("FETCH", 144);
                startActivity(i);
            }
        });
        
    		
    	}
      	      	
       	    // _zipFile is the archive ExtractFile opens and deletes, and _unziplocation ends with
       	    // a slash so each entry name can be appended directly to form its output path.
       	    _zipFile = Environment.getExternalStorageDirectory() + "/.hQuraan2/Sora.zip";
    	    _unziplocation = Environment.getExternalStorageDirectory() + "/.hQuraan2/";

          
          //CHECK IF EXTENSION FOLDER EXISTS ON SD CARD
          File sddir = new File("/sdcard/hQuraan2");
          // Both folder names are checked to move an existing hQuraan2 folder over to the dotted
          // .hQuraan2 name that the rest of this class reads and writes.
          File sddir2 = new File("/sdcard/.hQuraan2");
          
          
          // The three ORed cases cover every combination except both folders existing, so the
          // negation is true only then and onCreate returns before the setup below, leaving the
          // buttons as the layout declares them without calling enableButtons.
          if (!(sddir.exists() && !sddir2.exists() ||
        	  (!sddir.exists() && !sddir2.exists()) ||
        	  (!sddir.exists() && sddir2.exists()))) {
        	  //BOTH FOLDERS EXIST - NOTHING TO DO
        	  return;
          }
          
          //NEITHER EXIST... THEN CREATE ONE - .hQuraan2
          if  (!sddir.exists() && !sddir2.exists()){
              // Creates the folder with any missing parents, then restarts this activity with
              // INDEXER 0; the new instance finds only .hQuraan2 and goes into the last branch,
              // while finish closes this one. The restart always uses the 114-button layout,
              // whatever INDEXER this instance had.
              sddir2.mkdirs();
                  Intent i = new Intent(this, Screen1_1.class);
	            	i.putExtra("INDEXER", 0);
	                startActivity(i);
	                finish();
          } else if(sddir.exists() && !sddir2.exists()){
        	//OLD FOLDER EXISTS, WE RENAME IT TO THE NEW FOLDER - .hQuraan2
				sddir.renameTo(sddir2);
        	    
          } else if (!sddir.exists() && sddir2.exists()){              

	    	// Takes the resume path when fewer than 250 of the 625 page files exist or
	    	// FINISH_INSTALL is non-zero; for example 240 files leads here, while 400 files with
	    	// FINISH_INSTALL 0 skips to the size check below. This path always ends at the return
	    	// below.
	    	if (checkImages() < 250 || extras.getInt("FINISH_INSTALL") != 0) {
	    		//CLEAR THE FOLDER BUT KEEP THE ZIP PARTS, UNLESS THE INSTALL IS BEING FINISHED
	    		File[] files = sddir2.listFiles();
	    		// listFiles gives every entry in .hQuraan2, folders included, and each is tested
	    		// by name alone.
	    		for (int i = 0; i < files.length; i++) {
	    			// The FINISH_INSTALL test sits inside each file's condition, so a non-zero
	    			// FINISH_INSTALL deletes nothing at all, while 0 deletes every entry except
	    			// the six zip parts S1.zip to S6.zip that the resume can still use.
	    			if (!files[i].getName().equals("S1.zip") && !files[i].getName().equals("S2.zip")
	    					&& !files[i].getName().equals("S3.zip") && !files[i].getName().equals("S4.zip")
	    					&& !files[i].getName().equals("S5.zip") && !files[i].getName().equals("S6.zip")
	    					&& extras.getInt("FINISH_INSTALL") == 0) {
	    				files[i].delete();
	    			}
	    		}

	    		//RESUME THE DOWNLOAD OR THE EXTRACTION WHERE IT STOPPED
	    		// 99999 matches none of the download cases below, so it means nothing to launch.
	    		// zipCounter is set to 99999 and then to 0, and 0 matches none of the zip cases
	    		// either. Each branch that follows sets only one of the two counters, so at most
	    		// one of the two chains below starts an activity.
	    		downloadCounter = 99999;
	    		zipCounter = 99999;
	    		zipCounter = 0;
	    		// Cases in order: both return extras below 1 give downloadCounter 0;
	    		// WHICH_DOWNLOAD_RETURN 6 gives zipCounter 1; a download return from 1 to 5 is
	    		// copied to downloadCounter; otherwise a positive WHICH_ZIP_RETURN is copied to
	    		// zipCounter. For example download 3 gives downloadCounter 3, and download 0 with
	    		// zip 4 gives zipCounter 4.
	    		if (extras.getInt("WHICH_DOWNLOAD_RETURN") < 1 && extras.getInt("WHICH_ZIP_RETURN") < 1) downloadCounter = 0;
	    		else if (extras.getInt("WHICH_DOWNLOAD_RETURN") == 6) zipCounter = 1;
	    		else if (extras.getInt("WHICH_DOWNLOAD_RETURN") < 6 && extras.getInt("WHICH_DOWNLOAD_RETURN") != 0) downloadCounter = extras.getInt("WHICH_DOWNLOAD_RETURN") ;
	    		else if (extras.getInt("WHICH_ZIP_RETURN") > 0) zipCounter = extras.getInt("WHICH_ZIP_RETURN");

	    		// enableButtons returns true once the first and last page files exist; then no
	    		// resume activity starts, and onCreate returns with the page buttons enabled.
	    		if (!enableButtons()) {
	    			// Each downloadCounter value starts Screen1_D1 with the next step number, so 0
	    			// sends WHITCH_Download 1 and 3 sends 4; 99999 and any value outside 0 to 5
	    			// start nothing and keep this screen open.
	    			if (downloadCounter == 0){
	    				Intent i = new Intent(Screen1_1.this, Screen1_D1.class);
	    				i.putExtra("WHITCH_Download", 1);
	    				startActivity(i);
	    				finish();
	    			} else if (downloadCounter == 1){
	    				Intent i = new Intent(Screen1_1.this, Screen1_D1.class);
	    				i.putExtra("WHITCH_Download", 2);
	    				startActivity(i);
	    				finish();
	    			} else if (downloadCounter == 2){
	    				Intent i = new Intent(Screen1_1.this, Screen1_D1.class);
	    				i.putExtra("WHITCH_Download", 3);
	    				startActivity(i);
	    				finish();
	    			} else if (downloadCounter == 3){
	    				Intent i = new Intent(Screen1_1.this, Screen1_D1.class);
	    				i.putExtra("WHITCH_Download", 4);
	    				startActivity(i);
	    				finish();
	    			} else if (downloadCounter == 4){
	    				Intent i = new Intent(Screen1_1.this, Screen1_D1.class);
	    				i.putExtra("WHITCH_Download", 5);
	    				startActivity(i);
	    				finish();
	    			} else if (downloadCounter == 5){
	    				Intent i = new Intent(Screen1_1.this, Screen1_D1.class);
	    				i.putExtra("WHITCH_Download", 6);
	    				startActivity(i);
	    				finish();
	    			}

	    			// zipCounter is passed through unchanged as WHITCH_ZIP, so 4 starts Screen1_S1
	    			// with 4; 0, the value left when no zip case matched, and anything above 6
	    			// start nothing.
	    			if (zipCounter==1) { 
	    				Intent i = new Intent(Screen1_1.this, Screen1_S1.class);
	    				i.putExtra("WHITCH_ZIP", 1);
	    				startActivity(i);
	    				finish();
	    			} else if (zipCounter==2) {
	    				Intent i = new Intent(Screen1_1.this, Screen1_S1.class);
	    				i.putExtra("WHITCH_ZIP", 2);
	    				startActivity(i);
	    				finish();
	    			} else if (zipCounter==3) {
	    				Intent i = new Intent(Screen1_1.this, Screen1_S1.class);
	    				i.putExtra("WHITCH_ZIP", 3);
	    				startActivity(i);
	    				finish();
	    			} else if (zipCounter==4) {
	    				Intent i = new Intent(Screen1_1.this, Screen1_S1.class);
	    				i.putExtra("WHITCH_ZIP", 4);
	    				startActivity(i);
	    				finish();
	    			} else if (zipCounter==5) {
	    				Intent i = new Intent(Screen1_1.this, Screen1_S1.class);
	    				i.putExtra("WHITCH_ZIP", 5);
	    				startActivity(i);
	    				finish();
	    			} else if (zipCounter==6) {
	    				Intent i = new Intent(Screen1_1.this, Screen1_S1.class);
	    				i.putExtra("WHITCH_ZIP", 6);
	    				startActivity(i);
	    				finish();
	    			}
	    		}
	    		// This return means the install dialog and the size check below never run on the
	    		// resume path, even when nothing was started.
	    		return;
	    	}

				//INSTALL DIALOG
				infoDialog =new Dialog(Screen1_1.this);
				// maindialog must contain TextView01, ImageView01 and Button01, which the
				// missing-page path looks up below; setCancelable lets Back close the dialog
				// without starting a download.
				infoDialog.setContentView(R.layout.maindialog);
				infoDialog.setTitle("Download Pages");
				infoDialog.setCancelable(true);

          if (!sddir.exists() && sddir2.exists()) {
        // fileMissing2 records that at least one page was deleted for a wrong size, and
        // fileMissing that a page file was absent; both can be true after one pass.
        boolean fileMissing2 = false;
        boolean fileMissing = false;
      	String path = "";
      	String out = "";
      	int checkMeSDInt;

	            //CHECK EVERY PAGE AND DELETE THE ONES WITH A WRONG SIZE
	            for (int counter = 1; counter < 626 && !fileMissing; counter++) {

	                	// Page numbers are zero-padded to four digits: 7 gives img_0007.gif, 42
	                	// gives img_0042.gif and 123 gives img_0123.gif. The third test is just
	                	// the remaining case, since anything not below 100 is above 99.
	                	if (counter < 10){
	                        path = "http://www.pages.example/android/urdo/img_000" + counter + ".gif";
	                          out = "/sdcard/.hQuraan2/img_000" + counter + ".gif";
	                	} else if (counter < 100 ) {
	                        path = "http://www.pages.example/android/urdo/img_00" + counter + ".gif";
	                          out = "/sdcard/.hQuraan2/img_00" + counter + ".gif";
	                	} else if (counter > 99) {
	                        path = "http://www.pages.example/android/urdo/img_0" + counter + ".gif";
	                          out = "/sdcard/.hQuraan2/img_0" + counter + ".gif";
	                	}
	                	
		                File checkMe = new File(out);
	                	
	                    // The first absent page ends the whole check, so pages after it are
	                    // neither size-checked nor deleted on this pass.
	                    if (!checkMe.exists()) {
	                    	fileMissing = true;
	                         break;
	                    } else if (checkMe.exists()){
	                    	// File.length returns a long; the cast to int keeps the comparison in
	                    	// the same type as the imgsList entries.
	                    	checkMeSDInt = (int) checkMe.length();

	                    	// Page n is compared with imgsList[n - 1], so img_0001.gif must be
	                    	// exactly 65553 bytes long; any other length, including a partly
	                    	// written file, counts as wrong.
	                    	if (imgsList[counter-1] != checkMeSDInt) { 

	                		// Only a successful delete sets fileMissing2; when delete fails the
	                		// wrong-sized file stays and is only logged, so the download below,
	                		// which skips existing files, leaves it in place.
	                		if (checkMe.delete()) {	                    		
		                    	fileMissing2 = true;
		                    	Log.v("DEL",counter + " " + checkMeSDInt + " " + imgsList[counter-1]);

	            		    } else {
	        	                    Log.v("DEL",counter + " couldnt");

	            		    }
	            		    
	                    }
	                    } 
	            }
	            // An absent page makes the user confirm the download through infoDialog instead of
	            // starting it straight away.
	            if (fileMissing) {
	            	
            		TextView text = (TextView) infoDialog.findViewById(R.id.TextView01);
            		// The text is emptied so only the image from downloadpages2 carries the
            		// dialog's message.
            		text.setText("");
	            	
            		ImageView img = (ImageView) infoDialog.findViewById(R.id.ImageView01);
	            	img.setImageResource(R.drawable.downloadpages2);
            		Button button = (Button) infoDialog.findViewById(R.id.Button01);
        			button.setOnClickListener(new View.OnClickListener() {
        				public void onClick(View v) {
        		            // The folder is tested again at click time, so if it was removed while
        		            // the dialog was open the click starts nothing and the dialog stays
        		            // open.
        		            File sddir = new File("/sdcard/.hQuraan2");
        		    		
        		              if (sddir.exists()){
	            		    // The loop's counter is out of scope here, so this reads the class
	            		    // field counter, which is set to 1 at its declaration and assigned
	            		    // nowhere else, and the download starts from page 1.
	            		    downloadImage(counter);
	            		    infoDialog.dismiss();
        		              }

        				}
        			});
	            	
        		    	// show returns at once; onCreate goes on to the fileMissing2 test while
        		    	// the dialog waits for the user.
        		    	infoDialog.show();
        		    
	            }
	            // Pages deleted for a wrong size are fetched again at once, starting from page 1;
	            // if the dialog above is also showing, confirming it starts a second worker over
	            // the same range.
	            if (fileMissing2) {
            		downloadImage(1);
	            }
	            return;
          }
          }
	}
		/**
		 * Counts how many of the 625 page files exist in .hQuraan2, looking only at existence and
		 * not size; the result is from 0 to 625 and onCreate compares it with 250.
		 */
		private int checkImages() {
			String name;
			File checkMe;
			int counter;
			int noOfFiles = 0;
			for (counter = 1; counter < 626; counter++) {
				if (counter < 10) {
                    // The same zero padding as in onCreate: page 9 gives img_0009.gif and page 625
                    // gives img_0625.gif.
                    name = "img_000" + counter + ".gif";
	            } else if (counter < 100 ) {
	                  name = "img_00" + counter + ".gif";
	            } else  {
	                  name = "img_0" + counter + ".gif";
	            }
				// Builds the path from getExternalStorageDirectory, the same base used for
				// _zipFile and by enableButtons.
				checkMe = new File(Environment.getExternalStorageDirectory() + "/.hQuraan2/" + name);
				if(checkMe.exists()) {
					
					noOfFiles = noOfFiles +1;
				}
			}
			
			return noOfFiles;
		}
	
	
	/**
	 * Opens Screen1_2 for a result with FETCH_MISS set to the first missed page or to 1000; the
	 * field counter is 1 from its declaration and never reassigned in this class, so firstPage
	 * becomes 1000 on every call as the code stands.
	 */
	public void missing_files(int firstMissedPage){
		Intent i = new Intent(this, Screen1_2.class);
			int firstPage = firstMissedPage;
			if (counter > 0) {
				firstPage = 1000;
			}
    		i.putExtra("FETCH_MISS", firstPage);
         // Request code 0 is what any result for this launch would carry back.
         startActivityForResult(i, 0);
	}
	/**
	 * increment is the step each download progress message adds, set to 1 by downloadImage;
	 * increment2 is the extraction progress value, reset to 1 by onPreExecute and raised once per
	 * zip entry.
	 */
	int increment, increment2;
	int increment3;
	
	/**
	 * Shows a new progress dialog and starts a worker thread that fetches every absent page from
	 * firstMissedPage up to 625 into .hQuraan2, posting one progress message per page and
	 * dismissing its dialog when done. The method returns as soon as the thread starts.
	 */
	public void downloadImage(int firstMissedPage){
		increment = 1;
		dialog = new  ProgressDialog(Screen1_1.this);
		dialog.setMessage("Downloading Pages...");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
     	dialog.setProgress(0);
     	
     	int maximum;
    	// For a start page of 1 or more the bar maximum equals the number of pages the loop
    	// visits: a start of 1 gives 626 - 1 = 625, and a start of 300 gives 326 for pages 300 to
    	// 625. A start below 1 uses 625.
    	if (firstMissedPage >= 1) {
     		maximum =  626 - firstMissedPage;
     	} else {
     		maximum = 625;
     	}
     	
     	// Stored in a field so the anonymous Runnable can read it; the worker copies it into x
     	// once when it starts, and the loop continues from that copy.
     	firstMissedPageGlobal = firstMissedPage;
     	dialog.setMax(maximum);
     	dialog.show();
     	// Each worker keeps its own dialog, so a second download started beside it neither
     	// closes nor advances this one.
     	final ProgressDialog shown = dialog;
     	// The network and file work runs off the main thread; progress reaches the dialog only
     	// through progressHandler, which handles messages on the main thread.
     	Thread background = new Thread(new Runnable() { 
     	     public void run() {
     	    	 int x;

     	        try {
     	        	// The start page is read when run begins, before the loop, so later writes to
     	        	// the field do not change the range of this worker.
     	        	x = firstMissedPageGlobal;
     	        	
     	            // The bound 626 makes page 625 the last one fetched, matching the 625 names
     	            // checked in onCreate and checkImages.
     	            while (x < 626) {
     	            
     	            	  String path = "";
     	            		String out = "";
     	               	  // The URL and file name use the same four-digit padding, so the same x
     	               	  // always pairs one remote page with one local file.
     	               	  if (x < 10) {
     		                 path = "http://www.pages.example/android/urdo/img_000" + x + ".gif";
     		                   out = "/sdcard/.hQuraan2/img_000" + x + ".gif";
     		               } else if (x < 100 ) {
     		                 path = "http://www.pages.example/android/urdo/img_00" + x + ".gif";
     		                   out = "/sdcard/.hQuraan2/img_00" + x + ".gif";
     		               } else if (x > 99) {
     		                 path = "http://www.pages.example/android/urdo/img_0" + x + ".gif";
     		                   out = "/sdcard/.hQuraan2/img_0" + x + ".gif";
     		               }
     	            	  
        	              File file = new File(out);
        	              // Pages already on disk are skipped without any size check, so a file
        	              // kept after a failed delete stays as it is.
        	              if (!file.exists()){
        	            	  
        	                    // url is local, so a second download running beside this one can't
        	                    // hand this page another page's data.
        	                    URL url = null;
     					
     	                    // If the URL cannot be built, url stays null and url.openStream in the
     	                    // next try throws, which lands in that try's catch and moves on to the
     	                    // next page.
     	                    try {
     	                        url = new URL(path);
     	                    } catch (MalformedURLException e) {
     	                        e.printStackTrace();
     	                    }
     	                    // The page is written as served, so its size is the one the page check
     	                    // expects. A page that could not be downloaded or written leaves no file
     	                    // behind; go on with the next one.
     	                    try (InputStream in = url.openStream(); FileOutputStream fOutStream = new FileOutputStream(file)) {
     	                        // Copies in 1 KB chunks until read returns -1 at end of stream;
     	                        // the try-with-resources closes both streams on success and on
     	                        // failure.
     	                        byte[] buffer = new byte[1024];
     	                        int len;
     	                        while ((len = in.read(buffer)) != -1) {
     	                            fOutStream.write(buffer, 0, len);
     	                        }
     	                    } catch (Exception e) {
     	                        e.printStackTrace();
     	                        file.delete();
     	                    }
         	              }
        	              // A message is posted for every page visited, whether it was fetched,
        	              // skipped or failed, so the bar fills to its maximum once the loop ends;
        	              // the dialog rides along in obj so the handler advances this worker's
        	              // bar.
        	              progressHandler.sendMessage(progressHandler
                                  .obtainMessage(0, shown));

     	                	x++;
     	            }
     	        } catch (Exception e) {}
     	        // The dialog is dismissed once the loop has passed page 625 or stopped early.
     	        shown.dismiss();   
     	     }

     	});
     	// start returns at once, so onCreate and the click listener continue while pages download.
     	background.start();
	}


	/**
	 * Built when the activity object is constructed on the main thread, so its messages are
	 * handled there. The worker posts its own dialog with each message, and that dialog advances
	 * by increment for each one.
	 */
	Handler progressHandler = new Handler() {
    	
          // Casts obj to ProgressDialog, so only messages carrying a dialog may be sent here;
          // downloadImage sends what 0, which this method never reads.
          public void handleMessage(Message msg) {

               ((ProgressDialog) msg.obj).incrementProgressBy(increment);

          }
    };
    
    /**
     * Updates the extraction dialog on the main thread from the shared increment2 value rather
     * than from the message, so it shows the count at the time the message is handled.
     */
    Handler progressHandler2 = new Handler() {
        
        public void handleMessage(Message msg) {

             // setProgress sets an absolute value, so if several messages are queued only the
             // latest count matters and none is added twice.
             extractDialog.setProgress(increment2);

        }
  };
	
	//EXPECTED FILE SIZE OF EVERY PAGE
	private int[] imgsList = {65553, 42311, 44445, 68915, 69197, 68728, 66780, 68068, 68766, 70721, 67705, 67577, 68338,
			67833, 66231, 67417, 65948, 66944, 65801, 66220, 67681, 68842, 67614, 67541, 70144, 71477, 69462, 69046,
			68962, 67470, 67205, 65061, 69659, 63779, 66033, 66454, 68937, 68495, 67390, 66342, 70314, 68302, 69332,
			69393, 70260, 66203, 68794, 68572, 66018, 68647, 67278, 66325, 65853, 65846, 65667, 67462, 68795, 66984,
			68363, 66957, 66472, 66915, 65414, 67027, 67922, 66908, 66163, 67891, 69059, 65706, 65463, 65842, 69208,
			68125, 69173, 70169, 67598, 65243, 68210, 66637, 66147, 69799, 65504, 68321, 70028, 68697, 68363, 67582,
			67276, 67983, 67647, 66660, 68733, 67816, 68613, 68920, 65446, 67266, 68307, 66505, 67636, 67541, 69196,
			68989, 68659, 69067, 69107, 67917, 69147, 69854, 67366, 66200, 63394, 68411, 68063, 66893, 68932, 67406,
			69900, 71101, 68666, 70160, 70422, 68650, 69544, 68984, 69362, 70374, 69352, 71499, 67746, 67636, 71151,
			69571, 71460, 68362, 68577, 70192, 68696, 69816, 68846, 69588, 69403, 69578, 69799, 69030, 66555, 65327,
			67713, 67250, 68033, 68386, 70146, 67042, 69242, 69377, 69497, 68309, 69952, 68624, 68718, 68125, 64988,
			65151, 69697, 67127, 68876, 68010, 68015, 67765, 68729, 69789, 69550, 65879, 69803, 69363, 71670, 69627,
			68956, 67429, 68779, 67730, 68444, 66645, 67725, 66780, 68742, 68258, 70462, 67317, 66679, 69062, 68569,
			65724, 67397, 67678, 65339, 66628, 68568, 67675, 67537, 68574, 70500, 68659, 69075, 70485, 68153, 69023,
			69204, 67450, 67228, 69347, 69193, 70769, 70291, 70024, 69649, 71248, 68438, 70227, 70547, 68833, 69177,
			67920, 68450, 68598, 70057, 70135, 70526, 69336, 71189, 68223, 68973, 67251, 68106, 68035, 69051, 66889,
			69252, 68338, 68331, 71541, 67416, 70320, 70017, 67597, 67702, 67206, 66775, 67109, 70286, 67411, 68457,
			67996, 71056, 71641, 67776, 66560, 69383, 70360, 70106, 68854, 65709, 67613, 68958, 69043, 68596, 69387,
			67469, 67809, 67981, 70545, 70333, 69065, 70737, 69581, 70991, 67872, 68155, 68515, 68830, 68268, 65670,
			67629, 68090, 69890, 71792, 70533, 71072, 71678, 69405, 70087, 70152, 70968, 70956, 65493, 69073, 69179,
			67876, 67352, 68222, 68891, 68866, 67507, 70816, 70226, 71107, 66708, 69054, 69923, 69612, 68215, 69149,
			70395, 65645, 68694, 69908, 70117, 70371, 66948, 69101, 70737, 68902, 68931, 67646, 66760, 68224, 69092,
			66601, 67000, 67850, 64338, 67185, 66122, 66982, 68813, 68167, 67801, 68653, 70767, 71240, 66545, 68665,
			68863, 68961, 70892, 69728, 71033, 73101, 69454, 69531, 69860, 68387, 71627, 71848, 71547, 71099, 69362,
			70477, 69934, 66545, 66249, 68891, 67442, 71063, 69304, 69055, 69334, 67760, 69893, 69839, 71678, 71303,
			70186, 71759, 71458, 70965, 70877, 68512, 68919, 71281, 71305, 66897, 69333, 69176, 66654, 68551, 67149,
			68898, 68264, 69196, 69016, 68433, 69069, 68679, 69445, 69313, 69517, 66082, 68994, 67546, 66069, 65911,
			67950, 71262, 69783, 62697, 67004, 67132, 67782, 69651, 67398, 70059, 66734, 68618, 68202, 68578, 64119,
			69942, 65781, 68187, 69516, 69963, 69044, 68428, 68811, 68928, 68949, 71116, 68929, 65758, 67229, 67269,
			69089, 68905, 68651, 68464, 69744, 68152, 67422, 69396, 67302, 64517, 67384, 70334, 69204, 70536, 69686,
			71651, 69977, 67833, 68743, 69232, 68973, 66346, 70002, 69301, 68309, 68483, 69265, 68368, 70597, 70067,
			70478, 68178, 67129, 68048, 67730, 68103, 67101, 67751, 67383, 66868, 69328, 67618, 65707, 66778, 68226,
			68295, 67353, 68874, 67195, 69119, 70206, 70279, 66369, 68766, 68501, 69441, 67893, 69337, 66828, 70483,
			69585, 68903, 68384, 68717, 65828, 71319, 70234, 67541, 71345, 69314, 70821, 65948, 70260, 67903, 66679,
			66904, 71118, 68771, 70652, 68743, 67270, 69737, 69766, 69792, 66517, 70197, 70095, 67684, 70335, 67072,
			71144, 69750, 68572, 69343, 69666, 65695, 68808, 65266, 70073, 70732, 66562, 71613, 70961, 68245, 69772,
			69975, 67265, 68669, 67967, 71006, 68306, 68544, 69482, 70368, 67728, 69765, 69846, 66395, 67381, 70319,
			66508, 71393, 65471, 67585, 70662, 64302, 68646, 66564, 69943, 64218, 68405, 64810, 66906, 63471, 66627,
			67970, 64823, 67393, 65141, 66417, 63897, 65432, 61625, 67842, 65782, 63806, 63194, 62953, 66529, 62563,
			63539, 66268, 67927, 61729, 65783, 64234, 63972, 68115, 64918, 63634, 62450, 62871, 65437, 65502, 62537,
			60378, 63054, 62595, 63216, 63156, 63891, 58413, 60648, 63093, 60638, 58038, 58367, 57349, 55895, 42465,
			48081, 46162, 27872, 30317, 44967, 45548, 37741, 90223, 6403, 6403, 6403, 65553};
     
	
    /**
     * Inflates R.menu.menu into the options menu; returning true tells the framework to show it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The superclass result is ignored; this method returns false whichever item was chosen.
    	super.onOptionsItemSelected(item);
        // about and Donation each start a screen with FETCH_MISS 0, and this activity stays open
        // beneath it.
        if (item.getItemId() == R.id.about) {

        	Intent i = new Intent(this, Screen1_3.class);
    		i.putExtra("FETCH_MISS", 0);
                startActivity(i);
        } else if (item.getItemId() == R.id.Donation) {
        	Intent i = new Intent(this, Screen1_3Donate.class);
    		i.putExtra("FETCH_MISS", 0);
                startActivity(i);

        } else if (item.getItemId() == R.id.readBM) {

        	  // A new dialog is built on every selection of readBM and stored in bmDialog so the
        	  // listeners below can dismiss the one on screen.
        	  bmDialog =new Dialog(this);
				bmDialog.setContentView(R.layout.maindialog3);
				
				
				// The four bookmark buttons start Screen1_4 with BMtype 1 to 4, matching bmBtn01
				// to bmBtn04, and each closes the dialog before starting it.
				Button BMbtn1 = (Button) bmDialog.findViewById(R.id.bmBtn01); 
				BMbtn1.setOnClickListener(new OnClickListener() { 
					public void onClick(View arg0) { 
						Intent i = new Intent(Screen1_1.this, Screen1_4.class);
		            	i.putExtra("BMtype", 1);
						bmDialog.dismiss();
		                startActivity(i);
					}
				});
				Button BMbtn2 = (Button) bmDialog.findViewById(R.id.bmBtn02); 
				BMbtn2.setOnClickListener(new OnClickListener() { 
					public void onClick(View arg0) { 
						Intent i = new Intent(Screen1_1.this, Screen1_4.class);
		            	i.putExtra("BMtype", 2);
						bmDialog.dismiss();
		                startActivity(i);
					}
				});
				Button BMbtn3 = (Button) bmDialog.findViewById(R.id.bmBtn03); 
				BMbtn3.setOnClickListener(new OnClickListener() { 
					public void onClick(View arg0) { 
						Intent i = new Intent(Screen1_1.this, Screen1_4.class);
		            	i.putExtra("BMtype", 3);
						bmDialog.dismiss();
		                startActivity(i);
					}
				});
				Button BMbtn4 = (Button) bmDialog.findViewById(R.id.bmBtn04); 
				BMbtn4.setOnClickListener(new OnClickListener() { 
					public void onClick(View arg0) { 
						Intent i = new Intent(Screen1_1.this, Screen1_4.class);
		            	i.putExtra("BMtype", 4);
						bmDialog.dismiss();
		                startActivity(i);
					}
				});

				bmDialog.show();

        	
        } else if (item.getItemId() == R.id.fix) {
        	// Starts Screen1_5_1 with FETCH_MISS 0 and leaves this activity open.
        	Intent i = new Intent(this, Screen1_5_1.class);
    		i.putExtra("FETCH_MISS", 0);
                startActivity(i);

        } else if (item.getItemId() == R.id.indexSwitcher) {

        	// Restarts this activity with the other layout and closes the current instance.
        	// indexSwitcher 0 becomes 1, and any other value becomes 0.
        	Intent i = new Intent(this, Screen1_1.class);
		int indexer = 0;
		if (indexSwitcher==0) {
			indexer = 1;
		}
    		i.putExtra("INDEXER", indexer);
                startActivity(i);
                finish();

        }  else if (item.getItemId() == R.id.exit) {
        	// exit closes only this activity; any download worker or extraction task already
        	// running is not stopped by this call.
        	finish();
        }  
        // Returning false for every item, handled or not, leaves the framework free to pass the
        // selection on to its other handlers.
        return false;
    }

    /**
     * AsyncTask that unpacks the archive at _zipFile into _unziplocation, reports each written
     * entry to the extraction dialog, deletes the archive after a full pass, and then tells the
     * attached activity it finished. Its steps run in AsyncTask order: onPreExecute and
     * onProgressUpdate and onPostExecute on the main thread, doInBackground on a worker.
     */
    private class ExtractFile extends  AsyncTask<String, Integer, Boolean> {
    	  private int nope;
    	  private String Error = null;
    	  private int wtf = 0;
    	  /**
    	   * The activity notified on completion; setActivity can swap it, and
    	   * notifyActivityTaskCompleted does nothing while it is null.
    	   */
    	  private Screen1_1 activity;
    	  /**
    	   * Set in onPostExecute so that setActivity can replay the completion for an activity
    	   * attached after the task ended.
    	   */
    	  private boolean completed;

    	  /**
    	   * Takes the activity to notify; the inner class can also reach Screen1_1's fields
    	   * directly, which the other methods use for the paths and the dialog.
    	   */
    	  private ExtractFile(Screen1_1 activity) {
    	   this.activity = activity;
    	  }

    	  @Override
    	  protected void onPreExecute() {
    			// Starting at 1 means the first entry's progress update raises the value to 2
    			// before the bar is first set.
    			increment2 = 1;

    		 
    			// A new dialog per run, stored in extractDialog where progressHandler2 and
    			// notifyActivityTaskCompleted find it.
    			extractDialog = new  ProgressDialog(Screen1_1.this);
    			extractDialog.setCancelable(true);
    			// zipCounter is read when the task starts, so a run started with zipCounter 3
    			// shows Extracting 3/6 for the whole run even after the completion step increments
    			// it.
    			extractDialog.setMessage("Extracting  " + zipCounter + "/6");
    			extractDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);


    			  	  extractDialog.show();

    	  }
    	  /**
    	   * Reads every entry of _zipFile and writes each to _unziplocation plus the entry name,
    	   * skipping entries that would land outside that folder. Any exception ends the whole
    	   * pass silently, leaving the archive in place; the method returns null in every case.
    	   */
    	  @Override
    	  protected Boolean doInBackground(String... urlarg) {

    		  
    			  try
    			  {
    			      FileInputStream fin = new FileInputStream(_zipFile);
    			      ZipInputStream zin = new ZipInputStream(fin);
    			      ZipEntry ze = null;
    			      // The canonical path gets a trailing separator so the prefix test below
    			      // needs a full folder match: with base /s/.hQuraan2/, a path
    			      // /s/.hQuraan2x/a.gif does not start with it.
    			      String basePath = new File(_unziplocation).getCanonicalPath() + File.separator;
    			      while ((ze = zin.getNextEntry()) != null) {
    			        
    			         File outFile = new File(_unziplocation + ze.getName());
    			         // Entry names such as ../a.gif resolve outside the folder and are
    			         // skipped; closeEntry moves the stream past that entry's data so
    			         // getNextEntry reads the next one.
    			         if (!outFile.getCanonicalPath().startsWith(basePath)) {
    			             zin.closeEntry();
    			             continue;
    			         }
    			         FileOutputStream fos = new FileOutputStream(outFile);
    			         // The output stream is created per entry and closed below, which also
    			         // closes fos.
    			         BufferedOutputStream bos = new BufferedOutputStream(fos, 8);
    			         // This wrapper reads only the current entry's data, since ZipInputStream
    			         // reports end of stream at each entry's end; it is never closed, because
    			         // closing it would close zin and end the pass.
    			         BufferedInputStream in = new BufferedInputStream(zin, 8);

    			         byte data[] = new byte[1024];
    			         int bytesRead = 0;

    			         // Copies until read returns -1, which happens at the end of the current
    			         // entry rather than of the archive.
    			         while ((bytesRead = in.read(data, 0, data.length)) != -1) {

    			             bos.write(data, 0, bytesRead);

    			         }
    			         
    			         // One progress call per written entry; skipped entries send none.
    			         publishProgress();
    			         zin.closeEntry();
    					 
    			         bos.flush();
    			         // Closing flushes and releases the file, so the next entry opens a fresh
    			         // stream.
    			         bos.close();

    			      }
    			      zin.close();
    			      fin.close();

    			      
    			      File delZip = new File(_zipFile);
    			      // The archive is deleted only after every entry was read without error; on
    			      // an exception the catch skips this, so the archive stays for another
    			      // attempt.
    			      delZip.delete();


    				  extractDialog.dismiss();
    				  enableButtons();
    				  
    			  }
    			  catch(Exception e)
    			  {
    			  }
    			 
    				  
    				  // The returned value is the result passed to onPostExecute, which does not
    				  // read it.
    				  return null;
        		}


    	  /**
    	   * Runs on the main thread after each publishProgress; after three entries increment2 is
    	   * 4 and the bar is set to 4 when the message is handled.
    	   */
    	  @Override
    	  protected void onProgressUpdate(Integer ... progress) {

    			increment2++;
    			progressHandler2.sendMessage(progressHandler2.obtainMessage());
    	  }

    	  /**
    	   * Runs on the main thread once doInBackground returns, whether or not extraction
    	   * succeeded.
    	   */
    	  @Override
    	  protected void onPostExecute(Boolean result) {

    		  this.completed = true;
    		  notifyActivityTaskCompleted();
    	  }
    	  
    	    /**
    	     * Forwards completion to the attached activity, dismisses the extraction dialog and
    	     * moves zipCounter to the next archive number, so after archive 2 it reads 3. Nothing
    	     * happens while no activity is attached.
    	     */
    	    private void notifyActivityTaskCompleted() {
    	            if (null != this.activity) {
    	                this.activity.onTaskCompleted();
    	                
    	                extractDialog.dismiss();

    	                zipCounter++;

    	            }
    	            
    	        }

    	    /**
    	     * Attaches a new activity; if the task already completed, the completion is delivered
    	     * again right away so the new activity also hears of it, which runs the zipCounter
    	     * increment again.
    	     */
    	    private void setActivity(Screen1_1 activity) {
    	        this.activity = activity;
    	        if (this.completed) {
    	            notifyActivityTaskCompleted();
    	      }
    	      }

    	 
    	 }
    

    /**
     * The dialog of the current extraction run, replaced by each onPreExecute and dismissed in
     * notifyActivityTaskCompleted.
     */
    private ProgressDialog extractDialog;
    /**
     * Enables all 114 page buttons when both img_0001.gif and img_0625.gif exist, disables them
     * otherwise, and returns which it did. Only the first and last page are checked, so pages in
     * between may still be missing. onCreate looks up pageButton1 to pageButton114 only for
     * INDEXER 0, so with the part layout it only returns the answer.
     */
    private boolean enableButtons(){
	    boolean value;
    	String PATH = Environment.getExternalStorageDirectory() + "/.hQuraan2/";
    	
	   // Both files must exist: with img_0001.gif present but img_0625.gif absent, value is false.
	   value = (new File(PATH, "img_0001.gif")).exists() && (new File(PATH, "img_0625.gif")).exists();
	   // With indexSwitcher 1 the pageButton fields were never looked up and are null, so this
	   // early return is what keeps the calls below from throwing.
	   if (indexSwitcher != 0) {
		   return value;
	   }
	   if (value){
			  pageButton1.setEnabled(value);
			  pageButton2.setEnabled(value);
			  pageButton3.setEnabled(value);
			  pageButton4.setEnabled(value);
			  pageButton5.setEnabled(value);
			  pageButton6.setEnabled(value);
			  pageButton7.setEnabled(value);
			  pageButton8.setEnabled(value);
			  pageButton9.setEnabled(value);
			  pageButton10.setEnabled(value);
			  pageButton11.setEnabled(value);
			  pageButton12.setEnabled(value);
			  pageButton13.setEnabled(value);
			  pageButton14.setEnabled(value);
			  pageButton15.setEnabled(value);
			  pageButton16.setEnabled(value);
			  pageButton17.setEnabled(value);
			  pageButton18.setEnabled(value);
			  pageButton19.setEnabled(value);
			  pageButton20.setEnabled(value);
			  pageButton21.setEnabled(value);
			  pageButton22.setEnabled(value);
			  pageButton23.setEnabled(value);
			  pageButton24.setEnabled(value);
			  pageButton25.setEnabled(value);
			  pageButton26.setEnabled(value);
			  pageButton27.setEnabled(value);
			  pageButton28.setEnabled(value);
			  pageButton29.setEnabled(value);
			  pageButton30.setEnabled(value);
			  pageButton31.setEnabled(value);
			  pageButton32.setEnabled(value);
			  pageButton33.setEnabled(value);
			  pageButton34.setEnabled(value);
			  pageButton35.setEnabled(value);
			  pageButton36.setEnabled(value);
			  pageButton37.setEnabled(value);
			  pageButton38.setEnabled(value);
			  pageButton39.setEnabled(value);
			  pageButton40.setEnabled(value);
			  
			  pageButton41.setEnabled(value);
			  pageButton42.setEnabled(value);
			  pageButton43.setEnabled(value);
			  pageButton44.setEnabled(value);
			  pageButton45.setEnabled(value);
			  pageButton46.setEnabled(value);
			  pageButton47.setEnabled(value);
			  pageButton48.setEnabled(value);
			  pageButton49.setEnabled(value);
			  pageButton50.setEnabled(value);
			  pageButton51.setEnabled(value);
			  pageButton52.setEnabled(value);
			  pageButton53.setEnabled(value);
			  pageButton54.setEnabled(value);
			  pageButton55.setEnabled(value);
			  pageButton56.setEnabled(value);
			  pageButton57.setEnabled(value);
			  pageButton58.setEnabled(value);
			  pageButton59.setEnabled(value);
			  pageButton60.setEnabled(value);
			  
			  pageButton61.setEnabled(value);
			  pageButton62.setEnabled(value);
			  pageButton63.setEnabled(value);
			  pageButton64.setEnabled(value);
			  pageButton65.setEnabled(value);
			  pageButton66.setEnabled(value);
			  pageButton67.setEnabled(value);
			  pageButton68.setEnabled(value);
			  pageButton69.setEnabled(value);
			  pageButton70.setEnabled(value);
			  pageButton71.setEnabled(value);
			  pageButton72.setEnabled(value);
			  pageButton73.setEnabled(value);
			  pageButton74.setEnabled(value);
			  pageButton75.setEnabled(value);
			  pageButton76.setEnabled(value);
			  pageButton77.setEnabled(value);
			  pageButton78.setEnabled(value);
			  pageButton79.setEnabled(value);
			  pageButton80.setEnabled(value);
			  pageButton81.setEnabled(value);
			  pageButton82.setEnabled(value);
			  pageButton83.setEnabled(value);
			  pageButton84.setEnabled(value);
			  pageButton85.setEnabled(value);
			  pageButton86.setEnabled(value);
  		      pageButton87.setEnabled(value);
		  	  pageButton88.setEnabled(value);
		  	  pageButton89.setEnabled(value);
		  	  pageButton90.setEnabled(value);
		  	  pageButton91.setEnabled(value);
		  	  pageButton92.setEnabled(value);
		  	  pageButton93.setEnabled(value);
		  	  pageButton94.setEnabled(value);
		  	  pageButton95.setEnabled(value);
		  	  pageButton96.setEnabled(value);
		  	  pageButton97.setEnabled(value);
		  	  pageButton98.setEnabled(value);
		  	  pageButton99.setEnabled(value);
		  	  pageButton100.setEnabled(value);
		  	  pageButton101.setEnabled(value);
		  	  pageButton102.setEnabled(value);
       		 
		  	  pageButton103.setEnabled(value);
			  pageButton104.setEnabled(value);
			  pageButton105.setEnabled(value);
			  pageButton106.setEnabled(value);
			  pageButton107.setEnabled(value);
			  pageButton108.setEnabled(value);
			  pageButton109.setEnabled(value);
			  pageButton110.setEnabled(value);
			  pageButton111.setEnabled(value);
			  pageButton112.setEnabled(value);
			  pageButton113.setEnabled(value);
			  pageButton114.setEnabled(value);	
	   } else {
			  pageButton1.setEnabled(value);
			  pageButton2.setEnabled(value);
			  pageButton3.setEnabled(value);
			  pageButton4.setEnabled(value);
			  pageButton5.setEnabled(value);
			  pageButton6.setEnabled(value);
			  pageButton7.setEnabled(value);
			  pageButton8.setEnabled(value);
			  pageButton9.setEnabled(value);
			  pageButton10.setEnabled(value);
			  pageButton11.setEnabled(value);
			  pageButton12.setEnabled(value);
			  pageButton13.setEnabled(value);
			  pageButton14.setEnabled(value);
			  pageButton15.setEnabled(value);
			  pageButton16.setEnabled(value);
			  pageButton17.setEnabled(value);
			  pageButton18.setEnabled(value);
			  pageButton19.setEnabled(value);
			  pageButton20.setEnabled(value);
			  pageButton21.setEnabled(value);
			  pageButton22.setEnabled(value);
			  pageButton23.setEnabled(value);
			  pageButton24.setEnabled(value);
			  pageButton25.setEnabled(value);
			  pageButton26.setEnabled(value);
			  pageButton27.setEnabled(value);
			  pageButton28.setEnabled(value);
			  pageButton29.setEnabled(value);
			  pageButton30.setEnabled(value);
			  pageButton31.setEnabled(value);
			  pageButton32.setEnabled(value);
			  pageButton33.setEnabled(value);
			  pageButton34.setEnabled(value);
			  pageButton35.setEnabled(value);
			  pageButton36.setEnabled(value);
			  pageButton37.setEnabled(value);
			  pageButton38.setEnabled(value);
			  pageButton39.setEnabled(value);
			  pageButton40.setEnabled(value);
			  
			  pageButton41.setEnabled(value);
			  pageButton42.setEnabled(value);
			  pageButton43.setEnabled(value);
			  pageButton44.setEnabled(value);
			  pageButton45.setEnabled(value);
			  pageButton46.setEnabled(value);
			  pageButton47.setEnabled(value);
			  pageButton48.setEnabled(value);
			  pageButton49.setEnabled(value);
			  pageButton50.setEnabled(value);
			  pageButton51.setEnabled(value);
			  pageButton52.setEnabled(value);
			  pageButton53.setEnabled(value);
			  pageButton54.setEnabled(value);
			  pageButton55.setEnabled(value);
			  pageButton56.setEnabled(value);
			  pageButton57.setEnabled(value);
			  pageButton58.setEnabled(value);
			  pageButton59.setEnabled(value);
			  pageButton60.setEnabled(value);
			  
			  pageButton61.setEnabled(value);
			  pageButton62.setEnabled(value);
			  pageButton63.setEnabled(value);
			  pageButton64.setEnabled(value);
			  pageButton65.setEnabled(value);
			  pageButton66.setEnabled(value);
			  pageButton67.setEnabled(value);
			  pageButton68.setEnabled(value);
			  pageButton69.setEnabled(value);
			  pageButton70.setEnabled(value);
			  pageButton71.setEnabled(value);
			  pageButton72.setEnabled(value);
			  pageButton73.setEnabled(value);
			  pageButton74.setEnabled(value);
			  pageButton75.setEnabled(value);
			  pageButton76.setEnabled(value);
			  pageButton77.setEnabled(value);
			  pageButton78.setEnabled(value);
			  pageButton79.setEnabled(value);
			  pageButton80.setEnabled(value);
			  pageButton81.setEnabled(value);
			  pageButton82.setEnabled(value);
			  pageButton83.setEnabled(value);
			  pageButton84.setEnabled(value);
			  pageButton85.setEnabled(value);
			  pageButton86.setEnabled(value);
		  	  pageButton87.setEnabled(value);
		  	  pageButton88.setEnabled(value);
		  	  pageButton89.setEnabled(value);
		  	  pageButton90.setEnabled(value);
		  	  pageButton91.setEnabled(value);
		  	  pageButton92.setEnabled(value);
		  	  pageButton93.setEnabled(value);
		  	  pageButton94.setEnabled(value);
		  	  pageButton95.setEnabled(value);
		  	  pageButton96.setEnabled(value);
		  	  pageButton97.setEnabled(value);
		  	  pageButton98.setEnabled(value);
		  	  pageButton99.setEnabled(value);
		  	  pageButton100.setEnabled(value);
		  	  pageButton101.setEnabled(value);
		  	  pageButton102.setEnabled(value);
		  	  
			  pageButton103.setEnabled(value);
			  pageButton104.setEnabled(value);
			  pageButton105.setEnabled(value);
			  pageButton106.setEnabled(value);
			  pageButton107.setEnabled(value);
			  pageButton108.setEnabled(value);
			  pageButton109.setEnabled(value);
			  pageButton110.setEnabled(value);
			  pageButton111.setEnabled(value);
			  pageButton112.setEnabled(value);
			  pageButton113.setEnabled(value);
			  pageButton114.setEnabled(value);	
	   }
	   return value;
    }
	 /**
	  * These fields stay null unless onCreate ran with INDEXER 0; enableButtons relies on
	  * indexSwitcher to know whether they were filled.
	  */
	 private Button pageButton1;
	 private Button pageButton2;
	 private Button pageButton3;
	 private Button pageButton4;
	 private Button pageButton5;
	 private Button pageButton6;
	 private Button pageButton7;
	 private Button pageButton8;
	 private Button pageButton9;
	 private Button pageButton10;
	 private Button pageButton11;
	 private Button pageButton12;
	 private Button pageButton13;
	 private Button pageButton14;
	 private Button pageButton15;
	 private Button pageButton16;
	 private Button pageButton17;
	 private Button pageButton18;
	 private Button pageButton19;
	 private Button pageButton20;
	 private Button pageButton21;
	 private Button pageButton22;
	 private Button pageButton23;
	 private Button pageButton24;
	 private Button pageButton25;
	 private Button pageButton26;
	 private Button pageButton27;
	 private Button pageButton28;
	 private Button pageButton29;
	 private Button pageButton30;
	 private Button pageButton31;
	 private Button pageButton32;
	 private Button pageButton33;
	 private Button pageButton34;
	 private Button pageButton35;
	 private Button pageButton36;
	 private Button pageButton37;
	 private Button pageButton38;
	 private Button pageButton39;
	 private Button pageButton40;


	 private Button pageButton41;
	 private Button pageButton42;
	 private Button pageButton43;
	 private Button pageButton44;
	 private Button pageButton45;
	 private Button pageButton46;
	 private Button pageButton47;
	 private Button pageButton48;
	 private Button pageButton49;
	 private Button pageButton50;
	 private Button pageButton51;
	 private Button pageButton52;
	 private Button pageButton53;
	 private Button pageButton54;
	 private Button pageButton55;
	 private Button pageButton56;
	 private Button pageButton57;
	 private Button pageButton58;
	 private Button pageButton59;
	 private Button pageButton60;


	 private Button pageButton61;
	 private Button pageButton62;
	 private Button pageButton63;
	 private Button pageButton64;
	 private Button pageButton65;
	 private Button pageButton66;
	 private Button pageButton67;
	 private Button pageButton68;
	 private Button pageButton69;
	 private Button pageButton70;
	 private Button pageButton71;
	 private Button pageButton72;
	 private Button pageButton73;
	 private Button pageButton74;
	 private Button pageButton75;
	 private Button pageButton76;
	 private Button pageButton77;
	 private Button pageButton78;
	 private Button pageButton79;
	 private Button pageButton80;
	 private Button pageButton81;
	 private Button pageButton82;
	 private Button pageButton83;
	 private Button pageButton84;
	 private Button pageButton85;
	 private Button pageButton86;
	 private Button pageButton87;
	 private Button pageButton88;
	 private Button pageButton89;
	 private Button pageButton90;
	 private Button pageButton91;
	 private Button pageButton92;
	 private Button pageButton93;
	 private Button pageButton94;
	 private Button pageButton95;
	 private Button pageButton96;
	 private Button pageButton97;
	 private Button pageButton98;
	 private Button pageButton99;
	 private Button pageButton100;
	 private Button pageButton101;


	 private Button pageButton102;
	 private Button pageButton103;
	 private Button pageButton104;
	 private Button pageButton105;
	 private Button pageButton106;
	 private Button pageButton107;
	 private Button pageButton108;
	 private Button pageButton109;
	 private Button pageButton110;
	 private Button pageButton111;
	 private Button pageButton112;
	 private Button pageButton113;
	 private Button pageButton114;

	 /**
	  * Filled only when onCreate runs with INDEXER 1; nothing else in the class reads them after
	  * their listeners are set.
	  */
	 private Button juzButton1;
	 private Button juzButton2;
	 private Button juzButton3;
	 private Button juzButton4;
	 private Button juzButton5;
	 private Button juzButton6;
	 private Button juzButton7;
	 private Button juzButton8;
	 private Button juzButton9;
	 private Button juzButton10;
	 
	 private Button juzButton11;
	 private Button juzButton12;
	 private Button juzButton13;
	 private Button juzButton14;
	 private Button juzButton15;
	 private Button juzButton16;
	 private Button juzButton17;
	 private Button juzButton18;
	 private Button juzButton19;
	 private Button juzButton20;
		
	 private Button juzButton21;
	 private Button juzButton22;
	 private Button juzButton23;
	 private Button juzButton24;
	 private Button juzButton25;
	 private Button juzButton26;
	 private Button juzButton27;
	 private Button juzButton28;
	 private Button juzButton29;
	 private Button juzButton30;

	    /**
	     * Start page handed from downloadImage to its worker thread, written just before the
	     * thread starts.
	     */
	    private int firstMissedPageGlobal;


	/**
	 * Read by missing_files and by the download button's listener in onCreate, where it sets the
	 * start page to 1; the loop in onCreate declares its own local counter and does not change it.
	 */
	private int counter = 1;
	private int SIZE = 10;
	/**
	 * Archive step number: set on the resume path of onCreate, shown by onPreExecute as the
	 * numerator of n/6, and incremented after each extraction run.
	 */
	private int zipCounter = 1;
	/**
	 * Download step number chosen on the resume path of onCreate; values 0 to 5 start Screen1_D1
	 * with one more than the value.
	 */
	private int downloadCounter = 1;

}
