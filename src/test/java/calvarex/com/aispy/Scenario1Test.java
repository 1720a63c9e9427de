/*
 * Checks on Scenario1 the behaviour the rounds share: the opening toast and first letter, Pull
 * toggling the controls, the quit dialog, the options menu returning to First_Menu, the
 * out-of-memory picture error, and Methods.match. The out-of-memory case swaps in a Resources
 * shadow through @Config for that one test only.
 */
package calvarex.com.aispy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the five rounds do through the same code, tried on the first round. */
@RunWith(RobolectricTestRunner.class)
public class Scenario1Test {

	/**
	 * The controls that start invisible and that each Pull click toggles.
	 */
	private static final int[] CONTROLS = {R.id.editText1, R.id.bQuery, R.id.bQuit, R.id.bHint};

	@Test
	public void startsWithTheToastTheFirstLetterAndHiddenControls() {
		Scenario1 round = Robolectric.setupActivity(Scenario1.class);
		// Word is read directly; the test shares the round's package.
		String first = round.word.substring(0, 1);
		assertEquals("I spy with my little ai something beginning with " + first, ShadowToast.getTextOfLatestToast());
		assertEquals(first, ((EditText) round.findViewById(R.id.editText1)).getText().toString());
		for (int id : CONTROLS) assertEquals(View.INVISIBLE, round.findViewById(id).getVisibility());
	}

	@Test
	public void pullShowsAndHidesTheControls() {
		Scenario1 round = Robolectric.setupActivity(Scenario1.class);
		round.findViewById(R.id.bPull).performClick();
		for (int id : CONTROLS) assertEquals(View.VISIBLE, round.findViewById(id).getVisibility());
		round.findViewById(R.id.bPull).performClick();
		for (int id : CONTROLS) assertEquals(View.INVISIBLE, round.findViewById(id).getVisibility());
	}

	@Test
	public void quitKeepsPlayingOrGivesUp() {
		Scenario1 round = Robolectric.setupActivity(Scenario1.class);
		EditText answer = round.findViewById(R.id.editText1);
		answer.setText("guess");
		round.findViewById(R.id.bQuit).performClick();
		// Button clicks in AlertDialog go through a Handler message, so the main looper must be
		// idled before the listener's effect can be checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// "Keep playing" has no listener, so the typed guess must survive.
		assertEquals("guess", answer.getText().toString());

		round.findViewById(R.id.bQuit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(round.word, answer.getText().toString());
	}

	@Test
	public void menuGoesBackToTheFirstMenu() {
		Scenario1 round = Robolectric.setupActivity(Scenario1.class);
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real window.
		Menu menu = new RoboMenu(round);
		round.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.m1));
		assertTrue(round.onOptionsItemSelected(menu.findItem(R.id.m1)));
		assertEquals(First_Menu.class.getName(), shadowOf(round).getNextStartedActivity().getComponent().getClassName());
	}

	/** Resources whose round backgrounds can't be decoded for lack of memory. */
	@Implements(Resources.class)
	public static class OutOfMemoryResources extends ShadowResources {
		/**
		 * The Resources object this shadow sits on, so ids that should not fail can be passed to
		 * the real implementation.
		 */
		@RealObject Resources real;

		@Implementation
		protected Drawable getDrawable(int id) {
			// Only the planecars drawable fails; every other id loads as usual.
			if (id == R.drawable.planecars) throw new OutOfMemoryError();
			// directlyOn calls the real method past this shadow, so the call does not come back
			// into this override.
			return Shadow.directlyOn(real, Resources.class, "getDrawable", ClassParameter.from(int.class, id));
		}
	}

	@Test
	@Config(shadows = OutOfMemoryResources.class)
	public void pictureOutOfMemoryShowsTheErrorDialog() {
		Robolectric.setupActivity(Scenario1.class);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertTrue(shadowOf(error).getMessage().toString().contains("not enough memory"));
	}

	@Test
	public void matchIgnoresCaseAndSpaces() {
		assertTrue(Methods.match("parking space", "PARKINGSPACE"));
		assertTrue(Methods.match("a b", "Ab"));
		// Case and spaces are ignored, but an extra letter is not, so "plane" does not match
		// "PLANES".
		assertFalse(Methods.match("plane", "PLANES"));
	}
}
