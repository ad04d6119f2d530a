/*
 * Supplies test data and records policy data for UI test runs. It reads spreadsheet rows into maps
 * keyed by header text, reads values off the policy pages of a web application through Selenium,
 * and writes or looks up policy summary rows in a QA Oracle table named after the environment.
 * ExtractPolicySummaryData inserts one row per call and sets Global.sEnvironment and
 * Global.CurrSANID. UpdatePolicySummaryData and UpdateTransactionBillPremium then fill more
 * columns of the newest row for a SAN, and the latter takes its table name from
 * Global.sEnvironment, so it depends on that having been set. Each database method opens its own
 * connection, closes it in a finally block, and logs failures instead of throwing.
 */
package functions;

import com.aventstack.extentreports.Status;

import fcci.co.objects.CommonPages;

import eldazo.GeneralPages;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.By;

import parameters.pdParams;
import parameters.policySumInfo;

/**
 * Every member is static, so the only state shared between calls is the three connection settings
 * below and the fields written on Global.
 */
public class DataManagement {
	//QA database settings: -Dqadb.url, -Dqadb.user, -Dqadb.password
	public static String sDBUrl = System.getProperty("qadb.url", "jdbc:oracle:thin:@db-host.example:1521/qadb.example");
	/**
	 * Each value is read once, when the class loads, so setting the system property later has no
	 * effect; the fields are public and non-final, so callers can overwrite them directly before
	 * connecting.
	 */
	public static String sDBUser = System.getProperty("qadb.user", "DB_USER");
	public static String sDBPassword = System.getProperty("qadb.password", "DB_PASSWORD");

	/**
	 * Returns one map per row below the header row, keyed by header text, in sheet order. For
	 * example, headers LOB and State with a data row of FNC and a blank cell give {LOB=FNC,
	 * State=""}. If two headers have the same text, the later column overwrites the earlier one in
	 * each map. An unknown sheet name or a sheet with no rows makes the first steps throw, and
	 * that exception reaches the caller.
	 */
	public static List<HashMap<String, String>> LoadExcelData(String sExcelPath, String sSheetName) throws Exception 
	{
		// Data cells are formatted as Excel displays them, so a numeric 5 becomes "5" rather than
		// "5.0".
		DataFormatter fmt = new DataFormatter();
		//load the excel workbook; the workbook and its file are closed when done, also on an exception
		try (FileInputStream file = new FileInputStream(sExcelPath); XSSFWorkbook workbook = new XSSFWorkbook(file))
		{
			//retireve the desired worksheet (by name) from the workbook
			XSSFSheet sheet = workbook.getSheet(sSheetName);

			//iterate over each row in the sheet
			Iterator<Row> rowIterator = sheet.iterator();

			//the first row in the sheet is the set of data headers.  Loop through each and assign the key string value
			XSSFRow row = (XSSFRow)rowIterator.next();
			List<String> headerCells = new ArrayList<String>();
			int colIndex = 0;
			String tempCellVal;
			// Header reading stops at the first missing cell, so a gap in the header row ends the
			// column set, and later columns are never loaded. The do-while reads column 0
			// unconditionally, which requires the header row to have a first cell.
			do
			{
				// Header keys use toString rather than the formatter, so a numeric header cell is
				// keyed by its raw double text, such as "1.0".
				tempCellVal = row.getCell(colIndex).toString();
				headerCells.add(tempCellVal);
				colIndex++;
			}
			while(row.getCell(colIndex) != null);
		
			//we have the headers, create the new key/value pair based on all remaining rows in the sheet.  Store values for the associated keys
			List<HashMap<String, String>> testData = new ArrayList<HashMap<String, String>>();
			while (rowIterator.hasNext())
			{			
				row = (XSSFRow)rowIterator.next();
				// A fresh map for each row keeps rows from sharing entries.
				HashMap<String, String> dataRow = new HashMap<String, String>(); //reset the HashMap		
				// Only as many columns as there are headers are read; cells to the right of the
				// last header are ignored.
				for (int i = 0; i < headerCells.size(); i++)	//loop though each of the same columns in this row
				{
					// getCell returns null for a cell that was never created, which is why the
					// else branch is needed to keep every key present.
					XSSFCell cell = row.getCell(i);
					if (cell != null)
					{
						tempCellVal = fmt.formatCellValue(cell);
						dataRow.put(headerCells.get(i), tempCellVal);
					}
					else
					{
						//there is no cell information for this column for this record (row).  Add the header with an empty value for this record
						dataRow.put(headerCells.get(i), "");
					}
				}
				testData.add(dataRow);
			}

			return testData;		
		}
	}

