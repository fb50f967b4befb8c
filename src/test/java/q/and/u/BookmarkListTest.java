/*
 * Checks the bookmark list Screen1_4 against a hQBookMark.txt written before the index launches:
 * which lines each type button lists, which page a tap opens in the reader, and which line a long
 * press removes. Each test starts from Pages.installedDevice. openList reaches a list through the
 * index's readBM menu and the dialog of type buttons. A line "t:..." belongs to type t, and its
 * second field is the printed page. Reader checks use ReaderTest.gallery and the rule that
 * position p shows printed page 622 - p.
 */
package q.and.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Surface;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 12 and 13: the bookmark list of each type, and the reader it opens. Row n of the table
 * stands for line n of hQBookMark.txt: the row's id is n + 100, its page cell's n + 300.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkListTest {
	private static final List<String> LINES = Arrays.asList("first time check done3",
			"1:5,50,Al-Baqarah,3", "4:0,100,0,0", "2:7,300,Ar-Rad,15", "1:0,60,0,0",
			"5:1,10,Al-Fatihah,1", "1:9,200,Al-Araf,10");
	private AppHost host;
	private Screen1_1 index;

	@Before
	public void bookmarked() throws Exception {
		host = Pages.installedDevice();
		Files.write(Pages.bookmarks().toPath(), LINES);
		index = host.launchToIndex();
	}

	@Test
	public void eachTypeListsOnlyItsOwnLines() {
		assertEquals(Arrays.asList("50", "60", "200"), pagesListed(R.id.bmBtn01));
		assertEquals(Arrays.asList("300"), pagesListed(R.id.bmBtn02));
		assertEquals(Arrays.asList(), pagesListed(R.id.bmBtn03));
		assertEquals(Arrays.asList("100"), pagesListed(R.id.bmBtn04));
	}

	@Test
	public void tapOpensTheReaderAtThatPageWithItsZoomAndBack() {
		Screen1_4 list = openList(R.id.bmBtn02);
		list.findViewById(3 + 100).performClick();
		assertTrue(list.isFinishing());
		Screen2_2 reader = host.until(Screen2_2.class, 5000);
		assertEquals(622 - 300, ReaderTest.gallery(reader).getSelectedItemPosition());

		// next raises the position to 323, and zoom must carry that position into Screen2_3 and
		// back again.
		shadowOf(reader).clickMenuItem(R.id.next);
		shadowOf(reader).clickMenuItem(R.id.zoom);
		Screen2_3 zoomed = host.until(Screen2_3.class, 5000);
		assertEquals(323, ReaderTest.gallery(zoomed).getSelectedItemPosition());
		shadowOf(zoomed).clickMenuItem(R.id.zoom);
		reader = host.until(Screen2_2.class, 5000);
		assertEquals(323, ReaderTest.gallery(reader).getSelectedItemPosition());
	}

	@Test
	public void aDetailedLineWithABlankAyahIsListedWithTheLinesAfterItAndOpensItsPage() throws Exception {
		// The second line leaves the ayah blank; it must neither stop the list nor hide the line
		// after it.
		Files.write(Pages.bookmarks().toPath(), Arrays.asList("first time check done3",
				"3:36,440,Ya-Sin,22", "3:,441,Ya-Sin,22", "3:0,442,0,0"));
		assertEquals(Arrays.asList("440", "441", "442"), pagesListed(R.id.bmBtn03));

		Screen1_4 list = openList(R.id.bmBtn03);
		assertEquals("   Ya-Sin", ((TextView) list.findViewById(2 + 500)).getText().toString());
		list.findViewById(2 + 100).performClick();
		Screen2_2 reader = host.until(Screen2_2.class, 5000);
		assertEquals(622 - 441, ReaderTest.gallery(reader).getSelectedItemPosition());
	}

	@Test
	public void tapOpensTheReaderTurnedOverAndWithThePageFolderGone() {
		// The display is turned and the page folder is deleted only after the list opened, so the
		// reader that the tap starts finds no page files and its gallery stays empty.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		Screen1_4 list = openList(R.id.bmBtn02);
		Pages.delete(AppHost.FOLDER);
		list.findViewById(3 + 100).performClick();
		Screen2_2 reader = host.until(Screen2_2.class, 5000);
		assertEquals(0, ReaderTest.gallery(reader).getCount());
	}

	@Test
	public void tapPastTheHundredthLineOpensThatLinesPage() throws Exception {
		List<String> lines = new ArrayList<>(Arrays.asList("first time check done3"));
		for (int line = 1; line <= 130; line++) {
			lines.add("1:5," + (line + 100) + ",Al-Baqarah,3");
		}
		Files.write(Pages.bookmarks().toPath(), lines);
		TableLayout table = (TableLayout) openList(R.id.bmBtn01).findViewById(R.id.maintable);
		table.getChildAt(120).performClick();
		Screen2_2 reader = host.until(Screen2_2.class, 5000);
		assertEquals(622 - 220, ReaderTest.gallery(reader).getSelectedItemPosition());
	}

	@Test
	public void longPressDeletesThatLineAndNoOther() throws Exception {
		Screen1_4 list = openList(R.id.bmBtn01);
		list.findViewById(4 + 100).performLongClick();
		assertTrue(list.isFinishing());
		List<String> left = new ArrayList<>(LINES);
		left.remove(4);
		assertEquals(left, Files.readAllLines(Pages.bookmarks().toPath()));
	}

	private Screen1_4 openList(int typeButton) {
		shadowOf(index).clickMenuItem(R.id.readBM);
		// The latest dialog is the one of type buttons that readBM shows.
		ShadowDialog.getLatestDialog().findViewById(typeButton).performClick();
		return host.until(Screen1_4.class, 5000);
	}

	private List<String> pagesListed(int typeButton) {
		Activity list = openList(typeButton);
		TableLayout table = (TableLayout) list.findViewById(R.id.maintable);
		List<String> pages = new ArrayList<>();
		for (int line = 0; line < LINES.size(); line++) {
			TextView page = (TextView) table.findViewById(line + 300);
			if (page != null) {
				pages.add(page.getText().toString());
			}
		}
		// The table holds one child per listed line plus one more, so a stray or duplicated row
		// fails here.
		assertEquals(pages.size() + 1, table.getChildCount());
		// Finishing the list and waiting for Screen1_1 lets the next openList call click the
		// index's menu again.
		list.finish();
		host.until(Screen1_1.class, 5000);
		return pages;
	}
}
