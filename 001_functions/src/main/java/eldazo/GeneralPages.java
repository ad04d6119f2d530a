/*
 * Groups page-object classes for browser tests. Each nested class binds its public WebElement
 * fields to page controls through Selenium's @FindBy, by id or by XPath. Each class has a static
 * factory that passes the WebDriver to PageFactory.initElements, which builds a new instance and
 * fills the annotated fields with proxies. Those proxies search the live page each time a field is
 * used, not when the factory runs. A page object can therefore be created before its page is
 * shown, but touching a field whose control is absent throws at that moment. A few classes also
 * keep a raw locator string next to the matching field, so callers can build their own lookups for
 * the same control.
 */
package eldazo;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

/** 
 *  Description: This class provides multiple Object Classes used to store Control
 *               properties for all Pages or Pop-Up Windows.
 *               
 */
public class GeneralPages
{
	//Login Page or Pop-Up Window Object Class
    public static class LoginPage 
    {
    	/**
    	 * PageFactory needs a constructor it can call; this class relies on the implicit
    	 * no-argument one. Each call returns a fresh instance, not a shared one.
    	 */
    	public static LoginPage getLoginPage(WebDriver driver) {
    		return PageFactory.initElements(driver, LoginPage.class);
    	}
    	
    	@FindBy(id="Text1")
    	public WebElement txtUsername;
    	
       	@FindBy(id="Password1")
    	public WebElement txtPassword;
    	
       	@FindBy(id="btnLogin")
    	public WebElement btnSubmit;

       	@FindBy(id="logoff_btnLogoff")
    	public WebElement lnkLogin;
    }    
    
    //Help Pop-Up Window Object Class
    public static class HelpPage 
    {
    	public static HelpPage getHelpPage(WebDriver driver) {
    		return PageFactory.initElements(driver, HelpPage.class);
    	}
    	
    	@FindBy(id = "DynamicStore_Build")
    	public WebElement lblBuild;
    	
       	@FindBy(xpath = "//BUTTON[@id='modalWindowShell_BtnModalClose']/I[1]")
    	public WebElement btnCloseWindow;
    }   

    //Create New Quote Page Object Class
    public static class CreateNewQuotePage 
    {
    	public static CreateNewQuotePage getCreateNewQuotePage(WebDriver driver) {
    		return PageFactory.initElements(driver, CreateNewQuotePage.class);
    	}

       	/**
       	 * Holds the same id as the next field's locator. Without an access modifier it is
       	 * package-private, so only code in package eldazo can read it, unlike the public locator
       	 * strings in the other classes.
       	 */
       	String ddTrasactionType_Name = "CoPolicyCreateSelectHTML_DynamicStore_TransTypeCd_comboboxwrapper";
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_TransTypeCd_comboboxwrapper")
    	public WebElement ddTransactionType;
       	
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_QuoteIdDesc_FLD")
    	public WebElement txtQuoteIdDesc;
       	
       	/**
       	 * This class and TransactionInfo both have ddPolicyType and ddTransactionType fields, but
       	 * their ids use different prefixes. Use the class that matches the page on screen, or the
       	 * field will not resolve.
       	 */
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_PolicyTypeLob_comboboxwrapper")
    	public WebElement ddPolicyType;
       	
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_EffectiveDt_FLD")
    	public WebElement txtPolicyEffectiveDate;
       	
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_ButtonCreatePolicy")
    	public WebElement btnCreatePolicy;
    }   

    //Select Existing Quote Page Object Class
    public static class SelectExistingQuote 
    {
    	public static SelectExistingQuote getSelectExistingQuote(WebDriver driver) {
    		return PageFactory.initElements(driver, SelectExistingQuote.class);
    	}

    	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_PolSearchCriteria_LST_comboboxwrapper")
    	public WebElement ddSelectCriteria;
       	
    	@FindBy(id = "CoPolicySelectPg_PolicyGrid_ddTransactionList_comboboxwrapper")
    	public WebElement ddPolicyAction;
    	
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_PolSearchDescription_FLD")
    	public WebElement txtSearchDescription;
       	
