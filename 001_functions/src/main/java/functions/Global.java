package functions;

import com.aventstack.extentreports.Status;

import eldazo.GeneralPages;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.remote.RemoteWebDriver;

import parameters.pdParams;
import parameters.policySumInfo;

/**
 * Static entry points for driver setup, login, waiting on the "Please Wait ..." overlay and quote
 * navigation. The public static fields are shared by every caller in the JVM, and ASCIISpaceValue
 * is rewritten each time a driver is created, so the last driver built decides it.
 */
public class Global 
{	
	/** 
	 * Overall test name 
	 */
	public static String sTestName = "";
	/** 
	 * Controls whether actions are to be made in case of the request and record modes 
	 */
	public static String RunActionControl = "";
	/** 
	 * Keeps the policy SANID
	 */
	public static String CurrSANID = "";
	/** 
	 * Keeps the policy Number
	 */	
	public static String CurrQuoteNo = "";
	/**
	 * Environment (Demo, QA, etc)
	 */
	public static String sEnvironment = "";	
	/**
	 * 160 applies for Chrome and 32 applies for IE and FF 
	 */
	public static int ASCIISpaceValue;
	
	
	
	/**
	 * 
	 * @param Params - Parameter data structure
	 * @param browserType -  specified browser, used to determine which WebDriver type
	 * @param hubIPAddress - IP address/URL of the selenium grid hub OR "Local" = if not using Selenium-grid
	 * @param bHeadless - Flag to indicate whether this is to be "headless"
	 * @return  - WebDriver constructed
	 */
	public static WebDriver CreateWebDriver(pdParams Params, String browserType, String hubIPAddress, boolean bHeadless)
	{
		// Stays null only when the chosen factory returns null, on an unknown browser type or a
		// bad grid URL, so callers must check the result.
		WebDriver driver = null;
		
		// Only "local", in any case, builds a local driver. Every other value is treated as a grid
		// host, and a null value throws here.
		if (hubIPAddress.equalsIgnoreCase("local") == true)
		{
			driver = CreateLocalWebDriver(Params, browserType, hubIPAddress, bHeadless);
		}
		else
		{
			driver = CreateRemoteWebDriver(Params, browserType, hubIPAddress, bHeadless);
		}
		return driver;
	}
	
	
	//***********************************************************************
	/**
	 * 
	 * @param pParams - Parameter data structure
	 * @param browserType -  specified browser, used to determine which WebDriver type 
	 * @param hubIPAddress - IP address/URL of the selenium grid hub
	 * @param bHeadless - Flag to indicate whether this is to be "headless"
	 * @return - local WebDriver constructed
	 */
	private static WebDriver CreateLocalWebDriver(pdParams pParams, String browserType, String hubIPAddress, boolean bHeadless)
	{
		WebDriver driver = null;

		// Works on a separate pdParams instance so that setting sCurrClass and extNode leaves the
		// caller's object unchanged.
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.CreateLocalWebDriver()";
	
			
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		
		// Logged before the null default below is applied, so a missing type shows as "null" here.
		Reporting.LogNodeMessage(Params, Status.INFO
					,"Browser Type is = " + browserType
					,false);
		
		
		if (browserType == null)
		{
			browserType = "Chrome";
		}
		
		if (browserType.equalsIgnoreCase("Chrome"))
		{
			ChromeOptions optChrome = new ChromeOptions();
			optChrome.addArguments("--no-sandbox");
			optChrome.addArguments("--disable-dev-shm-usage");
			optChrome.addArguments("--remote-INFOging-port=9222");
			if (bHeadless == true)
			{
				optChrome.addArguments("--headless");
			}			
			
			ASCIISpaceValue = 160;			
			// An existing -D webdriver.chrome.driver setting takes precedence, and the path under
			// user.dir is used only when none is set. The IE and Firefox branches follow the same
			// rule.
			System.setProperty("webdriver.chrome.driver", System.getProperty("webdriver.chrome.driver", System.getProperty("user.dir") + "\\Library\\chromedriver.exe"));
			driver = new ChromeDriver(optChrome);
		}
		else if (browserType.equalsIgnoreCase("IE"))
		{
			InternetExplorerOptions optIE = new InternetExplorerOptions();
			ASCIISpaceValue = 32;			
			System.setProperty("webdriver.ie.driver", System.getProperty("webdriver.ie.driver", "I:\\QA Services\\Automation\\Selenium\\drivers\\IEDriverServer.exe"));
			driver = new InternetExplorerDriver(optIE);
		}
		else if (browserType.equalsIgnoreCase("FireFox"))
		{
			FirefoxOptions optFF = new FirefoxOptions();
			if (bHeadless == true)
			{
				optFF.addArguments("--headless");
			}			
			
			ASCIISpaceValue = 32;
			System.setProperty("webdriver.gecko.driver", System.getProperty("webdriver.gecko.driver", "i:\\QA Services\\Automation\\Selenium\\drivers\\geckodriver.exe"));
			/**
			 * Turns off verbose gecko driver logging. 
			 */
			System.setProperty("webdriver.gecko.verboseLogging", "false");
			driver = new FirefoxDriver(optFF);  	
		}
		else
		{
			// No exception is thrown, so the caller gets null and must handle it.
			Reporting.LogNodeMessage(Params, Status.FAIL
					,"Unknown browser type of - " + browserType
					,false);
			return null;
		}
			
		 
		// The implicit wait applies to every later findElement on this driver, including the
		// overlay check in WaitForPDSWait. A lookup for an absent element can therefore block for
		// up to 20 seconds before it fails.
		driver.manage().timeouts().implicitlyWait(20,  TimeUnit.SECONDS);
		driver.manage().window().maximize();
		
		return driver;
	}
	//***********************************************************************
	/**
	 * 
	 * @param pParams - Parameter data structure
	 * @param browserType -  specified browser, used to determine which WebDriver type 
	 * @param hubIPAddress - IP address/URL of the selenium grid hub
	 * @param bHeadless - Flag to indicate whether this is to be "headless"
	 * @return - remote WebDriver constructed
	 */
	private static WebDriver CreateRemoteWebDriver(pdParams pParams, String browserType, String hubIPAddress, boolean bHeadless)
	{
		WebDriver driver = null;

		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.CreateRemoteWebDriver()";
	
			
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		
		Reporting.LogNodeMessage(Params, Status.INFO
					,"Browser Type is = " + browserType
					,false);
		
		Reporting.LogNodeMessage(Params, Status.INFO
				,"Grid Location = " + hubIPAddress
				,false);		
		
		if (browserType == null)
		{
			browserType = "Chrome";
		}
		
		// Only MalformedURLException is caught here, so session-creation failures from
		// RemoteWebDriver propagate to the caller.
		try 
		{

			if (browserType.equalsIgnoreCase("Chrome"))
			{
				ASCIISpaceValue = 160;
				ChromeOptions options = new ChromeOptions();
				Reporting.LogNodeMessage(Params, Status.INFO
						,"setting driver property"
						,false);
				System.setProperty("webdriver.chrome.driver", System.getProperty("webdriver.chrome.driver", "I:\\QA Services\\Automation\\Selenium\\drivers\\chromedriver.exe"));
				options.setCapability("browserName", "chrome");

				driver = new RemoteWebDriver(new URL("http://" + hubIPAddress + "/wd/hub"), options);	
	
			}
			else if (browserType.equalsIgnoreCase("Firefox"))
			{
				ASCIISpaceValue = 32;
				FirefoxOptions options = new FirefoxOptions();
				options.setCapability("browserName", "firefox");
				
				driver = new RemoteWebDriver(new URL("http://" + hubIPAddress + "/wd/hub"), options);	
			}
			else
			{
				Reporting.LogNodeMessage(Params, Status.FAIL
						,"Unknown browser type of - " + browserType
						,false);		
				return null;
			}
			
			 
			driver.manage().timeouts().implicitlyWait(20,  TimeUnit.SECONDS);
			
			// Remote sessions get a fixed 1280x980 window, while local ones are maximized.
			Dimension newSize = new Dimension(1280, 980);
			driver.manage().window().setSize(newSize);
			
			
		} 
		catch (MalformedURLException e) 
		{
				e.printStackTrace();
				Reporting.LogNodeMessage(Params, Status.FAIL
						,"The grid location does not form a URL - " + e
						,false);
				return null;
		}
				
			return driver;

	}
	


	
	
