package q.and.u;

import android.app.Activity;
import android.os.Bundle;

/**
 * About: the app's name and a line on what it does. The FETCH_MISS extra its callers pass is not
 * needed here.
 */
public class Screen1_3 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
