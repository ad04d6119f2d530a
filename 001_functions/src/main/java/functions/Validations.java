package functions;

import com.aventstack.extentreports.Status;

import eldazo.GeneralPages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

import parameters.pdParams;

public class Validations {
	
	/**
	 * 
	 * @param pParams
	 * @param sExpected
	 * 				- Expected Messages to be found on the page "NONE" for no messages.
	 * 				- dilimited list of string to be found Sub String";;"SubString2";;SubStringN
	 * @return
	 */
	public static int ValidateMessages(pdParams pParams, String sExpected) {
		//set local parameters for reporting
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".ValidateMessages()";
		int retValue = 0;

		GeneralPages.PDMessages pdMessagePage = GeneralPages.PDMessages.getPDMessages(Params.driver) ;
		Global.WaitForPDSWait(Params, 30);
		String sCurrMessages = pdMessagePage.divMessagePanel.getAttribute("innerText");
		// "NONE" in any case, or an empty string, means the panel must be empty. A failure here
		// throws AssertionError after logging instead of returning a count, and callers catching
		// only Exception will not stop it.
		if (sExpected.toUpperCase().equals("NONE") || sExpected.equals("")) {
			// Whitespace-only panel text counts as no messages.
			if (!sCurrMessages.replaceAll("[\\s\\n]", "").equals("")) {
				retValue++;
				Reporting.LogNodeMessage(Params, Status.FAIL, 
						"Expected no validations messages.  Received the following:\r\n" + sCurrMessages, true);
				throw new AssertionError("FAIL error in validationsmessages");
			} else {
				Reporting.LogNodeMessage(Params, Status.PASS, 
						"There are no validation error messages.  Expected behavior.", false);
			}
		} else {
			// Each ";;"-separated entry is a substring check against the whole panel text.
			// Trailing empty entries are dropped by split, while an empty entry in the middle
			// ("a;;;;b") always passes. The result is the number of entries not found.
			List<String> lstExpectedMessages = Arrays.asList(sExpected.split(";;"));
			for (int i = 0; i < lstExpectedMessages.size(); i++) {
				if (sCurrMessages.contains(lstExpectedMessages.get(i)) ) {
					Reporting.LogNodeMessage(Params, Status.PASS, 
							"The message -" + lstExpectedMessages.get(i) + "- was found in the validation messages", false);
				} else {
					retValue++;
					Reporting.LogNodeMessage(Params, Status.FAIL, 
							"The message -" + lstExpectedMessages.get(i) + "- was not found in the validation messages", true);
				}
			}
		}
		return retValue;
	}
	
	/**
	 * 
	 * @param pParams
	 * @param element
	 * @param Attribute
	 * @param ExpectedValue
	 * @return
	 */
	public static int AttributeMatch(pdParams pParams, WebElement element, String Attribute, String ExpectedValue, String sMessage) {
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".AttributeMatch()";
		String sCurrValue = element.getAttribute(Attribute);
		
		// Checked first so a missing attribute is reported as a failure instead of raising from
		// equals.
		if (sCurrValue == null) {
			sMessage += "\r\nAttribute = " + Attribute + "\r\nExpected Value = " + ExpectedValue + "\r\nActual Value = " + sCurrValue;
			Reporting.LogNodeMessage(Params, Status.FAIL, sMessage + "  Actual Value is null.", true);
			return 1;
		}
		if(!sCurrValue.equals(ExpectedValue) ) {
			sMessage += "\r\nAttribute = " + Attribute + "\r\nExpected Value = " + ExpectedValue + "\r\nActual Value = " + sCurrValue;
			Reporting.LogNodeMessage(Params, Status.FAIL, sMessage, true);
			return 1;
		} else {
			Reporting.LogNodeMessage(Params, Status.PASS, sMessage, false);
			return 0;
		}
		
	}

	/**
	 * 
	 * @param pParams
	 * @param element
	 * @param Attribute
	 * @param ExpectedValue
	 * @return
	 */
	public static int AttributeContains(pdParams pParams, WebElement element, String Attribute, String ExpectedValue, String sMessage) {
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".AttributeContains()";
		String sCurrValue = element.getAttribute(Attribute);
		// A null attribute fails, with "null" shown as the actual value.
		if (sCurrValue != null && sCurrValue.contains(ExpectedValue)) {
			Reporting.LogNodeMessage(Params, Status.PASS, sMessage, false);
			return 0;
		} else {
			sMessage += "\r\nExpected Value = " + ExpectedValue + "\r\nActual Value = " + sCurrValue;
			Reporting.LogNodeMessage(Params, Status.FAIL, sMessage, true);
			return 1;
		}
	}

