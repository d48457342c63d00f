/*
 * Runs the console entry point the way a user would, against the local `MangaSites` server.
 * `MangaSites` answers as whichever site the request's Host header names. Before all tests,
 * `stubs/library` is copied into a temporary library, and the server is started on a free port.
 * The JVM's HTTP proxy properties are pointed at that server, so the real site URLs reach it. Each
 * test captures what `Main.main` prints, then checks the written files and the printed lines.
 * `Net`'s page cache is flushed before every test, so no test reads pages cached by another.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RenlaRia.Main;
import RenlaRia.Net;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The console downloads as a user runs them, against the sites' stand-in
public class ConsoleTest
{
	/**
	 * One copy shared by every test, so one test may add a folder without touching
	 * `stubs/library`.
	 */
	@TempDir
	static Path		library;
	static HttpServer	server;

	@TempDir
	Path			out;

	// Starts the stand-in on a free port and points the JVM's HTTP proxy at it
	static HttpServer StartSites( Path fLibrary ) throws IOException
	{
		// Port 0 lets the system pick a free port, read back from the server's address.
		HttpServer mServer = MangaSites.Start(fLibrary.toFile(), 0);
		// These are JVM-wide system properties, so every test in the run, `GUIMainTest` included,
		// reaches the same server.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", Integer.toString(mServer.getAddress().getPort()));
		// Pages cached before this server started must not be answered from the cache.
		Net.FlushHTML();
		return mServer;
	}

	// Each page of sample_series stands in its folder, the same image as the library's
	static void AssertPages( Path fOut, String fFirst, String fSecond ) throws IOException
	{
		// Only pixel (0, 0) of each page is compared with the library's c001 and c002 images,
		// whatever the site names the folders, for example 1 and 2.
		String[] mFolders = { fFirst, fSecond };
		for (int i = 0; i < 2; i++)
		{
			for (String mPage : new String[] { "01.png", "02.png" })
			{
				BufferedImage mWritten = ImageIO.read(fOut.resolve("sample_series/" + mFolders[i] + "/" + mPage).toFile());
				assertNotNull(mWritten, mFolders[i] + "/" + mPage);
				BufferedImage mServed = ImageIO.read(new File("stubs/library/sample_series/c00" + (i + 1) + "/" + mPage));
				assertEquals(mServed.getRGB(0, 0), mWritten.getRGB(0, 0), mFolders[i] + "/" + mPage);
			}
		}
	}

	@BeforeAll
	static void Start() throws IOException
	{
		// The walk lists each folder before its contents, so the copy makes a folder before any
		// file is copied into it.
		try (Stream<Path> mFiles = Files.walk(Path.of("stubs/library")))
		{
			for (Path mFile : (Iterable<Path>)mFiles::iterator)
			Files.copy(mFile, library.resolve(Path.of("stubs/library").relativize(mFile).toString()),
				StandardCopyOption.REPLACE_EXISTING);
		}
		server = StartSites(library);
	}

	@AfterAll
	static void Stop() { server.stop(0); }

	@BeforeEach
	void Flush() { Net.FlushHTML(); }

	// Runs the console and returns what it printed
	private String Run( String... fArgs )
	{
		// Output is captured only until `main` returns or throws, then the real console is
		// restored.
		PrintStream mConsole = System.out;
		ByteArrayOutputStream mPrinted = new ByteArrayOutputStream();
		System.setOut(new PrintStream(mPrinted, true));
		try
		{
			Main.main(fArgs);
		}
		finally
		{
			System.setOut(mConsole);
		}
		return mPrinted.toString();
	}

	@Test
	void IxrilorOldestChapterFirst() throws IOException
	{
		// Wait "0" keeps the test from pausing between fetches; no skip argument is given.
		String mPrinted = Run("http://www.ixrilor.com/sample_series", out + "/{SERIES}/{CHAPTER}/", "0");
		AssertPages(out, "c001", "c002");
		assertTrue(mPrinted.contains("Series: sample_series"), mPrinted);
		// The series page lists chapters newest first, so c001 printed before c002 shows the
		// program reverses that order.
		assertTrue(mPrinted.indexOf("Chapter: c001") < mPrinted.indexOf("Chapter: c002"), mPrinted);
	}

	@Test
	void ThousandMangaWithImagePlaceholder() throws IOException
	{
		// Even with {IMAGE} in the target, the pages are expected under the chapter folders as
		// 01.png and 02.png.
		Run("http://www.1000manga.com/sample_series/", out + "/{SERIES}/{CHAPTER}/{IMAGE}", "0");
		AssertPages(out, "c001", "c002");
	}

	@Test
	void QuanotoChapterNumbers() throws IOException
	{
		// On this site the series sits under /manga/, and the chapter folders come out as 1 and 2.
		String mPrinted = Run("http://www.quanoto.com/manga/sample_series/", out + "/{SERIES}/{CHAPTER}/", "0");
		AssertPages(out, "1", "2");
		assertTrue(mPrinted.contains("Chapter: 1") && mPrinted.contains("02.png"), mPrinted);
	}

	@Test
	void SkipLeavesOutTheOldestChapter()
	{
		// Skip "1" leaves out c001, the oldest chapter, yet still writes c002.
		Run("http://www.ixrilor.com/sample_series/", out + "/{SERIES}/{CHAPTER}/", "0", "1");
		assertFalse(Files.exists(out.resolve("sample_series/c001")));
		assertTrue(Files.exists(out.resolve("sample_series/c002/02.png")));
	}

	@Test
	void UnknownSiteWritesNothing() throws IOException
	{
		// The host matches no known site, so the program reports an error and the output folder
		// stays empty.
		String mPrinted = Run("http://www.example.com/sample_series/", out + "/{SERIES}/{CHAPTER}/", "0");
		assertTrue(mPrinted.contains("ERROR: Unable to identify remote website"), mPrinted);
		assertEquals(0, Files.list(out).count());
	}

	@Test
	void PageCacheAnswersUntilFlushed() throws IOException
	{
		String mUrl = "http://www.ixrilor.com/sample_series/";
		// This first fetch fills the cache for the URL.
		String mFirst = Net.GetHTML(mUrl);
		Path mNew = Files.createDirectory(library.resolve("sample_series/c003"));
		try
		{
			// The server would now list c003, but the cached text comes back unchanged.
			assertEquals(mFirst, Net.GetHTML(mUrl));
			Net.FlushHTML();
			assertTrue(Net.GetHTML(mUrl).contains("/sample_series/c003/"));
		}
		finally
		{
			// Removing the folder keeps later tests on the two chapters that `AssertPages`
			// expects.
			Files.delete(mNew);
		}
	}
}
