/*
 * Static answer matching, plus helpers that show or hide an answer field and three image buttons
 * together.
 */
package calvarex.com.aispy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class Methods {
		 
	public void hint(String code)
	{

	}
	 
	 /**
	  * Matches when the uppercased code equals answer, or when both are equal with spaces removed
	  * and uppercased; for example, code "ab c" with answer "ABC" fails the first test and passes
	  * the second. A null code throws.
	  */
	 public static boolean match(String code,String answer)
	 {
		  
		  return answer.equals(code.toUpperCase())
		    	|| answer.replace(" ","").toUpperCase().equals(code.replace(" ","").toUpperCase());

	 }
	 
	 /**
	  * All four controls follow the answer field's current visibility, so they flip together even
	  * if a button was out of step.
	  */
	 public void hide_controls(EditText tfAnswer, ImageButton bQuery, ImageButton bQuit, ImageButton bHint)
	 {
		 
		 if (tfAnswer.isShown())
			{
				tfAnswer.setVisibility(View.INVISIBLE);
				bQuery.setVisibility(View.INVISIBLE);
				bQuit.setVisibility(View.INVISIBLE);
				bHint.setVisibility(View.INVISIBLE);
			}		
			else
			{
				tfAnswer.setVisibility(View.VISIBLE);
				bQuery.setVisibility(View.VISIBLE);
				bQuit.setVisibility(View.VISIBLE);
				bHint.setVisibility(View.VISIBLE);
			}
	 }
	 
	 
	 public void init_hide_controls(EditText tfAnswer, ImageButton bQuery, ImageButton bQuit, ImageButton bHint)
	 {
		
		 tfAnswer.setVisibility(View.INVISIBLE);
		 bQuery.setVisibility(View.INVISIBLE);
		 bQuit.setVisibility(View.INVISIBLE);
		bHint.setVisibility(View.INVISIBLE);
	

	 }
	 static Boolean flag;
	
 }
