/*
 * Stand-in for LicenseMinder's LicenseUtility, the licence check, which no
 * registry serves. It always refuses: no key, file, setting or date registers a
 * component, so Debt Minder stays unregistered.
 */
package com.licenseminder;

import javax.crypto.SecretKey;

import org.jdom.Document;

public class LicenseUtility
{
    public static boolean isLicenseComponentRegistered(Document license, String component, SecretKey key)
    {
        return false;
    }
}
