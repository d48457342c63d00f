/*
 * Fetches the page's HTML once, on the first call, and stores the first manga-page img src in the
 * inherited imageUrl, so later calls make no request.
 */
package IxriLor;

import RenlaRia.Image;
import RenlaRia.Net;
import RenlaRia.Util;

public class OMImage extends Image
{
	protected String		pageUrl;
	
	public OMImage( String fUrl )
	{
		pageUrl = fUrl;
	}
	
	public String GetImageURL()
	{
		if (imageUrl == null)
		{
			// Get the HTML of the webpage
			String mHTML = Net.GetHTML(pageUrl),
			mExp = "(?:<img class=\"manga-page\" src=\")([^\"]+)(?:\" alt=\"Loading...)";
			// A page without a match stores an empty string.
			imageUrl = Util.getRegExpFirstMatch(mHTML, mExp);
		}
		return imageUrl;
	}
	
	public String GetPageURL() { return pageUrl; }
};
