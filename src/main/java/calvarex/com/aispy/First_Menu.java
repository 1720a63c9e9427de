/*
 * Shows a list of five pictures that each start their round activity, the app version, a news text
 * and an upgrade button. The news text is fetched on a background thread and handed back to the
 * main thread to be shown. The upgrade button opens a store chooser. The picture names and round
 * classes are parallel arrays indexed by list position, and so are the store names and the
 * addresses built in the dialog.
 */
package calvarex.com.aispy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The launcher: the five rounds, the version, the latest news and the upgrade to the premium game.
 */
public class First_Menu extends Activity implements OnItemClickListener, OnClickListener {
	/**
	 * Must keep the same length and order as rounds. The list shows these names, and onItemClick
	 * uses the clicked position to index rounds.
	 */
	String[] pictures = {"Planes and cars", "Harbour", "Building", "Dog", "Snow"};
	/**
	 * Position 1 ("Harbour") starts Scenario2. A picture with no matching class here would throw
	 * ArrayIndexOutOfBoundsException when clicked.
	 */
	Class<?>[] rounds = {Scenario1.class, Scenario2.class, Scenario3.class, Scenario4.class, Scenario5.class};
	/**
	 * The order must match the addresses array built in onClick, since the chosen index picks the
	 * address. For example, 1 gives market.getAmazon().
	 */
	String[] stores = {"Android Market", "Amazon Appstore", "SlideMe"};
	private TextView latestNews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_menu);

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pictures));
		listView.setOnItemClickListener(this);

		((TextView) findViewById(R.id.textView1)).setText(new Version().getVersion());
		findViewById(R.id.bUpgrade).setOnClickListener(this);

		// LatestNews reads from the network, so it runs off the main thread.
		latestNews = (TextView) findViewById(R.id.latestNews);
		// The field is assigned before the thread starts, so the thread never sees it null.
		new Thread(new Runnable() {
			public void run() {
				final String news = new LatestNews().parse();
				// Views may only be changed on the main thread, so the parsed text is posted there
				// rather than set from the worker thread.
				runOnUiThread(new Runnable() {
					public void run() {
						latestNews.setText(news);
					}
				});
			}
		}).start();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, rounds[position]));
	}

	/** The upgrade button: the chosen store's page of the premium game. */
	public void onClick(View v) {
		new AlertDialog.Builder(this)
			.setTitle(R.string.upgrade)
			.setItems(stores, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Market market = new Market();
					String[] addresses = {market.getAndroid(), market.getAmazon(), market.getSlideme()};
					// Which is the tapped row of stores, so it indexes the parallel addresses
					// array.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addresses[which])));
				}
			})
			.show();
	}
}
