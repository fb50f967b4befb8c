package q.and.u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Screen1 extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, 
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN );
		setContentView(R.layout.front);
		
		Thread welcomeThread = new Thread() {

	        int wait = 0;

	        @Override
	        public void run() {
	            try {
	                super.run();
	                /**
	                 * use while to get the splash time. Use sleep() to increase
	                 * the wait variable for every 100L.
	                 */
	                while (wait < 3000) {
	                    sleep(100);
	                    wait += 100;
	                }
	            } catch (Exception e) {
	                System.out.println("EXc=" + e);
	            } finally {
	                /**
	                 * Called after splash times up. Do some action after splash
	                 * times up. Here we moved to another main activity class
	                 */
	                Intent i = new Intent(Screen1.this,
							Screen1_checkFT.class);
					i.putExtra("INDEXER", 0);
					startActivity(i);
	                Screen1.this.finish();
	            }
	        };
	    };
	    welcomeThread.start();
	}
	
	
}
