package q.and.u;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
		AppHost host = Pages.freshDevice();
		host.launch();
		host.until(Screen1_checkFT.class, 10000);
		ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
		assertTrue(host.await(() -> host.showing() instanceof Screen1_1
				&& host.showing().getIntent().getIntExtra("FINISH_INSTALL", 0) == 6, 120000));
		host.settle(300, 5000);

		List<Integer> downloads = new ArrayList<>();
		List<Integer> extractions = new ArrayList<>();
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
			assertEquals(PageServer.page(n).length, Pages.page(n).length());
		}
		for (int part = 1; part <= 6; part++) {
			assertFalse(new File(AppHost.FOLDER, "S" + part + ".zip").exists());
		}
		assertTrue(host.showing().findViewById(R.id.btn1).isEnabled());
		assertTrue(host.showing().findViewById(R.id.btn114).isEnabled());
	}

	@Test
	public void chaptersPartsOnTheFirstDownloadScreenShowsItWithThePartButtons() throws Exception {
		// The downloads wait, as a slow one does, so the menu is chosen while the first part runs.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		AppHost host = Pages.freshDevice();
		host.launch();
		host.until(Screen1_checkFT.class, 10000);
		ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
		Screen1_D1 download = host.until(Screen1_D1.class, 10000);
		assertEquals(1, download.getIntent().getIntExtra("WHITCH_Download", 0));
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(download).clickMenuItem(R.id.indexSwitcher);

		Screen1_D1 parts = host.until(Screen1_D1.class, 5000);
		assertTrue(parts != download);
		assertEquals(1, parts.getIntent().getIntExtra("INDEXER", -1));
		assertNotNull(parts.findViewById(R.id.btnJuzu1));
		assertNotNull(parts.findViewById(R.id.btnJuzu30));
		assertEquals(null, parts.findViewById(R.id.btn1));
	}

	@Test
	public void laterStartDeletesAPageOfTheWrongSizeAndFetchesItAgain() throws Exception {
		AppHost host = Pages.installedDevice();
		Pages.write(Pages.page(100), new byte[] {1, 2, 3});
		host.launchToIndex();

		assertTrue(host.await(() -> Pages.page(100).length() > 3, 20000));
		assertFetched(host, 100);
	}

	@Test
	public void laterStartOffersToFetchAMissingPageAndTheButtonFetchesIt() throws Exception {
		AppHost host = Pages.installedDevice();
		Pages.page(200).delete();
		host.launchToIndex();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertFalse(Pages.page(200).exists());

		offer.findViewById(R.id.Button01).performClick();
		assertTrue(host.await(() -> Pages.page(200).length() > 0, 20000));
		assertFetched(host, 200);
	}

	@Test
	public void singleArchiveDownloadFetchesSoraZipThenOpensTheIndex() throws Exception {
		AppHost host = Pages.installedDevice();
		Pages.page(1).delete();
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_1_1.class));

		Intent next = host.nextStart(20000);
		assertEquals(Screen1_1.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("INDEXER", -1));
		assertTrue(host.showing().isFinishing());
		File sora = new File(AppHost.FOLDER, "Sora.zip");
		assertTrue(sora.length() > 0);
		assertFalse(Pages.page(2).exists());
	}

	@Test
	public void missingPageDownloadFetchesOnlyTheMissingPagesFromTheGivenOne() throws Exception {
		AppHost host = Pages.installedDevice();
		for (int n : new int[] {10, 600, 625}) {
			Pages.page(n).delete();
		}
		byte[] untouched = Files.readAllBytes(Pages.page(601).toPath());
		host.start(new Intent(RuntimeEnvironment.getApplication(), Screen1_2.class).putExtra("FETCH_MISS", 500));

		assertTrue(host.await(() -> host.showing() == null, 20000));
		assertFalse(Pages.page(10).exists());
		assertNotNull(BitmapFactory.decodeFile(Pages.page(600).getPath()));
		assertNotNull(BitmapFactory.decodeFile(Pages.page(625).getPath()));
		assertArrayEquals(untouched, Files.readAllBytes(Pages.page(601).toPath()));
	}

	/** The app writes a fetched page as PNG, decoded from the stand-in's page of that number. */
	private static void assertFetched(AppHost host, int n) throws Exception {
		host.settle(300, 5000);
		byte[] fetched = Files.readAllBytes(Pages.page(n).toPath());
		assertEquals((byte) 0x89, fetched[0]);
		assertEquals('P', fetched[1]);
		byte[] page = PageServer.page(n);
		int expected = BitmapFactory.decodeByteArray(page, 0, page.length).getPixel(0, 0);
		assertEquals(expected, BitmapFactory.decodeByteArray(fetched, 0, fetched.length).getPixel(0, 0));
	}
}
