/*
 * Opens the index on an installed device and drives the readers it leads to: Screen2 from a
 * chapter or part button, Screen2_3 through zoom, Screen3 on a double tap, and Screen2_1 through
 * the pages item with its jump dialog. Positions follow the class's rule, so chapter 18 at
 * position 329 is printed page 293 and file 296; assertShows matches a view to a page file by one
 * pixel. Bookmark tests read the last line of hQBookMark.txt: "type:ayah,page,chapter,part" for a
 * detailed bookmark and "4:0,page,0,0" for a fast one. The other test classes reuse gallery,
 * openFiles and lastBookmark.
 */
package q.and.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.PageServer;

/**
 * Jobs 4 to 11: the two indexes, the reader, its bookmarks, the jump, zoom and the full page.
 * Gallery position p shows file img_(625 - p), the printed page 622 - p.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
	private AppHost host;
	private Screen1_1 index;

	@Before
	public void installed() throws Exception {
		host = Pages.installedDevice();
		index = host.launchToIndex();
	}

	@Test
	public void chapterButtonOpensTheReaderAtThatChaptersPage() throws Exception {
		Screen2 reader = openChapter18();
		assertEquals(329, gallery(reader).getSelectedItemPosition());
		// The shown view must hold file 625 - 329 = 296.
		assertShows(625 - 329, (ImageView) gallery(reader).getSelectedView());
	}

	@Test
	public void partButtonOpensTheReaderAtThatPartsPage() throws Exception {
		// indexSwitcher opens a new Screen1_1 with INDEXER 1, the parts index.
		shadowOf(index).clickMenuItem(R.id.indexSwitcher);
		Screen1_1 parts = host.until(Screen1_1.class, 5000);
		assertEquals(1, parts.getIntent().getIntExtra("INDEXER", -1));
		parts.findViewById(R.id.btnJuzu2).performClick();
		Screen2 reader = host.until(Screen2.class, 5000);
		// Part 2 starts on printed page 22, at position 622 - 22 = 600.
		assertEquals(622 - 22, gallery(reader).getSelectedItemPosition());
	}

	@Test
	public void previousAndNextMoveOnePage() {
		Screen2 reader = openChapter18();
		// lbtn and the rew item each lower the position by one, which is the next printed page;
		// next raises it by one.
		reader.findViewById(R.id.lbtn).performClick();
		assertEquals(328, gallery(reader).getSelectedItemPosition());
		shadowOf(reader).clickMenuItem(R.id.rew);
		assertEquals(327, gallery(reader).getSelectedItemPosition());
		shadowOf(reader).clickMenuItem(R.id.next);
		assertEquals(328, gallery(reader).getSelectedItemPosition());
	}

	@Test
	public void doubleTapOpensTheFullPageWhichClosesOnDoubleTapAndOnItsMenu() throws Exception {
		Screen2 reader = openChapter18();
		// Two item clicks on the selected view count as a double tap, and the full page receives
		// the position as FETCH2.
		doubleTap(gallery(reader));
		Screen3 page = host.until(Screen3.class, 5000);
		assertEquals(329, page.getIntent().getIntExtra("FETCH2", -1));
		ImageView image = (ImageView) page.findViewById(R.id.img1);
		assertShows(625 - 329, image);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		// One ACTION_DOWN leaves the page open; a second one closes it.
		image.dispatchTouchEvent(down);
		assertFalse(page.isFinishing());
		image.dispatchTouchEvent(down);
		assertTrue(page.isFinishing());
		host.until(Screen2.class, 5000);

		doubleTap(gallery(reader));
		page = host.until(Screen3.class, 5000);
		shadowOf(page).clickMenuItem(R.id.out);
		assertTrue(page.isFinishing());
	}

	@Test
	public void zoomOpensTheZoomedReaderAndItsZoomComesBackAtTheSamePage() {
		Screen2 reader = openChapter18();
		shadowOf(reader).clickMenuItem(R.id.next);
		shadowOf(reader).clickMenuItem(R.id.zoom);
		// zoom finishes the reader, so the zoomed reader replaces it instead of stacking over it.
		// Each reader keeps the position it is given: 330, then 331 after next.
		assertTrue(reader.isFinishing());
		Screen2_3 zoomed = host.until(Screen2_3.class, 5000);
		assertEquals(330, gallery(zoomed).getSelectedItemPosition());
		shadowOf(zoomed).clickMenuItem(R.id.next);
		shadowOf(zoomed).clickMenuItem(R.id.zoom);
		Screen2 back = host.until(Screen2.class, 5000);
		assertEquals(331, gallery(back).getSelectedItemPosition());
	}

	@Test
	public void zoomFromTheLastPageComesBackToTheReaderAtTheLastPage() {
		index.findViewById(R.id.btn114).performClick();
		Screen2 reader = host.until(Screen2.class, 5000);
		// Pressing lbtn until position 0 reaches the last file, img_625; zoom must keep position 0
		// in both directions.
		while (gallery(reader).getSelectedItemPosition() > 0) {
			reader.findViewById(R.id.lbtn).performClick();
		}
		shadowOf(reader).clickMenuItem(R.id.zoom);
		Screen2_3 zoomed = host.until(Screen2_3.class, 5000);
		assertEquals(0, gallery(zoomed).getSelectedItemPosition());
		shadowOf(zoomed).clickMenuItem(R.id.zoom);
		Screen2 back = host.until(Screen2.class, 5000);
		assertEquals(0, gallery(back).getSelectedItemPosition());
	}

	@Test
	public void fastBookmarkFromALongPressAppendsTheShownPage() throws Exception {
		Screen2 reader = openChapter18();
		Gallery gallery = gallery(reader);
		// The long-click listener is called directly with position 329. The positive button
		// chooses the fast bookmark, which appends type 4 with printed page 622 - 329 = 293.
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, gallery.getSelectedView(), 329, 329);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle(100, 1000);
		assertEquals("4:0,293,0,0", lastBookmark());
	}

	@Test
	public void detailedBookmarkAppendsTypeAyahPageChapterAndPart() throws Exception {
		Screen2 reader = openChapter18();
		Dialog form = detailedBookmark(reader);
		((Spinner) form.findViewById(R.id.spinner1)).setSelection(1);
		((Spinner) form.findViewById(R.id.spinner2)).setSelection(17);
		host.settle(100, 1000);
		((EditText) form.findViewById(R.id.ayah)).setText("5");
		((EditText) form.findViewById(R.id.pageNo)).setText("22");
		form.findViewById(R.id.okBtn).performClick();
		// The last field is 2 for both typed pages, 22 and 41. With the spinners left alone, the
		// type is 1 and the chapter is Al-Fatihah, and a blank ayah stays blank in the line.
		assertEquals("2:5,22,Al-Kahf,2", lastBookmark());

		form = detailedBookmark(reader);
		((EditText) form.findViewById(R.id.pageNo)).setText("41");
		form.findViewById(R.id.okBtn).performClick();
		assertEquals("1:,41,Al-Fatihah,2", lastBookmark());
	}

	@Test
	public void detailedBookmarkWithoutAPageIsNotSaved() throws Exception {
		Screen2 reader = openChapter18();
		Dialog form = detailedBookmark(reader);
		((EditText) form.findViewById(R.id.ayah)).setText("5");
		// Without a page the form saves nothing: the toast says so, and the marker stays the last
		// line.
		form.findViewById(R.id.okBtn).performClick();
		assertEquals("Bookmark Not Saved", ShadowToast.getTextOfLatestToast());
		assertEquals("first time check done3", lastBookmark());
	}

	@Test
	public void jumpShowsTheTypedPageAndAFailedJumpKeepsThePosition() throws Exception {
		Screen2 reader = openChapter18();
		shadowOf(reader).clickMenuItem(R.id.pages);
		Screen2_1 pages = host.until(Screen2_1.class, 5000);
		Dialog jump = ShadowDialog.getLatestDialog();
		((EditText) jump.findViewById(R.id.username)).setText("50");
		jump.findViewById(R.id.login_button).performClick();
		host.settle(100, 1000);
		assertEquals("Jump successful.", ((TextView) jump.findViewById(R.id.result)).getText().toString());
		shadowOf(pages).clickMenuItem(R.id.bookmark);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle(100, 1000);
		// A fast bookmark taken in Screen2_1 saves the page jumped to, 50.
		assertEquals("4:0,50,0,0", lastBookmark());

		shadowOf(pages).clickMenuItem(R.id.pages);
		// The reopened Screen2_1 starts at page 50, position 572. A blank entry and page 700 both
		// fail and leave it there.
		pages = host.until(Screen2_1.class, 5000);
		for (String typed : new String[] {"", "700"}) {
			jump = ShadowDialog.getLatestDialog();
			((EditText) jump.findViewById(R.id.username)).setText(typed);
			jump.findViewById(R.id.login_button).performClick();
			host.settle(100, 1000);
			assertEquals("Jump failed. ", ((TextView) jump.findViewById(R.id.result)).getText().toString());
			assertEquals(572, gallery(pages).getSelectedItemPosition());
		}
	}

	@Test
	public void readersOpenAtTheirPageWithTheDisplayTurnedOver() {
		// With the display turned 180 degrees, each reader still opens at position 329, and
		// Screen2_1 still holds all 625 pages.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
		Screen2 reader = openChapter18();
		assertEquals(329, gallery(reader).getSelectedItemPosition());
		shadowOf(reader).clickMenuItem(R.id.zoom);
		Screen2_3 zoomed = host.until(Screen2_3.class, 5000);
		assertEquals(329, gallery(zoomed).getSelectedItemPosition());
		shadowOf(zoomed).clickMenuItem(R.id.zoom);
		shadowOf(host.until(Screen2.class, 5000)).clickMenuItem(R.id.pages);
		assertEquals(625, gallery(host.until(Screen2_1.class, 5000)).getCount());
	}

	@Test
	public void readersOpenEmptyWhenThePageFolderIsGone() {
		// The folder is deleted after the index opened, and each reader must open with no pages.
		Pages.delete(AppHost.FOLDER);
		Screen2 reader = openChapter18();
		assertEquals(0, gallery(reader).getCount());
		shadowOf(reader).clickMenuItem(R.id.zoom);
		Screen2_3 zoomed = host.until(Screen2_3.class, 5000);
		assertEquals(0, gallery(zoomed).getCount());
		shadowOf(zoomed).clickMenuItem(R.id.zoom);
		shadowOf(host.until(Screen2.class, 5000)).clickMenuItem(R.id.pages);
		assertEquals(0, gallery(host.until(Screen2_1.class, 5000)).getCount());
	}

	@Test
	public void readersKeepTheScreenOnOnlyWhileTheUserIsInTheApp() {
		Screen2 reader = openChapter18();
		// The same wake-lock check runs in each of the three readers in turn.
		assertScreenKeptOnButAtHome();
		shadowOf(reader).clickMenuItem(R.id.zoom);
		Screen2_3 zoomed = host.until(Screen2_3.class, 5000);
		assertScreenKeptOnButAtHome();
		shadowOf(zoomed).clickMenuItem(R.id.zoom);
		shadowOf(host.until(Screen2.class, 5000)).clickMenuItem(R.id.pages);
		host.until(Screen2_1.class, 5000);
		assertScreenKeptOnButAtHome();
	}

	@Test
	public void galleryClosesThePageFilesItReads() {
		Gallery gallery = gallery(openChapter18());
		int open = openFiles();
		// The adapter is asked for 50 views directly; fewer than ten extra descriptors means it
		// closes each page file it reads.
		for (int position = 0; position < 50; position++) {
			gallery.getAdapter().getView(position, null, gallery);
		}
		assertTrue(openFiles() - open < 10);
	}

	/** The number of files this process holds open. */
	static int openFiles() {
		// Counts the entries of /proc/self/fd, one per open descriptor; callers only compare
		// counts taken before and after.
		return new File("/proc/self/fd").list().length;
	}

	private void assertScreenKeptOnButAtHome() {
		// The latest wake lock is the one the reader took. home must release it, and returnToApp
		// must take it again.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		host.home();
		assertFalse(lock.isHeld());
		host.returnToApp();
		assertTrue(lock.isHeld());
	}

	/** Chapter 18 starts on page 293, at position 329. */
	private Screen2 openChapter18() {
		index.findViewById(R.id.btn18).performClick();
		return host.until(Screen2.class, 5000);
	}

	private Dialog detailedBookmark(Activity reader) {
		shadowOf(reader).clickMenuItem(R.id.bookmark);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button of the bookmark choice opens the detailed form; settle lets the form
		// show before the latest dialog is taken.
		choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.settle(100, 1000);
		return ShadowDialog.getLatestDialog();
	}

	private void doubleTap(Gallery gallery) {
		int position = gallery.getSelectedItemPosition();
		// Two clicks at the same position with no pause between them, which the readers count as a
		// double tap.
		gallery.performItemClick(gallery.getSelectedView(), position, position);
		gallery.performItemClick(gallery.getSelectedView(), position, position);
	}

	static Gallery gallery(Activity reader) {
		return (Gallery) reader.findViewById(R.id.gallery1);
	}

	static String lastBookmark() throws Exception {
		List<String> lines = Files.readAllLines(Pages.bookmarks().toPath());
		return lines.get(lines.size() - 1);
	}

	/** The image view shows page file n: its colour is that of the stand-in's page n. */
	static void assertShows(int n, ImageView view) throws Exception {
		byte[] page = PageServer.page(n);
		// Pixel (0, 0) of PageServer's page n is compared with pixel (1, 1) of the drawable, so
		// the page's colour identifies the file shown.
		int expected = BitmapFactory.decodeByteArray(page, 0, page.length).getPixel(0, 0);
		assertEquals(expected, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1));
	}
}
