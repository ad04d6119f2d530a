/*
 * Groups Selenium page objects for the shared policy-entry screens: common insured and policy
 * information, the location list, the add-location form, the city lookup table and the
 * new-transaction form. Each nested class is built by its static factory, which hands the class to
 * PageFactory.initElements. That call fills each @FindBy field with a lazy proxy bound to the
 * given driver, so no element is searched for until a method is called on it. Many locators accept
 * two id prefixes or match only an id fragment, so one field can serve more than one screen
 * variant. Besides the driver-bound proxies, the classes hold only two plain locator strings.
 */
package fcci.co.objects;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

/**
 * Has no members of its own; it only namespaces the nested static page classes, each of which can
 * be used without an instance of the outer class.
 */
public class CommonPages {
	/*****
	 * Common Information Page Class
	 */
	public static class CommonInformation {
		/**
		 * PageFactory creates CommonInformation through its implicit constructor and wires each
		 * annotated field. The proxies search again on each call, so this may run before the page
		 * is shown, and a missing element fails only when its field is first used.
		 */
		public static CommonInformation getCommonPage(WebDriver driver) {
			return PageFactory.initElements(driver, CommonInformation.class);
		}
		
		/**
		 * Holds the same expression as the annotation on lblCommonInformationHeader, as text that
		 * can be turned into a By locator; change both together or they will point at different
		 * elements.
		 */
		public String lblCommInformationHeaderXPath = "//h4[(@id = 'CoCommonInfoFIHTML_SectionHeader1') or (@id = 'CoWkCommonInfoHTML_SectionHeader1')]";
		@FindBy(xpath = "//h4[(@id = 'CoCommonInfoFIHTML_SectionHeader1') or (@id = 'CoWkCommonInfoHTML_SectionHeader1')]")
		public WebElement lblCommonInformationHeader;
		
		/**
		 * The or-condition accepts either the CoCommonInfoFIHTML or the CoWkCommonInfoHTML id, so
		 * the field resolves on whichever of the two page variants is loaded; several fields here
		 * follow this pattern.
		 */
		@FindBy(xpath = "//input[(@id='CoCommonInfoFIHTML_CoPolicy_AccountNo_FLD') or (@id='CoWkCommonInfoHTML_CoPolicy_AccountNo_FLD')]")
		public WebElement txtAccountNumber;
		
		@FindBy(xpath = "//input[(@id='CoCommonInfoFIHTML_CoProducer_ProducerId_FLD') or (@id='CoWkCommonInfoHTML_CoProducer_ProducerId_FLD')]")
		public WebElement txtAgencyId;
		
		/**
		 * Unlike most neighbouring fields, this locator, like txtDBAName, matches only the
		 * CoCommonInfoFIHTML id.
		 */
		@FindBy(xpath = "//input[(@id='CoCommonInfoFIHTML_CoProducer_ProducerNm')]")
		public WebElement txtAgencyName;
		
		@FindBy(xpath = "//input[(@id='CoCommonInfoFIHTML_CoInsuredInfo_CityNm_FLD') or (@id='CoWkCommonInfoHTML_CoInsuredInfo_CityNm_FLD')]")
		public WebElement txtCity;
		
		@FindBy(xpath = "//input[(@id='CoCommonInfoFIHTML_CoDBAAKAInfo_DBAAKANm_FLD')]")
		public WebElement txtDBAName;
		
		/**
		 * contains() matches any input whose id includes the fragment, whatever its prefix; if
		 * several do, findElement returns the first in document order.
		 */
		@FindBy(xpath = "//input[contains(@id, '_EffectiveDt_FLD')]")
		public WebElement txtEffectiveDate;
		
		@FindBy(xpath = "//input[contains(@id, '_ExpirationDate_FLD')]")
		public WebElement txtExpirationDate;
		
		@FindBy(xpath = "//input[contains(@id, '_CoInsuredInfo_FEINId_FLD')]")
		public WebElement txtFEIN;
		
		/**
		 * Insured name is found on a textarea tag, not an input, so the tag in the path differs
		 * from the neighbouring fields.
		 */
		@FindBy(xpath = "//textarea[contains(@id, '_CoInsuredInfo_InsuredNm')]")
		public WebElement txtInsuredName;
		
		@FindBy(xpath = "//input[contains(@id, '_CoInsuredInfo_AddrLine1Tx_FLD')]")
		public WebElement txtAddressLine1;
		
		@FindBy(xpath = "//input[contains(@id, '_CoInsuredInfo_AddrLine2Tx_FLD')]")
		public WebElement txtAddressLine2;
		
		@FindBy(xpath = "//input[contains(@id, '_CoBusinessInfo_NAICCd_FLD')]")
		public WebElement txtNAICCode;
		
		@FindBy(xpath = "//input[contains(@id, '_CoBusinessInfo_NAICTx_FLD')]")
		public WebElement txtNAICDescription;
		
