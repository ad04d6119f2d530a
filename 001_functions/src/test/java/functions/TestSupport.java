package functions;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import parameters.pdParams;

/** Test helpers: a pdParams with its report and test set, and data workbooks written with POI. */
public class TestSupport {

	public static final File TARGET = new File(System.getProperty("user.dir"), "target");

	public static pdParams NewParams(String sTestName)
	{
		pdParams Params = new pdParams();
		Params.sCurrClass = sTestName;
		Params.extReport = Reporting.StartReportingLog(new File(TARGET, "reports/" + sTestName + ".html").getPath(), sTestName);
		Params.extTest = Reporting.CreateTest(Params, sTestName);
		Params.runActionControl = "Run";
		return Params;
	}

	/** sheets: name, then rows (first row the headers); null cells stay missing */
	public static String WriteWorkbook(String sFileName, Object... sheets) throws Exception
	{
		File file = new File(TARGET, sFileName);
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			for (int s = 0; s < sheets.length; s += 2) {
				XSSFSheet sheet = workbook.createSheet((String) sheets[s]);
				String[][] rows = (String[][]) sheets[s + 1];
				for (int r = 0; r < rows.length; r++) {
					XSSFRow row = sheet.createRow(r);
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
