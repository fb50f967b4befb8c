/*
 * Checks the first run on a fresh device: launching reaches Screen1_checkFT with a dialog showing,
 * and clicking the dialog's button finishes that screen and opens Screen1_1 with INDEXER 0.
 */
package q.and.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the splash, the first-run check and its welcome dialog, then the index. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	private AppHost host;

	@Before
	public void device() throws Exception {
		// Each test gets its own host from Pages.freshDevice, so no state carries over between
		// tests.
		host = Pages.freshDevice();
	}

	@Test
	public void firstRunShowsWelcomeDialogWhoseButtonOpensIndex() {
		host.launch();
		Screen1_checkFT check = host.until(Screen1_checkFT.class, 10000);
		// The latest dialog Robolectric recorded is taken to be the welcome one.
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());

		((Button) welcome.findViewById(R.id.ImageView01)).performClick();
		assertTrue(check.isFinishing());
		Screen1_1 index = host.until(Screen1_1.class, 5000);
		// The -1 default lets a missing extra fail this check instead of passing as 0.
		assertEquals(0, index.getIntent().getIntExtra("INDEXER", -1));
	}
}
