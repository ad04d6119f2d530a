package parameters;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;

import org.openqa.selenium.WebDriver;

/** 
 *  Description: This class provides Parameter values that will be used in different other Classes in the framework
 *               
 */
public class pdParams {
	public pdParams(pdParams prevParams) {
		this.driver = prevParams.driver;
		this.extReport = prevParams.extReport;
		this.extTest = prevParams.extTest;
		this.sCurrClass = prevParams.sCurrClass;
		this.sTestName = prevParams.sTestName;
		this.iTimeOut = prevParams.iTimeOut;
		this.dataFilePath = prevParams.dataFilePath;
		this.extNode = prevParams.extNode;
		this.runActionControl = prevParams.runActionControl;

		this.polSumInfo.EffectiveDate = prevParams.polSumInfo.EffectiveDate;
		this.polSumInfo.PolicyBilledPremium = prevParams.polSumInfo.PolicyBilledPremium;
		this.polSumInfo.PolicyNumber = prevParams.polSumInfo.PolicyNumber;
		this.polSumInfo.SAN = prevParams.polSumInfo.SAN;
		this.polSumInfo.TransactionPremium = prevParams.polSumInfo.TransactionPremium;
		this.polSumInfo.PolicyAction = prevParams.polSumInfo.PolicyAction;	
	}
	
    public WebDriver driver = null;         //WebDriver object
    public ExtentReports extReport = null; 	//ExtentReport object
    public ExtentTest extTest = null;  		//ExtentTest object
    public ExtentTest extNode = null;  		//ExtentTest Node object
    public String sTestName = "";			//String to hold current Test Name
    public String sCurrClass ="";			//String to hold current Class Name
    public String dataFilePath = "";		//String to hold Test Data file path
    public String runActionControl = "";	//String to hold the run action control value
    public int iTimeOut = 30;				//Wait Time-Out value

    public policySumInfo polSumInfo = new policySumInfo();		//Policy Summary Page data

    public pdParams() {
    	polSumInfo = new policySumInfo();
    }
}
