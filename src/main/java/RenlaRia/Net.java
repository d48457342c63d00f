package RenlaRia;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class Net
{
	// Amount of time to wait between fetches
	private static int		waitTime;
	
	static { waitTime = -1; }

	// Sets the wait time
	public static void		SetWaitTime( int x ) { if (x >= 0) { waitTime = x; } }
	// Retrieves the wait time
	public static int		GetWaitTime() { if (waitTime < 0) return 1; return waitTime; }
	//
	// Sleeps the calling thread for the wait time in seconds;
	// returns false if the sleep was interrupted
	//
	public static boolean	Wait()
	{
		try
		{
            Thread.sleep(GetWaitTime() * 1000);
            return true;
		}
        catch (Exception x) { return false; }
	}
	
	// A map to cache the webpages from being requested over an over
	private static HashMap<String, String>		map
		= new HashMap<String, String>();
	
	//
	// Will retrieve the HTML of the given url and return it as a string;
	// a cached page is returned directly, otherwise the function will
	// connect and download the HTML, returning null on failure
	//
	public static String 						GetHTML( String fUrl )
	{
		if (!map.containsKey(fUrl))
		{
			try
			{
				// Open the connection to the url
				URLConnection mConn =  new URL(fUrl).openConnection();
				// Download the contents of the webpage
				BufferedReader mReader = new BufferedReader
				(new InputStreamReader( mConn.getInputStream()));
				StringBuffer mHTML = new StringBuffer();
				String mTemp;
				try
				{
					// Compile the html and return it
					while (( mTemp = mReader.readLine()) != null)
					{
						mHTML.append(mTemp);
					}
				}
				finally
				{
					// Close the reader
					mReader.close();
				}
				map.put(fUrl, mHTML.toString());
				return mHTML.toString();
			}
			catch (Exception ex)
			{
				System.out.println("ERROR: Fetching '" + fUrl + "' Failed.");
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			}
		}
		else return map.get(fUrl);
		return null;
	}
	
	//
	// Used to flush the HTML cache
	//
	public static void							FlushHTML() { map.clear(); }
};