       	@FindBy(id = "CoPolicyCreateSelectHTML_DynamicStore_ButtonSelectPolicy")
    	public WebElement btnSearch;       	

       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_cmdRefreshPolStatus")
    	public WebElement btnRefresh;
       	
       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_cmdGoTransaction")
    	public WebElement btnGo;
       	
       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_dgPolicyList")
    	public WebElement tblExistingQuoteTable;
       	
       	@FindBy(id = "CoTransactionDataHTML_dgCoTransactionHistoryList")
    	public WebElement tblTransactionHistory;     
       	
       	/**
       	 * Repeats the id that the lblProcessStatus locator uses. Callers can build a By.id for the
       	 * same label without going through the proxy field.
       	 */
       	public String lblProcessStatus_ID = "CoPolicySelectPg_PolicyGrid_lblProcessingStatus";
       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_lblProcessingStatus")
    	public WebElement lblProcessStatus;       	

       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_lblPolicyNo")
    	public WebElement lblPolicyNo;
       	
       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_lblProgramLOB")
    	public WebElement lblLOB;

       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_lblInsuredNm")
    	public WebElement lblInsuredName;
       	
       	@FindBy(id = "CoPolicySelectPg_PolicyGrid_lblBilledPrem")
    	public WebElement lblPolicyBilledPremium;
    }   

    //Policy Preview Page Object Class
    public static class PolicyPreview 
    {
    	public static PolicyPreview getPolicyPreview(WebDriver driver) {
    		return PageFactory.initElements(driver, PolicyPreview.class);
    	}

    	@FindBy(id="dgCoTransactionList_SaveButton_0")
    	public WebElement btnSave;   	
    }   
 
    //Policy Summary Page Object Class
    public static class PolicySummary 
    {
    	public static PolicySummary getPolicySummary(WebDriver driver) {
    		return PageFactory.initElements(driver, PolicySummary.class);
    	}

    	@FindBy(id = "CoPolicySummary_txtQuoteNo")
    	public WebElement lblQuoteNo;
    	
    	@FindBy(id = "CoPolicySummary_CoPolicy_EffectiveDt")
    	public WebElement lblEffectiveDate;
    	
    	@FindBy(id = "CoPolicySummary_CoPolicy_ExpirationDate")
    	public WebElement lblExpirationDate;
    	
    	@FindBy(id = "CoPolicySummary_CoPolicy_SystemAssignId")
    	public WebElement lblSAN;

    	@FindBy(id = "CoPolicySummary_txtVerbose")
    	public WebElement lblTransaction;
    	
    	@FindBy(id = "CoPolicySummary_CoTransInfo_TransEffDt")
    	public WebElement lblTransEffectiveDate;    	

    	@FindBy(id = "CoPolicySummary_CoPolicy_PredState")
    	public WebElement lblPredState;

    	/**
    	 * Shares its name with SelectExistingQuote.lblInsuredName but points to a different id, so
    	 * the two fields read different controls.
    	 */
    	@FindBy(id = "CoPolicySummary_txtInsuredName")
    	public WebElement lblInsuredName;
    }   

    //PD Common Page Navigation
    public static class PDNavigation 
    {
    	public static PDNavigation getPDNavigation(WebDriver driver) {
    		return PageFactory.initElements(driver, PDNavigation.class);
    	}

    	/**
    	 * These XPaths match on the title attribute alone, so they hit whichever element with that
    	 * title the current page has. When several match, findElement uses the first in document
    	 * order.
    	 */
    	@FindBy(xpath = "//button[@title = 'Save']")
    	public WebElement btnSave;
    	
    	@FindBy(xpath = "//button[@title = 'Cancel']")
    	public WebElement btnCancel;
    	
    	@FindBy(xpath = "//button[@title = 'Back']")
    	public WebElement btnBack;

    	@FindBy(xpath = "//button[@title = 'Next']")
    	public WebElement btnNext;
    	
    	@FindBy(xpath = "//a[@title = 'Signoff']")
    	public WebElement lnkSignOff;  
    	
