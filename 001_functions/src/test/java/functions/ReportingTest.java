/*
 * Checks that the static reporting calls write an HTML report holding node messages and the end
 * marker. Also checks that the instance helpers write their own report under a given folder.
 */
package functions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.aventstack.extentreports.Status;

import parameters.pdParams;

public class ReportingTest {

	@Test
	public void EndReportingLogWritesTheReport() throws Exception
	{
		pdParams Params = TestSupport.NewParams("Reporting");
		Params.extNode = Reporting.CreateNode(Params, "Reporting node");
		Reporting.LogNodeMessage(Params, Status.PASS, "first step passed", false);
		Reporting.LogNodeMessage(Params, Status.FAIL, "second step failed", false);
		Reporting.EndReportingLog(Params);

		// The file is read only after EndReportingLog, since the End Of Test entry is checked
		// along with the node and its two messages.
		String sHtml = new String(Files.readAllBytes(new File(TestSupport.TARGET, "reports/Reporting.html").toPath()));
		assertTrue(sHtml.contains("Reporting node") && sHtml.contains("first step passed")
				&& sHtml.contains("second step failed") && sHtml.contains("End Of Test"));
	}

	@Test
	public void InstanceHelpersWriteTheirReport()
	{
		Reporting reporting = new Reporting();
		String sPath = new File(TestSupport.TARGET, "local").getPath();
		reporting.extentFunc();
		reporting.attachFunc(reporting.locReport(sPath));
		Reporting.extent2.createTest("instance helpers").pass("logged");
		Reporting.extent2.flush();
		assertTrue(new File(sPath + "/test-output/Test.html").exists());
	}
}