		@FindBy(xpath = "//input[contains(@id, '_CoBusinessInfo_SICCd_FLD')]")
		public WebElement txtSICCode;
		
		@FindBy(xpath = "//input[contains(@id, '_CoPolicy_ExternalSystemRefCd_FLD')]")
		public WebElement txtSubmissionNo;
		
		@FindBy(xpath = "//input[contains(@id, '_CoInsuredInfo_ZipCd_FLD')]")
		public WebElement txtZipCode;
		
		/**
		 * Found by exact id, so it resolves only on the CoCommonInfoFIHTML page; ddLineOfBusiness
		 * matches the same id ending under any prefix and so finds this same span there.
		 */
		@FindBy(id = "CoCommonInfoFIHTML_cboAddLob_comboboxwrapper")
		public WebElement ddAddLOB;
		
		/**
		 * Dropdown fields locate the comboboxwrapper span rather than a select tag, so Selenium's
		 * Select helper would reject them as the wrong tag.
		 */
		@FindBy(xpath = "//span[contains(@id, '_AuditFrequencyInd_LST_comboboxwrapper')]")
		public WebElement ddAuditPeriod;
		
		@FindBy(xpath = "//span[contains(@id, '_CoBusinessInfo_BusinessTypeCd_LST_comboboxwrapper')]")
		public WebElement ddBusinessType;
		
		@FindBy(xpath = "//span[contains(@id, '_CoInsuredInfo_CountryCd_LST_comboboxwrapper')]")
		public WebElement ddCountry;
		
		@FindBy(xpath = "//span[contains(@id, '_CoDBAAKAInfo_DBAAKATypeCd_LST_comboboxwrapper')]")
		public WebElement ddDBA;
		
		@FindBy(xpath = "//span[contains(@id, '_CoBusinessInfo_IndustryGrpCd_LST_comboboxwrapper')]")
		public WebElement ddIndustryGroupCode;
		
		@FindBy(xpath = "//span[contains(@id, '_CoPolicy_InsCoCd_LST_comboboxwrapper')]")
		public WebElement ddInsuranceCompany;
		
		@FindBy(xpath = "//span[contains(@id, '_cboAddLob_comboboxwrapper')]")
		public WebElement ddLineOfBusiness;
		
		/**
		 * Requires both fragments anywhere in the id, so text between the NAICCd part and the
		 * wrapper suffix is allowed; txtNAICCode's element is an input, not a span, so it is never
		 * matched here.
		 */
		@FindBy(xpath = "//span[(contains(@id, '_CoBusinessInfo_NAICCd')) and (contains(@id, '_comboboxwrapper'))]")
		public WebElement ddNAICCode;
		
		@FindBy(xpath = "//span[contains(@id, '_CoPolicy_PkgProgCd_LST_comboboxwrapper')]")
		public WebElement ddPackageProgram;
		
		/**
		 * Matches a wrapper span whose id has either _PredState or PrimaryState together with
		 * _LST_comboboxwrapper, covering both spellings of the state dropdown id.
		 */
		@FindBy(xpath = "//span[((contains(@id, '_PredState') or contains(@id, 'PrimaryState')) and contains(@id, '_LST_comboboxwrapper'))]")
		public WebElement ddPredominantState;
		
		@FindBy(xpath = "//span[contains(@id, '_CoRetailAgent_AgentId_LST_comboboxwrapper')]")
		public WebElement ddProducer;
		
		@FindBy(xpath = "//span[contains(@id, '_CoInsuredInfo_StateCd_LST_comboboxwrapper')]")
		public WebElement ddState;
		
		@FindBy(id = "CoCommonInfoFIHTML_imgAddLob")
		public WebElement btnAddLOB;
		
		/**
		 * Matches any button whose id contains AddressValidation; AddLocation.btnValidateAddress
		 * uses the narrower fragment HTML_cmdAddressValidation.
		 */
		@FindBy(xpath = "//button[contains(@id, 'AddressValidation')]")
		public WebElement btnZipCodeValidation;
	}
	
	/*************
	 * Location Schedule
	 */
	public static class LocationSchedule {
		/**
		 * Same factory pattern as getCommonPage: initElements builds the instance and binds its
		 * two fields to the driver.
		 */
		public static LocationSchedule getLocationSchedule(WebDriver driver) {
			return PageFactory.initElements(driver, LocationSchedule.class);
		}
		@FindBy(id = "CoLocations_dgLocationList_Row_AddNew")
		public WebElement btnAddLocation;
		
		/**
		 * Locates the location grid as a whole; rows and cells have to be searched for beneath it.
		 */
		@FindBy(id = "CoLocations_dgLocationList")
		public WebElement tblLocationList;
	}
	
