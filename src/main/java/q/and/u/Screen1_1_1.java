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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the image folder on the SD card. If the images are incomplete, stale files are deleted and
 * the Sora.zip archive is downloaded when it is missing; then the next screen is started.
 */
public class Screen1_1_1 extends Activity{
	private String _zipFile;
	private String _unziplocation;
	private DownloadFile mTask;
	private int lengthOfFile;
	ProgressDialog progressDialog;
	public TextView text;
	Dialog dia;
	public boolean mShownDialog;
	ProgressDialog dialog;
	ProgressDialog downloadDialog;
	
	int increment;
	Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			dialog.incrementProgressBy(increment);
		}
	};
	
	int increment2;
	Handler progressHandler2 = new Handler() {
		public void handleMessage(Message msg) {
			downloadDialog.setProgress(increment2);
		}
	};
	
	int increment3;
	
	private static final String LOG_TAG = Screen1_1_1.class.getSimpleName();
	private static final int DIALOG_ID = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		//Set up the window and the content view.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, 
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN );
		setContentView(R.layout.main_p);
		
		//Set the default value for the location of the file and where we want the file to be unzipped.
		_zipFile = Environment.getExternalStorageDirectory()+"/.hQuraan2/Sora.zip";
		_unziplocation = Environment.getExternalStorageDirectory() + "/.hQuraan2/";
		
		//Get the SDcard folder of Al-Quran images.
		File sddir = new File("/sdcard/hQuraan2");
		File sddir2 = new File("/sdcard/.hQuraan2");
		
		if(sddir.exists() && !sddir2.exists() || (!sddir.exists() && !sddir2.exists()) || !sddir.exists() && sddir2.exists()){
			if(!sddir.exists() && !sddir2.exists()){
				if(sddir2.mkdirs()){
					mTask = new DownloadFile(this);
					Log.v("SDDIR2", "CREATED");
					mTask.execute("http://www.downloads.example/android/gif/Sora.zip");
				}
			}
			else{
				//Hide the old folder by renaming it, then check it under its new name
				if(sddir.exists() && !sddir2.exists())
					sddir.renameTo(sddir2);
				if(!sddir.exists() && sddir2.exists()){
					if(!checkImages()){
						File [] files = sddir2.listFiles();
						for(int i = 0; i < files.length; i++){
							if(!files[i].getName().equals("Sora.zip"))
								files[i].delete();
							else if((new File(Environment.getExternalStorageDirectory()+"/.hQuraan2/Sora.zip").length()) < 54000000L){
								files[i].delete();
							}
						}
						if(!(new File(Environment.getExternalStorageDirectory()+"/.hQuraan2/Sora.zip").exists())){
							mTask = new DownloadFile(this);
							mTask.execute("http://www.downloads.example/android/gif/Sora.zip");
						}
						else{
							Intent b = new Intent(Screen1_1_1.this,
									Screen1_1.class);
							b.putExtra("INDEXER", 0);
							startActivity(b);
							finish();
						}
					}
					else{
						Intent b = new Intent(Screen1_1_1.this,
								Screen1_1.class);
						b.putExtra("INDEXER", 0);
						startActivity(b);
						finish();
					}
				}
			}
		}
		else{
			//Both folders exist: Screen1_1 shows the index as they are
			Intent b = new Intent(Screen1_1_1.this, Screen1_1.class);
			b.putExtra("INDEXER", 0);
			startActivity(b);
			finish();
		}
	}
	
	private boolean checkImages(){
		for(int i = 1; i < 626; i++){
			String value;
			if(i < 10)
				value = "img_000"+i+".gif";
			else if(i < 100)
				value = "img_00"+i+".gif";
			else 
				value = "img_0"+i+".gif";
			
			if(!(new File(Environment.getExternalStorageDirectory() + "/.hQuraan2/" + value).exists())){
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == DIALOG_ID) {
			mShownDialog = true;
		}
	}
	
	// This method will be notified when the task is complete.
	private void onTaskCompleted() {
		Log.i(LOG_TAG, "Activity " + this + " has been notified the task is complete.");
		// If progress is displayed, remove it.
		if (mShownDialog) {
			dismissDialog(DIALOG_ID);
			Toast.makeText(this, "Finished..", Toast.LENGTH_LONG).show();
		
		}
	}
	
	private class DownloadFile extends AsyncTask<String, Integer, Boolean>{
	    /**
	     * The Screen1_1_1 for which the AysncTask has been instantiated.
	     */
	    private Screen1_1_1 activity;

	    /**
	     * Indicates whether the background task has been completed.
	     */
	    private boolean completed;
	    
		@Override
		protected void onPreExecute() {
	        downloadDialog = new ProgressDialog(Screen1_1_1.this);
	        downloadDialog.setCancelable(true);
	        downloadDialog.setMessage("Downloading source 1/1...");
	        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        downloadDialog.show();
		    }
	    
	    /**
	     * Constructs the Asynctask
	     * @param activity the Activity for which the task has been instantiated
	     */
	    private DownloadFile(Screen1_1_1 activity) {
		        this.activity = activity;    
		    }
	    
	    
		@Override
		protected Boolean doInBackground(String... arg) {
			try {
				URL url = new URL(arg[0]);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				// No request body: with output on, Android's connection sends a POST instead.
				c.setDoOutput(false);
				c.connect();
				
				String PATH = Environment.getExternalStorageDirectory() + "/.hQuraan2/";
				File file = new File(PATH);
				File outputFile = new File(file,"Sora.zip");
				
				InputStream is = c.getInputStream();
				
				lengthOfFile = c.getContentLength();
				
				FileOutputStream fos = new FileOutputStream(outputFile);
				
				_unziplocation = PATH;
				byte[] buffer = new byte[1024];
				int len1 =0;
				
				long total = 0;
				_zipFile = Environment.getExternalStorageDirectory()+"/.hQuraan2/Sora.zip";
				downloadDialog.setMax(lengthOfFile);
				while (( len1 =is.read(buffer)) != -1)
				{
					total += len1;
					publishProgress(len1);
					fos.write(buffer, 0, len1);
				}
				fos.flush();
				fos.close();
				is.close();  
			} catch (Exception e) {
				//A failed download leaves no part of the archive behind
				Log.e(LOG_TAG, "Sora.zip", e);
				new File(_zipFile).delete();
				return false;
			} 
			return true; 
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			increment2 += progress[0].intValue();
			progressHandler2.sendMessage(progressHandler2.obtainMessage());
		}
		
		
		/**
	     * Notifies the activity that the background task has been completed.
	     * @param result the task result
	     */
	    @Override
	    protected void onPostExecute(Boolean result) {
	        if (!result)
	        	Toast.makeText(Screen1_1_1.this, "Download failed.", Toast.LENGTH_LONG).show();
	        completed = true;
	        notifyActivityTaskCompleted();
	    }
	    
	    /**
	     * Notifies the activity that the task has been completed
	     */
	    private void notifyActivityTaskCompleted() {
	        if (null != activity) {
	            activity.onTaskCompleted();
	            downloadDialog.dismiss();
	            Intent b = new Intent(Screen1_1_1.this,
						Screen1_1.class);
				b.putExtra("INDEXER", 0);
				startActivity(b);
				finish();
	        }
	    }
	    /**
	     * Set a new Activity for this AysncTask
	     * @param activity the Screen1_1_1
	     */
	    private void setActivity(Screen1_1_1 activity) {
	        this.activity = activity;
	        if (completed) {
	            notifyActivityTaskCompleted();
	        }
	    }
	}
}
