package functions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;
import org.openqa.selenium.WebElement;

public class HelperFunctions 
{
	/**
	 * Double.parseDouble also accepts forms such as "1e3", "NaN", "Infinity" and surrounding
	 * spaces, and it throws NullPointerException on null, which is not caught here.
	 */
	public static boolean isNumeric(String value)
	{
	    try 
	    {
	        Double.parseDouble(value);	        
	    } 
	    catch(NumberFormatException nfe) 
	    {
	    	return false;
	    }
	    return true;
	}
	//***********************************************************************
	/**
	 * 
	 * @param inAccountNumber - existing account number, or empty to generate one
	 * @return account number
	 */
	public static String CreatePDAccountNum(String inAccountNumber)
	{
		String newAcct = "";
			
		// Null input throws here, and only the empty string triggers generation.
		if (inAccountNumber.equals("")){
			Calendar c = Calendar.getInstance();
			    
			// Digits are literal in the pattern, so at 14:05:09 the result is "770509". It repeats
			// every hour, and calls within the same second give the same number.
			SimpleDateFormat sdf = new SimpleDateFormat("77mmss");
			newAcct = sdf.format(c.getTime());
		}
		else{
			newAcct = inAccountNumber;
		}
		    
		return newAcct;			
	}
	
	//**************************************************************************************
	public static boolean isAttributePresent(WebElement element, String attribute) 
	{
	    boolean result = false;
	    // Any exception while reading the attribute is reported as absent.
	    try {
	        String value = element.getAttribute(attribute);
	        if (value != null){
	            result = true;
	        }
	    } catch (Exception e) {}

	    return result;
	}
	
	//***********************************************************************
	/**
	 * 
	 * @param InputData - user entered data
	 * @param dMaxLength - max lengh of field.  When the length is 4 it is assumed to be a year otherwise date
	 * @return formatted date, or empty when the input is not numeric
	 */
	public static String CalculateDate(String InputData, Double dMaxLength)
	{
		
		String sNewDate = "";
        Calendar c = Calendar.getInstance();  
        
		
		if (isNumeric(InputData) == true)
		{
			// The input is truncated toward zero, e.g. "2.9" becomes 2, and a null dMaxLength
			// throws when unboxed.
			int dateDiffAmount = (int) Double.parseDouble(InputData);
	        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			
			if (dMaxLength != 4.0)
			{						    		
				sNewDate = sdf.format(DateUtils.addDays(c.getTime(), dateDiffAmount));
			}
			else if ((dMaxLength == 4.0) && (dateDiffAmount < 2000))
			{
				sdf = new SimpleDateFormat("yyyy");
				sNewDate = sdf.format(DateUtils.addYears(c.getTime(), dateDiffAmount));
			}
			else
			{				
				sdf = new SimpleDateFormat("yyyy");
				sNewDate = sdf.format(DateUtils.setYears(c.getTime(), dateDiffAmount));
			}				
		}
		
		return sNewDate;

	}
   //**************************************************************************************************************
   /** 
    * Returns a BigDecimal object from the input currency. 
    * @param amount the string representation of a currency value 
    * @param locale the locale from which the current string was received 
    *
    * @return BigDecimal an object representing one specific currency value 
    */ 
   public static BigDecimal ParseCurrency(String amount, Locale locale) throws Exception
   { 
       if (amount == null ) 
           return new BigDecimal(0);
       else if(amount.equals("") == true)
    	   return new BigDecimal(0);
       else
       {
	       NumberFormat format = NumberFormat.getNumberInstance(locale);
	       if( format instanceof DecimalFormat ) 
	       {
	           ((DecimalFormat) format).setParseBigDecimal(true);
	       }
	       // Currency symbols, letters and spaces are removed before parsing. "$1,234.50" with
	       // Locale.US gives 1234.50, and "(12.00)" gives -12.00. Input with no digits leaves ""
	       // and makes parse throw.
	       BigDecimal retValue = (BigDecimal) format.parse( amount.replaceAll( "[^\\d.,]" , "" ));
	       //a leading minus sign or accounting parentheses mark a negative amount
	       return (amount.contains("-") || amount.contains("(")) ? retValue.negate() : retValue;
       }
   }


}