    	@FindBy(xpath = "//a[@title = 'Help']")
    	public WebElement lnkHelp;
   	
    	@FindBy(xpath = "//a[@title = 'Help About']")
    	public WebElement lnkHelpAbout;  
    	
    	@FindBy(xpath = "//a[@title = 'Tools']")
    	public WebElement lnkTools;
   	
    	@FindBy(xpath = "//a[@title = 'Utilities']")
    	public WebElement lnkUtilities;     	
    }
    
    //PD Common Messages and Dialogs
    public static class PDMessages
    {
    	public static PDMessages getPDMessages(WebDriver driver) {
    		return PageFactory.initElements(driver, PDMessages.class);
    	}

    	/**
    	 * contains() matches any div whose id includes messagepanel_ anywhere. If several panels
    	 * are present, the field resolves to the first one in the document.
    	 */
    	@FindBy(xpath = "//div[contains(@id, 'messagepanel_')]")
    	public WebElement divMessagePanel;
    	
    	/**
    	 * Despite the _ID suffix, this string is an XPath expression identical to the next field's
    	 * locator. It works only with By.xpath, not By.id.
    	 */
    	public String icoCloseValidationErrors_ID = "//i[@title ='Close Validation Errors']";
    	@FindBy(xpath = "//i[@title ='Close Validation Errors']")
    	public WebElement icoCloseValidationErrors;

    	@FindBy(id = "dialogDesc")
    	public WebElement lblDeleteConfirmationMessage;
    	
    	/**
    	 * Matches any button whose own text contains Ok as a substring, case-sensitively. The
    	 * first matching button in the document is used, which may not belong to the dialog that
    	 * has focus.
    	 */
    	@FindBy(xpath = "//button[contains(text(), 'Ok')]")
    	public WebElement btnDeleteConfirmationOK;
    }        
    
    //PD Underwriting Information Page
    public static class UnderwritingInfo
    {
    	public static UnderwritingInfo getUnderwritingInfo(WebDriver driver) {
    		return PageFactory.initElements(driver, UnderwritingInfo.class);
    	}

    	@FindBy(id = "CoUwrTaskDetailsHTML_CoUndwrInfoInput_ApproveInd_LST_comboboxwrapper")
    	public WebElement ddUnderwritingAction;
    
    	@FindBy(id = "CoUwrTaskDetailsHTML_txtNewComment")
    	public WebElement txtNewComment;
    }  

    //PD New Transaction Information Page
    public static class TransactionInfo
    {
    	public static TransactionInfo getTransactionInfo(WebDriver driver) {
    		return PageFactory.initElements(driver, TransactionInfo.class);
    	}    	
    	
    	/**
    	 * The dropdown fields in this class are bound to ids ending in _comboboxwrapper, so
    	 * interactions go to the element that carries that id.
    	 */
    	@FindBy(id = "CoPolicyNewTransHTML_CoPolicy_LobCode_LST_comboboxwrapper")
    	public WebElement ddLineOfBusiness;
    	
    	@FindBy(id = "CoPolicyNewTransHTML_CoPolicy_PolicyType_LST_comboboxwrapper")
    	public WebElement ddPolicyType;    	
    	
    	@FindBy(id = "CoPolicyNewTransHTML_CoTransInfo_TransTypeCd_LST_comboboxwrapper")
    	public WebElement ddTransactionType;
    	
    	@FindBy(id = "CoPolicyNewTransHTML_CoPolicy_QuoteIdDesc_FLD")
    	public WebElement txtQuoteIDDescription;
    }
    
    //PD Validation Error Popup
    public static class ValidationError
    {
    	public static ValidationError getValidationError(WebDriver driver) {
    		return PageFactory.initElements(driver, ValidationError.class);
    	}    	

    	@FindBy (id = "alertTitle")
    	public WebElement divTitle;
    	
    	@FindBy (id = "alertDesc")
    	public WebElement divDescription;

    	@FindBy (xpath = "//button[@class = 'btn btn-primary autofocus']")
    	public WebElement btnOK;
    }    
}
