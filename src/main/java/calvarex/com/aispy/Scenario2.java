/*
 * Plays the same single-word guessing round as the airport scene, over a harbour background and
 * with its own word list, reusing the scenario1 layout. onCreate chooses the word, reveals its
 * first letter, and attaches handlers for guessing, hints, pulling and quitting. Hints raise h,
 * and the guess handler reads h to restore the revealed prefix after a miss. Achievement data
 * comes in asynchronously through callback, and a correct guess consults it only after it has
 * arrived.
 */
package calvarex.com.aispy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmActivity;
import com.swarmconnect.SwarmLeaderboard;

import java.util.Map;

public class Scenario2 extends SwarmActivity implements OnClickListener{
	/**
	 * Fifteen candidates. j indexes this array, and word holds the chosen entry for comparison.
	 */
	String[] choice ={"boat","car","pole","sea","house","mountain","buoy","cloud","rope","church","lightpost","flag","ocean","pier","wave"};
	int j;
	private RelativeLayout layout;
	private EditText tfAnswer;
	private ImageButton bPull;
	private ImageButton bQuery;
	private ImageButton bQuit;
	private ImageButton bHint;
	String word;
	int o=0;
	/**
	 * End index of the hinted prefix. It starts equal to o (0), meaning only the first letter is
	 * shown.
	 */
	int h=0;
	String ansS;
	Context ctx = this;
	/**
	 * Remains null until gotMap delivers the map, and is checked before any unlock.
	 */
	private static Map<Integer, SwarmAchievement> achievementVar;
	SwarmAchievement.GotAchievementsMapCB callback = new SwarmAchievement.GotAchievementsMapCB() {
		@Override
		public void gotMap(Map<Integer, SwarmAchievement> achievements){
			achievementVar = achievements;
		}
	};

	protected static SwarmLeaderboard leaderboard;
	SwarmLeaderboard.GotLeaderboardCB callbackL= new SwarmLeaderboard.GotLeaderboardCB() {
		@Override
		public void gotLeaderboard(SwarmLeaderboard leaderboard) {
			Scenario1.leaderboard = leaderboard;
		}

	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must precede setContentView, or Android refuses the feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scenario1);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		layout = (RelativeLayout) findViewById(R.id.layout);
		// An OutOfMemoryError while decoding the harbour image leads to the error dialog instead
		// of a crash.
		try{
			layout.setBackgroundResource(R.drawable.harbour);}
		catch(OutOfMemoryError e){
			MessageDialog md = new MessageDialog();
			md.error(ctx);
		}
		tfAnswer= (EditText) findViewById(R.id.editText1);



		bPull = (ImageButton) findViewById(R.id.bPull);
		bQuery=(ImageButton) findViewById(R.id.bQuery); 
		bQuit=(ImageButton) findViewById(R.id.bQuit);
		bHint=(ImageButton) findViewById(R.id.bHint);
		
		// The cast truncates a value in [0, 15), so j is an index from 0 to 14.
		j=(int) (Math.random() *choice.length+ 0);

		tfAnswer.setText(String.valueOf(choice[j].charAt(o)));
		word=choice[j];
		Toast.makeText(this, "I spy with my little ai something beginning with " + choice[j].charAt(o), Toast.LENGTH_LONG ).show();
		Methods m = new Methods();
		m.init_hide_controls(tfAnswer, bQuery, bQuit, bHint);
		tfAnswer.setVisibility(View.INVISIBLE);
		bQuery.setVisibility(View.INVISIBLE);
		bQuit.setVisibility(View.INVISIBLE);
		SwarmAchievement.getAchievementsMap(callback);

		bQuery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String answer = tfAnswer.getText().toString().replace(" ", "").toUpperCase();
				// The guess is compared with spaces removed and in upper case, so "Light Post"
				// would not equal "lightpost" until both are reduced to LIGHTPOST.
				if(answer.equals(word.toUpperCase())||answer.equals(word.replace(" ", "").toUpperCase())){
					if(achievementVar != null){
						// Achievement 280 is unlocked once; if it is absent or already unlocked,
						// nothing happens.
						SwarmAchievement achievement = achievementVar.get(280);
						if (achievement != null && !achievement.unlocked) {
							achievement.unlock();
							Toast.makeText(ctx, "Achievement unlocked", Toast.LENGTH_SHORT).show();
						}
					}
					MessageDialog d = new MessageDialog();
					d.msg_winner(ctx);

				}
				else{
					Toast.makeText(ctx, "Nope, not right", Toast.LENGTH_SHORT).show();
					// After a miss, the field goes back to the revealed letters: the first letter
					// if no hint has been used, otherwise the first h letters.
					if(h==o){
						tfAnswer.setText(String.valueOf(choice[j].charAt(o)));
					}
					else
						tfAnswer.setText(choice[j].substring(o, h));

				}
			}

		});
		bPull.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Methods m = new Methods();
				m.hide_controls(tfAnswer, bQuery, bQuit, bHint);
			}
		});


		bHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The limit is length minus 2. "mountain" (8 letters) allows six hints, ending at
				// "mounta", and "sea" allows only one.
				if(h<word.length()-2){
					h++;
					tfAnswer.setText(choice[j].substring(o, h));}
				else{
					MessageDialog d = new MessageDialog();
					d.msg_no_hints(ctx);
				}	
			}
		});
		bQuit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageDialog md = new MessageDialog();
				// The quit dialog receives the round's state, including how many letters have been
				// hinted.
				md.quit(ctx,word, tfAnswer,o,h,j,choice);
			}
		});
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	/**
	 * Any selected menu item leads back to First_Menu.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent(getBaseContext(), First_Menu.class);
		startActivity(intent);

		return true;
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

}
