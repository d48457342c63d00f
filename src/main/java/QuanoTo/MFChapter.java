/*
 * Lists a chapter's page names from the last page-select dropdown on the chapter URL, then hands
 * them out in order as images whose page URL is the base plus the name plus ".html".
 */
package QuanoTo;

import RenlaRia.Chapter;
import RenlaRia.Image;
import RenlaRia.List;
import RenlaRia.Net;
import RenlaRia.Util;

public class MFChapter extends Chapter
{
	protected String					path;
	protected String					name = null;
	protected String					baseUrl;
	protected List<String>				imageList;
	
	public MFChapter( String fUrl, String fPath )
	{
		// Set
		path = fPath;
		baseUrl = fUrl;
		// Construct
		String mExp = "<option value=\"(?:\\d+)\"(?:[^>]*)>([a-z0-9_-]*?)</option>";
		String mHTML = Net.GetHTML(baseUrl);
		// Searching from the last selector keeps option tags elsewhere on the page out of the
		// list.
		int mOccur = mHTML.lastIndexOf("<select onchange=\"change_page(this)\"");
		String mSub = mHTML.substring(mOccur);
		imageList = Util.getRegExpMatchList(mSub, mExp);
	}
	
	protected Image		GetNextImage()
	{
		if (!imageList.Empty())
		return new MFImage(baseUrl + imageList.Remove(0) + ".html");
		else return null;
	}
	
	public String		GetChapterName()
	{
		if (name == null)
		{
			// With path "abc/v01/c012/", the text after the last 'c' is "012/", and the Integer
			// round trip turns "012" into "12".
			String mName = path.substring( path.lastIndexOf('c') + 1 );
			name = new Integer( mName.substring( 0, mName.lastIndexOf('/') )).toString();
		}
		return name;
	}
};
