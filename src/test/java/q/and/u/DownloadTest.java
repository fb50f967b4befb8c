/*
 * Drives the first-start install and the later page repairs against PageServer, whose page(n)
 * bytes are what each page file must end up holding. firstStartPastTheWelcome starts from an empty
 * /sdcard and taps past the welcome dialog; Pages.installedDevice starts with every page in place.
 * Tests that must stop mid-download replace AsyncTask's executor with a PausedExecutorService, so
 * background work runs only when runAll is called. AppHost.offline points requests at a closed
 * port to make a fetch fail. Results are read from the intents that AppHost records, from the page
 * files and from the latest toast.
 */
package q.and.u;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.PageServer;

/** Jobs 2, 3, 16, 17 and 18: the install and the page downloads, through the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {

	@Test
	public void firstStartDownloadsAndExtractsSixPartsAndEnablesTheIndex() throws Exception {
		AppHost host = firstStartPastTheWelcome();
		// FINISH_INSTALL 6 on the index marks that the sixth archive is done; the whole install
		// gets two minutes.
		assertTrue(host.await(() -> host.showing() instanceof Screen1_1
				&& host.showing().getIntent().getIntExtra("FINISH_INSTALL", 0) == 6, 120000));
		host.settle(300, 5000);

		List<Integer> downloads = new ArrayList<>();
		List<Integer> extractions = new ArrayList<>();
		// host.started keeps every intent in start order, so the lists below prove that parts 1 to
		// 6 each ran once, and in that order.
		for (Intent started : host.started) {
			if (started.getComponent().getClassName().equals(Screen1_D1.class.getName())) {
				downloads.add(started.getIntExtra("WHITCH_Download", 0));
			} else if (started.getComponent().getClassName().equals(Screen1_S1.class.getName())) {
				extractions.add(started.getIntExtra("WHITCH_ZIP", 0));
			}
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), downloads);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), extractions);
		for (int n = 1; n <= PageServer.PAGES; n++) {
			// Only sizes are compared here: each page file must be exactly as long as PageServer's
			// page.
			assertEquals(PageServer.page(n).length, Pages.page(n).length());
		}
		for (int part = 1; part <= 6; part++) {
			// The archives S1.zip to S6.zip must be gone once their pages are extracted.
			assertFalse(new File(AppHost.FOLDER, "S" + part + ".zip").exists());
		}
		assertTrue(host.showing().findViewById(R.id.btn1).isEnabled());
		assertTrue(host.showing().findViewById(R.id.btn114).isEnabled());
	}

	@Test
	public void chaptersPartsOnTheFirstDownloadScreenShowsItWithThePartButtons() throws Exception {
		// The downloads wait, as a slow one does, so the menu is chosen while the first part runs.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		AppHost host = firstStartPastTheWelcome();
		Screen1_D1 download = host.until(Screen1_D1.class, 10000);
		assertEquals(1, download.getIntent().getIntExtra("WHITCH_Download", 0));
		// The download screen's dialog is cancelled before its menu item is clicked.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(download).clickMenuItem(R.id.indexSwitcher);

		Screen1_D1 parts = host.until(Screen1_D1.class, 5000);
		// The parts view is a new Screen1_D1 over the old one. It carries INDEXER 1 and is still
		// on part 1, with part buttons btnJuzu1 to btnJuzu30 and no btn1.
		assertTrue(parts != download);
		assertEquals(1, parts.getIntent().getIntExtra("INDEXER", -1));
		assertEquals(1, parts.getIntent().getIntExtra("WHITCH_Download", 0));
		assertNotNull(parts.findViewById(R.id.btnJuzu1));
		assertNotNull(parts.findViewById(R.id.btnJuzu30));
		assertEquals(null, parts.findViewById(R.id.btn1));
	}

	@Test
	public void aPartThatFailsToDownloadSaysSoAndTheInstallGoesOn() throws Exception {
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		AppHost host = firstStartPastTheWelcome();
		host.until(Screen1_D1.class, 10000);
		// Going offline only after the first download screen shows makes the queued task fail when
		// runAll runs it.
		AppHost.offline();
		tasks.runAll();

		assertTrue(host.await(() -> host.showing() instanceof Screen1_D1
				&& host.showing().getIntent().getIntExtra("WHITCH_Download", 0) == 2, 10000));
		assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chaptersPartsOnAnExtractionScreenShowsItForTheSameArchive() throws Exception {
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		AppHost host = firstStartPastTheWelcome();
		// The six downloads run; the first extraction waits.
		assertTrue(host.await(() -> {
			if (host.showing() instanceof Screen1_S1) {
				return true;
			}
			tasks.runAll();
			return false;
		}, 60000));
		Screen1_S1 extraction = (Screen1_S1) host.showing();
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(extraction).clickMenuItem(R.id.indexSwitcher);

		Screen1_S1 parts = host.until(Screen1_S1.class, 5000);
		assertTrue(parts != extraction);
		assertEquals(1, parts.getIntent().getIntExtra("INDEXER", -1));
		// WHITCH_ZIP 1 shows that the parts screen stays on the first archive.
		assertEquals(1, parts.getIntent().getIntExtra("WHITCH_ZIP", 0));
		assertNotNull(parts.findViewById(R.id.btnJuzu1));
	}

	@Test
	public void partsIndexWithTooFewPagesStartsTheInstall() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		AppHost host = Pages.installedDevice();
		Screen1_1 index = host.launchToIndex();
		// The index opens with every page in place, and 400 pages go missing only before the menu
		// item. So it is the parts index that finds too few pages and starts part 1's download,
		// which the paused executor holds.
		for (int n = 1; n <= 400; n++) {
			Pages.page(n).delete();
		}
		shadowOf(index).clickMenuItem(R.id.indexSwitcher);

		Screen1_D1 download = host.until(Screen1_D1.class, 5000);
		assertEquals(1, download.getIntent().getIntExtra("WHITCH_Download", 0));
	}

	@Test
	public void laterStartDeletesAPageOfTheWrongSizeAndFetchesItAgain() throws Exception {
		AppHost host = Pages.installedDevice();
		// A three-byte page 100 has the wrong size. The launch alone must replace it with the
		// right bytes, with no dialog tapped.
		Pages.write(Pages.page(100), new byte[] {1, 2, 3});
		host.launchToIndex();

		assertTrue(host.await(() -> Pages.page(100).length() > 3, 20000));
		assertFetched(host, 100);
	}

	@Test
	public void twoPageDownloadsSideBySideEachFetchTheirPagesAndCloseTheirDialogs() throws Exception {
		AppHost host = Pages.installedDevice();
		// Pages 1 to 300 get the wrong size and page 301 goes missing, so the start both begins a
		// download and offers another.
		for (int n = 1; n <= 300; n++) {
			Pages.write(Pages.page(n), new byte[] {1, 2, 3});
		}
		Pages.page(301).delete();
		host.launchToIndex();
		// The wrong pages start a download at once; the offer's button starts a second one.
		Dialog offer = ShadowDialog.getShownDialogs().stream()
				.filter(dialog -> dialog.findViewById(R.id.Button01) != null).findFirst().get();
		offer.findViewById(R.id.Button01).performClick();

		// Done means no shown dialog is still showing, so both downloads must close theirs; then
		// pages 1 to 301 must match PageServer byte for byte.
		assertTrue(host.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 30000));
		for (int n = 1; n <= 301; n++) {
			assertArrayEquals(PageServer.page(n), Files.readAllBytes(Pages.page(n).toPath()));
		}
	}

	@Test
	public void laterStartOffersToFetchAMissingPageAndTheButtonFetchesIt() throws Exception {
		AppHost host = Pages.installedDevice();
		Pages.page(200).delete();
		host.launchToIndex();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// The missing page is only offered here; nothing fetches it until Button01 is tapped.
		assertFalse(Pages.page(200).exists());

		offer.findViewById(R.id.Button01).performClick();
		assertTrue(host.await(() -> Pages.page(200).length() > 0, 20000));
		assertFetched(host, 200);
	}

	@Test
	public void singleArchiveDownloadTakesOverTheOldFolderOrLeavesBothToTheIndex() throws Exception {
		AppHost host = Pages.installedDevice();
		File old = new File("/sdcard/hQuraan2");
		// With the pages only under /sdcard/hQuraan2, Screen1_1_1 moves them back: that folder is
		// gone and page 625 is found under FOLDER.
		assertTrue(AppHost.FOLDER.renameTo(old));
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_1_1.class));
		// nextStart returns the intent without starting it, so Screen1_1_1 stays on top of the
		// stack.
		assertEquals(Screen1_1.class.getName(), host.nextStart(5000).getComponent().getClassName());
		assertFalse(old.exists());
		assertTrue(Pages.page(625).exists());

		// With both folders present, the screen still goes on to the index.
		assertTrue(old.mkdir());
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_1_1.class));
		assertEquals(Screen1_1.class.getName(), host.nextStart(5000).getComponent().getClassName());
	}

	@Test
	public void singleArchiveDownloadFetchesSoraZipThenOpensTheIndex() throws Exception {
		AppHost host = Pages.installedDevice();
		// With page 1 missing, Screen1_1_1 fetches Sora.zip, then starts the index with INDEXER 0
		// and finishes itself.
		Pages.page(1).delete();
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_1_1.class));

		Intent next = host.nextStart(20000);
		assertEquals(Screen1_1.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("INDEXER", -1));
		assertTrue(host.showing().isFinishing());
		File sora = new File(AppHost.FOLDER, "Sora.zip");
		assertTrue(sora.length() > 0);
		// Page 2, written by installedDevice, is also gone once the archive is in.
		assertFalse(Pages.page(2).exists());
	}

	@Test
	public void singleArchiveDownloadThatFailsSaysSoAndLeavesNoArchive() throws Exception {
		AppHost host = Pages.installedDevice();
		Pages.page(1).delete();
		// Going offline before the start makes the Sora.zip request fail. The screen still goes on
		// to the index, shows a toast and leaves no archive behind.
		AppHost.offline();
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_1_1.class));

		assertEquals(Screen1_1.class.getName(), host.nextStart(20000).getComponent().getClassName());
		assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(AppHost.FOLDER, "Sora.zip").exists());
	}

	@Test
	public void missingPageDownloadFetchesOnlyTheMissingPagesFromTheGivenOne() throws Exception {
		AppHost host = Pages.installedDevice();
		for (int n : new int[] {10, 600, 625}) {
			Pages.page(n).delete();
		}
		byte[] untouched = Files.readAllBytes(Pages.page(601).toPath());
		// FETCH_MISS 500 starts the scan at page 500. Page 10 lies before it and stays missing,
		// pages 600 and 625 are fetched, and page 601, which was present, keeps its bytes.
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_2.class).putExtra("FETCH_MISS", 500));

		// Waits until every activity, Screen1_2 included, has finished.
		assertTrue(host.await(() -> host.showing() == null, 20000));
		assertFalse(Pages.page(10).exists());
		assertArrayEquals(PageServer.page(600), Files.readAllBytes(Pages.page(600).toPath()));
		assertArrayEquals(PageServer.page(625), Files.readAllBytes(Pages.page(625).toPath()));
		assertArrayEquals(untouched, Files.readAllBytes(Pages.page(601).toPath()));
	}

	/** A first start on an empty /sdcard, with the welcome dialog's button tapped. */
	private static AppHost firstStartPastTheWelcome() throws Exception {
		AppHost host = Pages.freshDevice();
		host.launch();
		host.until(Screen1_checkFT.class, 10000);
		// Button01 on the welcome dialog begins the install.
		ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
		return host;
	}

	/** The app writes a fetched page as the stand-in serves it, so the next start's check keeps it. */
	private static void assertFetched(AppHost host, int n) throws Exception {
		// settle lets the last write finish before the file's bytes are read.
		host.settle(300, 5000);
		assertArrayEquals(PageServer.page(n), Files.readAllBytes(Pages.page(n).toPath()));
	}
}
