/*
 * Opens the index on an installed device and follows its menu. About and Donate each open and
 * close back to the index, exit finishes the index, and fix leads through Screen1_5_1 to the
 * repair list Screen1_5.
 */
package q.and.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 14 and 15: the index's menu leads to About, Donate and the page repair by hand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexMenuTest {
	private AppHost host;
	private Screen1_1 index;

	@Before
	public void installed() throws Exception {
		host = Pages.installedDevice();
		index = host.launchToIndex();
	}

	@Test
	public void aboutAndDonateOpenFromTheMenuAndExitCloses() {
		shadowOf(index).clickMenuItem(R.id.about);
		// Finishing each page and waiting for Screen1_1 lets the next menu item be clicked on the
		// index.
		host.until(Screen1_3.class, 5000).finish();
		host.until(Screen1_1.class, 5000);

		shadowOf(index).clickMenuItem(R.id.Donation);
		host.until(Screen1_3Donate.class, 5000).finish();
		host.until(Screen1_1.class, 5000);

		shadowOf(index).clickMenuItem(R.id.exit);
		assertTrue(index.isFinishing());
	}

	@Test
	public void secondRangeListsPages51To100AndDeletesExactlyTheTickedOnes() {
		shadowOf(index).clickMenuItem(R.id.fix);
		// btn_fix2 sends STARTC 51 and ENDC 101, so pages 51 to 100 each get a checkbox with id
		// page + 5000.
		host.until(Screen1_5_1.class, 5000).findViewById(R.id.btn_fix2).performClick();
		int open = ReaderTest.openFiles();
		Screen1_5 repair = host.until(Screen1_5.class, 5000);
		// Building the list of 50 pages must leave fewer than ten extra file descriptors open.
		assertTrue(ReaderTest.openFiles() - open < 10);

		assertEquals(null, repair.findViewById(50 + 5000));
		assertEquals(null, repair.findViewById(101 + 5000));
		for (int page = 51; page <= 100; page++) {
			assertTrue(repair.findViewById(page + 5000) instanceof CheckBox);
		}
		((CheckBox) repair.findViewById(60 + 5000)).performClick();
		((CheckBox) repair.findViewById(75 + 5000)).performClick();
		((ViewGroup) repair.findViewById(1800)).getChildAt(0).performClick();

		// Clicking the first child of view 1800 finishes the list and deletes the ticked pages 60
		// and 75; every other page of the 625 must remain.
		assertTrue(repair.isFinishing());
		assertFalse(Pages.page(60).exists());
		assertFalse(Pages.page(75).exists());
		for (int page = 1; page <= 625; page++) {
			if (page != 60 && page != 75) {
				assertTrue(Pages.page(page).exists());
			}
		}
	}
}
