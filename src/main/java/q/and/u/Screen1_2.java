/*
 * Downloads the page images numbered from the FETCH_MISS extra up to 625 into the hidden .hQuraan2
 * folder on a background thread, skipping pages already on disk. A handler advances the horizontal
 * progress bar once for each page it checks. onCreate binds myProgressBar before it starts the
 * thread, because the handler writes to that bar. When the loop ends, or at once if the folder is
 * absent, the thread finishes the activity.
 */
package q.and.u;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the missing page images to the SD card.
 */
public class Screen1_2 extends Activity{

	Dialog dia;
	private URL url2;
	int increment;
	ProgressDialog dialog;
	public TextView text;
	ProgressBar myProgressBar;
	ProgressDialog myProgressDialog = null; 
	int myProgress = 0;
	
	private Runnable myThread = new Runnable() {
		public void run() {
			// First page number to check; the extras must carry FETCH_MISS.
			int term = getIntent().getExtras().getInt("FETCH_MISS");
			String out = "";
			File sddir2 = new File("/sdcard/.hQuraan2");
			if(sddir2.exists()){
				// Names are zero-padded to four digits: page 7 becomes img_0007.gif, 42 becomes
				// img_0042.gif and 300 becomes img_0300.gif, both in the URL and on the SD card.
				for(int x =term; x < 626; x++){
					// Posted before the existence check, so the bar counts pages checked, not
					// pages downloaded.
					myHandle.sendMessage(myHandle.obtainMessage());
					String path = "";
					if(x < 10){
						path = "http://www.downloads.example/android/gif/img_000"+x+".gif";
						out = "/sdcard/.hQuraan2/img_000"+x+".gif";
					}
					else if(x < 100){
						path = "http://www.downloads.example/android/gif/img_00"+x+".gif";
						out = "/sdcard/.hQuraan2/img_00"+x+".gif";
					}
					else if(x > 99){
						path = "http://www.downloads.example/android/gif/img_0"+x+".gif";
						out = "/sdcard/.hQuraan2/img_0"+x+".gif";
					}
					
					File checkMe = new File(out);
					// A page file that already exists is left as it is and is not fetched again.
					if(!checkMe.exists())
					{
						try {
							url2 = new URL(path);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
						File file = new File(out);
						// The page is written as served, so its size is the one Screen1_1's page
						// check expects; a page that could not be fetched or written leaves no file.
						try (InputStream in = url2.openStream(); FileOutputStream fOutStream = new FileOutputStream(file)) {
							byte[] buffer = new byte[1024];
							int len;
							while ((len = in.read(buffer)) != -1)
								fOutStream.write(buffer, 0, len);
						} catch (Exception e) {
							e.printStackTrace();
							file.delete();
						}
					}
				}
			}
			finish();
		}
		// Created together with the Runnable while the activity is constructed, so its messages
		// are handled on the main thread, which may touch the progress bar.
		@SuppressLint("HandlerLeak")
		Handler myHandle = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				myProgress++;
				myProgressBar.setProgress(myProgress);
			}
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.missing_files);
		
		myProgressBar=(ProgressBar)findViewById(R.id.progressbar_Horizontal);
		
		Thread myThread = new Thread(this.myThread);
		myThread.start();
	}
}
