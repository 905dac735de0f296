/*
 * Stand-in for BrowserLauncher2's edu.stanford.ejalbert.BrowserLauncher: the jar the
 * registry serves (BrowserLauncher2 1.3) lacks the launcher's per-system config files,
 * so it throws before looking for a browser. This hands the address to the system's
 * browser through java.awt.Desktop, or else through the desktop's own opener, xdg-open.
 */
package edu.stanford.ejalbert;

import java.awt.Desktop;
import java.net.URI;

public class BrowserLauncher
{
    public static void openURL(String url) throws Exception
    {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(url));
        }
        else {
            new ProcessBuilder("xdg-open", url).start();
        }
    }
}
