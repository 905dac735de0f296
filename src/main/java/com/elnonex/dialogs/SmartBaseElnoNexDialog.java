/*
 * Base dialog that stores and restores its own size and position in Globals.userPrefs under keys
 * made from the runtime class name plus _X, _Y, _W or _H, so each subclass keeps its own values.
 * SaveWindowInformation writes the four keys, and AutoSetWindowProfile reads them back only when
 * the remember-placements preference is true.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;

import java.awt.Frame;

import javax.swing.JDialog;

public class SmartBaseElnoNexDialog extends JDialog{
public SmartBaseElnoNexDialog(){
	this(null, "", false);
}
public SmartBaseElnoNexDialog(Frame frame, String title, boolean modal)
{
	
	super(frame, title, modal);
}

/**
 * Boolean parsing yields true only for the text true in any letter case; null or any other text
 * gives false.
 */
private boolean isRememberWindowPlacements(){
	return new Boolean(Globals.userPrefs.getProperty(Globals.REMEMBER_WINDOW_PLACEMENTS)).booleanValue();
}
/**
 * Returns -1 when the key is absent; a stored value that is not an integer throws
 * NumberFormatException to the caller.
 */
protected int getSavedHeight(){
	int returner = -1;
	if (Globals.userPrefs.containsKey(getClass().getName()+"_H")){
		returner = new Integer(Globals.userPrefs.getProperty(getClass().getName()+"_H")).intValue();
	}
	return returner;
}
protected int getSavedWidth(){
	int returner = -1;
	if (Globals.userPrefs.containsKey(getClass().getName()+"_W")){
		returner = new Integer(Globals.userPrefs.getProperty(getClass().getName()+"_W")).intValue();		
	}
	return returner;
}
protected int getSavedY(){
	int returner = -1;
	if (Globals.userPrefs.containsKey(getClass().getName()+"_Y")){
		returner = new Integer(Globals.userPrefs.getProperty(getClass().getName()+"_Y")).intValue();		
	}
	return returner;
}
protected int getSavedX(){
	int returner = -1;
	if (Globals.userPrefs.containsKey(getClass().getName()+"_X")){
		returner = new Integer(Globals.userPrefs.getProperty(getClass().getName()+"_X")).intValue();				
	}
	return returner;
}

/**
 * getClass gives the runtime class, so the preferences dialog writes
 * com.elnonex.dialogs.PreferencesDialog_W and the three sibling keys.
 */
protected void SaveWindowInformation(){
	
	//Save Window Information Here
	try {
		Globals.userPrefs.setProperty(getClass().getName()+"_W", getWidth()+"");
		Globals.userPrefs.setProperty(getClass().getName()+"_H", getHeight()+"");
		Globals.userPrefs.setProperty(getClass().getName()+"_X", getX()+"");			
		Globals.userPrefs.setProperty(getClass().getName()+"_Y", getY()+"");						
	} catch (Exception e) {
	}
}

/**
 * @return boolean	true	== SUCCESSFUL AUTOWINDOWPROFILE.
 * 					false	== UNSUCCESSFUL AUTOWINDOWPROFILE.
 */
public boolean AutoSetWindowProfile(){
	boolean returner = false;
	if (isRememberWindowPlacements()){
		// X and Y are checked with containsKey rather than against -1, because -1 is a valid
		// coordinate; width and height must be at least 0, so a stored width of -1 skips the
		// restore.
		int x = getSavedX();
		int y = getSavedY();
		int h = getSavedHeight();
		int w = getSavedWidth();
		// a window left on a monitor left of or above the main one has negative coordinates
		if (Globals.userPrefs.containsKey(getClass().getName()+"_X") && Globals.userPrefs.containsKey(getClass().getName()+"_Y") && h > -1 && w > -1){
			returner = true;
			setSize(w, h);
			setLocation(x,y);
		}
	}
	return returner;
}

}
