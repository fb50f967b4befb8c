package q.and.u;

import android.app.Activity;
import android.os.Bundle;

/**
 * A plain page asking for a donation; nothing here takes money. The FETCH_MISS extra its caller
 * passes is not needed here.
 */
public class Screen1_3Donate extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donate);
	}
}
