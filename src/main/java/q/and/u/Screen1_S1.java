/*
 * Shows one of two button-grid layouts, picked by the INDEXER extra, and right after creation
 * extracts the archive numbered by the WHITCH_ZIP extra into a hidden folder on external storage.
 * The extraction runs in the ExtractFile AsyncTask, which shows a horizontal progress dialog and
 * moves it forward by one step per extracted entry through progressHandler2. It then deletes the
 * archive, opens Screen1_1 with the next archive number and closes this screen. The options menu
 * opens other screens, offers a four-choice dialog that leads to Screen1_4, swaps the layout by
 * relaunching this activity, or exits. The activity and the task share state through fields:
 * extras2, zipFile, unzipLocation, extractDialog and increment2.
 */
package q.and.u;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Screen1_S1 extends Activity  {
	/**
	 * Tag for the log line written in onTaskCompleted and for the outer catch in doInBackground,
	 * built from the simple class name.
	 */
	private static final String LOG_TAG = Screen1_S1.class.getSimpleName();  
    /**
     * These 114 buttons are looked up only when INDEXER is 0, so that the main_p layout is
     * showing. In every other case they stay null, and any code that touches them, such as
     * enableButtons, would throw.
     */
    private Button pageBtn1, pageBtn2, pageBtn3, pageBtn4, pageBtn5, pageBtn6, pageBtn7, pageBtn8, pageBtn9, pageBtn10,
    pageBtn11, pageBtn12, pageBtn13, pageBtn14, pageBtn15, pageBtn16, pageBtn17, pageBtn18, pageBtn19, pageBtn20,
    pageBtn21, pageBtn22,pageBtn23, pageBtn24, pageBtn25, pageBtn26, pageBtn27, pageBtn28, pageBtn29, pageBtn30,
    pageBtn31, pageBtn32, pageBtn33, pageBtn34, pageBtn35, pageBtn36, pageBtn37, pageBtn38, pageBtn39, pageBtn40,
    pageBtn41, pageBtn42,pageBtn43, pageBtn44, pageBtn45, pageBtn46, pageBtn47, pageBtn48, pageBtn49, pageBtn50,
    pageBtn51, pageBtn52, pageBtn53, pageBtn54, pageBtn55, pageBtn56, pageBtn57, pageBtn58, pageBtn59, pageBtn60,
    pageBtn61, pageBtn62,pageBtn63, pageBtn64, pageBtn65, pageBtn66, pageBtn67, pageBtn68, pageBtn69, pageBtn70,
    pageBtn71, pageBtn72, pageBtn73, pageBtn74, pageBtn75, pageBtn76, pageBtn77, pageBtn78, pageBtn79, pageBtn80,
    pageBtn81, pageBtn82,pageBtn83, pageBtn84, pageBtn85, pageBtn86, pageBtn87, pageBtn88, pageBtn89, pageBtn90,
    pageBtn91, pageBtn92, pageBtn93, pageBtn94, pageBtn95, pageBtn96, pageBtn97, pageBtn98, pageBtn99, pageBtn100,
    pageBtn101, pageBtn102,pageBtn103, pageBtn104, pageBtn105, pageBtn106, pageBtn107, pageBtn108, pageBtn109, pageBtn110,
    pageBtn111, pageBtn112, pageBtn113, pageBtn114;
    /**
     * Thirty buttons looked up only when INDEXER is 1, from the main_p1 layout. They stay null
     * otherwise.
     */
    private Button juzuBtn1, juzuBtn2, juzuBtn3, juzuBtn4, juzuBtn5, juzuBtn6, juzuBtn7, juzuBtn8, juzuBtn9, juzuBtn10,
    juzuBtn11, juzuBtn12, juzuBtn13, juzuBtn14, juzuBtn15, juzuBtn16, juzuBtn17, juzuBtn18, juzuBtn19, juzuBtn20,
    juzuBtn21, juzuBtn22,juzuBtn23, juzuBtn24, juzuBtn25, juzuBtn26, juzuBtn27, juzuBtn28, juzuBtn29, juzuBtn30;
    /**
     * Extras of the launching Intent, kept so that the menu handler and the background task can
     * read WHITCH_ZIP again long after onCreate has returned.
     */
    Bundle extras2;
    private Dialog bmDialog;
    Dialog dia;
    /**
     * The single extraction task, created and started once per onCreate. An AsyncTask instance
     * cannot be executed a second time.
     */
    private ExtractFile mTask;
    /**
     * Target folder for extracted entries. It ends with a slash because doInBackground builds each
     * output path by plain string concatenation of this value and the entry name.
     */
    private String unzipLocation;
    /**
     * Full path of the archive to unpack, set in onCreate from WHITCH_ZIP. It is read in
     * doInBackground and then deleted there once extraction finishes.
     */
    private String zipFile;
    /**
     * increment is the step that progressHandler adds to dialog. increment2 is the running
     * progress value that progressHandler2 writes into extractDialog.
     */
    int increment, increment2, increment3;
    private int lengthOfFile;
    private static byte[] buffer;
  	/**
  	 * Horizontal progress dialog for the extraction. It is created in onPreExecute, updated
  	 * through progressHandler2 and dismissed when the task completes.
  	 */
  	private ProgressDialog extractDialog;  
    private Bitmap bitmap;
    private URL url;
    private  int counter = 1;
    private  int SIZE = 10;
   ProgressDialog dialog;
   ProgressDialog progressDialog;
   private static final int DIALOG_ID = 1;
  	  /**
  	   * Becomes true only once the framework prepares DIALOG_ID. onTaskCompleted uses it so that
  	   * dismissDialog is never called for a dialog that was never shown.
  	   */
  	  public boolean  mShownDialog;
  	  	public  TextView text;
  	  	/**
  	  	 * Records which layout onCreate loaded, 0 or 1, so the layout-switch menu item can
  	  	 * relaunch the screen with the other value.
  	  	 */
  	  	private int indexSwitcher;
  	  	private int firstMissedPageGlobal;

  	 /**
  	  * Built as a field initializer, so it binds to the Looper of the thread that constructs the
  	  * activity, which is the main thread. Each message adds increment to the dialog field's
  	  * progress.
  	  */
  	 Handler progressHandler = new Handler(){
           @Override
           public void handleMessage(final Message msg) { 
               dialog.incrementProgressBy(increment); 
           }
      };

  	  /**
  	   * The framework calls this before each display of a managed dialog. Setting the flag here
  	   * records that DIALOG_ID was actually shown at least once.
  	   */
  	  @Override
  	  protected void onPrepareDialog (int id, Dialog dialog) {
  	    super.onPrepareDialog(id, dialog);
  	    if(id == DIALOG_ID) {
  	      mShownDialog = true;
  	    }
  	  }
  	  
  	/**
  	 * Called from the task's completion path on the UI thread. It dismisses the managed dialog and
  	 * shows the toast only if mShownDialog says that dialog was shown.
  	 */
  	private void onTaskCompleted() {
  	    Log.i(LOG_TAG, "Activity " + this + " has been notified the task is complete.");
  	    
  	    if(mShownDialog) {
  	      dismissDialog(DIALOG_ID);
  	       Toast.makeText(this, "Finished..", Toast.LENGTH_LONG).show();
  	    }
  	}
  	
	/**
	 * Builds managed dialogs on first request. For DIALOG_ID it makes a horizontal ProgressDialog
	 * and also keeps it in progressDialog. Any other id falls back to the framework default.
	 */
	protected Dialog onCreateDialog(int id) {
		    Dialog dialog;
		    switch(id) {
		    case DIALOG_ID:
		      progressDialog = new ProgressDialog(this);
		      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		      progressDialog.setMessage("Loading Database (only first run)...");
		      dialog = progressDialog;
		      break;
		    default:
		      dialog = super.onCreateDialog(id);
		      break;
		    }
		    return dialog;
		  }
  	  
	  /**
	   * Picks a layout from INDEXER, binds that layout's buttons, derives the archive and target
	   * paths from WHITCH_ZIP and starts the extraction. So extraction begins on every creation of
	   * this screen, including a relaunch from the layout switch.
	   */
	  public void onCreate(Bundle savedInstanceState) {
	  	    super.onCreate(savedInstanceState);
	  	    // Window features must be requested before any content is set, so this has to stay
	  	    // ahead of setContentView in both branches.
	  	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	  	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, 
	    		                                  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN); 
	  	      // The Intent is expected to carry extras. getExtras returns null when it has none,
	  	      // and the getInt call below would then throw.
	  	      Bundle extras =getIntent().getExtras();
	  	    // Only the values 0 and 1 are handled. For any other INDEXER value no layout is set,
	  	    // no buttons are bound and indexSwitcher keeps its default of 0.
	  	    if(extras.getInt("INDEXER")==0){
	  	    	indexSwitcher=0;
	    		setContentView(R.layout.main_p);
	      	    pageBtn1 = (Button) findViewById(R.id.btn1);
	      	    pageBtn2 = (Button) findViewById(R.id.btn2);
	      	    pageBtn3 = (Button) findViewById(R.id.btn3); 
	      	    pageBtn4 = (Button) findViewById(R.id.btn4);
	      	    pageBtn5 = (Button) findViewById(R.id.btn5);
	      	    pageBtn6 = (Button) findViewById(R.id.btn6);
	      	    pageBtn7 = (Button) findViewById(R.id.btn7);
	      	    pageBtn8 = (Button) findViewById(R.id.btn8);
	      	    pageBtn9 = (Button) findViewById(R.id.btn9);
	      	    pageBtn10 = (Button) findViewById(R.id.btn10);
	      	    
	      	    pageBtn11 = (Button) findViewById(R.id.btn11);
	      	    pageBtn12 = (Button) findViewById(R.id.btn12);
	      	    pageBtn13 = (Button) findViewById(R.id.btn13); 
	      	    pageBtn14 = (Button) findViewById(R.id.btn14);
	      	    pageBtn15 = (Button) findViewById(R.id.btn15);
	      	    pageBtn16 = (Button) findViewById(R.id.btn16);
	      	    pageBtn17 = (Button) findViewById(R.id.btn17);
	      	    pageBtn18 = (Button) findViewById(R.id.btn18);
	      	    pageBtn19 = (Button) findViewById(R.id.btn19);
	      	    pageBtn20 = (Button) findViewById(R.id.btn20);
	      	  
	      	    pageBtn21 = (Button) findViewById(R.id.btn21);
	      	    pageBtn22 = (Button) findViewById(R.id.btn22);
	      	    pageBtn23 = (Button) findViewById(R.id.btn23); 
	      	    pageBtn24 = (Button) findViewById(R.id.btn24);
	      	    pageBtn25 = (Button) findViewById(R.id.btn25);
	      	    pageBtn26 = (Button) findViewById(R.id.btn26);
	      	    pageBtn27 = (Button) findViewById(R.id.btn27);
	      	    pageBtn28 = (Button) findViewById(R.id.btn28);
	      	    pageBtn29 = (Button) findViewById(R.id.btn29);
	      	    pageBtn30 = (Button) findViewById(R.id.btn30);
	      	  
	      	    pageBtn31 = (Button) findViewById(R.id.btn31);
	      	    pageBtn32 = (Button) findViewById(R.id.btn32);
	      	    pageBtn33 = (Button) findViewById(R.id.btn33); 
	      	    pageBtn34 = (Button) findViewById(R.id.btn34);
	      	    pageBtn35 = (Button) findViewById(R.id.btn35);
	      	    pageBtn36 = (Button) findViewById(R.id.btn36);
	      	    pageBtn37 = (Button) findViewById(R.id.btn37);
	      	    pageBtn38 = (Button) findViewById(R.id.btn38);
	      	    pageBtn39 = (Button) findViewById(R.id.btn39);
	      	    pageBtn40 = (Button) findViewById(R.id.btn40);
	      	  
	      	    pageBtn41 = (Button) findViewById(R.id.btn41);
	      	    pageBtn42 = (Button) findViewById(R.id.btn42);
	      	    pageBtn43 = (Button) findViewById(R.id.btn43); 
	      	    pageBtn44 = (Button) findViewById(R.id.btn44);
	      	    pageBtn45 = (Button) findViewById(R.id.btn45);
	      	    pageBtn46 = (Button) findViewById(R.id.btn46);
	      	    pageBtn47 = (Button) findViewById(R.id.btn47);
	      	    pageBtn48 = (Button) findViewById(R.id.btn48);
	      	    pageBtn49 = (Button) findViewById(R.id.btn49);
	      	    pageBtn50 = (Button) findViewById(R.id.btn50);
	      	  
	      	    pageBtn51 = (Button) findViewById(R.id.btn51);
	      	    pageBtn52 = (Button) findViewById(R.id.btn52);
	      	    pageBtn53 = (Button) findViewById(R.id.btn53); 
	      	    pageBtn54 = (Button) findViewById(R.id.btn54);
	      	    pageBtn55 = (Button) findViewById(R.id.btn55);
	      	    pageBtn56 = (Button) findViewById(R.id.btn56);
	      	    pageBtn57 = (Button) findViewById(R.id.btn57);
	      	    pageBtn58 = (Button) findViewById(R.id.btn58);
	      	    pageBtn59 = (Button) findViewById(R.id.btn59);
	      	    pageBtn60 = (Button) findViewById(R.id.btn60);
	      	  
	      	    pageBtn61 = (Button) findViewById(R.id.btn61);
	      	    pageBtn62 = (Button) findViewById(R.id.btn62);
	      	    pageBtn63 = (Button) findViewById(R.id.btn63); 
	      	    pageBtn64 = (Button) findViewById(R.id.btn64);
	      	    pageBtn65 = (Button) findViewById(R.id.btn65);
	      	    pageBtn66 = (Button) findViewById(R.id.btn66);
	      	    pageBtn67 = (Button) findViewById(R.id.btn67);
	      	    pageBtn68 = (Button) findViewById(R.id.btn68);
	      	    pageBtn69 = (Button) findViewById(R.id.btn69);
	      	    pageBtn70 = (Button) findViewById(R.id.btn70);
	      	  
	      	    pageBtn71 = (Button) findViewById(R.id.btn71);
	      	    pageBtn72 = (Button) findViewById(R.id.btn72);
	      	    pageBtn73 = (Button) findViewById(R.id.btn73); 
	      	    pageBtn74 = (Button) findViewById(R.id.btn74);
	      	    pageBtn75 = (Button) findViewById(R.id.btn75);
	      	    pageBtn76 = (Button) findViewById(R.id.btn76);
	      	    pageBtn77 = (Button) findViewById(R.id.btn77);
	      	    pageBtn78 = (Button) findViewById(R.id.btn78);
	      	    pageBtn79 = (Button) findViewById(R.id.btn79);
	      	    pageBtn80 = (Button) findViewById(R.id.btn80);
	      	  
	      	    pageBtn81 = (Button) findViewById(R.id.btn81);
	      	    pageBtn82 = (Button) findViewById(R.id.btn82);
	      	    pageBtn83 = (Button) findViewById(R.id.btn83); 
	      	    pageBtn84 = (Button) findViewById(R.id.btn84);
	      	    pageBtn85 = (Button) findViewById(R.id.btn85);
	      	    pageBtn86 = (Button) findViewById(R.id.btn86);
	      	    pageBtn87 = (Button) findViewById(R.id.btn87);
	      	    pageBtn88 = (Button) findViewById(R.id.btn88);
	      	    pageBtn89 = (Button) findViewById(R.id.btn89);
	      	    pageBtn90 = (Button) findViewById(R.id.btn90);
	      	  
	      	    pageBtn91 = (Button) findViewById(R.id.btn91);
	      	    pageBtn92 = (Button) findViewById(R.id.btn92);
	      	    pageBtn93 = (Button) findViewById(R.id.btn93); 
	      	    pageBtn94 = (Button) findViewById(R.id.btn94);
	      	    pageBtn95 = (Button) findViewById(R.id.btn95);
	      	    pageBtn96 = (Button) findViewById(R.id.btn96);
	      	    pageBtn97 = (Button) findViewById(R.id.btn97);
	      	    pageBtn98 = (Button) findViewById(R.id.btn98);
	      	    pageBtn99 = (Button) findViewById(R.id.btn99);
	      	    pageBtn100 = (Button) findViewById(R.id.btn100);
	      	  
	      	    pageBtn101 = (Button) findViewById(R.id.btn101);
	      	    pageBtn102 = (Button) findViewById(R.id.btn102);
	      	    pageBtn103 = (Button) findViewById(R.id.btn103); 
	      	    pageBtn104 = (Button) findViewById(R.id.btn104);
	      	    pageBtn105 = (Button) findViewById(R.id.btn105);
	      	    pageBtn106 = (Button) findViewById(R.id.btn106);
	      	    pageBtn107 = (Button) findViewById(R.id.btn107);
	      	    pageBtn108 = (Button) findViewById(R.id.btn108);
	      	    pageBtn109 = (Button) findViewById(R.id.btn109);
	      	    pageBtn110 = (Button) findViewById(R.id.btn110);
	      	  
	      	    pageBtn111 = (Button) findViewById(R.id.btn111);
	      	    pageBtn112 = (Button) findViewById(R.id.btn112);
	      	    pageBtn113 = (Button) findViewById(R.id.btn113); 
	      	    pageBtn114 = (Button) findViewById(R.id.btn114);
	    		
	    	}
	  	    	else if(extras.getInt("INDEXER")==1){
	  	    	// In this branch every pageBtn field stays null, so enableButtons must not run
	  	    	// here.
	  	    	indexSwitcher=1;
	  	    	setContentView(R.layout.main_p1);
	  	    	juzuBtn1 = (Button) findViewById(R.id.btnJuzu1);
	  		    juzuBtn2 = (Button) findViewById(R.id.btnJuzu2);
	  		    juzuBtn3 = (Button) findViewById(R.id.btnJuzu3); 
	  		    juzuBtn4 = (Button) findViewById(R.id.btnJuzu4);
	  		    juzuBtn5 = (Button) findViewById(R.id.btnJuzu5);
	  		    juzuBtn6 = (Button) findViewById(R.id.btnJuzu6);
	  		    juzuBtn7 = (Button) findViewById(R.id.btnJuzu7);
	  		    juzuBtn8 = (Button) findViewById(R.id.btnJuzu8);
	  		    juzuBtn9 = (Button) findViewById(R.id.btnJuzu9);
	  		    juzuBtn10 = (Button) findViewById(R.id.btnJuzu10);
	  		    
	  		    juzuBtn11 = (Button) findViewById(R.id.btnJuzu11);
	  		    juzuBtn12 = (Button) findViewById(R.id.btnJuzu12);
	  		    juzuBtn13 = (Button) findViewById(R.id.btnJuzu13); 
	  		    juzuBtn14 = (Button) findViewById(R.id.btnJuzu14);
	  		    juzuBtn15 = (Button) findViewById(R.id.btnJuzu15);
	  		    juzuBtn16 = (Button) findViewById(R.id.btnJuzu16);
	  		    juzuBtn17 = (Button) findViewById(R.id.btnJuzu17);
	  		    juzuBtn18 = (Button) findViewById(R.id.btnJuzu18);
	  		    juzuBtn19 = (Button) findViewById(R.id.btnJuzu19);
	  		    juzuBtn20 = (Button) findViewById(R.id.btnJuzu20);
	  		  
	  		    juzuBtn21 = (Button) findViewById(R.id.btnJuzu21);
	  		    juzuBtn22 = (Button) findViewById(R.id.btnJuzu22);
	  		    juzuBtn23 = (Button) findViewById(R.id.btnJuzu23); 
	  		    juzuBtn24 = (Button) findViewById(R.id.btnJuzu24);
	  		    juzuBtn25 = (Button) findViewById(R.id.btnJuzu25);
	  		    juzuBtn26 = (Button) findViewById(R.id.btnJuzu26);
	  		    juzuBtn27 = (Button) findViewById(R.id.btnJuzu27);
	  		    juzuBtn28 = (Button) findViewById(R.id.btnJuzu28);
	  		    juzuBtn29 = (Button) findViewById(R.id.btnJuzu29);
	  		    juzuBtn30 = (Button) findViewById(R.id.btnJuzu30);
	  	    }
      	    
  	    // Extracted files go to a hidden folder at the root of external storage. This string must
  	    // match the folder in which zipFile is looked for.
  	    unzipLocation =Environment.getExternalStorageDirectory() +"/.hQuraan2/";
		       File myDir = new File("/sdcard/hQuraan2");
		       File myDir2 = new File("/sdcard/.hQuraan2");
  	  
  	    extras2 =getIntent().getExtras();
  	   // Archive number chosen by the caller. The progress messages in onPreExecute know the
  	   // values 1 to 6.
  	   int whichZip=extras2.getInt("WHITCH_ZIP");
  	 // For example, WHITCH_ZIP 3 gives the external storage root followed by /.hQuraan2/S3.zip.
  	 zipFile=Environment.getExternalStorageDirectory() +"/.hQuraan2/"+"S"+whichZip+".zip";
  	   // The task keeps this activity so that it can call onTaskCompleted on it when done.
  	   mTask = new ExtractFile(this);

    	Log.v("Extracting", "S"+whichZip);
    	// No arguments are passed because doInBackground reads the paths from the activity fields
    	// rather than from its parameters.
    	mTask.execute(new String[]{});

  		}
  	
  	  /**
  	   * Inflates the shared menu resource. Returning true makes the menu show.
  	   */
  	  public boolean onCreateOptionsMenu(Menu menu) {
  	        MenuInflater inflater = getMenuInflater();
  	        inflater.inflate(R.menu.menu, menu); 
  	         return true;
  	    }
  	  
  	  /**
  	   * Handles each menu item by its id. Every path returns false, including ids it does not
  	   * recognise.
  	   */
  	  public boolean onOptionsItemSelected(MenuItem item) { 
  	        super.onOptionsItemSelected(item); 
  	        if(item.getItemId() == R.id.about){ 
  		        Intent i = new Intent(this, Screen1_3.class); 
  		      i.putExtra("FETCH_MISS", 0);
  		        startActivity(i); 
  	 
  	        }else
  	        	if(item.getItemId() == R.id.readBM){

  	  	      // A fresh dialog is built each time the item is chosen. Its four buttons below
  	  	      // differ only in the BMtype value, 1 to 4, that they pass to Screen1_4.
  	  	      bmDialog =new Dialog(this);
  	   	   	  bmDialog.setContentView(R.layout.maindialog3);
  	   	   	 Button BMbtn1 =(Button)bmDialog.findViewById(R.id.bmBtn01); 
  	   	     BMbtn1.setOnClickListener(new View.OnClickListener()
  	         {
  	           public void onClick(View v)
  	           {
  	        	   // The dialog is dismissed before the new screen starts, so it is not left open
  	        	   // behind it when the user comes back.
  	        	   Intent i = new Intent(Screen1_S1.this, Screen1_4.class); 
  		         i.putExtra("BMtype", 1);
  		         bmDialog.dismiss();
  	        	   startActivity(i);
  	           }
  	         });
  	   	    Button BMbtn2 =(Button)bmDialog.findViewById(R.id.bmBtn02); 
  	   	    BMbtn2.setOnClickListener(new View.OnClickListener()
  	        {
  	          public void onClick(View v)
  	          {
  	       	   Intent i = new Intent(Screen1_S1.this, Screen1_4.class); 
 		         i.putExtra("BMtype", 2);
 		        bmDialog.dismiss();
 	        	   startActivity(i);
  	          }
  	        });
  	   	 Button BMbtn3 =(Button)bmDialog.findViewById(R.id.bmBtn03); 
  	  	 BMbtn3.setOnClickListener(new View.OnClickListener()
  	     {
  	       public void onClick(View v)
  	       {
  	    	   Intent i = new Intent(Screen1_S1.this, Screen1_4.class); 
 		         i.putExtra("BMtype", 3);
 		        bmDialog.dismiss();
 	        	   startActivity(i);
  	       }
  	     });
  	 
  	 Button BMbtn4 =(Button)bmDialog.findViewById(R.id.bmBtn04); 
  	  	 BMbtn4.setOnClickListener(new View.OnClickListener()
  	     {
  	       public void onClick(View v)
  	       {
  	    	   Intent i = new Intent(Screen1_S1.this, Screen1_4.class); 
 		         i.putExtra("BMtype", 4);
 		        bmDialog.dismiss();
 	        	   startActivity(i);
  	       }
  	     });
  	 
  	 	 // Shown only after all four listeners are attached.
  	 	 bmDialog.show();
  	        }else
 	  if(item.getItemId() == R.id.fix){ 
	        // Opens Screen1_5_1 with FETCH_MISS 0, the same extra and value the about item passes
	        // to Screen1_3.
	        Intent i = new Intent(this, Screen1_5_1.class); 
	      i.putExtra("FETCH_MISS", 0);
	        startActivity(i); 
 
      }else
	   if(item.getItemId() == R.id.indexSwitcher){
		  // Relaunches this screen with the other layout: INDEXER 0 becomes 1 and 1 becomes 0.
		  // finish() drops the current instance, so only one copy stays on the back stack. The
		  // same archive is asked for again.
		  Intent i = new Intent(this, Screen1_S1.class); 
		  i.putExtra("WHITCH_ZIP", extras2.getInt("WHITCH_ZIP"));
			 int indexer;
			         if(indexSwitcher==0){
			        	 indexer = 1; 
			         }
			         else					 
			        	 indexer = 0; 
			      i.putExtra("INDEXER", indexer);
			      startActivity(i); 
			      
			      finish();
		 // Nothing after finish() uses this instance. The new instance started above redoes the
		 // extraction in its own onCreate.
		 return false; 
	   }else
	  if(item.getItemId() == R.id.exit){
		 // Closes only this screen; other activities on the back stack remain.
		 finish(); 
		 return false; 
	  }

			return false;
  	  }
  	  /**
  	   * Enables all 114 page buttons and returns true when both marker images exist in the hidden
  	   * folder. Otherwise it disables them all and returns false. It needs the INDEXER 0 layout,
  	   * where the buttons are bound.
  	   */
  	  private boolean enableButtons(){
  	  			String PATH = Environment.getExternalStorageDirectory() +"/.hQuraan2/";	
  	   		 File f = new File(PATH);
  		    			// Only these two files are checked. Other images in the folder could be
  		    			// missing and the buttons would still be enabled.
  		    			if((new File(PATH, "img_0001.gif")).exists()==true&&(new File(PATH, "img_0625.gif")).exists()==true)
  		    			{
  		    				pageBtn1.setEnabled(true);
  		    				 pageBtn2.setEnabled(true);
  		    				 pageBtn3.setEnabled(true);
  		    				 pageBtn4.setEnabled(true);
  		    				 pageBtn5.setEnabled(true);
  		    				 pageBtn6.setEnabled(true);
  		    				 pageBtn7.setEnabled(true);
  		    				 pageBtn8.setEnabled(true);
  		    				 pageBtn9.setEnabled(true);
  		    				 pageBtn10.setEnabled(true);
  		    				 pageBtn11.setEnabled(true);
  		    				 pageBtn12.setEnabled(true);
  		    				pageBtn13.setEnabled(true);
  		    				 pageBtn14.setEnabled(true);
  		    				 pageBtn15.setEnabled(true);
  		    				 pageBtn16.setEnabled(true);
  		    				 pageBtn17.setEnabled(true);
  		    				 pageBtn18.setEnabled(true);
  		    				 pageBtn19.setEnabled(true);
  		    				 pageBtn20.setEnabled(true);
  		    				pageBtn21.setEnabled(true);
  		    				 pageBtn22.setEnabled(true);
  		    				 pageBtn23.setEnabled(true);
  		    				 pageBtn24.setEnabled(true);
  		    				 pageBtn25.setEnabled(true);
  		    				 pageBtn26.setEnabled(true);
  		    				 pageBtn27.setEnabled(true);
  		    				 pageBtn28.setEnabled(true);
  		    				 pageBtn29.setEnabled(true);
  		    				 pageBtn30.setEnabled(true);
  		    				 pageBtn31.setEnabled(true);
  		    				 pageBtn32.setEnabled(true);
  		    				pageBtn33.setEnabled(true);
  		    				 pageBtn34.setEnabled(true);
  		    				 pageBtn35.setEnabled(true);
  		    				 pageBtn36.setEnabled(true);
  		    				 pageBtn37.setEnabled(true);
  		    				 pageBtn38.setEnabled(true);
  		    				 pageBtn39.setEnabled(true);
  		    				 pageBtn40.setEnabled(true);
  		    				 pageBtn41.setEnabled(true);
  		    				 pageBtn42.setEnabled(true);
  		    				 pageBtn43.setEnabled(true);
  		    				 pageBtn44.setEnabled(true);
  		    				pageBtn45.setEnabled(true);
  		    				 pageBtn46.setEnabled(true);
  		    				 pageBtn47.setEnabled(true);
  		    				 pageBtn48.setEnabled(true);
  		    				 pageBtn49.setEnabled(true);
  		    				 pageBtn50.setEnabled(true);
  		    				 pageBtn51.setEnabled(true);
  		    				 pageBtn52.setEnabled(true);
  		    				pageBtn53.setEnabled(true);
  		    				 pageBtn54.setEnabled(true);
  		    				 pageBtn55.setEnabled(true);
  		    				 pageBtn56.setEnabled(true);
  		    				 pageBtn57.setEnabled(true);
  		    				 pageBtn58.setEnabled(true);
  		    				 pageBtn59.setEnabled(true);
  		    				 pageBtn60.setEnabled(true);
  		    				 pageBtn61.setEnabled(true);
  		    				 pageBtn62.setEnabled(true);
  		    				 pageBtn63.setEnabled(true);
  		    				 pageBtn64.setEnabled(true);
  		    				pageBtn65.setEnabled(true);
  		    				 pageBtn66.setEnabled(true);
  		    				 pageBtn67.setEnabled(true);
  		    				 pageBtn68.setEnabled(true);
  		    				 pageBtn69.setEnabled(true);
  		    				 pageBtn70.setEnabled(true);
  		    				 pageBtn71.setEnabled(true);
  		    				 pageBtn72.setEnabled(true);
  		    				pageBtn73.setEnabled(true);
  		    				 pageBtn74.setEnabled(true);
  		    				 pageBtn75.setEnabled(true);
  		    				 pageBtn76.setEnabled(true);
  		    				 pageBtn77.setEnabled(true);
  		    				 pageBtn78.setEnabled(true);
  		    				 pageBtn79.setEnabled(true);
  		    				 pageBtn80.setEnabled(true);
  		    				 pageBtn81.setEnabled(true);
  		    				 pageBtn82.setEnabled(true);
  		    				 pageBtn83.setEnabled(true);
  		    				 pageBtn84.setEnabled(true);
  		    				pageBtn85.setEnabled(true);
  		    				 pageBtn86.setEnabled(true);
  		    				 pageBtn87.setEnabled(true);
  		    				 pageBtn88.setEnabled(true);
  		    				 pageBtn89.setEnabled(true);
  		    				 pageBtn90.setEnabled(true);
  		    				 pageBtn91.setEnabled(true);
  		    				 pageBtn92.setEnabled(true);
  		    				pageBtn93.setEnabled(true);
  		    				 pageBtn94.setEnabled(true);
  		    				 pageBtn95.setEnabled(true);
  		    				 pageBtn96.setEnabled(true);
  		    				 pageBtn97.setEnabled(true);
  		    				 pageBtn98.setEnabled(true);
  		    				 pageBtn99.setEnabled(true);
  		    				 pageBtn100.setEnabled(true);
  		    				 pageBtn101.setEnabled(true);
  		    				 pageBtn102.setEnabled(true);
  		    				 pageBtn103.setEnabled(true);
  		    				 pageBtn104.setEnabled(true);
  		    				pageBtn105.setEnabled(true);
  		    				 pageBtn106.setEnabled(true);
  		    				 pageBtn107.setEnabled(true);
  		    				 pageBtn108.setEnabled(true);
  		    				 pageBtn109.setEnabled(true);
  		    				 pageBtn110.setEnabled(true);
  		    				 pageBtn111.setEnabled(true);
  		    				 pageBtn112.setEnabled(true);
  		    				pageBtn113.setEnabled(true);
  		    				 pageBtn114.setEnabled(true);
  		    				return true;
  		    			}
  		    			
  		    			else{
  		    				pageBtn1.setEnabled(false);
  		    				 pageBtn2.setEnabled(false);
  		    				 pageBtn3.setEnabled(false);
  		    				 pageBtn4.setEnabled(false);
  		    				 pageBtn5.setEnabled(false);
  		    				 pageBtn6.setEnabled(false);
  		    				 pageBtn7.setEnabled(false);
  		    				 pageBtn8.setEnabled(false);
  		    				 pageBtn9.setEnabled(false);
  		    				 pageBtn10.setEnabled(false);
  		    				 pageBtn11.setEnabled(false);
  		    				 pageBtn12.setEnabled(false);
  		    				pageBtn13.setEnabled(false);
  		    				 pageBtn14.setEnabled(false);
  		    				 pageBtn15.setEnabled(false);
  		    				 pageBtn16.setEnabled(false);
  		    				 pageBtn17.setEnabled(false);
  		    				 pageBtn18.setEnabled(false);
  		    				 pageBtn19.setEnabled(false);
  		    				 pageBtn20.setEnabled(false);
  		    				pageBtn21.setEnabled(false);
  		    				 pageBtn22.setEnabled(false);
  		    				 pageBtn23.setEnabled(false);
  		    				 pageBtn24.setEnabled(false);
  		    				 pageBtn25.setEnabled(false);
  		    				 pageBtn26.setEnabled(false);
  		    				 pageBtn27.setEnabled(false);
  		    				 pageBtn28.setEnabled(false);
  		    				 pageBtn29.setEnabled(false);
  		    				 pageBtn30.setEnabled(false);
  		    				 pageBtn31.setEnabled(false);
  		    				 pageBtn32.setEnabled(false);
  		    				pageBtn33.setEnabled(false);
  		    				 pageBtn34.setEnabled(false);
  		    				 pageBtn35.setEnabled(false);
  		    				 pageBtn36.setEnabled(false);
  		    				 pageBtn37.setEnabled(false);
  		    				 pageBtn38.setEnabled(false);
  		    				 pageBtn39.setEnabled(false);
  		    				 pageBtn40.setEnabled(false);
  		    				 pageBtn41.setEnabled(false);
  		    				 pageBtn42.setEnabled(false);
  		    				 pageBtn43.setEnabled(false);
  		    				 pageBtn44.setEnabled(false);
  		    				pageBtn45.setEnabled(false);
  		    				 pageBtn46.setEnabled(false);
  		    				 pageBtn47.setEnabled(false);
  		    				 pageBtn48.setEnabled(false);
  		    				 pageBtn49.setEnabled(false);
  		    				 pageBtn50.setEnabled(false);
  		    				 pageBtn51.setEnabled(false);
  		    				 pageBtn52.setEnabled(false);
  		    				pageBtn53.setEnabled(false);
  		    				 pageBtn54.setEnabled(false);
  		    				 pageBtn55.setEnabled(false);
  		    				 pageBtn56.setEnabled(false);
  		    				 pageBtn57.setEnabled(false);
  		    				 pageBtn58.setEnabled(false);
  		    				 pageBtn59.setEnabled(false);
  		    				 pageBtn60.setEnabled(false);
  		    				 pageBtn61.setEnabled(false);
  		    				 pageBtn62.setEnabled(false);
  		    				 pageBtn63.setEnabled(false);
  		    				 pageBtn64.setEnabled(false);
  		    				pageBtn65.setEnabled(false);
  		    				 pageBtn66.setEnabled(false);
  		    				 pageBtn67.setEnabled(false);
  		    				 pageBtn68.setEnabled(false);
  		    				 pageBtn69.setEnabled(false);
  		    				 pageBtn70.setEnabled(false);
  		    				 pageBtn71.setEnabled(false);
  		    				 pageBtn72.setEnabled(false);
  		    				pageBtn73.setEnabled(false);
  		    				 pageBtn74.setEnabled(false);
  		    				 pageBtn75.setEnabled(false);
  		    				 pageBtn76.setEnabled(false);
  		    				 pageBtn77.setEnabled(false);
  		    				 pageBtn78.setEnabled(false);
  		    				 pageBtn79.setEnabled(false);
  		    				 pageBtn80.setEnabled(false);
  		    				 pageBtn81.setEnabled(false);
  		    				 pageBtn82.setEnabled(false);
  		    				 pageBtn83.setEnabled(false);
  		    				 pageBtn84.setEnabled(false);
  		    				pageBtn85.setEnabled(false);
  		    				 pageBtn86.setEnabled(false);
  		    				 pageBtn87.setEnabled(false);
  		    				 pageBtn88.setEnabled(false);
  		    				 pageBtn89.setEnabled(false);
  		    				 pageBtn90.setEnabled(false);
  		    				 pageBtn91.setEnabled(false);
  		    				 pageBtn92.setEnabled(false);
  		    				pageBtn93.setEnabled(false);
  		    				 pageBtn94.setEnabled(false);
  		    				 pageBtn95.setEnabled(false);
  		    				 pageBtn96.setEnabled(false);
  		    				 pageBtn97.setEnabled(false);
  		    				 pageBtn98.setEnabled(false);
  		    				 pageBtn99.setEnabled(false);
  		    				 pageBtn100.setEnabled(false);
  		    				 pageBtn101.setEnabled(false);
  		    				 pageBtn102.setEnabled(false);
  		    				 pageBtn103.setEnabled(false);
  		    				 pageBtn104.setEnabled(false);
  		    				pageBtn105.setEnabled(false);
  		    				 pageBtn106.setEnabled(false);
  		    				 pageBtn107.setEnabled(false);
  		    				 pageBtn108.setEnabled(false);
  		    				 pageBtn109.setEnabled(false);
  		    				 pageBtn110.setEnabled(false);
  		    				 pageBtn111.setEnabled(false);
  		    				 pageBtn112.setEnabled(false);
  		    				pageBtn113.setEnabled(false);
  		    				 pageBtn114.setEnabled(false);
  		    			}
  		    			// Reached only from the disabled branch, since the enabled branch already
  		    			// returned true.
  		    			return false;
  	    
  	  }
  	/**
  	 * Runs the unzip off the UI thread. onPreExecute, onProgressUpdate and onPostExecute run on
  	 * the UI thread, and doInBackground runs on a worker thread.
  	 */
  	private class ExtractFile extends AsyncTask<String, Integer , Boolean> {
    /**
     * Use this activity to notify when download completed
     */
    private Screen1_S1 activity;
       
    /**
     * Set in onPostExecute. It lets setActivity notify a newly attached activity right away if the
     * work has already finished.
     */
    private boolean completed;
         
       /**
        * Resets the progress counter to 1, then builds and shows the extraction dialog before the
        * worker thread starts.
        */
       @Override
       protected void onPreExecute(){
    
       
    	// Progress starts at 1, so after n entries progressHandler2 has set the bar to n + 1.
    	// Three entries give 4.
    	increment2=1;
    	extractDialog =new ProgressDialog(Screen1_S1.this);
    	   // Cancelling only closes the dialog; nothing here cancels the task, so extraction keeps
    	   // running.
    	   extractDialog.setCancelable(true);

     			// Only the values 1 to 6 set a message, each showing the number out of 6. For any
     			// other value the dialog shows with no message.
     			int whichZip=extras2.getInt("WHITCH_ZIP");
     		  
     	   if(whichZip==1){
     	   extractDialog.setMessage("Extracting "+whichZip+"/6"+"  sorry!");
     	   }
     	if(whichZip==2){
     	    	   extractDialog.setMessage("Extracting "+whichZip+"/6"+"  waiting is boaring");
     	    	   }
     	if(whichZip==3){
     	    	   extractDialog.setMessage("Extracting "+whichZip+"/6"+"  I know -.-");
     	    	   }
     	if(whichZip==4){
     	    	   extractDialog.setMessage("Extracting "+whichZip+"/6"+"  how are you?");
     	    	   }
     	if(whichZip==5){
     	    	   extractDialog.setMessage("Extracting "+whichZip+"/6"+"  almost done ");
     	    	   }
     	if(whichZip==6){
     	    	   extractDialog.setMessage("Extracting "+whichZip+"/6"+"  thanks for waiting");
     	    	   }
    	        extractDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

    	        extractDialog.show();

    }
   
    /**
     * Constructor that is called when the async task is created.
    */
    private ExtractFile(Screen1_S1 activity) {
    		// Stored for notifyActivityTaskCompleted. The constructor is private, so only this
    		// activity can create the task.
    		this.activity = activity;
   }

    /**
    * Extracts every entry of the zip file into the unzip location on a
    * background thread, then deletes the zip file.
    */
	@Override
	protected Boolean doInBackground(String... urlarg) {
		// The inner catch logs any failure with its stack trace and the method still returns. In
		// that case the zip is not deleted, and the entries already written stay on disk.
		try {
			try{
		    	FileInputStream fin= new FileInputStream(zipFile);
		    	ZipInputStream zin= new ZipInputStream(fin);
		    	ZipEntry ze=null;
		    	// The canonical form resolves symbolic links and parts such as dot-dot. Adding the
		    	// separator makes a sibling folder whose name merely starts with the same text
		    	// fail the prefix test.
		    	String targetDir = new File(unzipLocation).getCanonicalPath() + File.separator;

		    	// getNextEntry returns null after the last entry. An empty archive therefore skips
		    	// the loop and goes straight to cleanup.
		    	while ((ze=zin.getNextEntry())!=null){
		    			// skip entries that would be written outside the unzip location
		    			if (!new File(unzipLocation, ze.getName()).getCanonicalPath().startsWith(targetDir)) {
		    				zin.closeEntry();
		    				continue;
		    			}
	    				// The path is plain concatenation, which is why unzipLocation must end
	    				// with a slash. An entry named img_0001.gif lands at unzipLocation
	    				// followed by img_0001.gif.
	    				FileOutputStream fos= new FileOutputStream(unzipLocation+ze.getName());
	    				  // Both wrappers use an 8-byte buffer, but each transfer goes through the
	    				  // 1024-byte buff array, so the copy loop works in chunks of up to 1024
	    				  // bytes.
	    				  BufferedOutputStream bos=new BufferedOutputStream(fos,8);
		    				BufferedInputStream in=new BufferedInputStream(zin,8);

		    				// read returns -1 at the end of the current entry rather than the end
		    				// of the archive, so this loop copies exactly one entry.
		    				byte[] buff = new byte[1024];
	    				int size = 0;
	    				while((size=in.read(buff,0,buff.length))!=-1)
	    			       {
	    					bos.write(buff, 0, size);    
	    			       }
	    				// one progress step per extracted entry
	    				this.publishProgress();
		    			// Only the output side is closed. The input wrapper is left open, because
		    			// closing it would close zin and end the loop early.
		    			zin.closeEntry();
	    				bos.flush();
	    				bos.close();
		    			}

		    			  // Closed once, after all entries have been read.
		    			  zin.close();
		    			  fin.close();	
		    			 
		    				 // The archive is deleted only after a full pass without an exception.
		    				 // The log line is written only when the delete succeeds.
		    				 File deleteF = new File(zipFile);
		             		  if (deleteF.delete()){
		             			  Log.v("DEL ZIP", "Deleting "+"S"+extras2.getInt("WHITCH_ZIP") +" After extraction");
		             		  }
		    			 extractDialog.dismiss();
		    	 
		     }
			catch(Exception e)
			{
				Log.e("Decompress", "unzip", e);
			}
		} catch (Exception e) {
			Log.v(LOG_TAG, e.getMessage());
		}
		// The result is always null. onPostExecute ignores its argument, so success and failure
		// finish the same way.
		return null;
}
    
    /**
    * Called on the UI thread after publishProgress; advances the progress bar.
    */
   @Override
    protected void onProgressUpdate(Integer... progress){
    	   // Runs on the UI thread once per publishProgress call. The call passes no values, so
    	   // progress is empty and the counter alone carries the count.
    	   increment2++;
    	  progressHandler2.sendMessage(progressHandler2.obtainMessage());

    }
   
    /**
     * Called when the background computation is done. The return
     * value of doInBackground is passed to this method.
     */
    @Override
     protected void onPostExecute(final Boolean result) {

           // Set before notifying, so a later setActivity call can see that the work is done.
           completed = true;
           notifyActivityTaskCompleted();
       }
 
       /**
        * Notifies the activity that the background thread has completed.
        */
        private void notifyActivityTaskCompleted() {
             // activity is set to this screen in the constructor, so this check fails only if
             // setActivity was passed null.
             if (null != activity) {
                   activity.onTaskCompleted();
                   extractDialog.dismiss();
                   
         		  // The Intent and the finish below use the enclosing activity instance, while
         		  // onTaskCompleted goes to the activity field.
         		  Intent in = new Intent(Screen1_S1.this,Screen1_1.class);
         		  
     			// For example, WHITCH_ZIP 2 sends WHICH_ZIP_RETURN 3 and FINISH_INSTALL 2, and
     			// INDEXER is always 0.
     			int whichZip=extras2.getInt("WHITCH_ZIP")+1;
     			  in.putExtra("WHICH_ZIP_RETURN", whichZip);
     			   in.putExtra("INDEXER", 0);
     			in.putExtra("FINISH_INSTALL", extras2.getInt("WHITCH_ZIP"));
     			
     	   startActivity(in);	    	       

     	   // Removes this screen so that Screen1_1 takes its place on the back stack.
     	   finish();
             }
       }
        /**
        * Replace the current Activity reference with a new one; if the task
        * has already completed, the new activity is notified at once.
        */
       private void setActivity(Screen1_S1 activity) {
             // Swaps the activity to be notified. If the task has already finished, the new
             // activity is notified at once; otherwise onPostExecute will notify it later.
             this.activity = activity;

             if (completed)
                   notifyActivityTaskCompleted();
      }
 }
    
    
  	 /**
  	  * Created during activity construction on the main thread. Each message copies the current
  	  * increment2 into the extraction dialog's progress bar.
  	  */
  	 Handler progressHandler2 = new Handler(){
           @Override
           public void handleMessage(final Message msg) { 
               extractDialog.setProgress(increment2); 
           }
      };
  	  
  	  
}
