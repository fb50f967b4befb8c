/*
 * Shows either a grid of 114 page buttons or one of 30 juz buttons, chosen by the INDEXER extra,
 * and each time onCreate runs it starts a download of one numbered zip part, named by the
 * WHITCH_Download extra, into a hidden folder on external storage. onCreate picks the layout,
 * builds the zip path and URL, and starts the DownloadFile task. The task keeps the file already
 * on disk if its length equals the server's Content-Length; otherwise it streams the file to disk
 * while a horizontal progress dialog counts the bytes. Progress passes from the worker thread
 * through publishProgress to onProgressUpdate on the UI thread, which adds the bytes to increment2
 * and lets progressHandler2 copy that total into the dialog. When the task ends, whether or not it
 * succeeded, it dismisses the dialog, opens Screen1_1 with the part number and finishes this
 * activity; the options menu opens other screens, a bookmark dialog, or relaunches this activity
 * with the other layout.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("unused")
public class Screen1_D1 extends Activity {
	
	/**
	 * Horizontal dialog built in onPreExecute and dismissed in notifyActivityTaskCompleted;
	 * progressHandler2 writes increment2 into it.
	 */
	private ProgressDialog downloadDialog;
	/**
	 * Full path of the part's zip on external storage, for example .../.hQuraan2/S3.zip when
	 * WHITCH_Download is 3; it is built in onCreate.
	 */
	private String _zipFile;
	/**
	 * Folder the zip sits in; onCreate sets it, and doInBackground sets it again to the same
	 * folder before writing.
	 */
	private String _unziplocation;
	Dialog dia;
	/**
	 * Records which layout onCreate chose, 0 for the page grid and 1 for the juz grid, so the
	 * indexSwitcher menu item can relaunch with the other value.
	 */
	private int indexSwitcher;
	/**
	 * Extras of the launching intent, kept so the worker thread, the progress dialog and the menu
	 * can all read WHITCH_Download again.
	 */
	Bundle downloadExtras;
	private Dialog bmDialog;
	
		/**
		 * Step that progressHandler adds to the dialog field on each message.
		 */
		int increment;
		/**
		 * Running byte total for the download dialog: onPreExecute starts it at 1, and
		 * onProgressUpdate adds each published amount to it.
		 */
		int increment2;
		int increment3;
	
	private int zipCounter = 1;
	
	
	
//ANSYC START================================================================================	
    private DownloadFile mTask;
    public TextView text;
    /**
     * onTaskCompleted dismisses DIALOG_ID and shows the toast only while this flag is true.
     */
    public boolean mShownDialog;  
    ProgressDialog progressDialog;
    ProgressDialog dialog;
    /**
     * Content-Length the server reports for the zip, or -1 when the server omits it; it is both
     * the reuse test and the dialog's maximum.
     */
    private int lengthOfFile;
   
	/**
	 * A Handler made without a Looper binds to the thread that constructs it, here the UI thread
	 * during activity construction, so handleMessage runs on the UI thread.
	 */
	Handler progressHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        // Adds increment to the current progress instead of replacing it, so each message
	        // moves the bar forward by one step.
	        dialog.incrementProgressBy(increment); 
	    }
	};
	
	/**
	 * Also bound to the UI thread, so the worker never touches the dialog through this path;
	 * onProgressUpdate posts to it after updating increment2.
	 */
	Handler progressHandler2 = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        // Sets an absolute value rather than adding, so a message handled late still shows the
	        // newest total in increment2.
	        downloadDialog.setProgress(increment2); 
	    }
	};
	
	private static final String LOG_TAG = Screen1_D1.class.getSimpleName();
    private static final int DIALOG_ID = 1;
   
    /**
     * Called by DownloadFile when it finishes; with mShownDialog false it only logs.
     */
    private void onTaskCompleted() {
        Log.i(LOG_TAG, "Activity " + this + " has been notified the task is complete.");
        if (mShownDialog) {
            // dismissDialog needs a dialog that was shown for the same id through showDialog,
            // which is why the flag guards it.
            dismissDialog(DIALOG_ID);
            Toast.makeText(this, "Finished..", Toast.LENGTH_LONG).show();
        }
    }

//ANSYC END================================================================================	
    
//BUTTONS================================================================================ 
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
	   
    
//juzu BUTTONS==========================================================================	 
    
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
    
