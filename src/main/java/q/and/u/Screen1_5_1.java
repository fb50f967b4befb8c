package q.and.u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Chooses the range of pages to repair. Button N opens Screen1_5 with STARTC 50(N-1)+1 and ENDC
 * 50N+1, since Screen1_5 stops before ENDC; the twelfth range ends with page 625 (ENDC 626).
 */
public class Screen1_5_1 extends Activity {
	private static final int[] RANGE_BUTTONS = {R.id.btn_fix1, R.id.btn_fix2, R.id.btn_fix3,
			R.id.btn_fix4, R.id.btn_fix5, R.id.btn_fix6, R.id.btn_fix7, R.id.btn_fix8,
			R.id.btn_fix9, R.id.btn_fix10, R.id.btn_fix11, R.id.btn_fix12};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fix_page1);

		for (int n = 1; n <= RANGE_BUTTONS.length; n++) {
			final int start = 50 * (n - 1) + 1;
			final int end = (n == RANGE_BUTTONS.length) ? 626 : 50 * n + 1;
			Button button = (Button) findViewById(RANGE_BUTTONS[n - 1]);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Screen1_5_1.this, Screen1_5.class);
					i.putExtra("STARTC", start);
					i.putExtra("ENDC", end);
					startActivity(i);
				}
			});
		}
	}
}
