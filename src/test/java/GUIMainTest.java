/*
 * Opens the window the way `Main` does with no arguments, then drives it against the local
 * `MangaSites` server. Each test starts the server and the window and finds the visible `GUIMain`.
 * It collects the window's controls in layout order and then fills and clicks them on the event
 * thread. `Download` polls until the button is enabled again, then reads the log. The window and
 * server are closed after each test, and a display (such as Xvfb) must be available.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MangaArchiverGUI.GUIMain;
import RenlaRia.Main;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The window as Main opens it, under Xvfb, against the sites' stand-in
public class GUIMainTest
{
	@TempDir
	Path					out;
	HttpServer				server;
	GUIMain					window;
	ArrayList<Component>	parts = new ArrayList<Component>();

	@BeforeEach
	void Open() throws Exception
	{
		// The server reads `stubs/library` directly, since nothing here changes the library.
		server = ConsoleTest.StartSites(Path.of("stubs/library"));
		// An empty argument list makes `Main` open the window instead of downloading.
		Main.main(new String[0]);
		// Lets work already queued on the event thread run before the frames are searched.
		EventQueue.invokeAndWait(() -> {});
		// Windows from earlier tests were disposed and are no longer visible, so only this test's
		// window matches.
		for (Frame mFrame : Frame.getFrames())
		if (mFrame instanceof GUIMain && mFrame.isVisible())
		window = (GUIMain)mFrame;
		Collect(window.getContentPane());
	}

	@AfterEach
	void Close()
	{
		window.dispose();
		server.stop(0);
	}

	// The window's fields, spinners, text area and button, in order
	private void Collect( Container fParent )
	{
		// Depth-first in add order gives source field 0, target field 1, wait 2, skip 3, log area
		// 4 and button 5. Spinners and the text area are taken whole, without visiting their inner
		// parts.
		for (Component mPart : fParent.getComponents())
		{
			if (mPart.getClass() == JTextField.class || mPart.getClass() == JButton.class || mPart instanceof JSpinner || mPart instanceof JTextArea)
			parts.add(mPart);
			else if (mPart instanceof Container)
			Collect((Container)mPart);
		}
	}

	// Fills the four values, clicks Download and waits for the button to come back
	private String Download( String fSource, String fTarget ) throws Exception
	{
		// `doClick` runs the listener at once on the event thread, so the button is already
		// disabled before polling begins. Skip keeps its default of 0.
		EventQueue.invokeAndWait(() ->
		{
			((JTextField)parts.get(0)).setText(fSource);
			((JTextField)parts.get(1)).setText(fTarget);
			((JSpinner)parts.get(2)).setValue(0);
			((JButton)parts.get(5)).doClick();
		});
		// Polls at most 600 times 50 ms, about 30 seconds. When the click only printed a message,
		// the button never went disabled and the loop ends at once.
		for (int i = 0; i < 600 && !parts.get(5).isEnabled(); i++)
		Thread.sleep(50);
		// Log appends were queued before the button's re-enable, so once this empty task has run,
		// all of them are in the text area.
		EventQueue.invokeAndWait(() -> {});
		return ((JTextArea)parts.get(4)).getText();
	}

	@Test
	void DownloadWritesPagesAndShowsLines() throws Exception
	{
		String mShown = Download("http://www.quanoto.com/manga/sample_series/", out + "/{SERIES}/{CHAPTER}/");
		ConsoleTest.AssertPages(out, "1", "2");
		assertTrue(mShown.contains("Series: sample_series") && mShown.contains("Chapter: 2") && mShown.contains("02.png"), mShown);
	}

	@Test
	void EmptyTargetStartsNothing() throws Exception
	{
		// Spaces alone trim to empty, so no thread starts and nothing is written.
		String mShown = Download("http://www.quanoto.com/manga/sample_series/", "  ");
		assertTrue(mShown.contains("needed"), mShown);
		assertEquals(0, Files.list(out).count());
	}
}
