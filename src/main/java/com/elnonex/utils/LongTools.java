package com.elnonex.utils;

import com.elnonex.Globals;

public class LongTools
{
  
  /**
   * Convert the interest rate from a decimal float to a long for purposes
   * of saving user data space.
   *
   * @param inF a float with user input dealing with the interest rate
   * @return the analogous long
   */
  public static Long InterestRateToLong ( double inF )
  { 
    // Scales by 1000, e.g. 5.25 gives 5250.
    long newLong = Math.round(inF * 1000);
    return new Long(newLong);
  }

  public static double LongToInterestRate ( Long inL )
  {
    // Reverses InterestRateToLong, e.g. 5250 gives 5.25.
    double floatValue = inL.longValue() / 1000.0;
    return floatValue;
  }
  
  /**
   * Converts a dollar string to cents. Null or empty gives 0, and a non-numeric string throws
   * NumberFormatException.
   */
  public static Long DollarStringToLong ( String string)
  {
    if (  string == null ||
    "".equalsIgnoreCase(string) )
    {
      string = "0";
    }
    
    Double d = new Double(string);
    d = new Double(d.doubleValue() * 100);
    
    // Rounds to the nearest cent, e.g. "12.345" gives 1235.
    return new Long(Math.round(d.doubleValue()));
  }
  
  /**
   * Multiplies a cent value by an interest rate that is scaled down by
   * 10000, truncating the result to a long.
   *
   * @param dollars A dollar value as an instance of a Long
   * @param interestRate The interest rate as a Long
   *
   * @return a long that is a result of the multiplication of two long values
   */
  public static Long MultiplyDollarsByInterestRateForPaymentCalculations(Long dollars, Long interestRate)
  {
    
    long dollarValue = dollars.longValue();
    long interestValue = interestRate.longValue();
    
    // For example, 1000000 cents at rate 5250 gives 1000000 * 0.525 = 525000.
    double interestValueMod = (double)interestValue / 10000;
    
    double result = (double)dollarValue * interestValueMod;
    
    // The cast truncates toward zero, so -1.9 becomes -1.
    long newLong = (long)result;
    
    if (Globals.debug) // put here for debugging purposes
    {
      if ( newLong < 0 )
      {
        if ( Globals.debug )
        {
					Globals.ShowDebugDialog("Returning a negative Long");
				}
			}
		}
		
		return new Long(newLong);
  }

  
  /**
   * Multiplies a cent value by an interest rate that is scaled down by
   * 100000, truncating the result to a long.
   *
   * @param dollars A dollar value as an instance of a Long
   * @param interestRate The interest rate as a Long
   *
   * @return a long that is a result of the multiplication of two long values
   */
  public static Long MultiplyDollarsByInterestRateForInterestCalculations(Long dollars, Long interestRate)
  {
    
    long dollarValue = dollars.longValue();
    long interestValue = interestRate.longValue();
    
    // With a rate from InterestRateToLong this yields the percentage, e.g. 1000000 cents at 5250
    // gives 52500.
    double interestValueMod = (double)interestValue / 100000;
    
    double result = (double)dollarValue * interestValueMod;
    
    long newLong = (long)result;
    
    return new Long(newLong);
  }

  /**
   * Constructs and returns formatted String containing a long value formatted
   * for the display in a double-type field.
   *
   * @param inLong the long to be converted
   *
   * @return the String contining the formatted long value
   */
  public static String LongToDollars ( Long inLong )
  {
    // Integer division truncates toward zero. For example, -150 gives -1 here and 50 cents, shown
    // as "-1.50".
    long dollarAmount = inLong.longValue() / 100;
    long centAmount =
      Math.abs(inLong.longValue() - ( dollarAmount *100 ));
    // a negative amount under a dollar keeps its sign
    String sign = (inLong.longValue() < 0 && dollarAmount == 0) ? "-" : "";
    
    String centString;
    
    if ( centAmount < 10 )
    {
      if ( centAmount == 0 )
      {
        // Cents are always two digits, e.g. 5 becomes "05".
        centString = "00";
      }
      else
      {
        centString = "0" + centAmount;
      }
    }
    else
    {
      centString = "" + centAmount;
    }
    
    // The currency character from the user preferences is prepended
    return Globals.userPrefs.getProperty(Globals.CURRENCY_CHARACTER) +
      sign + dollarAmount + "." + centString ;
  }
  
  /**
   * Constructs and returns formatted String containing a long value formatted
   * for the display in a double-type field.
   *
   * @param inLong the long to be converted
   *
   * @return the String contining the formatted long value
   */
  public static String LongToFloatString( Long inLong )
  {
    long dollarAmount = inLong.longValue() / 100;
    long centAmount =
      Math.abs(inLong.longValue() - ( dollarAmount *100 ));
    // a negative amount under a dollar keeps its sign
    String sign = (inLong.longValue() < 0 && dollarAmount == 0) ? "-" : "";
    
    String returner = "";
    
    String centString;
    
    if ( centAmount < 10 )
    {
      if ( centAmount == 0 )
      {
        centString = "00";
      }
      else
      {
        centString = "0" + centAmount;
      }
    }
    else
    {
      centString = "" + centAmount;
    }
    
    
    returner = sign + dollarAmount + "." + centString;
    
    // A zero amount shows as an empty field. "-0.00" cannot occur, because the sign is only added
    // when cents are nonzero.
    if ( "0.00".equalsIgnoreCase(returner))
    {
      returner = "";
    }
    
    return returner;
  }
  
  
  /**
   * Constructs and returns formatted String containing a long value formatted
   * for the display of the interest rate
   *
   * @param inLong the long to be converted
   *
   * @return the String contining the formatted long value
   */
  public static String LongToInterestFloatString( Long inLong )
  {
    double d = inLong.longValue()/1000.00;
    // Double's own string form, e.g. 5250 gives "5.25". Very large values come out in exponent
    // form.
    String returner = d + "";
    
    // Zero shows as an empty field.
    if ("0.0".equalsIgnoreCase(returner))
    {
      returner = "";
    }

    return returner;
  }
  
  
  /**
   * Converts a string value for the interest rate into a long.
   *
   * @param inString the string to be converted
   *
   * @return the Long containing the converted interest rate
   */
  public static Long InterestFloatStringToLong( String inString )
  {
    
    if (  inString == null ||
    "".equalsIgnoreCase(inString) )
    {
      inString = "0";
    }
    
    Double D = new Double(inString);
    
    double d = D.doubleValue();
    
    // For example, "5.25" gives 5250.
    Long L = new Long(Math.round(d*1000));
    
    return L;
  }

}
