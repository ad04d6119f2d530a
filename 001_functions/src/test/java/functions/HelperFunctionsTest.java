/*
 * Checks the static HelperFunctions helpers against values worked out from today's calendar, so
 * the expected dates move with the day the tests run.
 */
package functions;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;

public class HelperFunctionsTest {

	@Test
	public void CalculateDateAddsTheOffsetOnce()
	{
		Calendar c = Calendar.getInstance();
		String sToday = new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());
		// The expected value is built by hand as today plus 365 days in MM/dd/yyyy. The second
		// argument 10.0 picks that full-date form, while 0.0 with offset 0 gives today.
		c.add(Calendar.DATE, 365);
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(c.getTime()), HelperFunctions.CalculateDate("365", 10.0));
		assertEquals(sToday, HelperFunctions.CalculateDate("0", 0.0));

		// a 4 character field holds a year offset or a full year
		int iYear = Calendar.getInstance().get(Calendar.YEAR);
		// With length 4, offset 1 becomes next year's number, and a full four-digit year is
		// returned unchanged. Text that is not a number gives an empty string.
		assertEquals(String.valueOf(iYear + 1), HelperFunctions.CalculateDate("1", 4.0));
		assertEquals("2030", HelperFunctions.CalculateDate("2030", 4.0));
		assertEquals("", HelperFunctions.CalculateDate("next week", 10.0));
	}

	@Test
	public void AccountNumbersCurrencyAndNumbers() throws Exception
	{
		// An empty input makes a new number, 77 followed by four digits, while a given number
		// comes back as it is.
		assertTrue(HelperFunctions.CreatePDAccountNum("").matches("77\\d{4}"));
		assertEquals("123456", HelperFunctions.CreatePDAccountNum("123456"));
		assertEquals(new BigDecimal("1234.50"), HelperFunctions.ParseCurrency("$1,234.50", Locale.US));
		assertEquals(new BigDecimal(0), HelperFunctions.ParseCurrency(null, Locale.US));
		assertEquals(new BigDecimal("-1234.50"), HelperFunctions.ParseCurrency("-$1,234.50", Locale.US));
		assertEquals(new BigDecimal("-1234.50"), HelperFunctions.ParseCurrency("($1,234.50)", Locale.US));
		assertTrue(HelperFunctions.isNumeric("-12.5"));
		assertFalse(HelperFunctions.isNumeric("12a"));
	}
}
