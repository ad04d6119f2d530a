package fcci.co.functions;

import com.aventstack.extentreports.Status;

import fcci.co.objects.CommonPages;
import functions.DataManagement;
import functions.Global;
import functions.HelperFunctions;
import functions.ObjectFunctions;
import functions.Reporting;
import functions.Validations;
import eldazo.GeneralPages;
import parameters.pdParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.openqa.selenium.By;

public class Common {
	
	/** Once a new Policy is created - add the CO LOB */
	public static int AddLOB(pdParams pParams, String sSheetName){
    	// Only Params gets the new sCurrClass and report node. pParams itself is never modified in
    	// this method.
    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.AddLOB()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
    	List<HashMap<String,String>> testData; //Hold all the test data
        //Load the excel data into the list
        try {
        	testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
        }
        catch (Exception e) {
	    	    // A sheet that cannot be loaded stops the method before any row runs. It returns
	    	    // 1. Otherwise the return is the number of row exceptions plus the counts returned
	    	    // by the validations, and an empty sheet returns 0.
	    	    Reporting.LogNodeMessage(Params, Status.FATAL,"There was an exception loading excel data - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
	    	    return 1;
        }
        int retValue = 0;
        
        // The page object is fetched once and reused for every row.
        CommonPages.CommonInformation coPage = CommonPages.CommonInformation.getCommonPage(Params.driver);

    	//BEGIN - Looping through rows
        for(int iter=0;iter<testData.size();iter++){
        	//If the row should be run or not
        	if(DataManagement.DetermineIterationCtonrol(Params.runActionControl, DataManagement.GetData(Params, testData, iter, "IterationControl"))) {
        		try{
        			Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + DataManagement.GetData(Params, testData, iter, "IterationControl"), false);
        			//NavigatePE through policy explorer
        			Global.NavigatePolicyExplorer(Params, "Add LOB");
        			Global.WaitForPDSWait(Params, 30);
        			
        			ObjectFunctions.SelectFromDropDown(Params, coPage.ddAddLOB, DataManagement.GetData(Params, testData, iter, "LOBtoAdd"), true);
        			
        			//Required to add LOB
        			ObjectFunctions.Click(coPage.btnAddLOB);
    			}
    			catch (Exception e) {
    				// One exception counts as one failure for this row. The loop then moves on, so
    				// a bad row does not stop the rows after it.
    				Reporting.LogNodeMessage(Params, Status.FAIL, "There was some type of exception - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
    				retValue++;
    			}
    		}
    	}
    	//END - Looping through rows
        
        return retValue;
	}
	
	
	
	/**CommonInformaion*/
    public static int CommonInformaiton(pdParams pParams, String sSheetName) {
    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.CommonInformation()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
        List<HashMap<String,String>> testData; //Hold all the test data
	    // Every date here is read, compared and written as MM/dd/yyyy, e.g. 03/15/2024. Strings in
	    // any other pattern fail to parse.
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        //Load the excel data into the list
        try {
        	testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
        }
        catch (Exception e) {
	    	    Reporting.LogNodeMessage(Params, Status.FATAL,"There was an exception loading excel data - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
	    	    return 1;
        }
    	
        int returnValue = 0;
        CommonPages.CommonInformation coInfoPage = CommonPages.CommonInformation.getCommonPage(Params.driver);
    	GeneralPages.PolicySummary polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);
    	
    	// These are declared outside the loop. They are only written inside the renewal branch, so
    	// a row without that branch leaves the previous row's values in place.
    	String sActualRenewalDate = "";
    	Date dExpectedRenewalDate;
    	String sExpectedRenewalDate = "";
    	
    	//BEGIN - Looping through rows
        for(int iter=0;iter<testData.size();iter++){
        	//If the row should be run or not
        	if (DataManagement.DetermineIterationCtonrol(Params.runActionControl, DataManagement.GetData(Params, testData, iter, "IterationControl"))) {
        		try {
        			Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + DataManagement.GetData(Params, testData, iter, "IterationControl"), false);
        			//NavigatePE through policy explorer if not already on the common information page else do nothing
    				if(Params.driver.findElements(By.xpath(coInfoPage.lblCommInformationHeaderXPath)).size()<=0)
    					Global.NavigatePolicyExplorer(Params, "Common");
    				Global.WaitForPDSWait(Params, 30);
    				
    				//Get the current transaction type - new, renewal etc
    				String sTransaction = polSumPage.lblTransaction.getAttribute("innerText");
    				
    				/**
    				 * CREATE PD ACCOUNT NUMBER
    				 */
    				String sPDAcctNum = "";
    				// For New Business the account number is derived from the AccountNo cell by
    				// CreatePDAccountNum. Every other transaction type uses the cell value
    				// unchanged.
    				if(sTransaction.contains("New Business")) {
    					sPDAcctNum = HelperFunctions.CreatePDAccountNum(DataManagement.GetData(Params, testData, iter, "AccountNo"));
    				}
    				else
    					sPDAcctNum = DataManagement.GetData(Params, testData, iter, "AccountNo");
    						
    				ObjectFunctions.SetText(coInfoPage.txtAccountNumber, sPDAcctNum);				
    				ObjectFunctions.SetText(coInfoPage.txtSubmissionNo, DataManagement.GetData(Params, testData, iter, "SubmissionNo"));
    				ObjectFunctions.SetText(coInfoPage.txtAgencyId, DataManagement.GetData(Params, testData, iter, "AgencyID"));
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddProducer, DataManagement.GetData(Params, testData, iter, "Producer"), false);
    				// The effective date is set and waited on before the expiration date is set.
    				// The expiry check further down reads the effective date back from the page.
    				ObjectFunctions.SetCalculateDate(coInfoPage.txtEffectiveDate, DataManagement.GetData(Params, testData, iter, "EffDate"));
    				
    				Global.WaitForPDSWait(Params, 30);
    				
    				ObjectFunctions.SetCalculateDate(coInfoPage.txtExpirationDate, DataManagement.GetData(Params, testData, iter, "ExpireDate"));
    				Global.WaitForPDSWait(Params, 30);
    				
					/**
    				 * Verify that the Renewal dates have flowed correctly from prior policy
    				 */
    				String sPriorPolEffDate = Params.polSumInfo.EffectiveDate;
    				// A null prior effective date becomes "" so the equals and contains checks
    				// below cannot throw. The renewal check runs only when this value is not
    				// exactly "0000" and the transaction text contains "Renewal". An empty value
    				// that reaches the check makes sdf.parse throw, and the catch below counts the
    				// row as one failure.
    				sPriorPolEffDate = sPriorPolEffDate==null?"":sPriorPolEffDate;
    				if(!(sPriorPolEffDate.equals("0000")) && sTransaction.contains("Renewal")) {
    					//VALIDATE THE RENEWAL TRANSACTION HAS THE CORRECT EFFECTIVE DATE
    					//Get the actual renewal date from the common information page
						sActualRenewalDate = coInfoPage.txtEffectiveDate.getAttribute("value");
						
						//Create the expected date based on the prior policy plus 1 year.
						dExpectedRenewalDate = DateUtils.addYears(sdf.parse(sPriorPolEffDate), 1);
						sExpectedRenewalDate = sdf.format(dExpectedRenewalDate);
						
						// The CompareValues result is added to the total, so a mismatch counts
						// toward the failures without ending the row.
						returnValue += Validations.CompareValues(Params, sExpectedRenewalDate, sActualRenewalDate, "Validate renewal transactions have effective date  that is 1 year oafter prior policy");
					}
    				
    				/**
    				 * Verify that the product expire date is correct
    				 */
    				if (!"".equals(DataManagement.GetData(Params, testData, iter, "ExpireDate"))) {
    					// The expected expiry is built from the effective date as the page now
    					// shows it, not from the EffDate cell, e.g. 07/01/2024 gives 07/01/2025.
    					// The check runs only when the ExpireDate cell is not empty. A page value
    					// that does not parse as MM/dd/yyyy throws, and the row is counted as
    					// failed.
    					String sExpectedExpireDate = sdf.format(DateUtils.addYears(sdf.parse(coInfoPage.txtEffectiveDate.getAttribute("value")), 1));
						String sActualExpireDate = coInfoPage.txtExpirationDate.getAttribute("value");
						
						//Verify that the expiration date is 1 year from the effective date;
						returnValue += Validations.CompareValues(Params, sExpectedExpireDate, sActualExpireDate, "Validate the Expiration Date is 1 year form the Effective Date");
					}
    				
    				
    				Global.WaitForPDSWait(Params, 30);
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddPredominantState, DataManagement.GetData(Params, testData, iter, "PredomState"), true);
    				
    				//If supposed to check the drop down for expected values
    				if(!"".equals(DataManagement.GetData(Params, testData, iter, "InsCoExpected"))) {
    					// The insurance company list is checked only when InsCoExpected is filled
    					// in. The check happens before a company is picked from it on the next
    					// step.
    					returnValue += Validations.ItemsInDropDown(Params, coInfoPage.ddInsuranceCompany, DataManagement.GetData(Params, testData, iter, "InsCoExpected"));
    				}
    				
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddInsuranceCompany, DataManagement.GetData(Params, testData, iter, "InsCompany"), false);
    				
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SetText(coInfoPage.txtInsuredName, DataManagement.GetData(Params, testData, iter, "InsuredName"));
    				
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddDBA, DataManagement.GetData(Params, testData, iter, "DBA"), true);				
    				
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SetText(coInfoPage.txtDBAName, DataManagement.GetData(Params, testData, iter, "DBAName"));
    				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddCountry, DataManagement.GetData(Params, testData, iter, "Country"), true);
    				
    				Global.WaitForPDSWait(Params, 30);					
    				ObjectFunctions.SetText(coInfoPage.txtAddressLine1, DataManagement.GetData(Params, testData, iter, "MailingAddress"));
    				ObjectFunctions.SetText(coInfoPage.txtAddressLine2, DataManagement.GetData(Params, testData, iter, "AddressLine2"));
    				ObjectFunctions.SetText(coInfoPage.txtCity, DataManagement.GetData(Params, testData, iter, "City"));
    				
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddState, DataManagement.GetData(Params, testData, iter, "State"), false);
    				
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SetText(coInfoPage.txtZipCode, DataManagement.GetData(Params, testData, iter, "ZipCode"));
    				
    				Global.WaitForPDSWait(Params, 30);	
    				
    				//Check for a validation errors popup and close if it is there
    				CloseMessagesWindow(Params);
    				
    				//Click the validation icon
    				ObjectFunctions.Click(coInfoPage.btnZipCodeValidation);
    				Global.WaitForPDSWait(Params, 30);
    				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddBusinessType, DataManagement.GetData(Params, testData, iter, "BusinessType"), false);
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SetText(coInfoPage.txtFEIN, DataManagement.GetData(Params, testData, iter, "FEIN"));
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddAuditPeriod, DataManagement.GetData(Params, testData, iter, "AuditPeriod"),true);
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddPackageProgram, DataManagement.GetData(Params, testData, iter, "PackageProgram"),true);
    				ObjectFunctions.SetText(coInfoPage.txtSICCode, DataManagement.GetData(Params, testData, iter, "SICCode"));
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddNAICCode, DataManagement.GetData(Params, testData, iter, "NAICCode"),true);
    				Global.WaitForPDSWait(Params, 30);				
    				ObjectFunctions.SelectFromDropDown(Params, coInfoPage.ddIndustryGroupCode, DataManagement.GetData(Params, testData, iter, "IndustryGroupCode"),true);
    				// Saving is the last step of the row. Its return, checked against the
    				// ValidateMessage cell, is added to the total.
    				returnValue += Global.SavePage(Params, DataManagement.GetData(Params, testData, iter, "ValidateMessage"));
    			}
    			catch (Exception e) {
    				Reporting.LogNodeMessage(Params, Status.FAIL, "There was some type of exception - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
    				returnValue++;
    			}
    		}
    	}
    	//END - Looping through rows
        
        return returnValue;
    }
    
    /** LocationSchedule */
    
    /**Location Schedule Add Location*/
    public static int LocationSchedule_AddLocation(pdParams pParams, String sSheetName) {
    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.LocationSchedule_AddLocation()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
        List<HashMap<String,String>> testData; //Hold all the test data
        //Load the excel data into the list
        try {
        	testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
        }
        catch (Exception e) {
	    	    Reporting.LogNodeMessage(Params, Status.FATAL,"There was an exception loading excel data - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
	    	    return 1;
        }
    	int returnValue = 0;
    	
    	CommonPages.LocationSchedule coLocSchedPage = CommonPages.LocationSchedule.getLocationSchedule(Params.driver);
    	CommonPages.AddLocation coAddLocPage = CommonPages.AddLocation.getAddLocation(Params.driver);
    	CommonPages.CityFileInquiryInfo cityInqPage = CommonPages.CityFileInquiryInfo.getCityFileInquiryInfo(Params.driver);
    	

    	//BEGIN - Looping through rows
        for(int iter=0;iter<testData.size();iter++){
        	//If the row should be run or not
        	if(DataManagement.DetermineIterationCtonrol(Params.runActionControl, testData.get(iter).get("IterationControl"))) {
        		try {
        			Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + testData.get(iter).get("IterationControl"), false);
        			/* NAVIGATE TO LOCATION SCHEDULE PAGE*/
    				//Navigate to the desired TAB
        			Global.WaitForPDSWait(Params, 30);
    				// The tab to open comes from the NavPolicyExplorer cell. The delete and
    				// validate methods use the fixed path "Common;Location Schedule" instead.
    				Global.NavigatePolicyExplorer(Params, DataManagement.GetData(Params, testData, iter, "NavPolicyExplorer"));
    				
    				Global.WaitForPDSWait(Params, 30);
    				
		    		/*ADD A LOCATION */
    				//Click the Add Location Button
    				ObjectFunctions.Click(coLocSchedPage.btnAddLocation);
		    		//Wait for the add location page to show up
    				Global.WaitForPDSWait(Params, 30);
		    		
					/** ADD LOCATION PAGE */
		    		ObjectFunctions.SelectFromDropDown(Params, coAddLocPage.ddState, DataManagement.GetData(Params, testData, iter, "State"), false);
		    		ObjectFunctions.SelectFromDropDown(Params, coAddLocPage.ddPrimaryAddress, DataManagement.GetData(Params, testData, iter, "PrimaryAddress"), true);
		    		ObjectFunctions.SetText(coAddLocPage.txtLocationDescription, DataManagement.GetData(Params, testData, iter, "LocationDescription"));
		    		ObjectFunctions.SetText(coAddLocPage.txtStreetAddress1, DataManagement.GetData(Params, testData, iter, "StreetAddress"));
		    		ObjectFunctions.SetText(coAddLocPage.txtStreetAddress2, DataManagement.GetData(Params, testData, iter, "AddressLine2"));
		    		ObjectFunctions.SetText(coAddLocPage.txtStreetAddress3, DataManagement.GetData(Params, testData, iter, "AddressLine3"));
		    		ObjectFunctions.SetText(coAddLocPage.txtCity, DataManagement.GetData(Params, testData, iter, "City"));
		    		ObjectFunctions.SetText(coAddLocPage.txtCounty, DataManagement.GetData(Params, testData, iter, "County"));
		    		ObjectFunctions.SetText(coAddLocPage.txtZipCode, DataManagement.GetData(Params, testData, iter, "ZipCode"));
		    		
		    		//Validate the address - sometimes this is required whereas other times it is optional
	    			ObjectFunctions.Click(coAddLocPage.btnValidateAddress);
	    			
	    			//Wait for the Validate Location Information 
	    			Global.WaitForPDSWait(Params, 30);
	    			
	    			
	    	     	/** CITY FILE INQUIRY INFORMATION */
	    	     	ObjectFunctions.Click(coAddLocPage.btnCityHelp);
	    	     	Global.WaitForPDSWait(Params, 30);
	    	     	
	    	     	// The city list table is handled only when it is present after City Help is
	    	     	// clicked. When it is absent, the steps go straight on to the checkboxes.
	    	     	if(Params.driver.findElements(By.id(cityInqPage.tblCityList_ID)).size()>0) {
		    	     	//This id works sometimes; others not so much - look for null and then SELECT RADIO BUTTON directly in locations table?
						int iLocRow = ObjectFunctions.FindRowInTable(Params, cityInqPage.tblCityList, "!NULL", "Fire District");
						//Select the actual city location
						ObjectFunctions.SelectRadioButton(Params, cityInqPage.tblCityList, String.valueOf(iLocRow), "");
	    	     	}
	    	     	
					/** ADD LOCATION PAGE */
					ObjectFunctions.SetCheckBox(coAddLocPage.cbxCrimePredominantLocation, DataManagement.GetData(Params, testData, iter, "CrimePredomLoc"));
					ObjectFunctions.SetCheckBox(coAddLocPage.cbxIMPredominantLocation, DataManagement.GetData(Params, testData, iter, "IMPredomLoc"));
					ObjectFunctions.SetCheckBox(coAddLocPage.cbxIAPredominantLocation, DataManagement.GetData(Params, testData, iter, "AAISPredomLoc"));
		    		ObjectFunctions.SetText(coAddLocPage.txtBuildingOccupancy, DataManagement.GetData(Params, testData, iter, "BldgOccupancy"));
		    		ObjectFunctions.SetText(coAddLocPage.txtContentsOccupancy, DataManagement.GetData(Params, testData, iter, "ContentsOccupancy"));
		    		ObjectFunctions.SetText(coAddLocPage.txtMilesToFireStation, DataManagement.GetData(Params, testData, iter, "MilesToFireStation"));
		    		ObjectFunctions.SelectFromDropDown(Params, coAddLocPage.dd1000FtWaterSource, DataManagement.GetData(Params, testData, iter, "FtWaterSource"), true);
		    		ObjectFunctions.SelectFromDropDown(Params, coAddLocPage.ddCityLimits, DataManagement.GetData(Params, testData, iter, "CityLimits"), true);
		    		ObjectFunctions.SetText(coAddLocPage.txtTaxDistrict , DataManagement.GetData(Params, testData, iter, "TaxDistrict"));
					
		    		Global.WaitForPDSWait(Params, 30);

					//Save the location
					returnValue += Global.SavePage(Params, DataManagement.GetData(Params, testData, iter, "ValidateMessage"));
					
					//VALIDATE THE LOCATION INFORMATION WAS CREATED
					returnValue += Validations.ValidateTableData(Params, coLocSchedPage.tblLocationList, DataManagement.GetData(Params, testData, iter, "StLocBldg"), "State/Loc/Bldg", true);
    			}
    			catch (Exception e) {
    				Reporting.LogNodeMessage(Params, Status.FAIL, "There was some type of exception - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
    				returnValue++;
    			}
    		}
       	}
        return returnValue;
    }

    /**Location Schedule Delete Location*/
    public static int LocationSchedule_DeleteLocation(pdParams pParams, String sSheetName) {
    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.LocationSchedule_DeleteLocation()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
        List<HashMap<String,String>> testData; //Hold all the test data
        //Load the excel data into the list
        try {
        	testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
        }
        catch (Exception e) {
	    	    Reporting.LogNodeMessage(Params, Status.FATAL,"There was an exception loading excel data - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
	    	    return 1;
        }
		//Handles the return value from the location validation function
        int returnValue = 0;
    	
    	CommonPages.LocationSchedule coLocSchedPage = CommonPages.LocationSchedule.getLocationSchedule(Params.driver);
    	
    	//BEGIN - Looping through rows
        for(int iter=0;iter<testData.size();iter++){
        	//If the row should be run or not
        	if(DataManagement.DetermineIterationCtonrol(Params.runActionControl, testData.get(iter).get("IterationControl"))) {
        		try {
        			Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + testData.get(iter).get("IterationControl"), false);
        			
        			/* NAVIGATE TO LOCATION SCHEDULE PAGE*/
        			Global.WaitForPDSWait(Params);
    				//Navigate to the desired TAB
    				Global.NavigatePolicyExplorer(Params, "Common;Location Schedule");
    				Global.WaitForPDSWait(Params);

    		    	// One value, LocToDelete, drives the address lookup, the confirmation text and
    		    	// both table searches. It must match the State/Loc/Bldg column as the table
    		    	// shows it.
    		    	String sLocToDelete = DataManagement.GetData(Params, testData, iter, "LocToDelete");
    		    	//GET THE ADDRESS ASSOCIATED WITH ITEM TO DELETE
    		    	String sAddress = ObjectFunctions.GetValueFromTable(Params, coLocSchedPage.tblLocationList, sLocToDelete, "State/Loc/Bldg", "Address");
    		    	Reporting.LogNodeMessage(Params, Status.INFO, "The address associated with " + sLocToDelete + " is " + sAddress, false);

    				// The confirmation text is built from the same key used to find the row, e.g.
    				// "Do you really want to delete " followed by that key and "?".
    				String sConfMsg = "Do you really want to delete " + sLocToDelete + "?";

    				ObjectFunctions.DeleteRowFromTable(Params, coLocSchedPage.tblLocationList, sLocToDelete, "State/Loc/Bldg", sConfMsg, "NONE");
    				
    				//Validate the location was deleted
    				returnValue += Validations.ValidateTableData(Params, coLocSchedPage.tblLocationList, sLocToDelete, "State/Loc/Bldg", false);
    			}
    			catch (Exception e) {
    				Reporting.LogNodeMessage(Params, Status.FAIL, "There was some type of exception - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
    				returnValue++;
    			}
    		}
    	}
      return returnValue;
    }
    
    /**Location Schedule Validate Location*/
    public static int LocationSchedule_ValidateLocation(pdParams pParams, String sSheetName) {

    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.LocationSchedule_ValidateLocation()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		
        List<HashMap<String,String>> testData; //Hold all the test data
        //Load the excel data into the list
        try {
        	testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
        }
        catch (Exception e) {
	    	    Reporting.LogNodeMessage(Params, Status.FATAL,"There was an exception loading excel data - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
	    	    return 1;
        }
		//Handles the return value from the location validation function
        int returnValue = 0;
        CommonPages.LocationSchedule coLocSchedPage = CommonPages.LocationSchedule.getLocationSchedule(Params.driver);
        
    	//BEGIN - Looping through rows
        for(int iter=0;iter<testData.size();iter++){
        	//If the row should be run or not
        	if(DataManagement.DetermineIterationCtonrol(Params.runActionControl, testData.get(iter).get("IterationControl"))) {
        		try {
        			Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + testData.get(iter).get("IterationControl"), false);
    				/* NAVIGATE TO LOCATION SCHEDULE PAGE*/
    				Global.WaitForPDSWait(Params);
    				//Navigate to the desired TAB
    				Global.NavigatePolicyExplorer(Params, "Common;Location Schedule");
    				Global.WaitForPDSWait(Params);
    				
    				//VALIDATE THE LOCATION INFORMATION WAS CREATED
    				returnValue += Validations.ValidateTableData(Params, coLocSchedPage.tblLocationList, DataManagement.GetData(Params, testData, iter, "StLocBldgToVerify"), "State/Loc/Bldg", true);
    			}
    			catch (Exception e) {
    				Reporting.LogNodeMessage(Params, Status.FAIL, "There was some type of exception - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
    				returnValue++;
    			}
    		}
       	}
       return returnValue;
    }
    

    
	
    /****************************
     * MISCELLANEOUS FUNCTIONS
     ****************************/
    
    /**
     * @param pParams
     * This function will handle searching the City File Inquiring Page.
     */
    public static void HandleCityFileInquiry(pdParams pParams) {
    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.HandleCityFileInquiry()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
        int nonNullRow;
 	    	
     	CommonPages.CityFileInquiryInfo cityPage = CommonPages.CityFileInquiryInfo.getCityFileInquiryInfo(Params.driver);
        
     	/** CITY FILE INQUIRY INFORMATION */
     	if(Params.driver.findElements(By.id(cityPage.tblCityList_ID)).size()>0) {
     		//Get the first row that is not null
			nonNullRow = ObjectFunctions.FindRowInTable(Params, cityPage.tblCityList, "!NULL", "Fire District");	
			//IF the nonNullRow is found that will be the one selected otherwise select the first one
			if(nonNullRow>0)
				ObjectFunctions.SelectRadioButton(Params, cityPage.tblCityList, String.valueOf(nonNullRow), null);
			else
				ObjectFunctions.SelectRadioButton(Params, cityPage.tblCityList, "1", null);
     	}
     	// This wait runs whether or not the city table was shown.
     	Global.WaitForPDSWait(Params);
    }
    
    
    /**
     * @param pParams
     * Closes a messages window if it is present
     */
	public static void CloseMessagesWindow(pdParams pParams) {
		pdParams Params = new pdParams(pParams);
    	    
	    GeneralPages.PDMessages msgPage = GeneralPages.PDMessages.getPDMessages(Params.driver);
		
		// findElements is used as a presence test because it returns an empty list instead of
		// throwing when the icon is absent. isDisplayed then skips an icon that exists but is
		// hidden. When there is no popup the method does nothing.
		if(Params.driver.findElements(By.xpath("//i[@title ='Close Validation Errors']")).size()>0) {
			if(msgPage.icoCloseValidationErrors.isDisplayed())
				ObjectFunctions.Click(msgPage.icoCloseValidationErrors);
		}
	}
	
	
	public static int TransactionInfo(pdParams pParams, String sSheetName){
    	pdParams Params = new pdParams(pParams);
    	Params.sCurrClass += ".Common.TransactionInfo()";
	    Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
    	List<HashMap<String,String>> testData; //Hold all the test data

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        //Load the excel data into the list
        try {
        	testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
        }
        catch (Exception e) {
	    	    Reporting.LogNodeMessage(Params, Status.FATAL,"There was an exception loading excel data - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
	    	    return 1;
        }
        int retValue = 0;
        
        CommonPages.TransactionInfo transInfoPage = CommonPages.TransactionInfo.getTransactionInfo(Params.driver);
        GeneralPages.PDNavigation pdNavPage = GeneralPages.PDNavigation.getPDNavigation(Params.driver);


    	//BEGIN - Looping through rows
        for(int iter=0;iter<testData.size();iter++){
        	//If the row should be run or not
        	if(DataManagement.DetermineIterationCtonrol(Params.runActionControl, DataManagement.GetData(Params, testData, iter, "IterationControl"))) {
        		try{
        			Reporting.LogNodeMessage(Params, Status.INFO, "Running Iteration - " + DataManagement.GetData(Params, testData, iter, "IterationControl"), false);
        			
        			Global.WaitForPDSWait(Params, 30);
        			
        			// Both dropdowns are set and a wait is done before Next is clicked, so the
        			// transaction moves on with these two choices.
        			ObjectFunctions.SelectFromDropDown(Params, transInfoPage.ddPolicyType, DataManagement.GetData(Params, testData, iter, "PolicyType"), true);
        			ObjectFunctions.SelectFromDropDown(Params, transInfoPage.ddLineOfBusiness, DataManagement.GetData(Params, testData, iter, "LineOfBusiness"), true);
        			Global.WaitForPDSWait(Params, 30);
        			
        			// Clicking Next is the last step of the row. A failure before it leaves the
        			// page in place and counts one failure for the row.
        			ObjectFunctions.Click(pdNavPage.btnNext);
    			}
    			catch (Exception e) {
    				Reporting.LogNodeMessage(Params, Status.FAIL, "There was some type of exception - " + e + "\r\nStackTrace = " + ExceptionUtils.getStackTrace(e), false);
    				retValue++;
    			}
    		}
    	}
    	//END - Looping through rows
        
        return retValue;
	}
}
