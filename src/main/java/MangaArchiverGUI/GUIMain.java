/*
 * Builds a window that collects the four console arguments (source URL, target folder, wait and
 * skip) and a read-only log. Clicking Download checks the two text values and starts a thread that
 * runs `Main.main` with them. While that thread runs, `System.out` is swapped for an `AreaStream`,
 * so everything printed is appended to the log. The original stream is restored and the button
 * re-enabled when the run ends, whether it returns or throws.
 */
package MangaArchiverGUI;

import RenlaRia.Main;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

//
// The window: takes the console's four values and hands them to the
// console path, showing the lines that the download prints
//
public class GUIMain extends JFrame
{
	private JTextField	sourceField = new JTextField(40);
	private JTextField	targetField = new JTextField(40);
	/**
	 * Wait starts at 1 and may not go below 0, so its text argument is a whole number such as "1".
	 */
	private JSpinner	waitSpinner = new JSpinner(new SpinnerNumberModel(1, 0, Integer.MAX_VALUE, 1));
	private JSpinner	skipSpinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
	private JButton		downloadButton = new JButton("Download");
	private JTextArea	logArea = new JTextArea(16, 60);

	public GUIMain()
	{
		super("Manga Archiver");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Zero rows with two columns lets the grid take any number of label and control pairs, one
		// pair per row.
		JPanel mFields = new JPanel(new GridLayout(0, 2));
		mFields.add(new JLabel("Source URL"));
		mFields.add(sourceField);
		mFields.add(new JLabel("Target folder ({SERIES}, {CHAPTER}, {IMAGE})"));
		mFields.add(targetField);
		mFields.add(new JLabel("Wait between fetches (seconds)"));
		mFields.add(waitSpinner);
		mFields.add(new JLabel("Chapters to skip"));
		mFields.add(skipSpinner);
		logArea.setEditable(false);
		// The listener runs on the event thread, so `Download` reads the fields there.
		downloadButton.addActionListener(fEvent -> Download());
		add(mFields, BorderLayout.NORTH);
		add(new JScrollPane(logArea), BorderLayout.CENTER);
		add(downloadButton, BorderLayout.SOUTH);
		pack();
	}

	// Runs the console path with the four values on a thread of its own
	private void Download()
	{
		// Trimming makes a value of only spaces count as empty; for example "  " becomes "" and
		// only prints the message.
		String mSource = sourceField.getText().trim(), mTarget = targetField.getText().trim();
		if (mSource.isEmpty() || mTarget.isEmpty())
		{
			logArea.append("Both a source URL and a target folder are needed.\n");
			return;
		}
		// The order is source, target, wait, skip, the same order the console takes; a spinner
		// value of 0 becomes "0".
		String[] mArgs = { mSource, mTarget, waitSpinner.getValue().toString(), skipSpinner.getValue().toString() };
		// The button stays disabled until the thread's finally block queues its re-enable, so a
		// second run cannot start from this window meanwhile.
		downloadButton.setEnabled(false);
		new Thread(() ->
		{
			PrintStream mConsole = System.out;
			// Autoflush makes each println call `AreaStream.flush`, so lines reach the log as they
			// are printed rather than at the end.
			System.setOut(new PrintStream(new AreaStream(), true));
			try
			{
				Main.main(mArgs);
			}
			finally
			{
				System.setOut(mConsole);
				// The button is a Swing component, so it is changed on the event thread.
				SwingUtilities.invokeLater(() -> downloadButton.setEnabled(true));
			}
		}).start();
	}

	// Hands each line that is printed to the text area
	private class AreaStream extends ByteArrayOutputStream
	{
		/**
		 * The text is taken and the buffer reset under the stream's lock, so no write lands
		 * between them and each byte is shown once.
		 */
		public synchronized void flush()
		{
			String mText = toString();
			reset();
			SwingUtilities.invokeLater(() -> logArea.append(mText));
		}
	}
};
