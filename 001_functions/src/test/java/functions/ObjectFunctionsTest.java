/*
 * Drives ObjectFunctions and Validations against a fixture page, opened from a file in one
 * headless browser for the whole class. Start loads the page and finds the grid table once, and
 * every test shares both. End closes the browser and writes the report. Each click test reads the
 * clicked element's text to see which link or button it reached.
 */
package functions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Calendar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

import parameters.pdParams;

/** Field, table-cell and validation helpers on a fixture page (cells no stand-in screen has). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public class ObjectFunctionsTest {

	pdParams Params;
	WebElement grid;

	@BeforeAll
	public void Start() throws Exception
	{
		Params = TestSupport.StartPD("ObjectFunctions", null);
		Params.driver.navigate().to(new File("001_functions/src/test/resources/fixture.html").getAbsoluteFile().toURI().toString());
		grid = Params.driver.findElement(By.id("grid"));
	}

	@AfterAll
	public void End()
	{
		Global.CloseBrowser(Params);
		Reporting.EndReportingLog(Params);
	}

	String Clicked()
	{
		return Params.driver.findElement(By.id("clicked")).getText();
	}

	@Test
	public void FieldActions() throws Exception
	{
		WebElement year = Params.driver.findElement(By.id("year"));
		// The year input has a maxlength of 4, and SetCalculateDate with offset 1 writes next year
		// into it, the same as CalculateDate's four-character case.
		ObjectFunctions.SetCalculateDate(year, "1");
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), ObjectFunctions.GetAttribute(year, "value"));

		WebElement disabled = Params.driver.findElement(By.id("disabled"));
		ObjectFunctions.SetText(Params, disabled, "typed");
		// The disabled input stays empty: SetText with Params leaves it untouched.
		assertEquals("", ObjectFunctions.GetAttribute(disabled, "value"));
		ObjectFunctions.SetText(Params, year, "1999");
		assertEquals("1999", ObjectFunctions.GetAttribute(year, "value"));
		ObjectFunctions.SetText(year, "2001");
		assertEquals("2001", ObjectFunctions.GetAttribute(year, "value"));
		assertEquals("Alpha", ObjectFunctions.GetText(grid.findElement(By.xpath(".//td[1]"))));

		WebElement checkbox = grid.findElement(By.xpath(".//tr[1]//input"));
		ObjectFunctions.SetCheckBox(checkbox, "ON");
		assertTrue(checkbox.isSelected());
		// An empty value leaves the box checked, and OFF then clears it.
		ObjectFunctions.SetCheckBox(checkbox, "");
		assertTrue(checkbox.isSelected());
		ObjectFunctions.SetCheckBox(checkbox, "OFF");
		assertFalse(checkbox.isSelected());

		ObjectFunctions.Click(Params.driver.findElement(By.id("grid_Edit_1")));
		assertEquals("grid_Edit_1", Clicked());
	}

	@Test
	public void TableCells()
	{
		// The Pick header is found in column 3 and the text 2 gives column 2. An unknown header
		// returns 0, and so does a row value the grid lacks.
		assertEquals(3, ObjectFunctions.FindColumnInTable(grid, "Pick"));
		assertEquals(2, ObjectFunctions.FindColumnInTable(grid, "2"));
		assertEquals(0, ObjectFunctions.FindColumnInTable(grid, "No Such Column"));
		assertEquals(0, ObjectFunctions.FindRowInTable(Params, grid, "Delta", "Name"));

		// The !text! prefix picks a link by its text, matched here without regard to case. The
		// two-argument form takes an index, and 1 reaches the Beta row's link.
		ObjectFunctions.SelectLinkInTable(Params, grid, "!text!open gamma");
		assertEquals("Open Gamma", Clicked());
		ObjectFunctions.SelectLinkInTable(grid, "1");
		assertEquals("Open Beta", Clicked());

		ObjectFunctions.SetCheckBoxInTable(Params, grid, "ON", "Gamma", "Name");
		assertTrue(grid.findElement(By.xpath(".//tr[3]//input")).isSelected());
		ObjectFunctions.ClickButtonInTable(Params, grid, "Gamma", "Name", "grid_Edit_");
		assertEquals("grid_Edit_2", Clicked());
	}

	@Test
	public void CompareValuesAndAttributes()
	{
		WebElement year = Params.driver.findElement(By.id("year"));
		// These checks return 1 on failure and 0 on a pass. An attribute the element lacks counts
		// as a failure rather than throwing.
		assertEquals(1, Validations.AttributeMatch(Params, year, "no-such-attribute", "x", "null attribute"));
		assertEquals(1, Validations.AttributeMatch(Params, year, "maxlength", "10", "mismatch"));
		assertEquals(0, Validations.AttributeMatch(Params, year, "maxlength", "4", "match"));
		assertEquals(0, Validations.AttributeContains(Params, grid, "innerText", "Beta", "contains"));
		assertEquals(1, Validations.AttributeContains(Params, grid, "innerText", "Delta", "does not contain"));
		assertEquals(0, Validations.CompareValues(Params, "a", "a", "equal"));
		assertEquals(1, Validations.CompareValues(Params, "a", "b", "different"));
	}
}
