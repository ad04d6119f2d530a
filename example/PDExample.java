import java.io.File;

import fcci.co.functions.Common;
import functions.DataManagement;
import functions.Global;
import functions.Reporting;
import parameters.pdParams;

/**
 *  Description: One short example that does what a test script does: it creates a quote on the PD
 *               stand-in (stubs/pd) from the data in PDExample.xlsx beside it, and reports the result.
 *               Run it from the project folder (see README).
 */
public class PDExample {
	public static void main(String[] args) throws Exception
	{
		String sReport = new File("target/example/PDExample.html").getAbsolutePath();

		pdParams Params = new pdParams();
		Params.sCurrClass = "PDExample";
		Params.extReport = Reporting.StartReportingLog(sReport, "PDExample");
		Params.extTest = Reporting.CreateTest(Params, "PDExample");
		Params.dataFilePath = "example/PDExample.xlsx";
		Params.runActionControl = "Run";
		Params.driver = Global.CreateWebDriver(Params, "Chrome", "Local", true);

		Global.LaunchBrowser(Params, new File("stubs/pd/index.html").getAbsoluteFile().toURI().toString());
		Global.PDLogin(Params, "qa", "secret");

		int iFailedSteps = Global.CreateNewQuotePolicy(Params, "NewQuote");
		iFailedSteps += Common.TransactionInfo(Params, "TransactionInfo");
		iFailedSteps += Common.CommonInformaiton(Params, "CommonInformation");
		iFailedSteps += Common.LocationSchedule_AddLocation(Params, "AddLocation");
		String sSAN = DataManagement.GetCurrentSAN(Params);

		iFailedSteps += Global.PDLogoff(Params);
		Global.CloseBrowser(Params);
		Reporting.EndReportingLog(Params);

		System.out.println("Quote SAN " + sSAN + " - failed steps: " + iFailedSteps);
		System.out.println("Report: " + sReport);
	}
}