	/**
	 * 
	 * @param pParams
	 * @param ExpectedValue
	 * @param ActualValue
	 * @param sMessage
	 * @return
	 */
	public static int CompareValues(pdParams pParams, String ExpectedValue, String ActualValue, String sMessage) {
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".CompareValues()";
		
		// ActualValue must be non-null. A null ExpectedValue just fails the comparison.
		if (ActualValue.equals(ExpectedValue)) {
			Reporting.LogNodeMessage(Params, Status.PASS, sMessage, false);
			return 0;
		} else {
			sMessage += "\r\nExpected Value = " + ExpectedValue + "\r\nActual Value = " + ActualValue;
			Reporting.LogNodeMessage(Params, Status.FAIL, sMessage, true );
			return 1;
		}
	}
	
	/**
	 * 
	 * @param pParams
	 * @param element
	 * @param ExpectedValues
	 * 				- Expected items to be found in the Drop down use ";;" as a deliminator for multiple items.
	 * @return
	 */
	public static int ItemsInDropDown(pdParams pParams, WebElement element, String ExpectedValues) {
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".ItemsInDropDown()";
		int returnValue = 0;
		
		List<WebElement> lstActualElements = ObjectFunctions.GetItemsFromDropDown(Params, element);
		List<String> lstExpectedValues = Arrays.asList(ExpectedValues.split(";;"));
		List<String> lstActualValues = new ArrayList<String>();
		
		//get the actual values from the web element list
		for (int i = 0; i < lstActualElements.size(); i++) {
			lstActualValues.add(lstActualElements.get(i).getAttribute("innerText"));
		}
		
		for (int i = 0; i < lstExpectedValues.size(); i++) {
			// Exact match on each option's innerText, unlike the substring match in
			// ValidateMessages. Returns the count of missing items.
			if (lstActualValues.contains(lstExpectedValues.get(i))) {
				Reporting.LogNodeMessage(Params, Status.PASS, "The item " + lstExpectedValues.get(i) + " exists in the drop down.", false);
			} else {
				returnValue++;
				Reporting.LogNodeMessage(Params, Status.FAIL, "The item " + lstExpectedValues.get(i) + " does not exist in the drop down.", true );
			}
		}
		return returnValue;
	}
	
	/**
	 * 
	 * @param pParams
	 * @param element
	 * 				- Element representing the table
	 * @param sStringToFind
	 * 				- String used to search the table with
	 * @param sColumnToSearch
	 * 				- NULL if any column can be searched or column header text can be passed
	 * @param bTextFound
	 * 				- True if the string is expected to be found
	 * 				- False if the string is expected NOT to be found
	 * @return
	 */
	public static int ValidateTableData(pdParams pParams, WebElement element, String sStringToFind, String sColumnToSearch, Boolean bTextFound ) {
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".ValidateTableData()";
		
		//test to see if there was a string passed to search with.  if null or empty return 0
		if (sStringToFind == null) {
			Reporting.LogNodeMessage(Params, Status.INFO, "ValidateTableData - no string passed for searching. No Validation executed.", false);
			return 0;
		} else if (sStringToFind.equals("")){
			Reporting.LogNodeMessage(Params, Status.INFO, "ValidateTableData - no string passed for searching. No Validation executed.", false);
			return 0;
		}
		int iFoundRow = ObjectFunctions.FindRowInTable(Params, element, sStringToFind, sColumnToSearch);
		
		//text is expected to be found
		if (bTextFound) {
			// A positive row number is treated as found, zero or less as not found.
			if ( iFoundRow > 0) {
				Reporting.LogNodeMessage(Params, Status.PASS, "ValidateTableData - The text -" + sStringToFind + "- was found on row " + iFoundRow, false);
				return 0;
			} else {
				Reporting.LogNodeMessage(Params, Status.FAIL, "ValidateTableData - The text -" + sStringToFind + "- was not found in the table.", true);
				return 1;
			}
		} else {
			if (iFoundRow > 0) {
				Reporting.LogNodeMessage(Params, Status.FAIL, "ValidateTableData - The text -" + sStringToFind + "- was found, but NOT expected.", true);
				return 1;
			} else {
				Reporting.LogNodeMessage(Params, Status.PASS, "ValidateTableData - The text -" + sStringToFind + "- was not found found.  Expected behavior", false);
				return 0;
			}
		}
	}

	/*****************************************************************************************************
	 * Purpose: Retrieve the policy status for the policies in the input file and validate that it is set
	 * 				to the status in the input file
	 * 
	 * Prerequisites: Existing Z policy quotes have already been created 
	 * 
	 * Input parameter description:
	 * 			sSheetName	- String containing the name of the tab in the data spreadsheet to read input variables
	 * 
	 * Output or return value:
	 * 			retValue	- Int value containing the number of failures encountered - 'zero' for no errors
	 * 
	 *****************************************************************************************************/
	public static int ValidatePolicyStatus(pdParams pParams, String sSheetName) {
		// Fields are set on the local Params only, so the caller's pParams keeps its own
		// sCurrClass and node.
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Validations.ValidatePolicystatus()";
		// This method opens its own report node, while the others log into the caller's node.
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, ("Starting - " + Params.sCurrClass));
		int retValue = 0;
		List< HashMap<String, String>> testData = null;
		
