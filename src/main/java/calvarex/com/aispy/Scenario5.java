/*
 * Runs one round of an I-spy guessing game. onCreate picks a random word from choice, shows its
 * first letter, and wires the pull, check, hint and quit buttons. The fields j, o and h are shared
 * by the button handlers, so the text restored after a wrong guess, and the state passed to the
 * quit dialog, reflect the hints given so far. A correct guess unlocks achievement 283 only if the
 * achievements map has already arrived through its callback; the winner dialog is shown either
 * way.
 */
package calvarex.com.aispy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class Scenario5 extends SwarmActivity implements OnClickListener {
	
	private ImageButton bPull, bQuery, bQuit, bHint;
	private EditText tfAnswer;
	String ansS, word;
	String[] choice = {"frog", "snow", "table", "chair", "umbrella", "house",
		     "fence", "sunshine", "chimney", "pole", "statue", "window", "plant", "wire", "bird feeder"};
	/**
	 * j is the index of the chosen word, o is the start of every hint substring and stays 0, and h
	 * is the end of the current hint, counting up from 0.
	 */
	int j, o=0, h = 0;
    Context ctx = this;
	
    private static Map<Integer,SwarmAchievement> achievementVar;
    /**
     * The map arrives asynchronously after the request in onCreate and is stored in a static
     * field, so it stays null until gotMap runs.
     */
    SwarmAchievement.GotAchievementsMapCB callback = new SwarmAchievement.GotAchievementsMapCB() {
       	public void gotMap(Map<Integer, SwarmAchievement> achievements) {
       		achievementVar = achievements;
       	}
       };
       
   	protected static SwarmLeaderboard leaderboard;
   	 /**
   	  * The received leaderboard is written to Scenario1's static field, not to this class's
   	  * leaderboard field.
   	  */
   	 SwarmLeaderboard.GotLeaderboardCB callbackL = new SwarmLeaderboard.GotLeaderboardCB() {
   		public void gotLeaderboard(SwarmLeaderboard leaderboard) {
       		Scenario1.leaderboard = leaderboard;
   		}
   	 };
   	    
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Reuses the scenario1 layout; only the background below tells this scenario apart.
		setContentView(R.layout.scenario1);
		
		// Hide notification bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Change background image to the appropriate scenario
        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.layout);
        // If decoding the background image runs out of memory, the error dialog is shown instead
        // of letting the activity crash.
        try{
            layout.setBackgroundResource(R.drawable.snow);
        }
        catch(java.lang.OutOfMemoryError e)
        {
            MessageDialog md = new MessageDialog();
            md.error(ctx);
        }
		
		tfAnswer = (EditText) findViewById(R.id.editText1);
		bPull = (ImageButton) findViewById(R.id.bPull);
		bQuery = (ImageButton) findViewById(R.id.bQuery);
		bQuit = (ImageButton) findViewById(R.id.bQuit);
		bHint = (ImageButton) findViewById(R.id.bHint);
		
		// Math.random() is in [0, 1), so the index is always from 0 to length-1; for example, 15
		// words times 0.99 gives 14.85, which truncates to 14, the last word.
		j = (int) ((choice.length*Math.random())+0);		// Randomly selects one of the choices
		tfAnswer.setText("" + choice[j].charAt(o));			// sets init. text to first letter of the chosen word
		word = choice[j];									// stores the chosen word as String
		Toast.makeText(this, "I spy with my little ai something beginning with " 
				+ choice[j].charAt(o), Toast.LENGTH_LONG).show();		//	displays the initial tip
		
		Methods m = new Methods();
		m.init_hide_controls(tfAnswer, bQuery, bQuit, bHint);
		
		tfAnswer.setVisibility(View.INVISIBLE);
		bQuery.setVisibility(View.INVISIBLE);
		bQuit.setVisibility(View.INVISIBLE);
		
		// Must be called before any correct guess for the unlock to happen; an earlier win skips
		// the achievement.
		SwarmAchievement.getAchievementsMap(callback);
		
			// Checks the entered answer against the word and handles incorrect entries
		   bQuery.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
							String ansS =  tfAnswer.getText().toString(); // store in String
							ansS = ansS.replace(" ", ""); // remove any spaces
							ansS = ansS.toUpperCase();
							
							// The second test lets multi-word answers match: typing "bird feeder"
							// becomes "BIRDFEEDER", which fails against "BIRD FEEDER" but equals
							// the word with its space removed.
							if (ansS.equals(word.toUpperCase()) || ansS.equals(word.replace(" ", "").toUpperCase())){
								// Set the achievement to unlocked
								if (achievementVar != null)
						       	{
						    				// get returns null if the map has no entry for 283,
						    				// hence the nested check; unlock runs at most once
						    				// because already-unlocked achievements are skipped.
						    				SwarmAchievement achievement = achievementVar.get(283);
						    			   if (achievement != null) 
						    				   if (!achievement.unlocked) 
						    					{
						    					      achievement.unlock(); 
						    					      Toast.makeText(ctx, "Achievement unlocked", Toast.LENGTH_SHORT).show();
						    					}
						       	}
								MessageDialog d = new MessageDialog();
								d.msg_winner(ctx);
							}else{
								Toast.makeText(ctx, "Nope, not right", Toast.LENGTH_SHORT).show();	// Answer incorrect
								// Because o is 0, h equals o only while no hint has been given.
								if (h == o){	// If no hint was given, display first letter
									tfAnswer.setText("" + choice[j].charAt(o));
								}else{					// if a hint was given, show the current hint set
									tfAnswer.setText("" + choice[j].substring(o, h));
								}
							}
				 		}
					});
		   
		   	// Pull button hands the answer controls to Methods.hide_controls
			bPull.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					Methods m = new Methods();
					m.hide_controls(tfAnswer, bQuery, bQuit, bHint);
					}
				});
			
			
			bHint.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					// Caps hints two letters short of the word: for "frog" (length 4), h goes 0,
					// 1, 2, showing "f" then "fr", after which the no-hints dialog appears.
					if (h < (word.length()-2)){ // ensures that the last letter is not automatically shown
						h++;
						tfAnswer.setText("" + choice[j].substring(o, h));
					}
					else{
						MessageDialog d = new MessageDialog();
						d.msg_no_hints(ctx);
						}
					}
				});
			
			bQuit.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					MessageDialog md = new MessageDialog();
					// The quit dialog receives the live hint state, so h and j must be current
					// when it opens.
					md.quit(ctx, word, tfAnswer, o, h, j, choice);
					}
				});	
	
	}
	
	 	/* Creates Menu on Phone */
	   	@Override
		public boolean onCreateOptionsMenu(Menu menu) {
	       	MenuInflater mi = getMenuInflater();
	       	mi.inflate(R.menu.menu, menu);
	       	return true;
	       }
	   	
	   	/* Handles menu item selections */
	   	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
	       	// Every menu item leads to First_Menu; the selected item is not checked.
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
       	
    	/**
    	 * Left empty; each button uses its own anonymous listener set in onCreate.
    	 */
    	@Override
		public void onClick(View v) {
					
		}

   }