//========================================================================================
  
   public void onCreate(Bundle savedInstanceState) {
    	

    	// The base Activity's onCreate has to run before the window and content are set up.
    	super.onCreate(savedInstanceState); 
    	
    	// Window features must be requested before setContentView, which is why this comes ahead
    	// of the layout branch.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	
    	// Lets the window lay out across the whole screen, including the area behind the status
    	// bar.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        
    	// The launching intent must carry extras; INDEXER picks the layout, and any value other
    	// than 0 or 1 leaves no content view set and no buttons found.
    	Bundle extras = getIntent().getExtras();//INDEX CHANGE    	
    	
    	    	
    	// getInt returns 0 when INDEXER is absent from a non-null bundle, so a missing key opens
    	// the page grid.
    	if(extras.getInt("INDEXER")==0)
    	{
    		
    		indexSwitcher = 0;
    		
    		// The page layout must define btn1 to btn114; each lookup below returns null for an id
    		// the layout lacks.
    		setContentView(R.layout.main_p);
    	    
    	   
    	    
    	    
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
    	    pageButton20 = (Button) findViewById(R.id.btn20);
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
    	    pageButton38= (Button) findViewById(R.id.btn38);
    	    pageButton39 = (Button) findViewById(R.id.btn39);
    	    pageButton40 = (Button) findViewById(R.id.btn40);
    	    pageButton41 = (Button) findViewById(R.id.btn41);
    	    pageButton42 = (Button) findViewById(R.id.btn42);
    	    pageButton43= (Button) findViewById(R.id.btn43);
    	    pageButton44= (Button) findViewById(R.id.btn44);
    	    pageButton45= (Button) findViewById(R.id.btn45);
    	    pageButton46= (Button) findViewById(R.id.btn46);
    	    pageButton47= (Button) findViewById(R.id.btn47);
    	    pageButton48= (Button) findViewById(R.id.btn48);
    	    pageButton49= (Button) findViewById(R.id.btn49);
    	    pageButton50= (Button) findViewById(R.id.btn50);
    	    pageButton51= (Button) findViewById(R.id.btn51);
    	    pageButton52= (Button) findViewById(R.id.btn52);
    	    pageButton53= (Button) findViewById(R.id.btn53);
    	    pageButton54= (Button) findViewById(R.id.btn54);
    	    pageButton55= (Button) findViewById(R.id.btn55);
    	    pageButton56= (Button) findViewById(R.id.btn56);
    	    pageButton57= (Button) findViewById(R.id.btn57);
    	    pageButton58= (Button) findViewById(R.id.btn58);
    	    pageButton59= (Button) findViewById(R.id.btn59);
    	    pageButton60= (Button) findViewById(R.id.btn60);
    	    pageButton61= (Button) findViewById(R.id.btn61);
    	    pageButton62= (Button) findViewById(R.id.btn62);
    	    pageButton63= (Button) findViewById(R.id.btn63);
    	    pageButton64= (Button) findViewById(R.id.btn64);
    	    pageButton65= (Button) findViewById(R.id.btn65);
    	    pageButton66= (Button) findViewById(R.id.btn66);
    	    pageButton67= (Button) findViewById(R.id.btn67);
    	    pageButton68= (Button) findViewById(R.id.btn68);
    	    pageButton69= (Button) findViewById(R.id.btn69);
    	    pageButton70= (Button) findViewById(R.id.btn70);
    	    pageButton71= (Button) findViewById(R.id.btn71);
    	    pageButton72= (Button) findViewById(R.id.btn72);
    	    pageButton73= (Button) findViewById(R.id.btn73);
    	    pageButton74= (Button) findViewById(R.id.btn74);
    	    pageButton75= (Button) findViewById(R.id.btn75);
    	    pageButton76= (Button) findViewById(R.id.btn76);
    	    pageButton77= (Button) findViewById(R.id.btn77);
    	    pageButton78= (Button) findViewById(R.id.btn78);
    	    pageButton79= (Button) findViewById(R.id.btn79);
    	    pageButton80= (Button) findViewById(R.id.btn80);
    	    pageButton81= (Button) findViewById(R.id.btn81);
    	    pageButton82= (Button) findViewById(R.id.btn82);
    	    pageButton83= (Button) findViewById(R.id.btn83);
    	    pageButton84= (Button) findViewById(R.id.btn84);
    	    pageButton85= (Button) findViewById(R.id.btn85);
    	    pageButton86= (Button) findViewById(R.id.btn86);
    	    pageButton87= (Button) findViewById(R.id.btn87);
    	    pageButton88= (Button) findViewById(R.id.btn88);
    	    pageButton89= (Button) findViewById(R.id.btn89);
    	    pageButton90= (Button) findViewById(R.id.btn90);
    	    pageButton91   = (Button) findViewById(R.id.btn91);
    	    pageButton92 = (Button) findViewById(R.id.btn92);
    	    pageButton93= (Button) findViewById(R.id.btn93);
    	    pageButton94= (Button) findViewById(R.id.btn94);
    	    pageButton95= (Button) findViewById(R.id.btn95);
    	    pageButton96= (Button) findViewById(R.id.btn96);
    	    pageButton97= (Button) findViewById(R.id.btn97);
    	    pageButton98= (Button) findViewById(R.id.btn98);
    	    pageButton99= (Button) findViewById(R.id.btn99);
    	    pageButton100= (Button) findViewById(R.id.btn100);
    	    pageButton101= (Button) findViewById(R.id.btn101);
    	    pageButton102= (Button) findViewById(R.id.btn102);
    	    pageButton103= (Button) findViewById(R.id.btn103);
    	    pageButton104= (Button) findViewById(R.id.btn104);
    	    pageButton105= (Button) findViewById(R.id.btn105);
    	    pageButton106= (Button) findViewById(R.id.btn106);
    	    pageButton107= (Button) findViewById(R.id.btn107);
    	    pageButton108= (Button) findViewById(R.id.btn108);
    	    pageButton109= (Button) findViewById(R.id.btn109);
    	    pageButton110= (Button) findViewById(R.id.btn110);
    	    pageButton111= (Button) findViewById(R.id.btn111);
    	    pageButton112= (Button) findViewById(R.id.btn112);
    	    pageButton113= (Button) findViewById(R.id.btn113);
    	    pageButton114= (Button) findViewById(R.id.btn114);
    	    // Runs only on the page layout, because enableButtons touches each pageButton field,
    	    // and those stay null on the juz layout.
    	    enableButtons();
    	    		
    		
    	}
    	else if(extras.getInt("INDEXER")==1)
    	{
    		
    		indexSwitcher = 1;
    		
    		// The juz layout must define btnJuzu1 to btnJuzu30; these buttons are only looked up
    		// here and never enabled or disabled.
    		setContentView(R.layout.main_p1);
    		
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
    		
    	}
    	
    	// Builds the folder path with a trailing slash, so a file name can be appended to it
    	// directly.
    	_unziplocation = Environment.getExternalStorageDirectory() + "/.hQuraan2/";
    	
    	
    	new File("/sdcard/hQuraan2");//hQuraan2 Folder
    	// mkdirs also creates missing parent folders and returns false, which is not checked, when
    	// the folder already exists.
    	new File("/sdcard/.hQuraan2").mkdirs();
    	   	
    	
    	downloadExtras = getIntent().getExtras();
        
    	// Defaults to 0 when the key is missing; the number picks both the local file name and the
    	// URL.
    	int whichDownload = downloadExtras.getInt("WHITCH_Download");
      	
    	// With WHITCH_Download 4 this gives <external storage>/.hQuraan2/S4.zip, the same name
    	// doInBackground writes.
    	_zipFile = Environment.getExternalStorageDirectory() + "/.hQuraan2/S" + whichDownload + ".zip";
    	
    	
//ANSYC START================================================================================
       
         mTask = new DownloadFile(this);
         
        // Logs the part name, for example S4, before the task starts.
        Log.v("Downlaod", "S" + (whichDownload));
         
         // An AsyncTask instance can be executed only once, and a new one is created on each
         // onCreate; doInBackground reads only the first URL.
         mTask.execute(new String[] { "http://www.downloads.example/android/urdo/S" + (whichDownload) + ".zip" });
             
//ANSYC END==================================================================================
   
    }     
    
    /**
     * Enables all 114 page buttons when both img_0001.gif and img_0625.gif are in the hidden
     * folder, and disables all of them otherwise, then returns which case held.
     */
    private boolean enableButtons()
    {
    	
    	String PATH=Environment.getExternalStorageDirectory() + "/.hQuraan2/";
 	     
    	File file = new File(PATH);
    	         	   		
 	   		// Only these two files are checked; the other pages in between are not looked for, so
 	   		// having the first and last counts as the full set.
 	   		File checkMe = new File(PATH, "img_0001.gif");
 	   		File checkMe2 = new File(PATH, "img_0625.gif");
 	   		
 	   	// Both must exist; for example, if img_0001.gif is present and img_0625.gif is missing,
 	   	// the else branch disables every button and returns false.
 	   	if(checkMe.exists()==true && checkMe2.exists()==true)
    	{
    		
            pageButton1.setEnabled(true);
            pageButton2.setEnabled(true);
            pageButton3.setEnabled(true);
            pageButton4.setEnabled(true);
            pageButton5.setEnabled(true);
            pageButton6.setEnabled(true);
            pageButton7.setEnabled(true);
            pageButton8.setEnabled(true);
            pageButton9.setEnabled(true);
            pageButton10.setEnabled(true);
            pageButton11.setEnabled(true);
            pageButton12.setEnabled(true);
            pageButton13.setEnabled(true);
            pageButton14.setEnabled(true);
            pageButton15.setEnabled(true);
            pageButton16.setEnabled(true);
            pageButton17.setEnabled(true);
            pageButton18.setEnabled(true);
            pageButton19.setEnabled(true);
            pageButton20.setEnabled(true);
            pageButton21.setEnabled(true);
            pageButton22.setEnabled(true);
            pageButton23.setEnabled(true);
            pageButton24.setEnabled(true);
            pageButton25.setEnabled(true);
            pageButton26.setEnabled(true);
            pageButton27.setEnabled(true);
            pageButton28.setEnabled(true);
            pageButton29.setEnabled(true);
            pageButton30.setEnabled(true);
            pageButton31.setEnabled(true);
            pageButton32.setEnabled(true);
            pageButton33.setEnabled(true);
            pageButton34.setEnabled(true);
            pageButton35.setEnabled(true);
            pageButton36.setEnabled(true);
            pageButton37.setEnabled(true);
            pageButton38.setEnabled(true);
            pageButton39.setEnabled(true);
            pageButton40.setEnabled(true);
            pageButton41.setEnabled(true);
            pageButton42.setEnabled(true);
            pageButton43.setEnabled(true);
            pageButton44.setEnabled(true);
            pageButton45.setEnabled(true);
            pageButton46.setEnabled(true);
            pageButton47.setEnabled(true);
            pageButton48.setEnabled(true);
            pageButton49.setEnabled(true);
            pageButton50.setEnabled(true);
            pageButton51.setEnabled(true);
            pageButton52.setEnabled(true);
            pageButton53.setEnabled(true);
            pageButton54.setEnabled(true);
            pageButton55.setEnabled(true);
            pageButton56.setEnabled(true);
            pageButton57.setEnabled(true);
            pageButton58.setEnabled(true);
            pageButton59.setEnabled(true);
            pageButton60.setEnabled(true);
            pageButton61.setEnabled(true);
            pageButton62.setEnabled(true);
            pageButton63.setEnabled(true);
            pageButton64.setEnabled(true);
            pageButton65.setEnabled(true);
            pageButton66.setEnabled(true);
            pageButton67.setEnabled(true);
            pageButton68.setEnabled(true);
            pageButton69.setEnabled(true);
            pageButton70.setEnabled(true);
            pageButton71.setEnabled(true);
            pageButton72.setEnabled(true);
            pageButton73.setEnabled(true);
            pageButton74.setEnabled(true);
            pageButton75.setEnabled(true);
            pageButton76.setEnabled(true);
            pageButton77.setEnabled(true);
            pageButton78.setEnabled(true);
            pageButton79.setEnabled(true);
            pageButton80.setEnabled(true);
            pageButton81.setEnabled(true);
            pageButton82.setEnabled(true);
            pageButton83.setEnabled(true);
            pageButton84.setEnabled(true);
            pageButton85.setEnabled(true);
            pageButton86.setEnabled(true);
            pageButton87.setEnabled(true);
            pageButton88.setEnabled(true);
            pageButton89.setEnabled(true);
            pageButton90.setEnabled(true);
            pageButton91   .setEnabled(true);
            pageButton92  .setEnabled(true);
            pageButton93.setEnabled(true);
            pageButton94.setEnabled(true);
            pageButton95.setEnabled(true);
            pageButton96.setEnabled(true);
            pageButton97.setEnabled(true);
            pageButton98.setEnabled(true);
            pageButton99.setEnabled(true);
            pageButton100.setEnabled(true);
            pageButton101.setEnabled(true);
            pageButton102.setEnabled(true);
            pageButton103.setEnabled(true);
            pageButton104.setEnabled(true);
            pageButton105.setEnabled(true);
            pageButton106.setEnabled(true);
            pageButton107.setEnabled(true);
            pageButton108.setEnabled(true);
            pageButton109.setEnabled(true);
            pageButton110.setEnabled(true);
            pageButton111.setEnabled(true);
            pageButton112.setEnabled(true);
            pageButton113.setEnabled(true);
            pageButton114.setEnabled(true);
            
            
            
            
            
            
            
    		// true means both marker images were found and every page button is now clickable.
    		return true;
    		
    	}
 	   	
 	   	else
 	   	{
 	   		
 	   		
 	   		pageButton1.setEnabled(false);
            pageButton2.setEnabled(false);
            pageButton3.setEnabled(false);
            pageButton4.setEnabled(false);
            pageButton5.setEnabled(false);
            pageButton6.setEnabled(false);
            pageButton7.setEnabled(false);
            pageButton8.setEnabled(false);
            pageButton9.setEnabled(false);
            pageButton10.setEnabled(false);
            pageButton11.setEnabled(false);
            pageButton12.setEnabled(false);
            pageButton13.setEnabled(false);
            pageButton14.setEnabled(false);
            pageButton15.setEnabled(false);
            pageButton16.setEnabled(false);
            pageButton17.setEnabled(false);
            pageButton18.setEnabled(false);
            pageButton19.setEnabled(false);
            pageButton20.setEnabled(false);
            pageButton21.setEnabled(false);
            pageButton22.setEnabled(false);
            pageButton23.setEnabled(false);
            pageButton24.setEnabled(false);
            pageButton25.setEnabled(false);
            pageButton26.setEnabled(false);
            pageButton27.setEnabled(false);
            pageButton28.setEnabled(false);
            pageButton29.setEnabled(false);
            pageButton30.setEnabled(false);
            pageButton31.setEnabled(false);
            pageButton32.setEnabled(false);
            pageButton33.setEnabled(false);
            pageButton34.setEnabled(false);
            pageButton35.setEnabled(false);
            pageButton36.setEnabled(false);
            pageButton37.setEnabled(false);
            pageButton38.setEnabled(false);
            pageButton39.setEnabled(false);
            pageButton40.setEnabled(false);
            pageButton41.setEnabled(false);
            pageButton42.setEnabled(false);
            pageButton43.setEnabled(false);
            pageButton44.setEnabled(false);
            pageButton45.setEnabled(false);
            pageButton46.setEnabled(false);
            pageButton47.setEnabled(false);
            pageButton48.setEnabled(false);
            pageButton49.setEnabled(false);
            pageButton50.setEnabled(false);
            pageButton51.setEnabled(false);
            pageButton52.setEnabled(false);
            pageButton53.setEnabled(false);
            pageButton54.setEnabled(false);
            pageButton55.setEnabled(false);
            pageButton56.setEnabled(false);
            pageButton57.setEnabled(false);
            pageButton58.setEnabled(false);
            pageButton59.setEnabled(false);
            pageButton60.setEnabled(false);
            pageButton61.setEnabled(false);
            pageButton62.setEnabled(false);
            pageButton63.setEnabled(false);
            pageButton64.setEnabled(false);
            pageButton65.setEnabled(false);
            pageButton66.setEnabled(false);
            pageButton67.setEnabled(false);
            pageButton68.setEnabled(false);
            pageButton69.setEnabled(false);
            pageButton70.setEnabled(false);
            pageButton71.setEnabled(false);
            pageButton72.setEnabled(false);
            pageButton73.setEnabled(false);
            pageButton74.setEnabled(false);
            pageButton75.setEnabled(false);
            pageButton76.setEnabled(false);
            pageButton77.setEnabled(false);
            pageButton78.setEnabled(false);
            pageButton79.setEnabled(false);
            pageButton80.setEnabled(false);
            pageButton81.setEnabled(false);
            pageButton82.setEnabled(false);
            pageButton83.setEnabled(false);
            pageButton84.setEnabled(false);
            pageButton85.setEnabled(false);
            pageButton86.setEnabled(false);
            pageButton87.setEnabled(false);
            pageButton88.setEnabled(false);
            pageButton89.setEnabled(false);
            pageButton90.setEnabled(false);
            pageButton91   .setEnabled(false);
            pageButton92  .setEnabled(false);
            pageButton93.setEnabled(false);
            pageButton94.setEnabled(false);
            pageButton95.setEnabled(false);
            pageButton96.setEnabled(false);
            pageButton97.setEnabled(false);
            pageButton98.setEnabled(false);
            pageButton99.setEnabled(false);
            pageButton100.setEnabled(false);
            pageButton101.setEnabled(false);
            pageButton102.setEnabled(false);
            pageButton103.setEnabled(false);
            pageButton104.setEnabled(false);
            pageButton105.setEnabled(false);
            pageButton106.setEnabled(false);
            pageButton107.setEnabled(false);
            pageButton108.setEnabled(false);
            pageButton109.setEnabled(false);
            pageButton110.setEnabled(false);
            pageButton111.setEnabled(false);
            pageButton112.setEnabled(false);
            pageButton113.setEnabled(false);
            pageButton114.setEnabled(false);
            	
    		
    		// false means at least one marker image was missing and every page button is now
    		// greyed out.
    		return false;
 	   		
    	}         	
      
    }
    
    /**
     * Downloads one zip part: the dialog is set up on the UI thread, the worker thread fetches the
     * part, and progress and completion come back to the UI thread, which then moves on to
     * Screen1_1.
     */
    private class DownloadFile extends AsyncTask<String, Integer, Boolean>
    {

        /**
         * Declared for an error text; failures are reported through the Boolean result instead.
         */
        private String Error = null;
      
        /**
         * Activity to notify on completion; notifyActivityTaskCompleted does nothing while it is
         * null.
         */
        private Screen1_D1 activity;
        /**
         * Set in onPostExecute so setActivity can replay the completion for an activity attached
         * later.
         */
        private boolean completed;
        
        /**
         * Keeps a reference to the activity that started the task; the inner class can also reach
         * it through Screen1_D1.this.
         */
        private DownloadFile(Screen1_D1 activity) {    
            this.activity = activity;
        }

        private int wtf=0;
        
       
        /**
         * Runs on the UI thread before doInBackground, so the dialog exists before any progress is
         * published.
         */
        protected void onPreExecute()
        {
        	
        	// The byte count starts at 1, not 0, so after a download of N bytes increment2 ends at
        	// N + 1.
        	increment2 = 1;
        	
            downloadDialog = new ProgressDialog(Screen1_D1.this);
            
            // The user can cancel the dialog with Back, which only hides it; the download keeps
            // running.
            downloadDialog.setCancelable(true);
            
            int whichDownload = downloadExtras.getInt("WHITCH_Download");
             
            // Shows the part number out of six, for example "Downloading Pages  ( 2/6 )".
            downloadDialog.setMessage("Downloading Pages  ( " + (whichDownload) + "/6 )");//SHOW PART DOWNLOADING PORGRESS BAR
            
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            
            // Shown before the task's background work starts, so the user sees the bar at once.
            downloadDialog.show();          
           
        }
        
        /**
         * Runs on a worker thread: it fetches the part, or reuses a copy already on disk, and
         * returns false on any exception so onPostExecute can report the failure.
         */
        @Override
        protected Boolean doInBackground(String... urlarg)//NOT VISABLE UI
        {

            try
            	
            {
            	
	            // Only the first URL argument is used; onCreate always passes exactly one.
	            URL url = new URL(urlarg[0]);
	
	            // For an http URL openConnection returns an HttpURLConnection, so the cast holds.
	            HttpURLConnection c = (HttpURLConnection) url.openConnection();
	
	            c.setRequestMethod("GET");
	
	            // No request body: with output on, Android's connection sends a POST instead.
	            c.setDoOutput(false);
	
	            // Opens the connection now; the response code is not checked, so an error page
	            // would be read like the zip body.
	            c.connect();
	           
	        	String PATH=Environment.getExternalStorageDirectory() + "/.hQuraan2/";

	            // Logs the target folder so the storage path can be checked in logcat.
	            Log.v("log_tag", "PATH: " + PATH);
	
	            File file = new File(PATH);
	            
	            int whichDownload = downloadExtras.getInt("WHITCH_Download");
	            
	            // Same file as _zipFile, built again here from the folder path and the part
	            // number.
	            String outf=PATH + "S" + (whichDownload) + ".zip";
	            
	            File checkMe = new File(outf);
	            
	            // File.length() returns 0 for a missing file and a long otherwise; the cast to int
	            // keeps sizes below 2 GB exact.
	            int checkMeInt = (int) checkMe.length();
	            
	        	// Names the same file as checkMe, but through a folder and a child name, for
	        	// writing.
	        	File outputFile = new File(file, "S" + (whichDownload) + ".zip");
	        	
	            // Reading the input stream waits for the response headers, so the Content-Length
	            // below is known.
	            InputStream is = c.getInputStream();
	
	            // getContentLength returns -1 when the server sends no length, and then the
	            // equality test cannot match an existing file.
	            lengthOfFile = c.getContentLength();
	               
	            
	            
	 //DOWNLOAD====================================================================================
	            
	            if(checkMe.exists()==true && checkMeInt == lengthOfFile)
	            {
	           	 
	           	 
	           	 // Reached only when the file exists and its length equals the server's, for
	           	 // example 1,048,576 bytes on disk and on the server.
	           	 Log.v("Zip(server)2", "S" + (whichDownload) + " SIZE:" + lengthOfFile);
	           	
	           	 // Copies the sizes already compared above, so of the two tests below only the
	           	 // equal case applies here.
	           	 int sizeFileDisk = checkMeInt;
	           	 
	           	 int sizeFileServer =  lengthOfFile;
	           	 
	            	
	           	 if(sizeFileDisk != sizeFileServer)
	               {
	                	 
	                	 new File(file, "S" + (whichDownload) + ".zip").delete();
	               
	               }	
	            	
	           	 if(sizeFileDisk==sizeFileServer)
	            	{
	            		 // The body is not needed when the copy on disk is reused, so the stream
	            		 // is closed without being read.
	            		 is.close();
	            		 // Moves the bar by the whole file size in one step, so increment2 jumps
	            		 // from 1 to lengthOfFile + 1.
	            		 publishProgress(lengthOfFile);
	            		 
	            		 Log.v("Zip", "S" + (whichDownload) + "Already Downloaded");
	            	}
	            	         	 	            	
	            }
	          
	            else
	           {
	            	
	        	// A missing file logs size 0; a file of another size is replaced by the new
	        	// download.
	        	Log.v("Zip(disk)", "S" + (whichDownload) + " SIZE:" + checkMeInt);
	        	
	        	Log.v("Zip(server)", "S" + (whichDownload)  + " SIZE:" + lengthOfFile);
	        	
	            // FileOutputStream overwrites an existing file of the same name from the start, so
	            // a partial or stale S<n>.zip does not keep old bytes.
	            FileOutputStream fos = new FileOutputStream(outputFile);
	
	            
	            	_unziplocation = PATH;
	            	
	                // Sets the dialog's maximum to the server's byte count, so the bar fills as
	                // increment2 nears it; this call is made from the worker thread.
	                downloadDialog.setMax(lengthOfFile);
	
	                // Each read fills up to 1024 bytes, so a 3,000-byte file arrives as 1024, 1024
	                // and 952.
	                byte data[] = new byte[1024];
	
	                long total = 0;

	                int count;
	
	                // read returns -1 only at the end of the stream; with the 3,000-byte example
	                // the loop runs three times and increment2 ends at 3,001.
	                while ((count = is.read(data)) != -1)
	                {
	                    total += count;
	                    // publishing the progress....
	                    publishProgress(count);
	                    // Writes only the count bytes just read, not the whole buffer, so the last
	                    // short chunk leaves no old bytes in the file.
	                    fos.write(data, 0, count);
	                }
                    // Flushes and closes the file before the network stream, so the zip is
                    // complete on disk before the task reports success.
                    fos.flush();
                    fos.close();
                    is.close();
	            
	           }                	
            }
            
            catch (Exception e)
   
                   {
                       // Any failure, such as a bad URL, no network or storage that cannot be
                       // written, is logged under the part number and returned as false.
                       Log.e(LOG_TAG, "S" + downloadExtras.getInt("WHITCH_Download"), e);
                       // Returning false makes onPostExecute show the failure toast; the task
                       // still goes on to Screen1_1.
                       return false;
            }
 //DOWNLOAD====================================================================================

            return true;
        }
        
        /**
         * Runs on the UI thread with the values from publishProgress, either a chunk's byte count
         * or the whole file length.
         */
        @Override
        protected void onProgressUpdate(Integer... progress)
        
        {
        	
        	// Adds, rather than assigns, because the download path publishes one chunk size at a
        	// time.
        	increment2 += progress[0];
        	// The dialog is updated later, when the handler's message is processed, and it then
        	// reads the newest increment2.
        	progressHandler2.sendMessage(progressHandler2.obtainMessage());
        	         
        }
        
        /**
         * Runs on the UI thread with the doInBackground result, after every progress update has
         * been delivered.
         */
        @Override
        protected void onPostExecute(Boolean result)
        {
            // false shows "Download failed." but does not stop the navigation that follows.
            if (!result)
                Toast.makeText(Screen1_D1.this, "Download failed.", Toast.LENGTH_LONG).show();
            // Set before the notification, so a later setActivity call sees the task as finished.
            completed = true;
            notifyActivityTaskCompleted();
        }
        
     
        
        /**
         * Hands completion to the attached activity, closes the download dialog, and moves to
         * Screen1_1 with the part number, then closes this screen.
         */
        private void notifyActivityTaskCompleted() {
                 
                 if (null != activity) {                	 
                     activity.onTaskCompleted();
                                          
                     // The dialog is dismissed before the next screen starts, so it is not left
                     // attached to a finishing activity.
                     downloadDialog.dismiss();
                     
                     // Moves to Screen1_1 on both success and failure.
                     Intent in = new Intent(Screen1_D1.this, Screen1_1.class);//GO BACK AFTER FINISHED DOWNLOAD.
      
                     int whichDownload = downloadExtras.getInt("WHITCH_Download");
                     
                     Log.v("DOWNLOAD", "S" + (whichDownload) + " Completed");//RETURN INFO
                     // Passes the part number under a different key name than the one this screen
                     // reads on launch.
                     in.putExtra("WHICH_DOWNLOAD_RETURN", whichDownload);
                     // Always asks for the page layout, whichever layout this instance showed.
                     in.putExtra("INDEXER", 0);
                    
                     startActivity(in);
      
                     // Finishing removes this instance from the back stack, so Back from Screen1_1
                     // does not return to the finished download.
                     finish();
                                                     
                }        
        }
        
        /**
         * Attaches a new activity to the task and, if the task already finished, delivers the
         * completion to it at once.
         */
        private void setActivity(Screen1_D1 activity) {      
            this.activity = activity;
            if (completed) {
                notifyActivityTaskCompleted();
            }
        }
    }
    
    /**
     * Adds the items from the menu resource each time the options menu is built; returning true
     * lets it show.
     */
    @Override  
    public boolean onCreateOptionsMenu(Menu menu)
    {     
    
    	this.getMenuInflater().inflate(R.menu.menu, menu);
    	     
    	return true;
    
    }
    
    /**
     * Handles each menu item by its id; the result of the super call is not used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {    
       
    	super.onOptionsItemSelected(item);

    	if(item.getItemId() == R.id.about)
    	{
    		
    		// Opens Screen1_3 with FETCH_MISS set to 0.
    		Intent i = new Intent(this, Screen1_3.class);
    		
    		i.putExtra("FETCH_MISS", 0);
    		
    		startActivity(i);
    		
    	}
    	
    	else if(item.getItemId() == R.id.readBM)
    	{
    		
    	// A new dialog is built each time this item is chosen, so its four button listeners close
    	// over the latest bmDialog.
    	bmDialog = new Dialog(Screen1_D1.this);
         
        bmDialog.setContentView(R.layout.maindialog3);
        
//BUTTONS========================================================================
        
        
        Button BMbtn1 = (Button) bmDialog.findViewById(R.id.bmBtn01);
        
        // Each of the four buttons opens Screen1_4 with BMtype 1 to 4; the dialog is dismissed
        // before the new screen starts.
        BMbtn1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
		
				Intent i = new Intent(Screen1_D1.this, Screen1_4.class);
				
				i.putExtra("BMtype", 1);
				
				bmDialog.dismiss();
				startActivity(i);
				
			}
            
        });
        
        Button BMbtn2 = (Button) bmDialog.findViewById(R.id.bmBtn02);
        
        BMbtn2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
		
				Intent i = new Intent(Screen1_D1.this, Screen1_4.class);
				
				i.putExtra("BMtype", 2);
				
				bmDialog.dismiss();
				startActivity(i);
				
			}
            
        });
        
        Button BMbtn3 = (Button) bmDialog.findViewById(R.id.bmBtn03);
        
        BMbtn3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
		
				Intent i = new Intent(Screen1_D1.this, Screen1_4.class);
				
				i.putExtra("BMtype", 3);
				
				bmDialog.dismiss();
				startActivity(i);
				
			}
            
        });
        
        Button BMbtn4 = (Button) bmDialog.findViewById(R.id.bmBtn04);
        
        BMbtn4.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
		
				Intent i = new Intent(Screen1_D1.this, Screen1_4.class);
				
				i.putExtra("BMtype", 4);
				
				bmDialog.dismiss();
				startActivity(i);
				
			}
            
        });
        
//BUTTONS========================================================================
        
        bmDialog.show();
    
    	}
    	
        else if(item.getItemId() == R.id.fix)
        {
    		
    		// Opens Screen1_5_1 with FETCH_MISS set to 0, as the about item does for Screen1_3.
    		Intent i = new Intent(this, Screen1_5_1.class);
    		
    		i.putExtra("FETCH_MISS", 0);
    		
    		startActivity(i);
    		
    	}
        
        else if(item.getItemId() == R.id.indexSwitcher)
        {
    		
        	// Relaunches this activity, so the new instance's onCreate starts another task for the
        	// same part and reuses the file if its size still matches the server's.
        	Intent i = new Intent(this, Screen1_D1.class);
        	// The same part is asked for again in the other layout.
        	i.putExtra("WHITCH_Download", downloadExtras.getInt("WHITCH_Download"));
        	// Flips between the two layouts: 0 becomes 1 and 1 becomes 0.
        	int indexer = indexSwitcher;
        	
        	if(indexer==0)
        	{
        		indexer = 1;
                i.putExtra("INDEXER", indexer);
               
        	}
        	
        	else
        	{
        		indexer = 0;
        		i.putExtra("INDEXER", indexer);
        	}
    		
    		startActivity(i);
    		
    		// Finishes the current instance so only the relaunched one stays on the back stack.
    		finish();
    		
    	}
    	
        else if (item.getItemId() == R.id.exit)
        {
        	// Closes only this screen; other activities on the stack stay.
        	finish();
        }
    	
        // Returns false in every branch, including the items handled above.
        return false;
        
    }

}
