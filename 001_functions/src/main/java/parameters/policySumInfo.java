package parameters;

/** 
 *  Description: This class holds data from Policy Summary Page
 *               
 */
public class policySumInfo 
{
	public String SAN = ""; 				//Policy System Assignment Number
	public String EffectiveDate = "";		//Policy Effective Date
	public String PolicyBilledPremium = ""; //Policy Billed Premium
	public String TransactionPremium = "";  //Transaction Premium
	public String PolicyNumber = "";		//Policy Number
	
	//Policy Action that was performed
	public String PolicyAction = "";
}