	//***********************************************************************
	/**
	 * 
	 * @param pParams - Test parameter data
	 * @param TargetURL - URL to launch
	 * @throws InterruptedException 
	 */
	public static void LaunchBrowser(pdParams pParams, String TargetURL) throws InterruptedException
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.LaunchBrowser()";

		
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);

		// This raises the implicit wait on the driver session itself, so it stays at 60 seconds
		// for every later lookup on that driver.
		Params.driver.manage().timeouts().implicitlyWait(60,  TimeUnit.SECONDS);		
		JavascriptExecutor js = (JavascriptExecutor) Params.driver;		
		if (js.executeScript("return document.readyState").toString().equals("complete"))
		{ 
		    // ready 
		} 		
		Thread.sleep(1000);
		
		Reporting.LogNodeMessage(Params, Status.INFO
				,"Launching Browser to URL = " + TargetURL
				,false);
		
		Params.driver.navigate().to(TargetURL);
	}
	//***********************************************************************
	/**
	 * 
	 * @param pParams - Test parameter data
	 */
	public static void CloseBrowser(pdParams pParams)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.CloseBrowser()";
	

		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);

		// The session is gone after quit, so any later use of this driver fails.
		Params.driver.quit();
		Reporting.LogNodeMessage(Params, Status.INFO
				,"Browser closed."
				,false);
	}

	//***********************************************************************
	/**
	 *
	 * @param pParams - Test parameter data
	 */
	public static void PDLogin(pdParams pParams, String username, String password)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.PDLogin()";

		
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);		

		GeneralPages.LoginPage loginPage = GeneralPages.LoginPage.getLoginPage(Params.driver);
		// A failed step is logged but not rethrown, and the overlay wait below still runs, so the
		// test continues after a failed login.
		try 
		{
			ObjectFunctions.SetText(loginPage.txtUsername, username);
			ObjectFunctions.SetText(loginPage.txtPassword, password);
			ObjectFunctions.Click(loginPage.btnSubmit);
		} 
		catch (Exception e) 
		{	
			e.printStackTrace();
			Reporting.LogNodeMessage(Params, Status.FAIL
					,"Login failed - " + e
					,true);
		}
		 
		/**
		 * Wait for up to 30 seconds for the PDS Wait 
		 */
		WaitForPDSWait(Params, 30);
	}
	//***********************************************************************
	/**
	 * 
	 * @param pParams - Test parameter data
	 */
	public static int PDLogoff(pdParams pParams)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.PDLogoff()";
	
		
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
		
		int retValue = 0;
		
		GeneralPages.PDNavigation navPage = GeneralPages.PDNavigation.getPDNavigation(Params.driver);
		GeneralPages.LoginPage loginPage = GeneralPages.LoginPage.getLoginPage(Params.driver);
		
		// Any exception in the three steps counts once, so the result is only ever 0 or 1.
		try 
		{
			ObjectFunctions.Click(navPage.lnkSignOff);
			WaitForPDSWait(Params,30);
			ObjectFunctions.Click(loginPage.lnkLogin);
		} 
		catch (Exception e) 
		{	
			e.printStackTrace();
			retValue += 1;
		}
		 
		/**
		 * Wait for up to 30 seconds for the PDS Wait 
		 */
		WaitForPDSWait(Params,30);
		
		return retValue;
	}

	//**************************************************************************************
	/**
	 * 
	 * @param pParams - test parameters data
	 */
	public static void WaitForPDSWait(pdParams pParams)
	{
		// Uses the timeout carried in the parameters, while most callers in this class pass 30
		// explicitly.
		WaitForPDSWait(pParams, pParams.iTimeOut);
	}
	//**************************************************************************************
	/**
	 * 
	 * @param pParams - test parameters data
	 * @param iTimeout - override timeout
	 */
	public static void WaitForPDSWait(pdParams pParams, int iTimeout)
	{		
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".WaitFodPDSWait()";
		int iLoopCount = 0;
	
		
		try
		{
			// Gives the overlay time to appear before the first check, so that an action which has
			// not yet shown it is not taken as finished.
			TimeUnit.SECONDS.sleep(1);
			do
			{
				
				// If the overlay is not in the page, findElement throws after the implicit wait
				// and the catch below ends the wait silently. The method returns normally both
				// when the overlay is gone and on timeout.
				if (Params.driver.findElement(By.xpath("//span[contains(@class, 'UIBlocking') and (text() = 'Please Wait ...')]")).isDisplayed())
				{
					TimeUnit.SECONDS.sleep(1);
					iLoopCount++;
				}
				else
				{
					break;
				}
				
								
				// Each displayed check costs a one-second sleep, and the loop stops once the count
				// exceeds iTimeout. With 30 that is up to 31 sleeps plus the initial one, and
				// reaching it only logs a FAIL.
				if (iLoopCount > iTimeout)
				{
					Reporting.LogNodeMessage(Params, Status.FAIL
											,"reached the timeout waitin for PDS wait."
											,true);
					break;
				}
				
			} while (true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	//**************************************************************************************
	/**
	 * 
	 * @param pParams - test parameters data
	 * @param element - element to wait for
	 * @param iTimeout - override timeout
	 */
	public static void explicitWait(pdParams pParams, WebElement element, int iTimeout)
	{		
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".explicitWait()";
		int iLoopCount = 0;
	
		
		try
		{
			TimeUnit.SECONDS.sleep(1);
			do
			{
				
				// Returns on the first check that finds the element both displayed and enabled. A
				// timeout is logged, not thrown.
				if ((element.isDisplayed()) && (element.isEnabled()))
					break;
				else
				{
					TimeUnit.SECONDS.sleep(1);
					iLoopCount++;
				}
				
								
				if (iLoopCount > iTimeout)
				{
					Reporting.LogNodeMessage(Params, Status.FAIL
											,"reached the timeout waitin for PDS wait."
											,true);
					break;
				}
				
			} while (true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Reporting.LogNodeMessage(Params, Status.FAIL
									,"There was an exception while waiting for the element - " + e
									,true);
		}
		
	}
	
	
	
	
	//*****************************************************************************************
	/**
	 * 
	 * @param pParams - test parameters data
	 * @param sSheetName - name of sheet containing specific data
	 * @return number of failed steps
	 */
	public static int CreateNewQuotePolicy(pdParams pParams, String sSheetName)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.CreateNewQuotePolicy()";		
		
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
				
		
		int iFailedSteps = 0;		
		List<HashMap<String, String>> testData;
		
		try
		{
			testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
		} 
		catch (Exception e1) 
		{
			Reporting.LogNodeMessage(Params, Status.FAIL
					,"There was an exception loading excel data - " + e1 +"\r\n" 
					+ "StackTrace = " + ExceptionUtils.getStackTrace(e1)
					,false);
			// A data-load failure reports exactly one failed step, with no iterations run.
			return 1;
		}
		
		GeneralPages.CreateNewQuotePage pdPage = GeneralPages.CreateNewQuotePage.getCreateNewQuotePage(Params.driver);
		
			
			// Rows whose IterationControl is rejected for the current runActionControl are skipped
			// without counting. An exception counts one failure and skips the rest of that row,
			// including its validations.
			for (int iter = 0; iter < testData.size(); iter++)
			{
				if (DataManagement.DetermineIterationCtonrol(Params.runActionControl, DataManagement.GetData(Params, testData, iter,"IterationControl")) == true)
				{
						
			
				 try 
					{
						WaitForPDSWait(Params,30);
						Reporting.LogNodeMessage(Params, Status.INFO
								,"Transaction Type = " + DataManagement.GetData(Params, testData, iter, "TransactionType")
								,false);
						ObjectFunctions.SelectFromDropDown(Params, pdPage.ddTransactionType, DataManagement.GetData(Params, testData, iter, "TransactionType"), true);
						ObjectFunctions.SetText(pdPage.txtQuoteIdDesc, DataManagement.GetData(Params, testData, iter, "QuoteIDDescription"));
						ObjectFunctions.SelectFromDropDown(Params, pdPage.ddPolicyType, DataManagement.GetData(Params, testData, iter, "PolicyType"), true);
						ObjectFunctions.SetCalculateDate(pdPage.txtPolicyEffectiveDate, DataManagement.GetData(Params, testData, iter, "EffectiveDateOffset"));
			
						ObjectFunctions.Click(pdPage.btnCreatePolicy);
						WaitForPDSWait(Params,30);
						
						/**
						 * 
						 * Verify the creation of new account by validating the policy summary page for correct transaion/effective date
						 */
						{
							GeneralPages.PolicySummary polSumPage = GeneralPages.PolicySummary.getPolicySummary(Params.driver);
							iFailedSteps += Validations.AttributeMatch(Params, polSumPage.lblTransaction, "innerText", DataManagement.GetData(Params, testData, iter, "TransactionType"), "Policy Summary - Transaction");
							// The expected date is rebuilt from the same offset. A maxLength of
							// 0.0 selects the day-offset MM/dd/yyyy form, e.g. "5" means five days
							// after today. A non-numeric offset yields "".
							iFailedSteps += Validations.AttributeMatch(Params, polSumPage.lblEffectiveDate, "innerText", HelperFunctions.CalculateDate(DataManagement.GetData(Params, testData, iter, "EffectiveDateOffset"),0.0), "Policy Summary - Effective Date");
						}
					} 
					catch (Exception e) 
					{
						Reporting.LogNodeMessage(Params, Status.FAIL
								,"There was some type of exception - " + e +"\r\n" 
								+ "StackTrace = " + ExceptionUtils.getStackTrace(e)
								,false);
						iFailedSteps += 1;
					}	
				}
			}
		
		return iFailedSteps;
		
	}
	//***************************************************************************************
	/**
	 * 
	 * @param pParams - test parameters data
	 * @param polSumInfo - policy summary info holding the SAN to search for
	 * @param sSheetName - name of sheet containing specific data
	 * @return number of failed iterations
	 */
	public static int SelectExistingQuotePolicy(pdParams pParams, policySumInfo polSumInfo, String sSheetName)
	{
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".Global.SelectExistingQuotePolicy()";		
		
		Params.extNode = Reporting.CreateNode(Params, Params.sCurrClass);
		Reporting.PrintLn(Params, "Starting - " + Params.sCurrClass);
				
		int retValue = 0;
		
		List<HashMap<String, String>> testData;
		
		try
		{
			testData = DataManagement.LoadExcelData(Params.dataFilePath, sSheetName);
		} 
		catch (Exception e1) 
		{
			Reporting.LogNodeMessage(Params, Status.FAIL
					,"There was an exception loading excel data - " + e1 +"\r\n" 
					+ "StackTrace = " + ExceptionUtils.getStackTrace(e1)
					,false);
			// 1 is also the result of one failed iteration, so the return value alone does not
			// tell the two cases apart.
			return 1;
		}		
		
	
		GeneralPages.SelectExistingQuote pdExistingPage = GeneralPages.SelectExistingQuote.getSelectExistingQuote(Params.driver);
		
		for (int iter = 0; iter < testData.size(); iter++)
		{
		
			if (DataManagement.DetermineIterationCtonrol(Params.runActionControl, DataManagement.GetData(Params, testData, iter,"IterationControl")) == true)
			{					
				try 
				{

					WaitForPDSWait(Params,30);
					ObjectFunctions.SelectFromDropDown(Params, pdExistingPage.ddSelectCriteria, DataManagement.GetData(Params, testData, iter, "SearchCriteria"), true);
					// Every iteration searches for polSumInfo.SAN, and the sheet supplies only the
					// criteria and the action.
					ObjectFunctions.SetText(pdExistingPage.txtSearchDescription, polSumInfo.SAN);
					ObjectFunctions.Click(pdExistingPage.btnSearch);
					WaitForPDSWait(Params,30);
					ObjectFunctions.SelectRadioButton(Params, pdExistingPage.tblExistingQuoteTable, "1", "Policy No.");
					WaitForPDSWait(Params,30);
					
					ObjectFunctions.SelectFromDropDown(Params, pdExistingPage.ddPolicyAction, DataManagement.GetData(Params, testData, iter, "PolicyAction"), true);
					
					WaitForPDSWait(Params,30);
					ObjectFunctions.Click(pdExistingPage.btnGo);
					WaitForPDSWait(Params,30);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					retValue += 1;
				}
			}
		}
		return retValue;
		
	}
	//*************************************************************************************************
	/**
	 * 
	 * @param pParams - parameter data
	 * @param sExpectedMessages - Expected messages
	 * @return result of the message validation
	 */
	public static int SavePage(pdParams pParams, String sExpectedMessages)
	{
		
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".SavePage()";
		
		int retValue = 0;	
		
		GeneralPages.PDNavigation pdNavPage = GeneralPages.PDNavigation.getPDNavigation(Params.driver);
		WaitForPDSWait(Params,30);
		
		// The wait just above lets the save click land after any earlier overlay has cleared.
		ObjectFunctions.Click(pdNavPage.btnSave);
		
		/**
		 * Wait for save action to complete 
		 */
		WaitForPDSWait(Params,30);	
		
		/**
		 * Validate messages as configured for page
		 */
		retValue = Validations.ValidateMessages(Params, sExpectedMessages);
		
		return retValue;
	}
	
	
	
	//**************************************************************************
	/**
	 * 
	 * @param sFilePath - filesystem path to the test data 
	 * @param sSheetName - Sheet name in the excel data
	 */
	public static void PolicyPreview_ViewQuote(String sFilePath, String sSheetName)
	{
	}
	
	//*****************************************************************************
	/**
	 * 
	 * @param pParams - parameter data
	 * @param sPathToLink - link path, optionally "parent;child" separated by ';'
	 */
	public static void NavigatePolicyExplorer(pdParams pParams, String sPathToLink)
	{
		String sExpStatus;
		
		pdParams Params = new pdParams(pParams);
		Params.sCurrClass = pParams.sCurrClass + ".NavigatePolicyExplorer()";
		
			
		/**
		 * Minimal format is assumed to be "Account Info; Policy Sellections" 
		 */
		if (sPathToLink.equals( "") == false)
		{
		

			String[] linkArgs = sPathToLink.split(";");
			GeneralPages.PDMessages pdMsg = GeneralPages.PDMessages.getPDMessages(Params.driver);
			
			// Only the first two parts are used. The parent must match its button text exactly,
			// while the child only has to be contained in the text of the first following button.
			if (linkArgs.length > 1)
			{
				/**
				 * Code to explode the PolicyExplorer and then drill through the menu structure
				 */				
				sExpStatus = Params.driver.findElement(By.xpath("//button[text() = '" +  linkArgs[0] + "']" + "/preceding::span[1]")).getAttribute("innerText");
				
				// The span before the parent button reads "+" only when that node is collapsed, so
				// an already expanded node is not toggled shut.
				if (sExpStatus.equals("+"))
				{
					Params.driver.findElement(By.xpath("//button[text() = '" +  linkArgs[0] + "']" + "/preceding::span[1]")).click();
				}
				
				Params.driver.findElement(By.xpath("//button[text() = '" +  linkArgs[0] + "']" + "/following::button[contains(text(), '" + linkArgs[1] + "')][1]")).click();			
			}
			else
			{
				/**
				 * Code to drill through the menu structure	
				 */
				Params.driver.findElement(By.xpath("//button[text() = '" +  sPathToLink+ "']")).click();
			}
			
			// findElements does not throw when nothing matches, but it waits the full implicit
			// timeout before returning an empty list.
			if (Params.driver.findElements(By.xpath("//*[text() = 'Generate New Rate Versions']")).size() > 0)
			{
				System.out.println("!!!!!!!! Generate New Rate Versions !!!!!!!");
				/**
				 * This means a new rate version will be required 
				 */
			}
			
			
			if (pdMsg.icoCloseValidationErrors.isDisplayed())
			{
				ObjectFunctions.Click(pdMsg.icoCloseValidationErrors);
			}
				
		}

	}


}
