/*
 * Registers itself as the application's quit handler so that a system quit request runs the
 * frame's File-menu exit handler.
 */
package com.elnonex.utils;

import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJQuitHandler;
import com.elnonex.app.ElnoNexFrame;

public class AppleQuitHandler
  implements MRJQuitHandler
{
	
	private ElnoNexFrame frame;

	public AppleQuitHandler(ElnoNexFrame dmf)
	{
	  MRJApplicationUtils.registerQuitHandler(this);
	  frame = dmf;
	}

	public void handleQuit()
	{
	   // No event object is passed to the exit handler.
	   frame.jMenuFileExit_actionPerformed(null);
	}
	
	public static void main(String args[])
	{
	}
}