	/*************
	 * Add Location
	 */
	public static class AddLocation {
		public static AddLocation getAddLocation(WebDriver driver) {
			return PageFactory.initElements(driver, AddLocation.class);
		}
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_DisttoWaterCd_LST_comboboxwrapper")
		public WebElement dd1000FtWaterSource;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_CityLmtCd_LST_comboboxwrapper")
		public WebElement ddCityLimits;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_PrimaryAddressOvrdInd_LST_comboboxwrapper")
		public WebElement ddPrimaryAddress;
		
		/**
		 * State, city, the three address lines and the location description match an id fragment
		 * after any prefix; the other fields in this class need the exact CoLocBldgAddHTML id.
		 */
		@FindBy(xpath = "//span[contains(@id, 'HTML_CoLocation_StateCd_LST_comboboxwrapper')]")
		public WebElement ddState;
		
		@FindBy(id = "CoLocBldgAddHTML_DynamicStoreButtons_AddNewBldg")
		public WebElement btnAddNewBuilding;
		
		@FindBy(id = "CoLocBldgAddHTML_cmdCityFileLookup")
		public WebElement btnCityHelp;
		
		@FindBy(id = "CoLocBldgAddHTML_DynamicStoreButtons_CopyToNewBldg")
		public WebElement btnCopyToNewBuilding;
		
		@FindBy(id = "CoLocBldgAddHTML_DynamicStoreButtons_ButtonGeoCoding")
		public WebElement btnGeoCoding;
		
		@FindBy(xpath = "//button[contains(@id, 'HTML_cmdAddressValidation')]")
		public WebElement btnValidateAddress;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_CILocInd")
		public WebElement cbxCrimePredominantLocation;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_IMLocInd")
		public WebElement cbxIMPredominantLocation;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_IALocInd")
		public WebElement cbxIAPredominantLocation;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_BldgNo_FLD")
		public WebElement txtBuildingNo;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_BldgOccupancyTx_FLD")
		public WebElement txtBuildingOccupancy;
		
		@FindBy(xpath = "//input[contains(@id, 'HTML_CoLocation_CityNm_FLD')]")
		public WebElement txtCity;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_CntsOccupancyTx_FLD")
		public WebElement txtContentsOccupancy;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_CountyNm_FLD")
		public WebElement txtCounty;
		
		@FindBy(xpath = "//textarea[contains(@id, 'HTML_CoLocation_BusinessTx')]")
		public WebElement txtLocationDescription;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_LocNo_FLD")
		public WebElement txtLocationNo;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_MilesFireStationCt_FLD")
		public WebElement txtMilesToFireStation;
		
		@FindBy(xpath = "//input[contains(@id, 'HTML_CoLocation_AddressLine1Tx_FLD')]")
		public WebElement txtStreetAddress1;
		
		@FindBy(xpath = "//input[contains(@id, 'HTML_CoLocation_AddressLine2Tx_FLD')]")
		public WebElement txtStreetAddress2;
		
		@FindBy(xpath = "//input[contains(@id, 'HTML_CoLocation_AddressLine3Tx_FLD')]")
		public WebElement txtStreetAddress3;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_TaxDistCityCd_FLD")
		public WebElement txtTaxDistrict;
		
		@FindBy(id = "CoLocBldgAddHTML_CoLocation_ZipCd_FLD")
		public WebElement txtZipCode;
	}
	
	/*****
	 * City File Inquiry Info
	 */
	public static class CityFileInquiryInfo {
		public static CityFileInquiryInfo getCityFileInquiryInfo(WebDriver driver) {
			return PageFactory.initElements(driver, CityFileInquiryInfo.class);
		}
		
		/**
		 * Holds the id from the annotation below as plain text, for building a locator by id; both
		 * must change together.
		 */
		public String tblCityList_ID = "CoCityFileLookupDBHTML_dgCityList";
		@FindBy(id = "CoCityFileLookupDBHTML_dgCityList")
		public WebElement tblCityList;
	}
	
	/*****
	 * Transaction Info
	 */
	public static class TransactionInfo {
		public static TransactionInfo getTransactionInfo(WebDriver driver) {
			return PageFactory.initElements(driver, TransactionInfo.class);
		}
		
		@FindBy(id = "CoPolicyNewTransHTML_CoPolicy_LobCode_LST_comboboxwrapper")
		public WebElement ddLineOfBusiness;
		
		@FindBy(id = "CoPolicyNewTransHTML_CoPolicy_PolicyType_LST_comboboxwrapper")
		public WebElement ddPolicyType;
		
		@FindBy(id = "CoPolicyNewTransHTML_CoTransInfo_TransTypeCd_LST_comboboxwrapper")
		public WebElement ddTransactionType;
		
		@FindBy(id = "CoPolicyNewTransHTML_CoPolicy_QuoteIdDesc_FLD")
		public WebElement txtQuoteIDDescription;
	}
}
