/*
 * Reads a page for the enlargeable img src on first use, and names the file by the digits before
 * the URL's last dot plus its extension.
 */
package QuanoTo;

import RenlaRia.Image;
import RenlaRia.Net;
import RenlaRia.Util;

public class MFImage extends Image
{
	private String		pageUrl;
	private String		imageName = null;
	
	public MFImage( String fPageUrl ) { pageUrl = fPageUrl; }
	
	public String GetImageURL()
	{
		if (imageUrl == null)
		{
			imageUrl = Util.getRegExpFirstMatch(Net.GetHTML(pageUrl),
				"return enlarge\\(\\);\"><img src=\"([^\"]+)\" width=");
		}
		return imageUrl;
	}
	
	public String GetImageName()
	{
		if (imageUrl == null)
		GetImageURL();
		// For ".../img/042.jpg" the greedy prefix stops at the last non-digit before "042.",
		// giving "042.jpg".
		if (imageName == null)
		imageName = Util.getRegExpFirstMatch(imageUrl, "(?:.*\\D)(\\d+)(?:\\.)") +
			'.' + GetImageFormat();
		return imageName;
	}
	
	public String GetPageURL() { return pageUrl; }
};
