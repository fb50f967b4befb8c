package q.and.u;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubs.PageServer;

/** Device states for the tests: an empty card, or an installed app whose first run is done. */
final class Pages {
	private Pages() {
	}

	/** An empty /sdcard, as on a first start. */
	static AppHost freshDevice() throws IOException {
		delete(AppHost.FOLDER);
		delete(new File("/sdcard/hQuraan2"));
		return new AppHost();
	}

	/** All 625 pages in place at their expected sizes, and the first-run marker written. */
	static AppHost installedDevice() throws IOException {
		AppHost host = freshDevice();
		AppHost.FOLDER.mkdirs();
		for (int n = 1; n <= PageServer.PAGES; n++) {
			write(page(n), PageServer.page(n));
		}
		write(bookmarks(), "first time check done3\n".getBytes("UTF-8"));
		return host;
	}

	static File page(int n) {
		return new File(AppHost.FOLDER, PageServer.name(n));
	}

	static File bookmarks() {
		return new File(AppHost.FOLDER, "hQBookMark.txt");
	}

	static void write(File file, byte[] bytes) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
	}

	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
