package RenlaRia;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util
{
	private static HashMap<String, Pattern> patternCache =
		new HashMap<String, Pattern>();
	
	public static String getRegExpFirstMatch( String fSrc,
											  String fExp )
	{
		String mMatch = "";
		Matcher mFinder = getPattern(fExp).matcher(fSrc);
		if (mFinder.find())
		{
			mMatch = mFinder.group(1);
		}
		return mMatch;
	}
	
	public static List<String> getRegExpMatchList( String fSrc,
												   String fExp )
	{
		List<String> mList = new List<String>();
		Matcher mFinder = getPattern(fExp).matcher(fSrc);
		// Find each occurrence and add it to the list
		while (mFinder.find())
		{
			mList.Add(mFinder.group(1));
		}
		return mList;
	}
	
	private static Pattern getPattern( String fExp )
	{
		// If the pattern doesnt exist in the cache
		// add it to the cache
		if (!patternCache.containsKey(fExp))
		{
			Pattern mPattern = Pattern.compile(fExp);
			patternCache.put(fExp, mPattern);
			return mPattern;
		}
		// Otherwise return the existing pattern
		else return patternCache.get(fExp);
	}
};
