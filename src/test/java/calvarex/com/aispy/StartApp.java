/*
 * Starts the launcher under Robolectric with native graphics and waits for the news served by
 * NewsServer.point() to appear. It then prints each TextView's text by walking the view tree
 * depth-first and renders the window's decor view into a PNG.
 */
package calvarex.com.aispy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.FileOutputStream;
import newsstub.NewsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, under Robolectric, its host here: the launcher activity with the
 * news stand-in behind it. Prints the texts on its screen and writes target/first_menu.png. Not part
 * of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer news = NewsServer.point();
		First_Menu menu = Robolectric.buildActivity(First_Menu.class).setup().get();
		// Waits so the texts and picture show the served news rather than the placeholder. The
		// server is stopped after that, but the proxy properties stay set.
		FirstMenuTest.newsShown(menu);
		news.stop(0);
		View screen = menu.getWindow().getDecorView();
		print(screen);
		// NATIVE graphics mode makes draw produce real pixels. Bitmap.createBitmap throws
		// IllegalArgumentException if the view's width or height is zero.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException.
		try (FileOutputStream png = new FileOutputStream("target/first_menu.png")) {
			// PNG is lossless, so the quality argument of 100 is ignored for this format.
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	private static void print(View view) {
		// Buttons and EditTexts are TextViews too, so their texts are printed along with labels.
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
