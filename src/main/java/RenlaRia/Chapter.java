package RenlaRia;

import java.util.regex.Matcher;

public abstract class Chapter
{
	public boolean Download(String fDirectory)
	{
		Image mCurImage;
		// Get the chapter name with which we will replace {CHAPTER}
		System.out.println("Chapter: " + GetChapterName());
		// Make the replacements and build the folder name
		fDirectory = fDirectory.replaceAll("(?:\\{CHAPTER\\})", Matcher.quoteReplacement(GetChapterName()));
		// Download each individual image
		while (( mCurImage = this.GetNextImage() ) != null)
		{
			// Download the image
			if (mCurImage.Download(fDirectory) == false)
			{
				return false;
			}
			// Wait
			Net.Wait();
		}
		return true;
	}

	protected abstract Image	GetNextImage();
	public abstract String		GetChapterName();
};
