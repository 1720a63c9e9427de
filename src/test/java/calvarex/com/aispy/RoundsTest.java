/*
 * Runs the same Check and Hint cases on each of the five round activities, each paired with the
 * achievement id that round must unlock. start() uses reflection to overwrite the fields choice, j
 * and word declared on the round class, so these tests depend on those names. The achievement test
 * puts an achievement object in SwarmAchievement's map under the id before the round starts, then
 * checks that a correct answer marked it unlocked.
 */
package calvarex.com.aispy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import com.swarmconnect.SwarmAchievement;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Check and Hint on each of the five rounds, since each round has its own copy of them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RoundsTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> rounds() {
		// The "{0}" name labels each run with its round class.
		return Arrays.asList(new Object[][] {{Scenario1.class, 279}, {Scenario2.class, 280},
				{Scenario3.class, 281}, {Scenario4.class, 282}, {Scenario5.class, 283}});
	}

	private final Class<? extends Activity> round;
	private final int achievementId;
	private Activity activity;
	private EditText answer;
	private String word;

	public RoundsTest(Class<? extends Activity> round, int achievementId) {
		this.round = round;
		this.achievementId = achievementId;
	}

	/** Starts the round and gives it its longest word, the one with the most hints. */
	private void start() throws Exception {
		// Sets j and word to the same entry, the longest one in choice. For example, choice
		// {"dog", "harbour"} gives longest = 1 and word "harbour".
		activity = Robolectric.setupActivity(round);
		answer = activity.findViewById(R.id.editText1);
		String[] choice = (String[]) field("choice").get(activity);
		int longest = 0;
		for (int i = 0; i < choice.length; i++) {
			// A strict comparison, so on equal lengths the earlier entry is kept.
			if (choice[i].length() > choice[longest].length()) longest = i;
		}
		field("j").setInt(activity, longest);
		field("word").set(activity, word = choice[longest]);
	}

	private Field field(String name) throws Exception {
		// getDeclaredField only looks at the round class itself, not its superclasses.
		// setAccessible lets the test write the field even when it is not public.
		Field field = round.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	public void rightAnswerUnlocksTheAchievementOnce() throws Exception {
		SwarmAchievement achievement = new SwarmAchievement();
		// The callback runs at once here, so the achievement is in the map before start() creates
		// the activity.
		SwarmAchievement.getAchievementsMap(map -> map.put(achievementId, achievement));
		start();
		String spaced = word.replace(" ", "").toLowerCase();
		// Builds an answer with extra spaces and mixed case that must still match. For example,
		// "parking space" becomes " pa RKINGSPACE". The word must have at least two letters after
		// spaces are removed.
		answer.setText(" " + spaced.substring(0, 2) + " " + spaced.substring(2).toUpperCase());
		activity.findViewById(R.id.bQuery).performClick();
		assertTrue(achievement.unlocked);
		assertEquals("Achievement unlocked", ShadowToast.getTextOfLatestToast());
		AlertDialog winner = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(winner.isShowing());
		assertTrue(shadowOf(winner).getMessage().toString().contains("right answer"));

		// A second correct check must show no further toast, so the achievement toast appears only
		// once.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(R.id.bQuery).performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void rightAnswerBeforeTheAchievementsArriveStillWins() throws Exception {
		start();
		// A null target means achievementVar is static. Clearing it stands for achievements that
		// have not yet arrived, and a correct answer must still bring up the winner dialog.
		field("achievementVar").set(null, null);
		answer.setText(word);
		activity.findViewById(R.id.bQuery).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("right answer"));
	}

	@Test
	public void wrongAnswerPutsBackTheRevealedLetters() throws Exception {
		start();
		// The first wrong check resets the field to the single letter shown at start. After two
		// hints it resets to two letters, so "harbour" shows "ha".
		answer.setText("zzz");
		activity.findViewById(R.id.bQuery).performClick();
		assertEquals("Nope, not right", ShadowToast.getTextOfLatestToast());
		assertEquals(word.substring(0, 1), answer.getText().toString());

		activity.findViewById(R.id.bHint).performClick();
		activity.findViewById(R.id.bHint).performClick();
		answer.setText("zzz");
		activity.findViewById(R.id.bQuery).performClick();
		assertEquals(word.substring(0, 2), answer.getText().toString());
	}

	@Test
	public void hintsRevealALetterEachUpToTheLengthLessTwo() throws Exception {
		start();
		// Makes word.length() - 2 hint clicks, checking after click h that the first h letters
		// show. For "harbour" that is 5 clicks, ending at "harbo". The next click must show the
		// "No more hints" dialog and leave "harbo" in place.
		for (int h = 1; h <= word.length() - 2; h++) {
			activity.findViewById(R.id.bHint).performClick();
			assertEquals(word.substring(0, h), answer.getText().toString());
		}
		// No dialog may appear before the limit is passed.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.findViewById(R.id.bHint).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("No more hints"));
		assertEquals(word.substring(0, word.length() - 2), answer.getText().toString());
	}
}
