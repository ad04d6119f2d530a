/*
 * Writes a small workbook through TestSupport and loads its Data sheet with DataManagement. It
 * then checks how GetData and the two iteration-control checks treat filled, missing, short and
 * unknown cells. A sheet that does not exist makes the loader throw, and it counts as one failed
 * step in CreateNewQuotePolicy.
 */
package functions;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import parameters.pdParams;

public class DataManagementTest {

	@Test
	public void ExcelDataAndIterationControl() throws Exception
	{
		pdParams Params = TestSupport.NewParams("DataManagement");
		// The first row gives the column names. The Skip row leaves Name as a missing cell, and
		// the last row ends before Amount.
		Params.dataFilePath = TestSupport.WriteWorkbook("datamanagement.xlsx", "Data", new String[][] {
			{"IterationControl", "Name", "Amount"},
			{"Run", "Alpha", "10"},
			{"Skip", null, "20"},
			{"Run", "Gamma"}});
		List<HashMap<String, String>> testData = DataManagement.LoadExcelData(Params.dataFilePath, "Data");

		// The header row is not counted, so the three data rows give three maps.
		assertEquals(3, testData.size());
		assertEquals("Alpha", DataManagement.GetData(Params, testData, 0, "Name"));
		assertEquals("", DataManagement.GetData(Params, testData, 1, "Name"));
		assertEquals("", DataManagement.GetData(Params, testData, 2, "Amount"));
		assertEquals("", DataManagement.GetData(Params, testData, 0, "NotInSheet"));
		assertTrue(DataManagement.DetermineIterationCtonrol("Run", DataManagement.GetData(Params, testData, 0, "IterationControl")));
		assertFalse(DataManagement.DetermineIterationControl("Run", DataManagement.GetData(Params, testData, 1, "IterationControl")));

		// a missing sheet is an exception; the callers catch it and count a failure
		assertThrows(Exception.class, () -> DataManagement.LoadExcelData(Params.dataFilePath, "NoSuchSheet"));
		assertEquals(1, Global.CreateNewQuotePolicy(Params, "NoSuchSheet"));
	}
}
