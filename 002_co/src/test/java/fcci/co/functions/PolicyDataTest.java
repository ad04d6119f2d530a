/*
 * Creates a quote, stores its summary in the QA database through DataManagement, then updates and
 * searches those rows. The table is checked directly over JDBC with the same URL and credentials
 * DataManagement uses. The ordered tests share the quote's SAN in Params, the effective date read
 * from the summary page, and an insured name made unique per run. The last test also checks that
 * the look-ups leave no connection open, by comparing session counts taken before and after.
 */
package fcci.co.functions;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

import eldazo.GeneralPages;
import functions.DataManagement;
import functions.Global;
import functions.ObjectFunctions;
import functions.Reporting;
import functions.TestSupport;
import parameters.pdParams;
import parameters.policySumInfo;

/** Policy data kept in the QA database (stubs/qadb) from the PD stand-in's screens. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class PolicyDataTest {

	pdParams Params;
	/**
	 * The millisecond suffix keeps this run's rows apart from older rows, and FindAny and FindNew
	 * search on this name.
	 */
	String sInsuredName = "Db Test " + System.currentTimeMillis();
	String sEffectiveDate;

	@BeforeAll
	public void Start() throws Exception
	{
		Params = TestSupport.StartPD("PolicyData", "qa");
		String[] find = {"IterationControl", "LOB", "State", "InsuredName", "TransactionType"};
		Params.dataFilePath = TestSupport.WriteWorkbook("policydata.xlsx",
			"NewQuote", new String[][] {{"IterationControl", "TransactionType", "QuoteIDDescription", "PolicyType", "EffectiveDateOffset"},
				{"Run", "New Business Quote", "DB", "Monoline", "0"}},
			"TransInfo", new String[][] {{"IterationControl", "PolicyType", "LineOfBusiness"}, {"Run", "Monoline", "Inland Marine"}},
			"Common", new String[][] {CommonTest.COMMON, CommonTest.Common(sInsuredName, "NONE")},
			"FindAny", new String[][] {find, {"Run", "Inland Marine", "IA", sInsuredName, ""}},
			"FindNew", new String[][] {find, {"Run", "Inland Marine", "IA", sInsuredName, "New Business Quote"}},
			"FindNone", new String[][] {find, {"Run", "Inland Marine", "IA", "Nobody", ""}});
	}

	@AfterAll
	public void End()
	{
		Global.CloseBrowser(Params);
		Reporting.EndReportingLog(Params);
	}

	ResultSet NewestRow(Connection con) throws Exception
	{
		// Selects the rows for the current SAN, newest ID first, and leaves the cursor on the
		// newest. The caller can step to older rows with next.
		ResultSet row = con.createStatement().executeQuery("Select * From QAOWNER.qa Where SAN = '" + Params.polSumInfo.SAN + "' order by ID desc");
		assertTrue(row.next());
		return row;
	}

	/** connections open on the QA database */
	int Connections() throws Exception
	{
		// The pause gives the server time to drop sessions closed just before. The count includes
		// the connection opened here, and both counts taken by a test include it.
		Thread.sleep(1000);
		try (Connection con = DriverManager.getConnection(DataManagement.sDBUrl, DataManagement.sDBUser, DataManagement.sDBPassword)) {
			ResultSet count = con.createStatement().executeQuery("Select count(*) From pg_stat_activity Where datname = 'qadb'");
			count.next();
			return count.getInt(1);
		}
	}

	@Test @Order(1)
	public void ExtractPolicySummaryData() throws Exception
	{
		assertEquals(0, Global.CreateNewQuotePolicy(Params, "NewQuote"));
		assertEquals(0, Common.TransactionInfo(Params, "TransInfo"));
		assertEquals(0, Common.CommonInformaiton(Params, "Common"));
		Params.polSumInfo.SAN = DataManagement.GetCurrentSAN(Params);
		sEffectiveDate = GeneralPages.PolicySummary.getPolicySummary(Params.driver).lblEffectiveDate.getText();

		// Exactly one row is written for the SAN, holding the transaction, insured, line, policy
		// type, date and state from the screens; the later next returning false shows there is no
		// second row.
		assertEquals(0, DataManagement.ExtractPolicySummaryData(Params, "qa"));
		try (Connection con = DriverManager.getConnection(DataManagement.sDBUrl, DataManagement.sDBUser, DataManagement.sDBPassword)) {
			ResultSet row = NewestRow(con);
			assertEquals("New Business Quote", row.getString("TRANSACTIONTYPE"));
			assertEquals(sInsuredName, row.getString("INSUREDNAME"));
			assertEquals("Inland Marine", row.getString("LOB"));
			assertEquals("Monoline", row.getString("POLICYTYPE"));
			assertEquals(sEffectiveDate, row.getString("EFFECTIVEDATE"));
			assertEquals("IA", row.getString("PREDSTATE"));
			assertEquals("2026.12.1", row.getString("RELEASE"));
			assertFalse(row.next());
		}
	}

	@Test @Order(2)
	public void UpdatePolicyAndTransactionPremium() throws Exception
	{
		Global.PDLogoff(Params);
		Global.PDLogin(Params, "qa", "secret");
		// Signing in again leads to the existing-quote search, which is run for the stored SAN
		// before the updates.
		GeneralPages.SelectExistingQuote existingPage = GeneralPages.SelectExistingQuote.getSelectExistingQuote(Params.driver);
		ObjectFunctions.SelectFromDropDown(Params, existingPage.ddSelectCriteria, "SystemAssignId", true);
		ObjectFunctions.SetText(existingPage.txtSearchDescription, Params.polSumInfo.SAN);
		ObjectFunctions.Click(existingPage.btnSearch);

		try (Connection con = DriverManager.getConnection(DataManagement.sDBUrl, DataManagement.sDBUser, DataManagement.sDBPassword)) {
			assertEquals(0, DataManagement.UpdatePolicySummaryData(Params, "qa"));
			ResultSet row = NewestRow(con);
			// The update fills the newest row's policy number, CO followed by the SAN, and a
			// policy billed premium of $0.00.
			assertEquals("CO" + Params.polSumInfo.SAN, row.getString("POLICYNUMBER"));
			assertEquals("Inland Marine", row.getString("LOB"));
			assertEquals("$0.00", row.getString("POLICYBILLEDPREMIUM"));
			assertEquals(sInsuredName, row.getString("INSUREDNAME"));

			// a newer row whose insured name was not on the common page gets the one the grid shows
			con.createStatement().executeUpdate("Insert Into QAOWNER.qa (TRANSACTIONTYPE, SAN, PREDSTATE, INSUREDNAME) Values ('Cancellation', '"
					+ Params.polSumInfo.SAN + "', 'IA', 'cannot find on common page')");
			assertEquals(0, DataManagement.UpdatePolicySummaryData(Params, "qa"));
			assertEquals(sInsuredName, NewestRow(con).getString("INSUREDNAME"));

			// Only the newest row, the inserted Cancellation row, gets the transaction premium.
			// The next row, the original one, stays null.
			assertEquals(0, DataManagement.UpdateTransactionBillPremium(Params, "$125.00"));
			row = NewestRow(con);
			assertEquals("$125.00", row.getString("TRANSACTIONBILLEDPREMIUM"));
			assertTrue(row.next());
			assertNull(row.getString("TRANSACTIONBILLEDPREMIUM"));
		}
	}

	@Test @Order(3)
	public void FindPolicySummaryData() throws Exception
	{
		int iConnections = Connections();
		// FindAny leaves TransactionType empty and gets the newest row with its $125.00 premium.
		// FindNew asks for New Business Quote and gets the original row, with its effective date
		// and no transaction premium.
		policySumInfo polInfo = DataManagement.FindPolicySummaryData(Params, "qa", "FindAny");
		assertEquals(Params.polSumInfo.SAN, polInfo.SAN);
		assertEquals("$125.00", polInfo.TransactionPremium);

		polInfo = DataManagement.FindPolicySummaryData(Params, "qa", "FindNew");
		assertEquals(Params.polSumInfo.SAN, polInfo.SAN);
		assertEquals(sEffectiveDate, polInfo.EffectiveDate);
		assertNull(polInfo.TransactionPremium);

		// With no matching row the result is still an object, and its SAN is empty.
		assertEquals("", DataManagement.FindPolicySummaryData(Params, "qa", "FindNone").SAN);
		// each look-up closes its connection, found or not
		assertEquals(iConnections, Connections());
	}
}
