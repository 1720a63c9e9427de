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

/**
 * One round of the guessing game: a random word from choice is picked, the player answers through
 * tfAnswer, hints reveal longer prefixes, and a correct answer unlocks achievement 282.
 */
public class Scenario4 extends SwarmActivity implements OnClickListener {
	
	private ImageButton bPull, bQuery, bQuit, bHint;
	private EditText tfAnswer;
	String ansS, word;
	String[] choice = {"dog", "chair", "wheelbarrow", "tree", "branch", "leaves",
		     "pebbles", "brick", "jar", "plant", "grass", "plastic", "trailer", "cement mixer", "wall", "timber"};
	int j, o=0, h = 0;
    Context ctx = this;
	
    private static Map<Integer,SwarmAchievement> achievementVar;
    /**
     * Delivered asynchronously; achievementVar stays null until this runs, and the field is
     * static, so it is shared by every Scenario4 instance.
     */
    SwarmAchievement.GotAchievementsMapCB callback = new SwarmAchievement.GotAchievementsMapCB() {
       	public void gotMap(Map<Integer, SwarmAchievement> achievements) {
       		achievementVar = achievements;
       	}
       };
       
   	protected static SwarmLeaderboard leaderboard;
   	 /**
   	  * The delivered leaderboard is stored in Scenario1.leaderboard, not in this class's own
   	  * field.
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
		
		// requestWindowFeature must stay before this call; Android throws if window features are
		// requested after content is set.
		setContentView(R.layout.scenario1);
		
		// Hide notification bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Change background
        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.layout);
        // Decoding a large background drawable can exhaust memory; catching the error keeps the
        // screen alive and shows the error dialog instead.
        try{
            layout.setBackgroundResource(R.drawable.dog);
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
		
		
		// Math.random() is in [0,1), so for the 16 words j is 0..15 and never equals
		// choice.length.
		j = (int) ((choice.length*Math.random())+0);		// randomly selects one of the choices
		tfAnswer.setText("" + choice[j].charAt(o));			// sets init. text to first letter of the chosen word
		word = choice[j];
		Toast.makeText(this, "I spy with my little ai something beginning with " 
				+ choice[j].charAt(o), Toast.LENGTH_LONG).show();
		
		Methods m = new Methods();
		m.init_hide_controls(tfAnswer, bQuery, bQuit, bHint);
		
		// The answer field and the check and quit buttons start invisible; bHint is not changed
		// here.
		tfAnswer.setVisibility(View.INVISIBLE);
		bQuery.setVisibility(View.INVISIBLE);
		bQuit.setVisibility(View.INVISIBLE);
		
		// This only requests the map; the answer handler must cope with achievementVar still being
		// null.
		SwarmAchievement.getAchievementsMap(callback);
		
			// Checks the entered answer against the word and handles incorrect entries
		   bQuery.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
							String ansS =  tfAnswer.getText().toString(); // store in String
							ansS = ansS.replace(" ", ""); // remove any spaces in answer
							ansS = ansS.toUpperCase();
							
							// Input has every space removed, so a word containing a space only
							// matches through the second test: "cement mixer" accepts "Cement
							// Mixer" or "CEMENTMIXER".
							if (ansS.equals(word.toUpperCase()) || ansS.equals(word.replace(" ", "").toUpperCase())){		// Match answer and the word, both converted to upper case
								// The unlock sits inside this check and waits for the map; the
								// winner dialog does not.
								if (achievementVar != null)
						       	{
						    				SwarmAchievement achievement = achievementVar.get(282);
						    			   // The unlocked test stops repeated correct answers from
						    			   // unlocking again and showing the toast each time.
						    			   if (achievement != null) 
						    				   if (!achievement.unlocked) 
						    					{
						    					      achievement.unlock(); 
						    					      Toast.makeText(ctx, "Achievement unlocked", Toast.LENGTH_SHORT).show();
						    					}
						       	}
								MessageDialog d = new MessageDialog();
								d.msg_winner(ctx);									// Tells user they won
							}else{
								Toast.makeText(ctx, "Nope, not right", Toast.LENGTH_SHORT).show();	// Answer incorrect
								// o and h both start at 0 and only h grows, so equality means no
								// hint was taken; the wrong guess is replaced by the revealed
								// prefix.
								if (h == o){	// If no hint was given, display first letter
									tfAnswer.setText("" + choice[j].charAt(o));
								}else{					// if a hint was given, ensures that the current hint is displayed when answer incorrect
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
			
	        // Button for providing hints to user
			bHint.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					// h stops at length-2, so "dog" allows one hint ("d") and "wheelbarrow" at
					// most nine letters ("wheelbarr").
					if (h < (word.length()-2)){ // ensures that the last letter is not automatically shown to user
						h++;								// increments the last letter substring with each hint request
						tfAnswer.setText("" + choice[j].substring(o, h));  // displays the new hint
					}
					else{		// hint max has been reached
						MessageDialog d = new MessageDialog();
						d.msg_no_hints(ctx);
						}
					}
				});
			
			// Opens the quit dialog with the current game state
			bQuit.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					MessageDialog md = new MessageDialog();
					// o, h and j are ints passed by value, so the dialog cannot change this
					// activity's counters.
					md.quit(ctx, word, tfAnswer, o, h, j, choice);
					}
				});	
	
	}
	
	/* Creates Menu on device */
   	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
       	MenuInflater mi = getMenuInflater();
       	mi.inflate(R.menu.menu, menu);
       	return true;
       }
   	
   	/* Handles menu item selections */
   	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
       	// Every menu item opens First_Menu; the selected item is not inspected.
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
    	 * Required by the implemented interface; each button has its own anonymous listener, so
    	 * none of them reach this method.
    	 */
    	@Override
		public void onClick(View v) {
					
		}

   }
