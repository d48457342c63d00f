/*
 * Saves one image: it builds the file path from a directory template, fetches the URL the subclass
 * resolves with the page URL as referer, and re-encodes the image with ImageIO in the format named
 * by the URL's extension.
 */
package RenlaRia;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;

import javax.imageio.ImageIO;

public abstract class Image
{
	protected String	imageUrl = null;
	
	public boolean Download(String fDirectory)
	{
		System.out.println(GetImageName());
		// Make any replacements necessary and build the image path
		if (fDirectory.indexOf("{IMAGE}") != -1)
		{
			fDirectory = fDirectory.replaceAll("(?:\\{IMAGE\\})", Matcher.quoteReplacement(GetImageName()));
		}
		else
		{
			fDirectory += GetImageName();
		}
		try
		{
			File mImageFile = new File(fDirectory);
			// Parent folders are created first so the write below has a target.
			mImageFile.getAbsoluteFile().getParentFile().mkdirs();
	        URL mImageURL = new URL(GetImageURL());
	        URLConnection mConn = mImageURL.openConnection();
			// Send the page the image belongs to as the referer
			mConn.setRequestProperty("REFERER", GetPageURL());
			// Write the image
			try (InputStream mStream = mConn.getInputStream())
			{
				// If ImageIO cannot decode the stream, the write fails and the catch below returns
				// false, which stops the chapter download.
				ImageIO.write(ImageIO.read(mStream), GetImageFormat(), mImageFile);
			}
			return true;
		}
		catch (Exception ex)
		{
			System.out.println("ERROR: Downloading " + GetImageName() + " Failed.");
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Format is the text after the last '.', name the text after the last '/': ".../p/07.png"
	 * gives "png" and "07.png".
	 */
	public String GetImageFormat() { if (imageUrl == null) GetImageURL(); return imageUrl.substring( imageUrl.lastIndexOf('.') + 1 ); }
	public String GetImageName() { if (imageUrl == null) GetImageURL(); return imageUrl.substring( imageUrl.lastIndexOf('/') + 1 ); }
	public abstract String GetImageURL();
	public abstract String GetPageURL();
};
