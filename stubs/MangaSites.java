// Stand-in for the three manga sites that the program reads (ixrilor, 1000manga, quanoto),
// which can't be had here; it is not those sites. An HTTP server on 127.0.0.1 that the JVM
// reaches as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), so the URLs
// in the code stay as written. It serves the folder LIBRARY/<series>/<chapter>/<page files>
// as the series, chapter and page HTML of the site that the request's Host header names.
//
// Start: java stubs/MangaSites.java LIBRARY PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class MangaSites
{
	public static void main( String args[] ) throws IOException
	{
		HttpServer mServer = Start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + mServer.getAddress().getPort());
	}

	// Starts the server; port 0 takes a free one
	public static HttpServer Start( File fLibrary, int fPort ) throws IOException
	{
		HttpServer mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", fPort), 0);
		mServer.createContext("/", fExchange -> Answer(fExchange, fLibrary));
		mServer.start();
		return mServer;
	}

	private static void Answer( HttpExchange fExchange, File fLibrary ) throws IOException
	{
		String mHost = String.valueOf(fExchange.getRequestHeaders().getFirst("Host"));
		String mSite = mHost.contains("quanoto") ? "quanoto" : mHost.contains("ixrilor") ? "ixrilor"
			: mHost.contains("1000manga") ? "1000manga" : null;
		// quanoto keeps the library under /manga/
		String mRoot = "quanoto".equals(mSite) ? "/manga/" : "/";
		String mPath = fExchange.getRequestURI().getPath();
		byte[] mBody = null;
		String mType = "text/html; charset=utf-8";
		if (mSite != null && mPath.startsWith(mRoot))
		{
			String mRest = mPath.substring(mRoot.length());
			File mFile = new File(fLibrary, mRest);
			if (mFile.isFile())
			{
				mBody = Files.readAllBytes(mFile.toPath());
				mType = "application/octet-stream";
			}
			else
			{
				String mHTML = Page(fLibrary, mSite, "http://" + mHost, mRoot, mRest.split("/"));
				if (mHTML != null)
				mBody = ("<html><body>\n" + mHTML + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
			}
		}
		if (mBody == null)
		{
			fExchange.sendResponseHeaders(404, -1);
			fExchange.close();
			return;
		}
		fExchange.getResponseHeaders().set("Content-Type", mType);
		fExchange.sendResponseHeaders(200, mBody.length);
		try (OutputStream mOut = fExchange.getResponseBody())
		{
			mOut.write(mBody);
		}
	}

	// The HTML of a series, a chapter or a page in the site's format; null where the library has none
	private static String Page( File fLibrary, String fSite, String fHost, String fRoot, String[] fParts )
	{
		File mSeries = new File(fLibrary, fParts[0]);
		if (fParts[0].isEmpty() || !mSeries.isDirectory() || fParts.length > 3)
		{
			return null;
		}
		String mBase = fRoot + fParts[0] + "/";
		StringBuilder mHTML = new StringBuilder();
		if (fParts.length == 1)
		{
			// The chapters, newest first
			String[] mChapters = Names(mSeries, true);
			for (int i = mChapters.length - 1; i >= 0; i--)
			{
				String mLink = "<a href=\"" + mBase + mChapters[i] + "/\"";
				mHTML.append(fSite.equals("quanoto") ? mLink + " class=\"chico\">" + mChapters[i] + "</a>\n"
					: "<tr><td class=\"ch-subject\">" + mLink + ">" + mChapters[i] + "</a></td></tr>\n");
			}
			return mHTML.toString();
		}
		File mChapter = new File(mSeries, fParts[1]);
		String[] mFiles = mChapter.isDirectory() ? Names(mChapter, false) : new String[0];
		if (mFiles.length == 0)
		{
			return null;
		}
		mBase += fParts[1] + "/";
		if (fParts.length == 2)
		{
			switch (fSite)
			{
				case "ixrilor":
					return "<li><a href=\"" + mBase + Stem(mFiles[0]) + "/\">Begin reading</a></li>\n";
				case "1000manga":
					return "<a href=\"" + mBase + Stem(mFiles[0]) + "/\">Begin Reading</a>\n";
				default:
					mHTML.append("<select onchange=\"change_page(this)\">\n");
					for (int i = 0; i < mFiles.length; i++)
					mHTML.append("<option value=\"" + (i + 1) + "\">" + Stem(mFiles[i]) + "</option>\n");
					return mHTML.append("</select>\n").toString();
			}
		}
		// A page: named by its image file's name without the extension, with ".html" on quanoto
		String mPage = fParts[2];
		if (fSite.equals("quanoto"))
		{
			if (!mPage.endsWith(".html"))
			{
				return null;
			}
			mPage = Stem(mPage);
		}
		for (String mFile : mFiles)
		{
			if (!Stem(mFile).equals(mPage))
			{
				continue;
			}
			String mSource = fHost + mBase + mFile;
			if (fSite.equals("quanoto"))
			{
				return "<a href=\"#\" onclick=\"return enlarge();\"><img src=\"" + mSource + "\" width=\"800\"></a>\n";
			}
			mHTML.append("<select name=\"page\">\n");
			for (String mOther : mFiles)
			mHTML.append("<option value=\"" + Stem(mOther) + "\">" + Stem(mOther) + "</option>\n");
			return mHTML.append("</select>\n<img " + (fSite.equals("ixrilor") ? "" : "id=\"mangaPic\" ")
				+ "class=\"manga-page\" src=\"" + mSource + "\" alt=\"Loading...\">\n").toString();
		}
		return null;
	}

	// The sorted names of a folder's subfolders, or of its files
	private static String[] Names( File fFolder, boolean fFolders )
	{
		String[] mNames = fFolder.list((fParent, fName) -> new File(fParent, fName).isDirectory() == fFolders);
		Arrays.sort(mNames);
		return mNames;
	}

	// A file name without its extension
	private static String Stem( String fName )
	{
		int mDot = fName.lastIndexOf('.');
		return mDot < 0 ? fName : fName.substring(0, mDot);
	}
}
