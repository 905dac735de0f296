/*
 * Hides the given popup menu whenever the mouse leaves the component this adapter listens to; all
 * other mouse events do nothing.
 */
package com.elnonex.tables;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class PayoffPopupMouseAdapter extends MouseAdapter {

	private JPopupMenu popupMenu;

	public PayoffPopupMouseAdapter(JPopupMenu menu) {
		popupMenu = menu;
	}

	public void mouseExited(MouseEvent e) {
		popupMenu.setVisible(false);
	}
};
