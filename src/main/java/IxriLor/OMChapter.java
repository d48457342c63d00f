package IxriLor;

import RenlaRia.Chapter;
import RenlaRia.Image;
import RenlaRia.List;
import RenlaRia.Net;
import RenlaRia.Util;

//
// Format of base URL: http://*.ixrilor.com/<MANGA>/<CHAPTER>/
//
public class OMChapter extends Chapter
{
	// URLs and Names
	protected String		baseUrl;
	protected String		name;
	
	// The image list
	protected List<String>	imageList;
	
	OMChapter( String fUrl, String fName )
	{
		// Init
		baseUrl = fUrl;
		name = fName;
		
		// Get it to find the first image/page
		String mHTML = Net.GetHTML(baseUrl), mExp = "(?:<li><a href=\"/[^/]+/[^/]+/)" +
		"([^/]+)(?:/\">Begin reading)", mStdPage = Net.GetHTML(baseUrl +
			Util.getRegExpFirstMatch(mHTML, mExp));
		int mOccur = mStdPage.indexOf("<select name=\"page\"");
		
		// If the page selector was found, search only from there on
		if (mOccur > 0)
		mStdPage = mStdPage.substring(mOccur);
		
		// Collect every page of the chapter into the list
		imageList = Util.getRegExpMatchList(mStdPage, "(?:<option value=\")([^\"]+)(?:\")");
	}
	
	protected Image GetNextImage()
	{
		if (!imageList.Empty())
		return new OMImage(baseUrl + imageList.Remove(0));
		else return null;
	}
	
	public String GetChapterName() { return name; }
};
