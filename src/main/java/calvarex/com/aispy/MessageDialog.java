/*
 * Builds and shows a round's alert dialogs on the given Context. The three fixed messages share
 * show(), while quit offers a choice between giving up and going on.
 */
package calvarex.com.aispy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The dialogs a round shows, each an AlertDialog on the Context handed in.
 */
public class MessageDialog {

	public void error(Context ctx)
	{
		show(ctx, "The picture could not be loaded: not enough memory.");
	}

	public void msg_winner(Context ctx)
	{
		show(ctx, "Well spied! That is the right answer.");
	}

	public void msg_no_hints(Context ctx)
	{
		show(ctx, "No more hints for this word.");
	}

	/**
	 * Giving up shows the word in the answer field; "Keep playing" leaves the round as it was.
	 */
	public void quit(Context ctx, final String word, final EditText tfAnswer, int o, int h, int j, String[] choice)
	{
		new AlertDialog.Builder(ctx)
			.setMessage("Give up and see the word?")
			.setPositiveButton("Give up", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Replaces whatever the player had typed. Word and tfAnswer are final because
					// the anonymous listener captures them.
					tfAnswer.setText(word);
				}
			})
			.setNegativeButton("Keep playing", null)
			.show();
	}

	private void show(Context ctx, String message)
	{
		new AlertDialog.Builder(ctx).setMessage(message).setPositiveButton("OK", null).show();
	}
}
