/*
 * Shows one page image full screen and closes on a double tap or on the menu's out item. The
 * position sent as FETCH2 is turned into a four-digit image number under the same folder. The
 * image is drawn through a matrix that stretches it vertically and shifts it left.
 */
package q.and.u;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class Screen3 extends Activity {

	/**
	 * Uses the same double-tap timing as the gallery screen.
	 */
	private long lastTouchTime = -1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		
		setContentView(R.layout.screen2);
		int position = getIntent().getExtras().getInt("FETCH2");
		// For example position 0 gives 625 and img_0625.gif, and position 620 gives 5 and
		// img_0005.gif.
		int pos = 625-position;

		BitmapDrawable bmd = null;
		ImageView vv = (ImageView) findViewById(R.id.img1);
		// The padding keeps the number at four digits for values from 0 to 999.
		if(pos < 10)
			bmd = new BitmapDrawable("/sdcard/.hQuraan2/img_000" + pos + ".gif");
		if(pos >= 10 && pos < 100)
			bmd = new BitmapDrawable("/sdcard/.hQuraan2/img_00" + pos + ".gif");
		if(pos > 99)
			bmd = new BitmapDrawable("/sdcard/.hQuraan2/img_0" + pos + ".gif");
    	
		Matrix mtrx = new Matrix();
		vv.setImageDrawable(bmd);
		vv.setScaleType(ImageView.ScaleType.MATRIX);
		vv.setAdjustViewBounds(true);
		// The height is stretched by 14% and the image moved 40 px left; the MATRIX scale type is
		// what makes setImageMatrix take effect.
		mtrx.postScale(1.0f, 1.14f);
		mtrx.postTranslate(-40, 0);	
		vv.setImageMatrix(mtrx);
		vv.invalidate();

		vv.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				boolean handled = false;

				if (ev.getAction() == MotionEvent.ACTION_DOWN) {

					long thisTime = System.currentTimeMillis();
					// Only down events count; two within 350 ms set RESULT_OK and close the
					// screen.
					if ((thisTime - lastTouchTime) < 350) {

						setResult(RESULT_OK);
						finish();

						lastTouchTime = -1;

						handled = true;
						
					} else 	
					lastTouchTime = thisTime;
				}
				
				// A single tap returns false, leaving the event to the view.
				return handled;
			}
		});

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu3, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		super.onOptionsItemSelected(item);
		
		if (item.getItemId() == R.id.out) {
			finish();
		} 
		
		// Returns false even after the out item has closed the screen.
		return false;
		
	}
}