	/**
	 * Looks up column KeyValue in the map at index Iteration, where index 0 is the first data row
	 * under the header. A missing key logs an INFO message and returns "", the same result as an
	 * empty cell, so callers can't tell the two apart. An Iteration past the end throws from
	 * List.get.
	 */
	public static String GetData(pdParams pParams, List<HashMap<String, String>> testData, int Iteration, String KeyValue)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass += ".GetData()";
		String retVal = "";
		if (testData.get(Iteration).containsKey(KeyValue))
		{
			retVal = testData.get(Iteration).get(KeyValue);
		}
		else
		{
			Reporting.LogNodeMessage(Params, Status.INFO, "The parameter name --" + KeyValue + "-- was not found in the data sheet.", false);
		}
			
		return retVal;
	}
	
	/**
	 * Case-sensitive exact comparison that gives the same result as DetermineIterationControl. A
	 * null GlobalControl throws, and a null LocalControl gives false.
	 */
	public static boolean DetermineIterationCtonrol(String GlobalControl, String LocalControl)
	{
		if (GlobalControl.equals(LocalControl))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * True only when both strings are equal under String.equals; a null GlobalControl throws a
	 * NullPointerException.
	 */
	public static boolean DetermineIterationControl(String GlobalControl, String LocalControl)
	{
		if (GlobalControl.equals(LocalControl))
		{
			return true;
		}
		
		return false;
	}
	
	public static String GetCurrentSAN(pdParams pParams)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass += ".DataManagement.GetCurrentSAN()";
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);		
		GeneralPages.PolicySummary polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);		
		// Reads innerText, the rendered text of the SAN label on the policy summary page, without
		// navigating anywhere first.
		String currSAN = polSumPage.lblSAN.getAttribute("innerText");		
		Reporting.LogNodeMessage(Params, Status.INFO, "The currnet SAN is " + currSAN, false);
		
		return currSAN;
	}
	
	/**
	 * Gathers the policy summary labels, the insured name, the policy type and LOB, and the build
	 * release from the UI, then inserts them as one row. Returns 0 on success and 1 if any step
	 * throws; an exception skips the insert entirely.
	 */
	public static int ExtractPolicySummaryData(pdParams pParams, String sEnvironment)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass += ".DataManagement.ExtractPolicySummaryData()";
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);		
		int retValue = 0;
		// Set before any UI work, so UpdateTransactionBillPremium uses this environment's table
		// even if this call later fails.
		Global.sEnvironment = sEnvironment;
		
		//need these objects to extract all of the need SAN data
		GeneralPages.PolicySummary polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);
		CommonPages.CommonInformation coInfoPage = CommonPages.CommonInformation.getCommonPage(Params.driver);
		GeneralPages.TransactionInfo transInfoPage = GeneralPages.TransactionInfo.getTransactionInfo(Params.driver);
		GeneralPages.PDNavigation pdNavPage = GeneralPages.PDNavigation.getPDNavigation(Params.driver);
		GeneralPages.HelpPage helpPage = GeneralPages.HelpPage.getHelpPage(Params.driver);
		
		Connection con = null;
		try
		{
			//verify that we are on the common information page
			if(Params.driver.findElements(By.xpath(coInfoPage.lblCommInformationHeaderXPath)).size() <= 0)
			{			
				// Navigation happens only when the Common Information header is absent, so an
				// existing page is not reloaded.
				Global.NavigatePolicyExplorer(Params, "Common");
			}
			
			//Now extract all of the info
			String sTransaction = polSumPage.lblTransaction.getAttribute("innerText");
			String sQuoteNumber = polSumPage.lblQuoteNo.getAttribute("innerText");			//if transaction type is quote, this value will contain the quote number
			String sPolicyNo = "";
			String sEffectiveDate = polSumPage.lblEffectiveDate.getAttribute("innerText");
			String sExpirationDate = polSumPage.lblExpirationDate.getAttribute("innerText");
			String sSAN = polSumPage.lblSAN.getAttribute("innerText");
			String sPREDSTATE = polSumPage.lblPredState.getAttribute("innerText");
			String sTransEffectiveDate = polSumPage.lblTransEffectiveDate.getAttribute("innerText");
			// Stored globally right after reading, so it survives a failure in the steps below.
			Global.CurrSANID = sSAN;
			
			Global.WaitForPDSWait(pParams);
			String sInsuredName = "";
			//the insured name is only read from the common page for these transaction types
			if (sTransaction.equals("New Business Quote") || sTransaction.equals("New Business Issue") || 
					sTransaction.equals("Renewal Quote") || sTransaction.equals("Renewal Issue") ||
					sTransaction.equals("Change Endorsement"))
			{
					//extrac the insured name
					Global.NavigatePolicyExplorer(Params, "Common");
					Global.WaitForPDSWait(pParams);
					sInsuredName = coInfoPage.txtInsuredName.getAttribute("value");
			}
			else
			{
				// This exact text is the marker that UpdatePolicySummaryData's CASE looks for;
				// both strings must change together, or the insured name will never be filled in
				// later.
				sInsuredName = "cannot find on common page";
			}
			
			String sPolicyType = "";
			String sLOB = "";
			if (sTransaction.equals("New Business Quote") || sTransaction.equals("New Business Issue") || 
					sTransaction.equals("Renewal Quote") || sTransaction.equals("Renewal Issue"))		//only available is a quote has been created
			{					
				Global.NavigatePolicyExplorer(Params, "Common;Transaction Info");
				Global.WaitForPDSWait(Params);
				// Only these four transaction types read policy type and LOB; for Change
				// Endorsement, LOB stays "".
				sPolicyType = ObjectFunctions.GetCurrentDDValue(Params, transInfoPage.ddPolicyType);
				try
				{
					sLOB = ObjectFunctions.GetCurrentDDValue(Params, transInfoPage.ddLineOfBusiness);
				}
				catch (Exception e)
				{
					//explicitly set the LOB to FNC
					sLOB = "FNC";
				}
			}
			else
			{
				// The Java escape yields the stored text n\a.
				sPolicyType = "n\\a";
			}
			
			//extract latest release string from the about window (Help --> About)
			pdNavPage.lnkHelp.click();
			Global.WaitForPDSWait(Params, 120);
			pdNavPage.lnkHelpAbout.click();
			Global.WaitForPDSWait(Params, 120);
			String sRelease = helpPage.lblBuild.getAttribute("innerText");
			// Keeps the text after the last space. For example, "Build 5.2.1" gives "5.2.1"; with
			// no space, lastIndexOf returns -1 and substring(0) keeps the whole text.
			int iP1 = sRelease.lastIndexOf(" ");
			sRelease = sRelease.substring(iP1 + 1);
			helpPage.btnCloseWindow.click();
			
			//dates
			Calendar c = Calendar.getInstance();      //creates calendar

			
		    // The creation date is stored as text with a zero-padded month and day and a
		    // four-digit year, not as a date type.
		    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");  //formats to MM/DD/YYYY
		    
		    String dateNow = sdf.format(c.getTime()); 

			//store the policy summary data, one row per call
			String sQuery =  	"Insert Into QAOWNER." + sEnvironment
							+		" (TRANSACTIONTYPE, QUOTENUMBER, POLICYNUMBER, EFFECTIVEDATE, EXPIRATIONDATE, SAN, PREDSTATE"
							+		", TRANSEFFECTIVEDATE, INSUREDNAME, POLICYTYPE, LOB, RELEASE, CREATEDATE)"
							+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			// Loads the Oracle driver class so DriverManager can find it, in case it isn't
			// registered automatically.
			Class.forName("oracle.jdbc.driver.OracleDriver");

			con=DriverManager.getConnection(sDBUrl, sDBUser, sDBPassword);
			Reporting.LogNodeMessage(Params, Status.INFO, "The Insert Query = " + sQuery, false);
			// Values are bound as parameters, but the table name can't be a bind parameter, so
			// sEnvironment is concatenated into the text and must name a table under QAOWNER.
			PreparedStatement stmt=con.prepareStatement(sQuery);
			stmt.setString(1, sTransaction);
			stmt.setString(2, sQuoteNumber);
			// The policy number is inserted empty, and UpdatePolicySummaryData fills it later.
			stmt.setString(3, sPolicyNo);
			stmt.setString(4, sEffectiveDate);
			stmt.setString(5, sExpirationDate);
			stmt.setString(6, sSAN);
			stmt.setString(7, sPREDSTATE);
			stmt.setString(8, sTransEffectiveDate);
			stmt.setString(9, sInsuredName);
			stmt.setString(10, sPolicyType);
			stmt.setString(11, sLOB);
			stmt.setString(12, sRelease);
			stmt.setString(13, dateNow);
			// executeUpdate returns the number of rows inserted, normally 1 for this single-row
			// insert.
			int numRows = stmt.executeUpdate();
			Reporting.LogNodeMessage(Params, Status.INFO, "The number of records inserted = " + numRows, false);
		}
		catch (Exception e)
		{
			Reporting.LogNodeMessage(Params, Status.FAIL, "Exception thrown - " + ExceptionUtils.getStackTrace(e), true);
			retValue++;
		}
		finally
		{
			// Runs after success or failure; con is still null if the failure came before
			// getConnection.
			CloseConnection(con);
		}
		
		return retValue;
	}
	
	//close a QA database connection, with its statements and results, if one was opened
	private static void CloseConnection(Connection con)
	{
		try
		{
			if (con != null)
				con.close();
		}
		catch (Exception e)
		{
			// Close errors are only printed and don't change the caller's return value.
			e.printStackTrace();
		}
	}

	//Update the Overlay Oracle DB to include the current policy summary page information
	public static int UpdatePolicySummaryData(pdParams pParams, String sEnvironment)
	{
		// Expects the Select Existing Quote page to be showing. It reads four labels there and
		// updates only the newest row, the highest ID, for the SAN in Params.polSumInfo. For
		// example, rows 10 and 12 for one SAN leave 10 untouched. INSUREDNAME is replaced only
		// when it still holds the placeholder from ExtractPolicySummaryData. Returns 0, or 1 after
		// an exception.
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass += ".DataManagement.UpdatePolicySummaryData()";
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		int retValue = 0;
		
		//need these page classes
		@SuppressWarnings("unused")
		GeneralPages.PolicySummary polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);
		GeneralPages.SelectExistingQuote existingQuotePage = GeneralPages.SelectExistingQuote.getSelectExistingQuote(Params.driver);
		Connection con = null;
		try
		{
			//we should be on the select existing quote page.  Get the quote information and update the table
			Reporting.LogNodeMessage(Params, Status.INFO, "Get a screenshot", true);
			String sPolicyNum = existingQuotePage.lblPolicyNo.getText();
			String sLOB = existingQuotePage.lblLOB.getText();
			String sInsuredName = existingQuotePage.lblInsuredName.getText();
			String sPolicyBilledPremium = existingQuotePage.lblPolicyBilledPremium.getText();
			
			String sQuery =  	"Update QAOWNER." + sEnvironment 
							+		" Set POLICYNUMBER = ?" 
							+ 		", LOB = ?" 
							+ 		", POLICYBILLEDPREMIUM = ?" 	
							+ 		", INSUREDNAME = (CASE INSUREDNAME WHEN 'cannot find on common page' THEN " 
							+ "?" + " Else INSUREDNAME END) "
							+ "Where ID IN (Select ID From QAOWNER." + sEnvironment + " Where SAN = ?" + " order by ID desc fetch first 1 rows only)";
			Class.forName("oracle.jdbc.driver.OracleDriver");

			con=DriverManager.getConnection(sDBUrl, sDBUser, sDBPassword);
			Reporting.LogNodeMessage(Params, Status.INFO, "The Update Query = " + sQuery, false);
			PreparedStatement stmt=con.prepareStatement(sQuery);  
			// Bind indexes follow the order of the ? marks: the four page values, then the SAN in
			// the subquery.
			stmt.setString(1, sPolicyNum);
			stmt.setString(2, sLOB);
			stmt.setString(3, sPolicyBilledPremium);
			stmt.setString(4, sInsuredName);
			stmt.setString(5, Params.polSumInfo.SAN);
			int numRows = stmt.executeUpdate();
			Reporting.LogNodeMessage(Params, Status.INFO, "The number of records updated = " + numRows, false);
		}
		catch (Exception e)
		{
			Reporting.LogNodeMessage(Params, Status.FAIL, "Exception thrown - " + ExceptionUtils.getStackTrace(e), true);
			retValue++;
		}
		finally
		{
			CloseConnection(con);
		}
		return retValue;
	}

	/**
	 * Writes the transaction billed premium onto the newest row for Params.polSumInfo.SAN. Returns
	 * 0, or 1 after an exception.
	 */
	public static int UpdateTransactionBillPremium(pdParams pParams, String sTransBillPrem)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass += ".DataManagement.UpdateTransactionBillPremium()";
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		int retValue = 0;
		Connection con = null;
		try
		{
			// The subquery quotes the environment name and the outer name doesn't; Oracle
			// upper-cases unquoted names, so both resolve to the same table only when
			// Global.sEnvironment is already upper case.
			String sQuery =  	"Update QAOWNER." + Global.sEnvironment 
					+		" Set TRANSACTIONBILLEDPREMIUM = ?" 
					+ " Where ID IN (Select ID From QAOWNER." + "\"" + Global.sEnvironment + "\"" + " Where SAN = ?" + " order by ID desc fetch first 1 rows only)";
			Class.forName("oracle.jdbc.driver.OracleDriver");

			con=DriverManager.getConnection(sDBUrl, sDBUser, sDBPassword);
			Reporting.LogNodeMessage(Params, Status.INFO, "The Update Query = " + sQuery, false);
			PreparedStatement stmt=con.prepareStatement(sQuery);  
			stmt.setString(1, sTransBillPrem);
			stmt.setString(2, Params.polSumInfo.SAN);
			int numRows = stmt.executeUpdate();
			Reporting.LogNodeMessage(Params, Status.INFO, "The number of records updated = " + numRows, false);
		}
		catch (Exception e)
		{
			Reporting.LogNodeMessage(Params, Status.FAIL, "Exception thrown - " + ExceptionUtils.getStackTrace(e), false);
			retValue++;
		}
		finally
		{
			CloseConnection(con);
		}
		
		return retValue;
	}
	
	/**
	 * Search values come from the first data row of sSheetName. If the sheet can't be loaded, an
	 * empty policySumInfo is returned; if no database row matches, reading the result throws, the
	 * failure is logged, and the fields stay unset.
	 */
	public static policySumInfo FindPolicySummaryData(pdParams pParams, String sEnvironment, String sSheetName)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass += ".DataManagement.FindPolicySummaryData()";
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		policySumInfo polInfo = new policySumInfo();
		
		//get the info from the data sheet
		List<HashMap<String, String>> testData = null;
		try
		{
			testData = LoadExcelData(Params.dataFilePath, sSheetName);
		}
		catch (Exception e)
		{
			Reporting.LogNodeMessage(Params, Status.INFO, "There was an exception loading excel data - " + e + "\r\n" + "StackTrace = " + ExceptionUtils.getStackTrace(e), false);
			return polInfo;
		}
		
		//now find the SAN based on the Insured Name, LOB, and State
		Connection con = null;
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");

			con=DriverManager.getConnection(sDBUrl, sDBUser, sDBPassword);
			String sLOB = GetData(Params, testData, 0, "LOB");
			String sState = GetData(Params, testData, 0, "State");
			String sInsuredName = GetData(Params, testData, 0, "InsuredName");
			String sQuery = "Select SAN, EFFECTIVEDATE, POLICYBILLEDPREMIUM, TRANSACTIONBILLEDPREMIUM, POLICYNUMBER"
								+ " From QAOWNER." + sEnvironment
								+ " Where LOB = ?"
								+ " And PREDSTATE = ?"
								+ " And INSUREDNAME = ?";
			
			//if we are indicating the type of transaction to use, use that as well in the querry
			String transType = GetData(Params, testData, 0, "TransactionType");
			// A TransactionType such as "Renewal Issue" also matches rows whose type is empty, and
			// without a value no type filter applies. The condition here and the one for binding
			// index 4 must stay the same, or the ? count won't match.
			if (transType.length() > 0)
			{
				//Oracle keeps an empty transaction type as NULL
				sQuery += " And (TRANSACTIONTYPE = ?" + " Or TRANSACTIONTYPE = '' Or TRANSACTIONTYPE IS NULL)";
			}
			
			// Descending ID makes the first result the most recently inserted matching row.
			sQuery += " order by ID desc";
			
			Reporting.LogNodeMessage(Params, Status.INFO, "SQL query - " + sQuery, false);

			PreparedStatement stmt=con.prepareStatement(sQuery);  
			stmt.setString(1, sLOB);
			stmt.setString(2, sState);
			stmt.setString(3, sInsuredName);
			if (transType.length() > 0)
			{
				stmt.setString(4, transType);
			}
			ResultSet results = stmt.executeQuery();
			// Only the first row is read; other matches are ignored.
			results.next();
			polInfo.SAN = results.getString("SAN");
			polInfo.PolicyNumber = results.getString("POLICYNUMBER");
			polInfo.EffectiveDate = results.getString("EFFECTIVEDATE");
			polInfo.PolicyBilledPremium = results.getString("POLICYBILLEDPREMIUM");
			polInfo.TransactionPremium = results.getString("TRANSACTIONBILLEDPREMIUM");
			
			Reporting.LogNodeMessage(Params, Status.INFO, "The reutnred SAN is - " + polInfo.SAN, false);
		}
		catch (Exception e)
		{
			Reporting.LogNodeMessage(Params, Status.FAIL, "Exception thrown - " + ExceptionUtils.getStackTrace(e), false);
		}
		finally
		{
			CloseConnection(con);
		}
		
		return polInfo;
	}
}
