package RenlaRia;

import MangaArchiverGUI.GUIMain;

import QuanoTo.MFSeries;

import IxriLor.OMSeries;

import EvteLio.TMSeries;

import java.awt.EventQueue;
import java.util.Vector;

public class Main
{
	public static void main( String args[] )
	{
		// If no arguments are specified, launch the GUI
		if (args.length <= 0)
		{
			GUI();
		}
		// Console mode, process the input
		else
		{
			Vector<String> mArgs = new Vector<String>();
			for (int i = 0; i < args.length; i++)
			{
				mArgs.add(args[i]);
			}
			Console(mArgs);
		}
	}

	private static void GUI()
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				GUIMain mGUI = new GUIMain();
				mGUI.setVisible(true);
			}
		});
	}
	
	private static void Console(Vector<String> fInput)
	{
		// Not enough arguments
		if (fInput.size() < 2)
		{
			return;
		}
		
		// Compile the source and target folders
		StringBuffer mSource = new StringBuffer(fInput.elementAt(0));
		if (mSource.charAt(mSource.length() - 1) != '/')
		mSource.append('/');
		StringBuffer mTarget = new StringBuffer(fInput.elementAt(1));
		if (mTarget.charAt(mTarget.length() - 1) != '/')
		mTarget.append('/');
		
		// Get the wait time and skip in chapters
		int mTime = 1;
		if (fInput.size() >= 3)
		mTime = new Integer(fInput.elementAt(2));
		Net.SetWaitTime(mTime);
		int mSkip = 0;
		if (fInput.size() >= 4)
		mSkip = new Integer(fInput.elementAt(3));
		
		// Determine the website and launch the appropriate series interface
		Series mSeries;
		if (mSource.indexOf("ixrilor") != -1)
		mSeries = new OMSeries(mSource.toString());
		else if (mSource.indexOf("1000manga") != -1)
		mSeries = new TMSeries(mSource.toString());
		else if (mSource.indexOf("quanoto") != -1)
		mSeries = new MFSeries(mSource.toString());
		else
		{
			System.out.println("ERROR: Unable to identify remote website");
			return;
		}
		
		// Skip the specified number of chapters
		mSeries.SkipChapters(mSkip);
		
		// Begin the download process
		mSeries.Download(mTarget.toString());
	}
};
