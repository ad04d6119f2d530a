/*
 * Creates and writes ExtentReports HTML reports and mirrors every message to the console.
 * StartReportingLog builds the report, with its file path and title and the machine's host name.
 * CreateTest and CreateNode add entries. LogTestMessage and LogNodeMessage print a line and log to
 * the node held in pdParams, or to its test when there is no node, optionally with a screenshot
 * saved under the working directory. EndReportingLog must come last, since its flush is what
 * writes the report out.
 */
package functions;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.Status;
import com.aventstack.extentreports.reporter.ExtentHtmlReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

import parameters.pdParams;

public class Reporting {

    ExtentReports extReport = new ExtentReports();
    public static ExtentReports extent2;
    public static ExtentHtmlReporter extHTMLReporter;
    public static ExtentHtmlReporter extHTMLReporter2;

    /**
     * extentFunc must run before attachFunc, which attaches to the static extent2 it creates.
     */
    public void extentFunc(){
        extent2 = new ExtentReports();
    }

    public void attachFunc(ExtentHtmlReporter html){
        extent2.attachReporter(html);
    }

    /**
     * Each call replaces the static extHTMLReporter2 with a reporter writing
     * "<path>/test-output/Test.html".
     */
    public ExtentHtmlReporter locReport(String path){
        extHTMLReporter2 = new ExtentHtmlReporter(path + "/test-output/Test.html");
        return  extHTMLReporter2;
    }

    /**
     * Each call overwrites the static extHTMLReporter and returns a new ExtentReports attached to
     * it.
     */
    public static ExtentReports StartReportingLog(String sOutputPath, String sScenarioName)
    {

        //instantiate a new html report
        extHTMLReporter = new ExtentHtmlReporter(sOutputPath);
        ExtentReports extReport = new ExtentReports();

        try {
            // The first output line of the "hostname" command becomes the "Host Name" system info,
            // or empty if there is none. An IOException is printed and the report is still built.
            Process process = Runtime.getRuntime().exec("hostname");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            bufferedReader.close();
            process.destroy();
            extReport.setSystemInfo("Host Name", line != null ? line.trim() : "");
        } catch (IOException e) {
            e.printStackTrace();
        }

        //set configuration by referring to extent HTML
        extHTMLReporter.config().setDocumentTitle(sScenarioName + " Results");
        extHTMLReporter.config().setAutoCreateRelativePathMedia(true);

        //attach extentReport to extHTMLReporter
        extReport.attachReporter(extHTMLReporter);

        return extReport;
    }

    public static ExtentTest CreateTest(pdParams Params, String sTestName)
    {
        pdParams pParam = new pdParams(Params);

        return pParam.extReport.createTest(sTestName);
    }

    /**
     * Line breaks "\r\n" become "<br />" so they show in the HTML. Each screenshot gets a random
     * UUID file name, so shots never overwrite each other. Any exception while logging is printed
     * instead of thrown.
     */
    public static void LogTestMessage(pdParams Params, Status status, String sMessage, boolean AddScreenshot)
    {

        String sFileName = (System.getProperty("user.dir") + "/Reports/screenshots/" + UUID.randomUUID().toString()  + ".png");

        sMessage = sMessage.replace("\r\n", "<br />");

        PrintLn(Params, status.toString() + " - " + sMessage);

        try {
            //Determine if a screenshot needs to be taken and attached to the report
            if (AddScreenshot) {
                SaveScreenshot(Params.driver, sFileName);
                Params.extTest.log(status, sMessage).addScreenCaptureFromPath(sFileName);
            }
            else
            {
                Params.extTest.log(status, sMessage);
            }

        } catch (Exception e) {

            PrintLn(Params, "There was an exception when adding a message to the report = " + e);

        }
    }

    public static ExtentTest CreateNode(pdParams Params, String sNodeName)
    {

        return Params.extTest.createNode(sNodeName);
    }

    /**
     * Prints the message before converting line breaks, unlike LogTestMessage. When pdParams has
     * no node, the call is passed on to LogTestMessage so the message still reaches the test.
     */
    public static void LogNodeMessage(pdParams Params, Status status, String sMessage, boolean AddScreenshot)
    {


        String sFileName = (System.getProperty("user.dir") + "/Reports/screenshots/" + UUID.randomUUID().toString()  + ".png");

        PrintLn(Params, status.toString() + " - " + sMessage);

        sMessage = sMessage.replace("\r\n", "<br />");

        if (Params.extNode == null)
        {
            LogTestMessage(Params, status, sMessage, AddScreenshot);
        }
        else {

            try {
                //Determine if a screenshot needs to be taken and attached to the report
                if (AddScreenshot) {
                    SaveScreenshot(Params.driver, sFileName);
                    Params.extNode.log(status, sMessage + "<p>Screenshot at end of Node</p>").addScreenCaptureFromPath(sFileName);
                } else {
                    Params.extNode.log(status, sMessage);
                }

            } catch (Exception e) {

                PrintLn(Params, "There was an exception when adding a node to the report = " + e);

            }
        }
    }

    /**
     * The closing "End Of Test" entry is logged before flush() so that it is in the written
     * report.
     */
    public static void EndReportingLog(pdParams Params)
    {

        LogTestMessage(Params, Status.INFO, "End Of Test", false);
        Params.extReport.flush();

    }

    /**
     * Copies the driver's temporary screenshot file to DestinationPath; any failure is printed
     * with no context, and the caller still attaches that path.
     */
    public static void SaveScreenshot (WebDriver driver, String DestinationPath) {
        TakesScreenshot scrShot = ((TakesScreenshot) driver);

        try {
            File srcFileShot = scrShot.getScreenshotAs(OutputType.FILE);
            File DestFile = new File(DestinationPath);
            FileUtils.copyFile(srcFileShot, DestFile);
        } catch (Exception e) {
            PrintLn(null, "there was an error taking the screenshot - "+e);
        }
    }


    /**
     * Passing null prints an empty context between the " -- " markers.
     */
    public static void PrintLn(pdParams Params, String sMessage)
    {
        System.out.println(" -- " + (Params != null ? Params.sCurrClass : "") + " -- "+ sMessage);
    }


}
