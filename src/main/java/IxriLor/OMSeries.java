package IxriLor;

import RenlaRia.Chapter;
import RenlaRia.List;
import RenlaRia.Net;
import RenlaRia.Series;
import RenlaRia.Util;

//
// Format of base URL: http://*.ixrilor.com/<MANGA>/
//
public class OMSeries extends Series
{
	// URL and (display) name
	private String				url, name;
	// The list of chapters
	List<String>				chapterList;

	public OMSeries( String fUrl )
	{
		url = fUrl;
		// Grab all the chapters
		String mHTML = Net.GetHTML(url),
		mExp = "(?:<td class=\"ch-subject\"><a href=\"/[^/]+/)([^/]+)(?:/\")>";
		chapterList = Util.getRegExpMatchList(mHTML, mExp);
	}
	
	protected Chapter	GetNextChapter()
	{
		if (!chapterList.Empty())
		{
			// Return the new chapter with the name and URL
			String mName = chapterList.PopBack();
			return new OMChapter(url + mName + '/', mName);
		}
		else return null;
	}

	public String GetSeriesName()
	{
		if (name == null)
		{
			// Strip "http://" and the host, and the trailing '/'
			String mPath = url.substring(7);
			name = mPath.substring(mPath.indexOf('/') + 1, mPath.length() - 1);
		}
		return name;
	}
	
	public void	SkipChapters( int x )
	{
		for (int i = 0; i < x; i++)
		chapterList.PopBack();
	}
};
