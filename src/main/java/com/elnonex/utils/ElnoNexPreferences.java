/*
 * Keeps the application's settings under the name ElnoNex, seeds defaults when constructed and
 * answers whether licensed components are enabled. The constructor copies a stored month limit
 * into Globals, fills in missing settings, drops cached component keys and saves.
 * isComponentEnabled needs a path stored by setLicenseFile. It parses that file at most once per
 * instance and checks the component against Globals.key. It stores a key for each registered
 * component so later calls skip the check.
 */
package com.elnonex.utils;

import com.elnonex.Globals;
import com.licenseminder.LicenseFileReader;
import com.licenseminder.LicenseUtility;

import java.io.Serializable;

import org.jdom.Document;

public class ElnoNexPreferences extends Preferences
	implements Serializable
{
  
  /**
   * Parsed license, loaded by the first isComponentEnabled call that finds no cached key; it stays
   * null after a failed parse, so the next call retries.
   */
  private Document licenseDocument = null;
  
  public ElnoNexPreferences()
  {
    super("ElnoNex");
    
    if ( containsKey(Globals.MAX_NUM_GEN_MONTHS_STR) )
    {
      // Runs before the try, so a stored value that is not a number throws NumberFormatException
      // out of the constructor instead of reaching the debug dialog.
      Globals.maximumNumberOfGenerateMonths = new Long( getProperty(Globals.MAX_NUM_GEN_MONTHS_STR));
    }
    
    try 
    {
      
      // Make sure that the currency character preference is in place
      // if not, set it to the default (a dollar sign)
      if ( !containsKey(Globals.CURRENCY_CHARACTER) )
      {
        setPref(Globals.CURRENCY_CHARACTER, "$");
      }
      
      
      // Each default is written only when its key is absent, so values the user already chose
      // survive every start.
      if ( !containsKey(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING) )
      {
        setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "true");
      }
      
      if ( !containsKey(Globals.TRUNCATE_MINIMUM_PAYMENTS) )
      {
        setPref(Globals.TRUNCATE_MINIMUM_PAYMENTS, "true");
      }
      
      
      if ( !containsKey(Globals.REMEMBER_WINDOW_PLACEMENTS) )
      {
        setPref(Globals.REMEMBER_WINDOW_PLACEMENTS, "true");
      }
      
      if ( !containsKey(Globals.ORDER_PAYMENTS_ONLY_WINDOW) )
      {
        setPref(Globals.ORDER_PAYMENTS_ONLY_WINDOW, "true");
      }
      
      if ( !containsKey(Globals.ORDER_PAYOFF_WINDOW) )
      {
        setPref(Globals.ORDER_PAYOFF_WINDOW, "true");
      }
      
      if ( !containsKey(Globals.COMPARE_AGAINST_MINIMUM) )
      {
        setPref(Globals.COMPARE_AGAINST_MINIMUM, "false");
      }
      
      if ( !containsKey(Globals.STATISTICS_INCLUDE_RECURRING) )
      {
        setPref(Globals.STATISTICS_INCLUDE_RECURRING, "false");
      }
      
      // Clearing the cached component keys makes each run check them again against the license
      // file in isComponentEnabled.
      remove(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled);
      remove(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled);
      remove(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled);
      remove(Globals.LICENSE_COMPONENT_Print_Enabled);
      remove(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled);
      
      Save();
    }
    catch ( Exception ex)
    {
      // Failures are reported only in debug mode; otherwise the constructor finishes with whatever
      // it set before the error.
      if ( Globals.debug )
      {
        Globals.ShowDebugDialog (ex.toString());
      }   
    }
  }
  
  public void cleanUpPreferences()
  {
    try
    {
      remove(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled);
      remove(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled);
      remove(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled);
      remove(Globals.LICENSE_COMPONENT_Print_Enabled);
      remove(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled);
      
      Save();
    }
    catch (Exception ex)
    {
      if ( Globals.debug )
      {
        Globals.ShowDebugDialog (ex.toString());
      }   
    }
  }
	
  public void setLicenseFile(String filename)
  {
    setPref( "License File", filename );
  }
  
  /**
   * Checks whether a license component is enabled, caching positive
   * results in the preferences.
   */
  public boolean isComponentEnabled(String component)
  {
    if ( getProperty( "License File" ) == null )
    {
      return false;
    }
    
    if ( containsKey(component) )
    {
      return true;
    }
    
    if ( licenseDocument == null )
    {
      LicenseFileReader lfr = new LicenseFileReader();
      
      try
      {
        licenseDocument = lfr.LicenseFileToDocument(getProperty( "License File" ) );
      }
      catch ( Exception ex)
      {
        if ( Globals.debug )
        {
          Globals.ShowDebugDialog (ex.toString());
        }
        return false;
      }
    }
    
    boolean returner = LicenseUtility.isLicenseComponentRegistered( licenseDocument,
    component,
    Globals.key);
    
    if ( returner )
    {
      // Only positive results are stored, so a component that is not registered is looked up in
      // the document again on every call.
      put(component, "");
    }
    
    return returner;
  }
}
