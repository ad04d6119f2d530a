package functions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.chrome.ChromeDriver;

import com.aventstack.extentreports.Status;

import eldazo.GeneralPages;
import parameters.pdParams;
import parameters.policySumInfo;

/**
 * One browser session and one Params run through every test in order, so each test starts on the
 * page the previous one left.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GlobalTest {

	pdParams Params;
	policySumInfo polInfo = new policySumInfo();

	@BeforeAll
	public void Start() throws Exception
	{
		Params = TestSupport.StartPD("Global", null);
		// The NoDate row leaves out EffectiveDateOffset so that quote fails; the Skip row in
		// NewQuote must not run.
		Params.dataFilePath = TestSupport.WriteWorkbook("global.xlsx",
			"NoDate", new String[][] {{"IterationControl", "TransactionType", "QuoteIDDescription", "PolicyType", "EffectiveDateOffset"},
				{"Run", "New Business Quote", "no date", "Commercial Package"}},
			"NewQuote", new String[][] {{"IterationControl", "TransactionType", "QuoteIDDescription", "PolicyType", "EffectiveDateOffset"},
				{"Run", "New Business Quote", "new quote", "Commercial Package", "0"},
				{"Skip", "Renewal Quote", "not run", "Monoline", "0"}},
			"Existing", new String[][] {{"IterationControl", "SearchCriteria", "PolicyAction"},
				{"Run", "SystemAssignId", "Change Endorsement"}});
	}

	@AfterAll
	public void End()
	{
		Reporting.EndReportingLog(Params);
	}

	@Test @Order(1)
	public void LocalHeadlessChromeOpensPD()
	{
		assertTrue(Params.driver instanceof ChromeDriver);
		assertEquals("PD", Params.driver.getTitle());
	}

	@Test @Order(2)
	public void SignInAndOff()
	{
		Global.PDLogin(Params, "qa", "secret");
		assertEquals(1, Params.driver.findElements(By.id("CoPolicyCreateSelectHTML_DynamicStore_ButtonCreatePolicy")).size());
		// PDLogoff returns 0 on success, and a second sign in and sign off in a row behaves the
		// same.
		assertEquals(0, Global.PDLogoff(Params));
		Global.PDLogin(Params, "qa", "secret");
		assertEquals(0, Global.PDLogoff(Params));

		// With an empty password the sign-in button stays, so the next line signs in again for the
		// later tests.
		Global.PDLogin(Params, "qa", "");
		assertEquals(1, Params.driver.findElements(By.id("btnLogin")).size());
		Global.PDLogin(Params, "qa", "secret");
	}

	@Test @Order(3)
	public void WaitsForPleaseWaitAndElements()
	{
		JavascriptExecutor js = (JavascriptExecutor) Params.driver;
		// The overlay hides itself after 3000 ms, so the wait must last at least that long and end
		// well before its own timeout.
		js.executeScript("var s = document.querySelector('span.UIBlocking'); s.style.display = 'inline';"
				+ " setTimeout(function () { s.style.display = 'none'; }, 3000);");
		long lStart = System.currentTimeMillis();
		Global.WaitForPDSWait(Params);
		long lWaited = System.currentTimeMillis() - lStart;
		assertTrue(lWaited >= 3000 && lWaited < 10000, "waited " + lWaited);

		// an overlay that stays: the wait gives up after its timeout
		js.executeScript("document.querySelector('span.UIBlocking').style.display = 'inline';");
		lStart = System.currentTimeMillis();
		// A 2 second timeout against an overlay that never hides; the overlay is hidden afterwards
		// so later waits don't stall.
		Global.WaitForPDSWait(Params, 2);
		assertTrue(System.currentTimeMillis() - lStart < 10000);
		js.executeScript("document.querySelector('span.UIBlocking').style.display = 'none';");

		GeneralPages.CreateNewQuotePage pdPage = GeneralPages.CreateNewQuotePage.getCreateNewQuotePage(Params.driver);
		lStart = System.currentTimeMillis();
		Global.explicitWait(Params, pdPage.btnCreatePolicy, 5);
		assertTrue(System.currentTimeMillis() - lStart < 5000);
	}

	@Test @Order(4)
	public void CreateNewQuotePolicy()
	{
		// Any count above zero passes here, because the NoDate row has no effective date offset.
		assertTrue(Global.CreateNewQuotePolicy(Params, "NoDate") > 0);
		assertEquals(0, Global.CreateNewQuotePolicy(Params, "NewQuote"));
		assertEquals(1, Params.driver.findElements(By.id("CoPolicyNewTransHTML_CoPolicy_LobCode_LST_comboboxwrapper")).size());
	}

	@Test @Order(5)
	public void GetCurrentSAN()
	{
		// Kept in polInfo so SelectExistingQuotePolicy in test 8 can search by this number.
		polInfo.SAN = DataManagement.GetCurrentSAN(Params);
		assertTrue(polInfo.SAN.matches("\\d+"));
		assertEquals(Params.driver.findElement(By.id("CoPolicySummary_CoPolicy_SystemAssignId")).getText(), polInfo.SAN);
	}

	@Test @Order(6)
	public void NavigatePolicyExplorer()
	{
		Global.NavigatePolicyExplorer(Params, "Common;Location Schedule");
		assertEquals(1, Params.driver.findElements(By.id("CoLocations_dgLocationList")).size());
		Global.NavigatePolicyExplorer(Params, "Common");
		assertEquals(1, Params.driver.findElements(By.id("CoCommonInfoFIHTML_SectionHeader1")).size());
	}

	@Test @Order(7)
	public void SavePageValidatesMessages()
	{
		// a message that PD shows when its "Please Wait ..." overlay goes
		((JavascriptExecutor) Params.driver).executeScript("var s = document.querySelector('span.UIBlocking'), m = arguments[0]; s.style.display = 'inline';"
				+ " setTimeout(function () { m.textContent = 'Saved late.'; s.style.display = 'none'; }, 3000);",
				GeneralPages.PDMessages.getPDMessages(Params.driver).divMessagePanel);
		assertEquals(0, Validations.ValidateMessages(Params, "Saved late."));
		assertEquals(0, Global.SavePage(Params, "Insured Name is required.;;Zip Code is required."));
		// Expected messages are separated by ";;", and one message that is not shown makes the
		// count 1.
		assertEquals(1, Global.SavePage(Params, "Insured Name is required.;;No such message"));
		// NONE means no message is expected; with messages still on the page it fails by assertion
		// rather than by a count.
		assertThrows(AssertionError.class, () -> Global.SavePage(Params, "NONE"));
	}

	@Test @Order(8)
	public void SelectExistingQuotePolicy()
	{
		Global.PDLogoff(Params);
		Global.PDLogin(Params, "qa", "secret");
		assertEquals(0, Global.SelectExistingQuotePolicy(Params, polInfo, "Existing"));
		GeneralPages.PolicySummary polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);
		assertEquals("Change Endorsement", polSumPage.lblTransaction.getText());
		assertEquals(polInfo.SAN, polSumPage.lblSAN.getText());
	}

	@Test @Order(9)
	public void ScreenshotsReachTheReport() throws Exception
	{
		Reporting.LogTestMessage(Params, Status.INFO, "with a screenshot", true);
		// Ending the log writes Global.html now, before the @AfterAll ends it again.
		Reporting.EndReportingLog(Params);
		File report = new File(TestSupport.TARGET, "reports/Global.html");
		// The screenshot path in the report may use backslashes, and it must resolve against the
		// report's own folder.
		Matcher image = Pattern.compile("src='([^']+\\.png)'").matcher(new String(Files.readAllBytes(report.toPath())));
		assertTrue(image.find());
		// as a browser reads the path
		assertTrue(new File(report.getParentFile(), image.group(1).replace('\\', '/')).isFile());
	}

	@Test @Order(10)
	public void CloseBrowserEndsTheSession()
	{
		// Runs last, because after it the driver's session is gone.
		Global.CloseBrowser(Params);
		assertThrows(NoSuchSessionException.class, () -> Params.driver.getTitle());
	}
}
