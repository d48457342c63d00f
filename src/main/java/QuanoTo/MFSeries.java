/*
 * Collects chapter paths from a series page's chico links and serves them from the end of the
 * list, so both downloading and skipping start with the last link found.
 */
package QuanoTo;

import RenlaRia.Chapter;
import RenlaRia.List;
import RenlaRia.Net;
import RenlaRia.Series;
import RenlaRia.Util;

public class MFSeries extends Series
{
	private String				name = null;
	private String				url;
	private List<String>		chapterList;
	
	public MFSeries( String fUrl )
	{
		url = fUrl;
		chapterList = Util.getRegExpMatchList
		(Net.GetHTML(url), "<a href=\"/manga/([a-z0-9_/-]*?)\" class=\"chico\">");
	}
	
	protected Chapter GetNextChapter()
	{
		if (!chapterList.Empty()) {
			String mPath = chapterList.PopBack();
			// The path is both the URL suffix and the value MFChapter parses for its chapter
			// number.
			return new MFChapter("http://www.quanoto.com/manga/" + mPath, mPath);
		}
		else return null;
	}
	
	public String GetSeriesName()
	{
		if (name == null) {
			// The name is the first path's text before its first '/', e.g. "abc/v01/c001/" gives
			// "abc".
			String mPath = chapterList.At(0);
			name = mPath.substring( 0, mPath.indexOf('/') );
		}
		return name;
	}
	
	public void SkipChapters( int x )
	{
		for (int i = 0; i < x; i++)
		chapterList.PopBack();
	}
};
