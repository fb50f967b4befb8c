package q.and.u;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command (see README): starts the app as a tap on its icon does, on this machine's
 * /sdcard, lets it run until nothing new starts, then prints the screen showing and writes a
 * picture of it, and of a dialog over it, under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws IOException {
		AppHost host = new AppHost();
		host.launch();
		Activity showing = host.settle(5000, 600000);
		if (showing == null) {
			System.out.println("Showing: nothing (the app has closed)");
			return;
		}
		System.out.println("Showing: " + showing.getClass().getSimpleName());
		picture(showing.getWindow().getDecorView(), "target/screen.png");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog over it: target/dialog.png");
			picture(dialog.getWindow().getDecorView(), "target/dialog.png");
		}
	}

	private static void picture(View view, String path) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + path);
	}
}
