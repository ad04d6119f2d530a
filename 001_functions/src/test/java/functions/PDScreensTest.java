/*
 * Runs three tests in a fixed order on one signed-in browser, each building on the screen state
 * the previous one leaves. The drop-down helpers run on the create-quote page. The table helpers
 * then run on a quote created from the NewQuote sheet, using its location schedule and city
 * lookup. Last, the policy status is checked against the Status sheet after signing in again.
 */
package functions;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

import eldazo.GeneralPages;
import fcci.co.objects.CommonPages;
import parameters.pdParams;

/** Drop-down, grid and policy status helpers on the PD stand-in's screens. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class PDScreensTest {

	pdParams Params;

	@BeforeAll
	public void Start() throws Exception
	{
		Params = TestSupport.StartPD("PDScreens", "qa");
		// The first Status row expects the new quote's status. The second expects a status it
		// never reaches, and the third uses a search criteria the screen lacks. All three have a
		// timeout of 0.
		Params.dataFilePath = TestSupport.WriteWorkbook("screens.xlsx",
			"NewQuote", new String[][] {{"IterationControl", "TransactionType", "QuoteIDDescription", "PolicyType", "EffectiveDateOffset"},
				{"Run", "New Business Quote", "screens", "Commercial Package", "0"}},
			"Status", new String[][] {{"IterationControl", "SearchCriteria", "StatusTimeout", "ExpectedValue"},
				{"Run", "SystemAssignId", "0", "Business Quote"},
				{"Run", "SystemAssignId", "0", "Issued"},
				{"Run", "No Such Criteria", "0", "Issued"}});
	}

	@AfterAll
	public void End()
	{
		Global.CloseBrowser(Params);
		Reporting.EndReportingLog(Params);
	}

	@Test @Order(1)
	public void DropDowns() throws Exception
	{
		WebElement ddTransactionType = GeneralPages.CreateNewQuotePage.getCreateNewQuotePage(Params.driver).ddTransactionType;
		assertEquals(2, ObjectFunctions.GetItemsFromDropDown(Params, ddTransactionType).size());
		ObjectFunctions.SelectFromDropDown(Params, ddTransactionType, "Renewal", false);
		assertEquals("Renewal Quote", ObjectFunctions.GetCurrentDDValue(Params, ddTransactionType));
		// The flag sets how the text is matched. With false, Renewal picks Renewal Quote. With
		// true, the text must equal a whole option, so New Business alone throws.
		ObjectFunctions.SelectFromDropDown(Params, ddTransactionType, "New Business Quote", true);
		assertEquals("New Business Quote", ObjectFunctions.GetCurrentDDValue(Params, ddTransactionType));
		assertThrows(NoSuchElementException.class, () -> ObjectFunctions.SelectFromDropDown(Params, ddTransactionType, "New Business", true));
		// The expected items are split on ;;, and Cancellation is not in the list, so the check
		// returns 1.
		assertEquals(0, Validations.ItemsInDropDown(Params, ddTransactionType, "New Business Quote;;Renewal Quote"));
		assertEquals(1, Validations.ItemsInDropDown(Params, ddTransactionType, "New Business Quote;;Cancellation"));
	}

	@Test @Order(2)
	public void Grids() throws Exception
	{
		assertEquals(0, Global.CreateNewQuotePolicy(Params, "NewQuote"));
		Params.polSumInfo.SAN = DataManagement.GetCurrentSAN(Params);
		Global.NavigatePolicyExplorer(Params, "Common;Location Schedule");
		CommonPages.AddLocation addLocPage = CommonPages.AddLocation.getAddLocation(Params.driver);
		ObjectFunctions.Click(CommonPages.LocationSchedule.getLocationSchedule(Params.driver).btnAddLocation);
		ObjectFunctions.SelectFromDropDown(Params, addLocPage.ddState, "IA", true);
		ObjectFunctions.SetText(addLocPage.txtStreetAddress1, "1 Main St");
		ObjectFunctions.SetText(addLocPage.txtCity, "West Des Moines");
		ObjectFunctions.SetText(addLocPage.txtZipCode, "50266");
		ObjectFunctions.Click(addLocPage.btnCityHelp);

		// the first city row has no fire district
		WebElement cityList = CommonPages.CityFileInquiryInfo.getCityFileInquiryInfo(Params.driver).tblCityList;
		// !NULL looks for a row whose Fire District cell is empty, and returns 2 for it. Picking
		// the row with West Des Moines Fire then fills County on the add-location page.
		assertEquals(2, ObjectFunctions.FindRowInTable(Params, cityList, "!NULL", "Fire District"));
		ObjectFunctions.SelectRadioButton(Params, cityList, "West Des Moines Fire", "Fire District");
		assertEquals("Polk", addLocPage.txtCounty.getAttribute("value"));
		assertEquals(0, Global.SavePage(Params, "NONE"));

		WebElement locList = CommonPages.LocationSchedule.getLocationSchedule(Params.driver).tblLocationList;
		// Rows are keyed by their State/Loc/Bldg value. A key with no row gives an empty string
		// from GetValueFromTable. The flag in ValidateTableData says whether the row should exist,
		// so false for a row that is there fails, and so does true for a row that is not.
		assertEquals("West Des Moines", ObjectFunctions.GetValueFromTable(Params, locList, "IA/1/1", "State/Loc/Bldg", "City"));
		assertEquals("", ObjectFunctions.GetValueFromTable(Params, locList, "IA/7/1", "State/Loc/Bldg", "City"));
		assertEquals(0, Validations.ValidateTableData(Params, locList, "IA/1/1", "State/Loc/Bldg", true));
		assertEquals(1, Validations.ValidateTableData(Params, locList, "IA/1/1", "State/Loc/Bldg", false));
		assertEquals(1, Validations.ValidateTableData(Params, locList, "IA/7/1", "State/Loc/Bldg", true));

		// Along with the row key, the expected confirmation text and the message argument NONE are
		// passed. After the delete, the key finds no row, so FindRowInTable gives 0.
		ObjectFunctions.DeleteRowFromTable(Params, locList, "IA/1/1", "State/Loc/Bldg", "Do you really want to delete IA/1/1?", "NONE");
		assertEquals(0, ObjectFunctions.FindRowInTable(Params, locList, "IA/1/1", "State/Loc/Bldg"));
	}

	@Test @Order(3)
	public void ValidatePolicyStatus()
	{
		// Signing in again leads back to the existing-quote search. The static
		// Global.RunActionControl is set to Run here, apart from the Params field that TestSupport
		// sets.
		Global.PDLogoff(Params);
		Global.PDLogin(Params, "qa", "secret");
		Global.RunActionControl = "Run";
		// the policy's status comes; "Issued" never does; a search criteria that PD lacks fails its iteration
		assertEquals(2, Validations.ValidatePolicyStatus(Params, "Status"));
	}
}
