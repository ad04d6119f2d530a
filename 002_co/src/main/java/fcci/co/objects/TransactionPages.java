/*
 * Collects page objects for policy transaction screens: cancellation, endorsement and the commit
 * step that issues the change. Each nested class is created through its static factory with
 * PageFactory.initElements, which binds lazy element proxies to the driver so lookups happen only
 * when a field is used. Three classes locate the same transaction effective date id.
 */
package fcci.co.objects;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class TransactionPages {
	/*****
	 * Cancellation Policy Info
	 */
	public static class CancellationPolInfo {
		public static CancellationPolInfo getCancellationPolInfo(WebDriver driver) {
			return PageFactory.initElements(driver, CancellationPolInfo.class);
		}
		
		@FindBy(id = "CoTransactionDataHTML_DynamicStore_TransEffectiveDt_FLD")
		public WebElement txtTransEffDate;
	}
	
	/*****
	 * Cancellation Transaction Info
	 */
	public static class CancellationTransInfo {
		public static CancellationTransInfo getCancellationTransInfo(WebDriver driver) {
			return PageFactory.initElements(driver, CancellationTransInfo.class);
		}
		
		@FindBy(id = "CoCancellationNoticeTransHTML_CoFIInfo_FutureEffDt")
		public WebElement txtCancellationDate;
		
		/**
		 * The four dropdowns match any id containing the TransHTML_CoTransInfo fragment, while the
		 * cancellation date needs its exact CoCancellationNoticeTransHTML id.
		 */
		@FindBy(xpath = "//span[contains(@id, 'TransHTML_CoTransInfo_CancelMethod_LST_comboboxwrapper')]")
		public WebElement ddCancelMethod;
		
		@FindBy(xpath = "//span[contains(@id, 'TransHTML_CoTransInfo_ReasonCd_LST_comboboxwrapper')]")
		public WebElement ddReasonCode;
		
		@FindBy(xpath = "//span[contains(@id, 'TransHTML_CoTransInfo_RewrittenInd_LST_comboboxwrapper')]")
		public WebElement ddRewrittenInd;
		
		@FindBy(xpath = "//span[contains(@id, 'TransHTML_CoTransInfo_EndtPremWaiveInd_LST_comboboxwrapper')]")
		public WebElement ddWaiveUntilAudit;
	}

	/*****
	 * Endorsement OOSE Message
	 */
	public static class EndorsementOOSEMsg {
		public static EndorsementOOSEMsg getEndorsementOOSEMsg(WebDriver driver) {
			return PageFactory.initElements(driver, EndorsementOOSEMsg.class);
		}
		
		@FindBy(id = "CoTransactionDataHTML_DynamicStore_TransEffectiveDt_FLD")
		public WebElement txtTransEffDate;
		
		/**
		 * Located by the bare id dialogDesc, with no page prefix, unlike the other fields in these
		 * classes.
		 */
		@FindBy(id = "dialogDesc")
		public WebElement lblDialogDescription;
		
		/**
		 * Matches a button whose text node is exactly Yes; surrounding spaces or extra text make
		 * it miss, and with several such buttons the first in document order is used.
		 */
		@FindBy(xpath = "//button[text() = 'Yes']")
		public WebElement btnYes;
	}
	
	/*****
	 * Endorsement Policy Info
	 */
	public static class EndorsementPolicyInfo {
		public static EndorsementPolicyInfo getEndorsementPolicyInfo(WebDriver driver) {
			return PageFactory.initElements(driver, EndorsementPolicyInfo.class);
		}
		
		@FindBy(id = "CoTransactionDataHTML_DynamicStore_TransEffectiveDt_FLD")
		public WebElement txtTransEffDate;
	}
	
	/*****
	 * Endorsement Renewal (Commit)
	 */
	public static class EndorsementRenewal {
		public static EndorsementRenewal getEndorsementRenewal(WebDriver driver) {
			return PageFactory.initElements(driver, EndorsementRenewal.class);
		}
		
		/**
		 * Like the other dropdowns, this finds the comboboxwrapper span, not a select element.
		 */
		@FindBy(id = "CoCommitHTML_DynamicStoreXTerm_MethodCd_LST_comboboxwrapper")
		public WebElement ddIWantTo;
		
		@FindBy(id = "CoCommitHTML_cmdCommit")
		public WebElement btnIssue;
	}
}