		//Read in data on specfied sheet
		try {
			testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
		} catch (Exception e) {
			Reporting.LogNodeMessage(Params, Status.FAIL, 
					"There was an exception loading excel data - " + e + "\r\nStackTrace = " + 
								ExceptionUtils.getStackTrace(e), false);
			// If the sheet cannot be loaded, the whole run counts as a single failure.
			return 1;
		}
		GeneralPages.SelectExistingQuote existingQPage = GeneralPages.SelectExistingQuote.getSelectExistingQuote(Params.driver);
		
		for (int iter = 0; iter < testData.size(); iter++) {
			// Only rows whose IterationControl passes this check are run. Skipped rows add nothing
			// to the count.
			if(DataManagement.DetermineIterationCtonrol(Global.RunActionControl, testData.get(iter).get("IterationControl"))){
				// Each row has its own try, so one exception costs one failure and the loop goes
				// on to the next row.
				try {
					Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + testData.get(iter).get("IterationControl"), false );
					Global.WaitForPDSWait(Params, 30);
					Global.WaitForPDSWait(Params, 30);
					//get search criteria
					String searchCriteria = DataManagement.GetData(Params, testData, iter, "SearchCriteria");
					ObjectFunctions.SelectFromDropDown(Params, existingQPage.ddSelectCriteria, searchCriteria, true);
					
					//for the system assigned ID use the one created earlier, otherwise use the search description from the spreadsheet
					if (searchCriteria.toUpperCase().equals("SYSTEMASSIGNID")) {
						ObjectFunctions.SetText(existingQPage.txtSearchDescription, Params.polSumInfo.SAN);
						Reporting.LogNodeMessage(Params, Status.INFO, "Validating policy status for " + Params.polSumInfo.SAN, false);
					} else {
						ObjectFunctions.SetText(existingQPage.txtSearchDescription, 
								DataManagement.GetData(Params, testData, iter, "SearchDescription"));
					}
					
					Global.WaitForPDSWait(Params, 30);
					//wait for status bar/icon to appear
					Thread.sleep(40000);

					ObjectFunctions.Click(existingQPage.btnSearch);
					Global.WaitForPDSWait(Params, 30);
					
					//search appears to have succeeded.  Now see if the process status has appeared.
					//poll with a growing wait until the status appears or the timeout is reached
					boolean bFound = false;
					String sCurrStatus = "";
					int iCurrWait = 0;
					int iTotalWait = 0;
					// A non-numeric or blank StatusTimeout throws here and is caught below,
					// counting this iteration as one failure.
					int iTimeOut = Integer.parseInt(DataManagement.GetData(Params, testData, iter, "StatusTimeout"));
					//adjust for a 20 sec wait
					iTimeOut += 20;
					// Polling wait grows by 10 seconds each pass (10, 20, 30, ...), and the total
					// is added before sleeping, so the last sleep can overrun. With StatusTimeout
					// 50, iTimeOut is 70: the totals go 10, 30, 60, then 100, because 60 < 70
					// still allows a fourth 40-second sleep.
					while (!bFound && iTotalWait < iTimeOut) {
						iCurrWait += 10;
						iTotalWait += iCurrWait;
						Thread.sleep(1000 * iCurrWait);
						//look for the ID of the status label to see if the process status is visible.
						//we need to do this as findelements because if there's more than one policy returned
						//	in the search the process status label won't be displayed
						if (Params.driver.findElements(By.xpath("//label[@id='" + 
										existingQPage.lblProcessStatus_ID + "']")).size() > 0) {
							sCurrStatus = existingQPage.lblProcessStatus.getAttribute("innerText");
							// Substring match, so expected "Issued" also passes for a longer
							// status text containing it.
							if((sCurrStatus.contains(DataManagement.GetData(Params, testData, iter, "ExpectedValue")))) {
								bFound = true;
								Reporting.LogNodeMessage(Params, Status.PASS, 
										"The existing policy was found in the expected status of " 
													+ sCurrStatus, false);
							}
							else {
								// Refresh only when the label is shown but the status is not yet
								// the expected one, then wait again.
								ObjectFunctions.Click(existingQPage.btnRefresh);
								Global.WaitForPDSWait(Params, 30);
							}
						}
					}
					if (searchCriteria.toUpperCase().equals("SYSTEMASSIGNID") == false) {
					}
					if (bFound == false) {
						// sCurrStatus holds the last status read, or is empty if the label never
						// appeared.
						Reporting.LogNodeMessage(Params, Status.FAIL, 
								"The process status is in a state of " + sCurrStatus + " -- expected value = " 
										+ DataManagement.GetData(Params, testData, iter, "ExpectedValue"), true);
						retValue++;
					}
				} catch (Exception e) {
					Reporting.LogNodeMessage(Params, Status.FAIL, 
							"There was some type of exception - " + e + "\r\nStackTrace = " + 
									ExceptionUtils.getStackTrace(e), false);
					retValue++;
				}
			}
		}
		// Number of rows that failed, 0 when all passed.
		return retValue;

	}

}
