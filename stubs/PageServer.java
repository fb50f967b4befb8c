/*
 * Stand-in for the app's two download servers, www.downloads.example and www.pages.example, which
 * can't be had here. It serves over HTTP, on 127.0.0.1, the paths the app fetches:
 *   www.downloads.example /android/urdo/S1.zip .. S6.zip   (Screen1_D1: six consecutive runs of pages)
 *   www.downloads.example /android/gif/Sora.zip            (Screen1_1_1: every page)
 *   www.downloads.example /android/gif/img_NNNN.gif        (Screen1_2)
 *   www.pages.example     /android/urdo/img_NNNN.gif       (Screen1_1.downloadImage)
 * GET and POST alike, with Content-Length; any other path is 404. The real pages are art this
 * project doesn't have: each page is a placeholder GIF of one solid colour, padded after its end
 * to exactly the size Screen1_1's imgsList expects for that page (read from that file, so there
 * is one list). Everything is made when the server starts; nothing binary is committed.
 *
 * Start from the project folder:  java stubs/PageServer.java [port]   (default 18080)
 * The app's URLs stay as written: the JVM settings -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port> send them here.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class PageServer {
	public static final int PAGES = 625;
	private static final int PARTS = 6;
	private static final String APP_SOURCE = "src/main/java/q/and/u/Screen1_1.java";
	private static int[] sizes;
	private static final byte[][] made = new byte[PAGES + 1][];

	private PageServer() {
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("PageServer on 127.0.0.1:" + port);
	}

	/**
	 * Starts the server once per JVM (a second call, from another class loader too, does nothing)
	 * and returns its port.
	 */
	public static synchronized int start(int port) throws IOException {
		if (System.getProperty("pageserver.port") != null) {
			return Integer.parseInt(System.getProperty("pageserver.port"));
		}
		Map<String, byte[]> files = new HashMap<>();
		byte[][] pages = new byte[PAGES + 1][];
		for (int n = 1; n <= PAGES; n++) {
			pages[n] = page(n);
			files.put("www.downloads.example/android/gif/" + name(n), pages[n]);
			files.put("www.pages.example/android/urdo/" + name(n), pages[n]);
		}
		int run = (PAGES + PARTS - 1) / PARTS;
		for (int part = 1; part <= PARTS; part++) {
			files.put("www.downloads.example/android/urdo/S" + part + ".zip",
					zip(pages, (part - 1) * run + 1, Math.min(part * run, PAGES)));
		}
		files.put("www.downloads.example/android/gif/Sora.zip", zip(pages, 1, PAGES));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try (InputStream body = exchange.getRequestBody()) {
				body.readAllBytes();
			}
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			byte[] file = files.get(host + exchange.getRequestURI().getPath());
			if (file == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
				exchange.sendResponseHeaders(200, file.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(file);
				}
			}
			exchange.close();
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty("pageserver.port", String.valueOf(port));
		return port;
	}

	/** The file name of page n, as the app writes it: img_0007.gif. */
	public static String name(int n) {
		return String.format("img_%04d.gif", n);
	}

	/** Page n: a solid-colour GIF padded to the size that Screen1_1 expects for it, made once. */
	public static synchronized byte[] page(int n) throws IOException {
		if (made[n] == null) {
			made[n] = draw(n);
		}
		return made[n];
	}

	private static byte[] draw(int n) throws IOException {
		BufferedImage image = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
		// Golden-angle steps of hue, so that neighbouring pages differ clearly.
		int rgb = Color.HSBtoRGB((n * 0.618034f) % 1f, 0.5f, 0.95f);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(image, "gif", gif);
		return Arrays.copyOf(gif.toByteArray(), expectedSizes()[n - 1]);
	}

	private static synchronized int[] expectedSizes() throws IOException {
		if (sizes == null) {
			String source = new String(Files.readAllBytes(Paths.get(APP_SOURCE)), "UTF-8");
			Matcher list = Pattern.compile("imgsList\\s*=\\s*\\{([^}]*)\\}").matcher(source);
			if (!list.find()) {
				throw new IOException("no imgsList in " + APP_SOURCE);
			}
			sizes = Arrays.stream(list.group(1).split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
		}
		return sizes;
	}

	private static byte[] zip(byte[][] pages, int first, int last) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int n = first; n <= last; n++) {
				zip.putNextEntry(new ZipEntry(name(n)));
				zip.write(pages[n]);
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}
}
