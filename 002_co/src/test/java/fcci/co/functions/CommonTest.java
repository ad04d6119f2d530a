/*
 * Runs Common's steps in the order a script would, on one browser shared by all tests, each step
 * fed by a sheet of common.xlsx written in Start. Start signs in and creates a new quote. The
 * ordered tests then work on the screens earlier ones left: transaction info, common information,
 * an added line of business, then adding, validating and deleting locations. The last two tests
 * sign off. One creates a renewal and runs common information with a past effective date, and the
 * other checks that the location steps count one failure per row when no policy explorer is there.
 */
package fcci.co.functions;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.openqa.selenium.By;

import eldazo.GeneralPages;
import fcci.co.objects.CommonPages;
import functions.Global;
import functions.ObjectFunctions;
import functions.Reporting;
import functions.TestSupport;
import parameters.pdParams;

/** The CO functions in the order a test script runs them, on the PD stand-in. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class CommonTest {

	/**
	 * Header rows for the common-information and location sheets, also reused by PolicyDataTest.
	 * The rows built by Common and Location must match these headers by position, 27 and 22
	 * values.
	 */
	static final String[] COMMON = {"IterationControl", "AccountNo", "SubmissionNo", "AgencyID", "Producer", "EffDate", "ExpireDate",
		"PredomState", "InsCoExpected", "InsCompany", "InsuredName", "DBA", "DBAName", "Country", "MailingAddress", "AddressLine2", "City",
		"State", "ZipCode", "BusinessType", "FEIN", "AuditPeriod", "PackageProgram", "SICCode", "NAICCode", "IndustryGroupCode", "ValidateMessage"};
	static final String[] LOCATION = {"IterationControl", "NavPolicyExplorer", "State", "PrimaryAddress", "LocationDescription", "StreetAddress",
		"AddressLine2", "AddressLine3", "City", "County", "ZipCode", "CrimePredomLoc", "IMPredomLoc", "AAISPredomLoc", "BldgOccupancy",
		"ContentsOccupancy", "MilesToFireStation", "FtWaterSource", "CityLimits", "TaxDistrict", "ValidateMessage", "StLocBldg"};

	pdParams Params;
	GeneralPages.PolicySummary polSumPage;

	/**
	 * Only the insured name and the expected message change between rows. InsCoExpected holds two
	 * names separated by ;;, and AccountNo is left empty.
	 */
	static String[] Common(String sInsuredName, String sValidateMessage)
	{
		return new String[] {"Run", "", "S-100", "A100", "Smith", "0", "365", "IA", "FCCI Insurance Company;;FCCI Commercial Insurance Company",
			"Commercial", sInsuredName, "DBA", "Acme", "United States", "100 Main St", "Suite 1", "Des Moines", "IA", "50309", "Corporation",
			"12-3456789", "Annual", "Contractors", "1711", "238220 Plumbing Contractors", "Contracting", sValidateMessage};
	}

	/**
	 * County and two address lines are left empty. The last value is the State/Loc/Bldg key that
	 * the Validate and Delete sheets refer to, for example IA/1/1 for the first row.
	 */
	static String[] Location(String sState, String sCity, String sStLocBldg)
	{
		return new String[] {"Run", "Common;Location Schedule", sState, "Yes", "Shop", "1 " + sCity + " Rd", "", "", sCity, "", "12345",
			"ON", "", "", "Office", "Stock", "3", "No", "Yes", "T1", "NONE", sStLocBldg};
	}

	@BeforeAll
	public void Start() throws Exception
	{
		Params = TestSupport.StartPD("Common", "qa");
		polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);
		String[] newQuote = {"IterationControl", "TransactionType", "QuoteIDDescription", "PolicyType", "EffectiveDateOffset"};
		// Sheets are given as name and rows pairs. NoInsured expects the required-name message,
		// while NoInsuredNone expects none and so fails when that message shows. Validate lists
		// one key that AddLocation creates, IL/2/1, and one it never does, IA/9/1.
		Params.dataFilePath = TestSupport.WriteWorkbook("common.xlsx",
			"NewQuote", new String[][] {newQuote, {"Run", "New Business Quote", "CO", "Commercial Package", "0"}},
			"Renewal", new String[][] {newQuote, {"Run", "Renewal Quote", "CO renewal", "Commercial Package", "0"}},
			"TransInfo", new String[][] {{"IterationControl", "PolicyType", "LineOfBusiness"}, {"Run", "Commercial Package", "Commercial Property"}},
			"NoInsured", new String[][] {COMMON, Common("", "Insured Name is required.")},
			"NoInsuredNone", new String[][] {COMMON, Common("", "NONE")},
			"Common", new String[][] {COMMON, Common("Acme Plumbing LLC", "NONE")},
			"AddLOB", new String[][] {{"IterationControl", "LOBtoAdd"}, {"Run", "Crime"}},
			"AddLocation", new String[][] {LOCATION, Location("IA", "Ames", "IA/1/1"), Location("IL", "Springfield", "IL/2/1")},
			"Validate", new String[][] {{"IterationControl", "StLocBldgToVerify"}, {"Run", "IL/2/1"}, {"Run", "IA/9/1"}},
			"Delete", new String[][] {{"IterationControl", "LocToDelete"}, {"Run", "IA/1/1"}});
		// Every ordered test works on this quote, and a failure here fails all of them.
		assertEquals(0, Global.CreateNewQuotePolicy(Params, "NewQuote"));
	}

	@AfterAll
	public void End()
	{
		Global.CloseBrowser(Params);
		Reporting.EndReportingLog(Params);
	}

	@Test @Order(1)
	public void TransactionInfo()
	{
		// Choosing Commercial Property leads on to the common-information section, whose header is
		// checked. The chosen line of business is still selected when Transaction Info is opened
		// again.
		assertEquals(0, Common.TransactionInfo(Params, "TransInfo"));
		assertEquals(1, Params.driver.findElements(By.id("CoCommonInfoFIHTML_SectionHeader1")).size());
		Global.NavigatePolicyExplorer(Params, "Common;Transaction Info");
		assertEquals("Commercial Property", ObjectFunctions.GetCurrentDDValue(Params, CommonPages.TransactionInfo.getTransactionInfo(Params.driver).ddLineOfBusiness));
	}

	@Test @Order(2)
	public void CommonInformationMessages()
	{
		// With a blank insured name the expected message appears and matches, so nothing fails.
		// With NONE the same message is unexpected, and the call throws AssertionError instead of
		// returning a count. The message window stays open for CloseMessagesWindow, after which
		// the panel is empty.
		assertEquals(0, Common.CommonInformaiton(Params, "NoInsured"));
		assertThrows(AssertionError.class, () -> Common.CommonInformaiton(Params, "NoInsuredNone"));
		Common.CloseMessagesWindow(Params);
		assertEquals("", GeneralPages.PDMessages.getPDMessages(Params.driver).divMessagePanel.getText());
	}

	@Test @Order(3)
	public void CommonInformation()
	{
		assertEquals(0, Common.CommonInformaiton(Params, "Common"));
		assertEquals("Acme Plumbing LLC", polSumPage.lblInsuredName.getText());
		assertEquals("IA", polSumPage.lblPredState.getText());
	}

	@Test @Order(4)
	public void AddLOB()
	{
		assertEquals(0, Common.AddLOB(Params, "AddLOB"));
		// The added line shows as a Crime button after the Common button in the policy explorer.
		assertEquals(1, Params.driver.findElements(By.xpath("//button[text() = 'Common']/following::button[text() = 'Crime']")).size());
	}

	@Test @Order(5)
	public void AddLocations() throws Exception
	{
		// Both AddLocation rows go in without failures. The add form is then opened by hand to run
		// HandleCityFileInquiry on a city whose list begins with a row lacking a fire district.
		assertEquals(0, Common.LocationSchedule_AddLocation(Params, "AddLocation"));

		// the city file lookup: the first row with a fire district is chosen
		CommonPages.AddLocation addLocPage = CommonPages.AddLocation.getAddLocation(Params.driver);
		ObjectFunctions.Click(CommonPages.LocationSchedule.getLocationSchedule(Params.driver).btnAddLocation);
		ObjectFunctions.SelectFromDropDown(Params, addLocPage.ddState, "IA", true);
		ObjectFunctions.SetText(addLocPage.txtCity, "West Des Moines");
		ObjectFunctions.Click(addLocPage.btnCityHelp);
		Common.HandleCityFileInquiry(Params);
		assertEquals("Polk", addLocPage.txtCounty.getAttribute("value"));
	}

	@Test @Order(6)
	public void ValidateLocation()
	{
		// One failure: IL/2/1 was added by the previous test, and IA/9/1 never was.
		assertEquals(1, Common.LocationSchedule_ValidateLocation(Params, "Validate"));
	}

	@Test @Order(7)
	public void DeleteLocation()
	{
		assertEquals(0, Common.LocationSchedule_DeleteLocation(Params, "Delete"));
		// The confirmation dialog's text is read from textContent. IL/2/1, which was not deleted,
		// stays in the schedule.
		assertEquals("Do you really want to delete IA/1/1?", Params.driver.findElement(By.id("dialogDesc")).getAttribute("textContent"));
		String sTable = CommonPages.LocationSchedule.getLocationSchedule(Params.driver).tblLocationList.getText();
		assertFalse(sTable.contains("IA/1/1"));
		assertTrue(sTable.contains("IL/2/1"));
	}

	@Test @Order(8)
	public void RenewalEffectiveDate()
	{
		Global.PDLogoff(Params);
		Global.PDLogin(Params, "qa", "secret");
		// After signing in again a renewal is created. CommonInformaiton then runs with
		// Params.polSumInfo.EffectiveDate set to a year before today in MM/dd/yyyy.
		assertEquals(0, Global.CreateNewQuotePolicy(Params, "Renewal"));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -1);
		Params.polSumInfo.EffectiveDate = new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());
		assertEquals(0, Common.CommonInformaiton(Params, "Common"));
	}

	@Test @Order(9)
	public void LocationStepsThatThrowFail()
	{
		// signed off there is no policy explorer: every iteration throws
		Global.PDLogoff(Params);
		// Each count equals its sheet's row count: two AddLocation rows, one Delete row and two
		// Validate rows.
		assertEquals(2, Common.LocationSchedule_AddLocation(Params, "AddLocation"));
		assertEquals(1, Common.LocationSchedule_DeleteLocation(Params, "Delete"));
		assertEquals(2, Common.LocationSchedule_ValidateLocation(Params, "Validate"));
	}
}
