/*
 * Downloads a remote text file and returns its contents as one string, or a fixed
 * connect-to-the-internet message if the URL is malformed or the read fails.
 */
package calvarex.com.aispy;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * output is a field, so each parse empties it before reading.
 */
public class LatestNews {
		
	String output = "";
	
	public String parse()
	{
		String error = "Connect to the internet to retrieve news";
		output = "";
		try{
			
			URL url = new URL("http://news.example/developer/android_learnIrishPremium.txt");
				
			URLConnection urlConn = url.openConnection();
				
			// set urlConnection settings
			urlConn.setDoInput (true);
			urlConn.setUseCaches (false);
	
		    // read data from urlConnection
		    DataInputStream dis = new DataInputStream (urlConn.getInputStream ());
				
			// readLine strips line terminators, so lines are joined with no separator; for
			// example, lines "ab" and "cd" give "abcd".
			for( String content; null != ((content = dis.readLine())); )
		    {
		        output+= content;
		    }
		        	
		        	
		    dis.close();
				
		}
		catch(MalformedURLException ae) 
		{
			return error;  	
		} 
		catch(IOException ioe)  
		{
			// Either failure returns only the message, never the partly read text.
			return error;
		}
		
		return output;
	}
}
