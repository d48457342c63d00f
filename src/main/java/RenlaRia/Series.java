package RenlaRia;

import java.util.regex.Matcher;

public abstract class Series
{
	public boolean Download(String fDirectory)
	{
		Chapter mCurChapter;
		// Get the series name with which we will replace {SERIES}
		System.out.println("Series: " + GetSeriesName());
		// Make the replacements and build the folder name
		fDirectory = fDirectory.replaceAll("(?:\\{SERIES\\})", Matcher.quoteReplacement(GetSeriesName()));
		// Download each individual chapter
		while (( mCurChapter = this.GetNextChapter() ) != null)
		{
			// Download the chapter
			if (mCurChapter.Download(fDirectory) == false)
			{
				return false;
			}
			// Wait
			Net.Wait();
		}
		return true;
	}
	
	protected abstract Chapter	GetNextChapter();
	public abstract String		GetSeriesName();
	// Skip the first x chapters
	public abstract void		SkipChapters( int x );
};
