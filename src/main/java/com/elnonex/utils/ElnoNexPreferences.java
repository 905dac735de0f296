package com.elnonex.utils;

import com.elnonex.Globals;
import com.licenseminder.LicenseFileReader;
import com.licenseminder.LicenseUtility;

import java.io.Serializable;

import org.jdom.Document;

public class ElnoNexPreferences extends Preferences
	implements Serializable
{
  
  private Document licenseDocument = null;
  
  public ElnoNexPreferences()
  {
    super("ElnoNex");
    
    if ( containsKey("MAXIMUM NUMBER OF GENERATABLE MONTHS") )
    {
      Globals.maximumNumberOfGenerateMonths = new Long( getProperty("MAXIMUM NUMBER OF GENERATABLE MONTHS"));
    }
    
    try 
    {
      
      // Make sure that the currency character preference is in place
      // if not, set it to the default (a dollar sign)
      if ( !containsKey("CURRENCY CHARACTER") )
      {
        setPref("CURRENCY CHARACTER", "$");
      }
      
      
      if ( !containsKey("LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING") )
      {
        setPref("LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING", "true");
      }
      
      if ( !containsKey("TRUNCATE_MINIMUM_PAYMENTS") )
      {
        setPref("TRUNCATE_MINIMUM_PAYMENTS", "true");
      }
      
      
      if ( !containsKey("REMEMBER_WINDOW_PLACEMENTS") )
      {
        setPref("REMEMBER_WINDOW_PLACEMENTS", "true");
      }
      
      if ( !containsKey("ORDER_PAYMENTS_ONLY_WINDOW") )
      {
        setPref("ORDER_PAYMENTS_ONLY_WINDOW", "true");
      }
      
      if ( !containsKey("ORDER_PAYOFF_WINDOW") )
      {
        setPref("ORDER_PAYOFF_WINDOW", "true");
      }
      
      if ( !containsKey("COMPARE_AGAINST_MINIMUM") )
      {
        setPref("COMPARE_AGAINST_MINIMUM", "false");
      }
      
      if ( !containsKey("STATISTICS_INCLUDE_RECURRING") )
      {
        setPref("STATISTICS_INCLUDE_RECURRING", "false");
      }
      
      remove(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled);
      remove(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled);
      remove(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled);
      remove(Globals.LICENSE_COMPONENT_Print_Enabled);
      remove(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled);
      
      Save();
    }
    catch ( Exception ex)
    {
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
      put(component, "");
    }
    
    return returner;
  }
}
