package functions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import parameters.pdParams;

/** Test helpers: a pdParams with its report and test set, and data workbooks written with POI. */
public class TestSupport {

	/**
	 * Paths resolve against the working directory, so the tests must run from the project root.
	 */
	public static final File TARGET = new File(System.getProperty("user.dir"), "target");
	public static final String PD_URL = new File(System.getProperty("user.dir"), "stubs/pd/index.html").toURI().toString();

	public static pdParams NewParams(String sTestName)
	{
		pdParams Params = new pdParams();
		Params.sCurrClass = sTestName;
		// Each test name gets its own report file, reports/<name>.html under target.
		Params.extReport = Reporting.StartReportingLog(new File(TARGET, "reports/" + sTestName + ".html").getPath(), sTestName);
		Params.extTest = Reporting.CreateTest(Params, sTestName);
		Params.runActionControl = "Run";
		return Params;
	}

	/** local headless Chrome on the PD stand-in, signed in when a user is given */
	public static pdParams StartPD(String sTestName, String sUser) throws Exception
	{
		pdParams Params = NewParams(sTestName);
		Params.driver = Global.CreateWebDriver(Params, "Chrome", "Local", true);
		Global.LaunchBrowser(Params, PD_URL);
		// the code's 60 second implicit wait makes every look-up of a missing element slow
		Params.driver.manage().timeouts().implicitlyWait(2, TimeUnit.SECONDS);
		if (sUser != null)
			Global.PDLogin(Params, sUser, "secret");
		return Params;
	}

	/** sheets: name, then rows (first row the headers); null cells stay missing */
	public static String WriteWorkbook(String sFileName, Object... sheets) throws Exception
	{
		File file = new File(TARGET, sFileName);
		// The workbook and the stream close even when writing fails, and a file with the same name
		// is overwritten.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			// Arguments come in pairs, sheet name then rows, so an odd count fails with an index
			// error.
			for (int s = 0; s < sheets.length; s += 2) {
				XSSFSheet sheet = workbook.createSheet((String) sheets[s]);
				String[][] rows = (String[][]) sheets[s + 1];
				for (int r = 0; r < rows.length; r++) {
					XSSFRow row = sheet.createRow(r);
					// Rows may be shorter than the header, and cells past a row's end are never
					// created.
					for (int c = 0; c < rows[r].length; c++)
						if (rows[r][c] != null)
							row.createCell(c).setCellValue(rows[r][c]);
				}
			}
			workbook.write(out);
		}
		return file.getPath();
	}
}
