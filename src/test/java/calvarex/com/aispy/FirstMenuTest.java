/*
 * Robolectric tests of the launcher: the version and news texts, the round started for each list
 * position, and the store opened from the upgrade dialog. The news tests point this JVM's HTTP
 * proxy at either the local server from NewsServer.point() or a closed port. newsShown then polls
 * until the background thread's text reaches the view.
 */
package calvarex.com.aispy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import newsstub.NewsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstMenuTest {

	/** Waits for the news thread to hand its text to the main thread. */
	static String newsShown(First_Menu menu) throws InterruptedException {
		TextView news = menu.findViewById(R.id.latestNews);
		String getting = menu.getString(R.string.getting_news);
		// Polls at most 200 times with 25 ms sleeps, so about 5 seconds. It stops as soon as the
		// view no longer shows the R.string.getting_news placeholder. If time runs out it returns
		// the placeholder, and the caller's assertion fails showing it.
		for (int i = 0; i < 200 && news.getText().toString().equals(getting); i++) {
			Thread.sleep(25);
			// Robolectric's main looper is paused, so the runnable posted by runOnUiThread only
			// runs when the looper is idled here.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return news.getText().toString();
	}

	@Test
	public void showsTheVersionAndTheNews() throws Exception {
		HttpServer server = NewsServer.point();
		try {
			First_Menu menu = Robolectric.setupActivity(First_Menu.class);
			assertEquals(new Version().getVersion(), ((TextView) menu.findViewById(R.id.textView1)).getText().toString());
			// The expected text is the served file with surrounding whitespace trimmed.
			assertEquals(new String(Files.readAllBytes(Paths.get("stubs/news/news.txt"))).trim(), newsShown(menu));
		} finally {
			// Stopping in finally frees the port even when an assertion fails. The proxy
			// properties set by point() stay in place.
			server.stop(0);
		}
	}

	@Test
	public void withoutAConnectionSaysSo() throws Exception {
		// Binding port 0 takes a free loopback port, and closing it leaves a port that refuses
		// connections. Routing HTTP through it makes the news request fail. These properties are
		// not reset, so later tests in this JVM inherit them unless they set their own.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		assertEquals("Connect to the internet to retrieve news", newsShown(Robolectric.setupActivity(First_Menu.class)));
	}

	@Test
	public void choosingAPictureStartsItsRound() {
		First_Menu menu = Robolectric.setupActivity(First_Menu.class);
		ListView list = menu.findViewById(R.id.listView1);
		Class<?>[] rounds = {Scenario1.class, Scenario2.class, Scenario3.class, Scenario4.class, Scenario5.class};
		for (int i = 0; i < rounds.length; i++) {
			// Calls onItemClick with position i and no view. Each pass takes the next started
			// activity, so every click is checked on its own.
			list.performItemClick(null, i, i);
			assertEquals(rounds[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void upgradeOpensTheChosenStore() {
		First_Menu menu = Robolectric.setupActivity(First_Menu.class);
		menu.findViewById(R.id.bUpgrade).performClick();
		AlertDialog stores = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(3, stores.getListView().getCount());
		// Row 1 is the second store, so the started intent must carry the Amazon address.
		shadowOf(stores).clickOnItem(1);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(new Market().getAmazon(), intent.getDataString());
	}
}
