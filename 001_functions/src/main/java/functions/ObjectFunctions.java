/*
 * Drives Selenium web elements for automated UI tests: typing, checkboxes, dropdown lists whose
 * ids share a prefix, and tables searched by column header and cell text. Table helpers build on
 * each other. FindColumnInTable turns a header name into a 1-based column, and FindRowInTable
 * turns search text into a 1-based row, with 0 meaning not found. The radio, link, checkbox,
 * button, read and delete helpers then act on that row. Methods taking a pdParams work on a new
 * pdParams whose sCurrClass is the caller's plus the method name, so Reporting log lines show the
 * call chain without changing the caller's object.
 */
package functions;

import com.aventstack.extentreports.Status;

import eldazo.GeneralPages;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

import parameters.pdParams;

public class ObjectFunctions  {

    public static void Click(WebElement element)
    {
        element.click();
    }
    /**
     * Does nothing for an empty string. Otherwise it sends a backspace before clear(), types the
     * value, then ARROW_DOWN and TAB to confirm any suggestion and leave the field, and waits one
     * second for the page to react.
     */
    public static void SetText(WebElement element, String InputData) throws Exception {
        if (InputData.length() > 0){
            element.sendKeys(Keys.BACK_SPACE);
            element.clear();
            element.sendKeys(InputData);
            element.sendKeys(Keys.ARROW_DOWN);
            element.sendKeys(Keys.TAB);

            Thread.sleep(1000);
        }
    }
    /**
     * Same key sequence as the two-argument overload, but only on an enabled element; a disabled
     * one is logged as ERROR with a screenshot, and nothing is typed.
     */
    public static void SetText(pdParams pParams, WebElement element, String InputData) throws Exception {
        if (InputData.length() > 0){
            if (element.isEnabled())
            {
                element.sendKeys(Keys.BACK_SPACE);
                element.clear();
                element.sendKeys(InputData);
                element.sendKeys(Keys.ARROW_DOWN);
                element.sendKeys(Keys.TAB);

                Thread.sleep(1000);
            }
            else
                Reporting.LogNodeMessage(pParams, Status.ERROR, "Object <"+element.getAttribute("id")+"> disabled.", true);
        }
    }
    /**
     * Reads the rendered innerText attribute rather than getText().
     */
    public static String GetText(WebElement element) {
        return element.getAttribute("innerText");
    }
    public static String GetAttribute(WebElement element, String attribute) {
        return element.getAttribute(attribute);
    }

    /**
     * The field's maxlength is passed to HelperFunctions.CalculateDate as a double, or 0 when the
     * attribute is absent. If parsing or calculation throws, the error is printed and sNewDate
     * stays empty, so only ARROW_DOWN and TAB are sent.
     */
    public static void SetCalculateDate(WebElement element, String InputData){
        String sNewDate = "";
        String sMaxLen;
        Double dMaxLength = 0.00;

        if (InputData.length() > 0) {
            try {
                sMaxLen = element.getAttribute("maxlength");
                if (sMaxLen != null)
                    dMaxLength = Double.parseDouble(sMaxLen);
                else
                    dMaxLength = 0.00;

                sNewDate = HelperFunctions.CalculateDate(InputData, dMaxLength);
            } catch (Exception e) {
                System.out.println("There was an error during the SetCalculateDate - " + e);
            }

            element.sendKeys(sNewDate);
            element.sendKeys(Keys.ARROW_DOWN);
            element.sendKeys(Keys.TAB);
        }
    }
    /**
     * "ON" in any letter case makes sure the box is checked; any other non-empty value makes sure
     * it is unchecked. An empty value leaves it as is, and a click only happens when the state
     * must change.
     */
    public static void SetCheckBox(WebElement element, String InputValue){

        if (InputValue.length() > 0) {
            if (InputValue.toUpperCase().equals("ON")) {
                if (!element.isSelected()) {
                    element.click();
                }
            } else {
                if (element.isSelected()) {
                    element.click();
                }
            }
        }
    }
    /**
     * Clicks the first listed item whose innerText equals ItemToSelect (ExactMatch true) or
     * contains it (false), and stops there. When no item matches, it throws
     * NoSuchElementException.
     */
    public static void SelectFromDropDown(pdParams pParams, WebElement element, String ItemToSelect, Boolean ExactMatch) throws InterruptedException {
        // open the PD combobox list and click the matching item
        for (WebElement ddItem : GetItemsFromDropDown(pParams, element)) {
            String sItemText = ddItem.getAttribute("innerText");
            if (ExactMatch ? sItemText.equals(ItemToSelect) : sItemText.contains(ItemToSelect)) {
                Click(ddItem);
                return;
            }
        }
        throw new NoSuchElementException("Cannot locate option with text: " + ItemToSelect);
    }
    public static List<WebElement> GetItemsFromDropDown(pdParams pParams, WebElement element)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".GetItemsFromDropDown()";

        String sID = element.getAttribute("id");
        WebElement ddButton = element.findElement(By.xpath(".//a/span[1]"));
        ddButton.click();

        int iP1 = sID.lastIndexOf("_");
        String sDDPath = sID.substring(0, iP1);

        Actions actions = new Actions(Params.driver);

        actions.moveToElement(element);
        actions.perform();

        List<WebElement> ddItems = element.findElements(By.xpath("//ul[@id='" + sDDPath + "_comboboxinputlist']//a"));

        // log every item with the position, character and character code of each of its characters
        for(int i = 0; i< ddItems.size(); i++)
        {
            String sItemChars = "";
            String sItemText = ddItems.get(i).getAttribute("innerText");
            for (int j = 0; j<sItemText.length(); j++) {
                // Gives each character as position, character and int code, e.g. "Ab" becomes " ||
                // 0-A-65 || 1-b-98", so characters that look alike can be told apart in the log.
                sItemChars += " || " + j + "-" + sItemText.charAt(j) + "-" + (int) sItemText.charAt(j);
            }
            Reporting.LogNodeMessage(Params, Status.INFO, sItemText + sItemChars,false);
        }
        return ddItems;
    }
    /**
     * Uses the same id-prefix rule as GetItemsFromDropDown, reads the value of
     * "<prefix>_comboboxinput", and replaces every match of the character Global.ASCIISpaceValue
     * with a plain space. replaceAll treats that character as a regex pattern.
     */
    public static String GetCurrentDDValue(pdParams pParams, WebElement element)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".GetCurrentDDValue()";

        String sID = element.getAttribute("id");

        int iP1 = sID.lastIndexOf("_");
        String sDDPath = sID.substring(0, iP1);

        Actions actions = new Actions(Params.driver);

        actions.moveToElement(element);
        actions.perform();

        String sDDValue = Params.driver.findElement(By.xpath("//input[@id = '" + sDDPath + "_comboboxinput']")).getAttribute("value");

        sDDValue = sDDValue.replaceAll(Character.toString((char) Global.ASCIISpaceValue), " ");

        return sDDValue;
    }

    /**
     * Returns the 1-based index of the first tbody row whose cell in the search column contains
     * sStringToFind, or 0 if none does. A column of 0 (empty name) checks the whole row's text.
     * The special value "!NULL" matches the first row whose cell is non-empty.
     */
    public static int FindRowInTable(pdParams pParams, WebElement element, String sStringToFind, String sColumnNameToSearch)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".FindRowInTable()";

        int foundRow = 0;
        String sSearchXpath = "";
        WebElement tableCell = null;

        List<WebElement> tableRows = element.findElements(By.xpath(".//tbody//tr"));

        Actions actions = new Actions(Params.driver);

        actions.moveToElement(element);
        actions.perform();

        int iSearchColumn = FindColumnInTable(element, sColumnNameToSearch);

        for (int i = 0; i < tableRows.size(); i++) {
            if (iSearchColumn == 0)
                sSearchXpath = ".//tbody//tr[" + (i + 1) + "]";
            else
                sSearchXpath = ".//tbody//tr[" + (i + 1) + "]//td[" + iSearchColumn + "]";
            // Checks with findElements first so a row without that many cells is skipped instead
            // of throwing.
            if(element.findElements(By.xpath(sSearchXpath)).size() > 0)
            {
                tableCell = element.findElement(By.xpath(sSearchXpath));
                if (sStringToFind.equals("!NULL")) {
                    if (!tableCell.getText().equals("")) {
                        return i + 1;
                    }
                } else if (tableCell.getText().contains(sStringToFind)) {
                    return i + 1;
                }
            }
        }

        return foundRow;
    }
    /**
     * A numeric name is returned as the column number itself, and an empty name returns 0, meaning
     * "whole row" to FindRowInTable. Otherwise it returns the 1-based position of the first-row th
     * whose text equals the name exactly. It returns 0 when there is no such header or when any
     * exception is caught.
     */
    public static int FindColumnInTable(WebElement element, String sColumnName)
    {
        int numCols = 0;

        sColumnName = sColumnName.replaceAll(" ", Character.toString(' '));


        try {
            if (HelperFunctions.isNumeric(sColumnName)) {
                return Integer.valueOf(sColumnName);
            }
            else if (sColumnName.length() == 0)
            {
                return 0;
            }
            else
            {
                List<WebElement> tableCols = element.findElements(By.xpath(".//tr[1]/th"));
                numCols = tableCols.size();

                for (int i = 0; i < numCols; i++) {

                    WebElement tableCell = element.findElement(By.xpath(".//tr[1]/th[" + (i + 1) + "]"));

                    if (tableCell.getText().equals(sColumnName)) {
                        return (i + 1);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return 0;
    }
    /**
     * A numeric argument is used directly as the row. Otherwise FindRowInTable finds the row, and
     * that 1-based index picks the nth tr with class "table-row". A row of 0 matches nothing, so
     * findElement throws.
     */
    public static void SelectRadioButton(pdParams pParams, WebElement element, String sTextOrRowToClick, String sColumnNameToSearch)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".SelectRadioButton()";

        int iRadIndex = 0;

        if (HelperFunctions.isNumeric(sTextOrRowToClick)) {
            iRadIndex = Integer.parseInt(sTextOrRowToClick);
        }
        else {
            iRadIndex = FindRowInTable(Params, element, sTextOrRowToClick, sColumnNameToSearch);
        }

        WebElement radioButton = element.findElement(By.xpath(".//tr[@class='table-row']["+iRadIndex+"]//input[@type='radio']"));

        radioButton.click();

    }
    public static void SelectLinkInTable(WebElement element, String sTextOrRowToClick)
    {
        System.out.println("!!!!!! SelectLinkInTable, please modify to use function with pParams");
        SelectLinkInTable(null, element, sTextOrRowToClick);
    }
    /**
     * pParams may be null; then no hover is done before the click.
     */
    public static void SelectLinkInTable(pdParams pParams, WebElement element, String sTextOrRowToClick)
    {
        pdParams Params = null;
        if (pParams != null) {
            Params = new pdParams(pParams);
            Params.sCurrClass = pParams.sCurrClass + ".SelectLinkInTable()";
        }


        List<WebElement> linksInTable = element.findElements(By.xpath(".//a"));

        // The numeric form indexes the list of all links in the element from 0, unlike the 1-based
        // table rows used elsewhere.
        if (HelperFunctions.isNumeric(sTextOrRowToClick)) {
            if (Params != null) {

                Actions actions = new Actions(Params.driver);
                actions.moveToElement(linksInTable.get(Integer.parseInt(sTextOrRowToClick)));
                actions.perform();

            }
            Click(linksInTable.get(Integer.parseInt(sTextOrRowToClick)));
        }
        else {
            // The "!text!" marker is removed before searching by text. XPath translate lowercases
            // only A–Z in the link text, and the search text is lowercased in Java, so the match
            // ignores case for ASCII letters.
            sTextOrRowToClick = sTextOrRowToClick.replace("!text!", "");

            // case-insensitive search for a link containing the text
            WebElement link = element.findElement(By.xpath(".//a[contains(translate(., 'ABCDEFGHIJKLMNOPQRSTUVWXYZ', 'abcdefghijklmnopqrstuvwxyz'), '" + sTextOrRowToClick.toLowerCase() + "')]"));

            if (Params != null) {

                Actions actions = new Actions(Params.driver);
                actions.moveToElement(link);
                actions.perform();
            }

            Click(link);
        }
    }
    public static void SetCheckBoxInTable(pdParams pParams, WebElement element, String Value, String sTextOrRowToFind, String sColumnNameToSearch)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".SetCheckBoxInTable()";

        int row = FindRowInTable(Params, element, sTextOrRowToFind, sColumnNameToSearch);


        // The row number picks the nth checkbox anywhere in the element, counted from 1 in
        // document order.
        WebElement ckbx = element.findElement(By.xpath("(.//input[@type = 'checkbox'])["+row+"]"));

        SetCheckBox(ckbx, Value);


    }
    public static void ClickButtonInTable(pdParams pParams, WebElement element, String sTextOrRowToFind, String sColumnNameToSearch, String sButtonBaseID)
    {

        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".ClickButtonInTable()";


        int row = FindRowInTable(Params, element, sTextOrRowToFind, sColumnNameToSearch);


        // Button ids are zero-based: with base "btnEdit_" and row 3 the id is "btnEdit_2".
        WebElement btn = element.findElement(By.id(sButtonBaseID + Integer.toString(row - 1)));

        Click(btn);

    }
    /**
     * Returns the text of the sColumnNameToReturn cell in the first row matching sStringToFind in
     * sColumnNameToSearch. If the return column resolves to 0, the whole row's text is returned.
     * Paged tables are walked with the Next Page button. If no page matches, it logs FAIL with a
     * screenshot and returns "".
     */
    public static String GetValueFromTable(pdParams pParams, WebElement element, String sStringToFind, String sColumnNameToSearch, String sColumnNameToReturn)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".GetValueFromTable()";

        int iTotPages = 1;
        int iRowToSearch = 0;
        int iDataCol = 0;
        String sTableXPath = "";

        String elementID = element.getAttribute("id");

        // The page count is read only when a "<id>_pagingContainer" exists; otherwise the table is
        // treated as a single page.
        if (Params.driver.findElements(By.id(elementID + "_pagingContainer")).size() > 0)
            iTotPages = Integer.parseInt(Params.driver.findElement(By.xpath("//div[@id='"+elementID+"_pagingContainer']//span[contains(@data-bind, 'totalPages')]")).getAttribute("innerText"));

        iDataCol = FindColumnInTable(element, sColumnNameToReturn);

        for (int iPageCount = 0; iPageCount < iTotPages; iPageCount++) {
            // re-find the row to search here; so if there are multiple pages, and the search criteria is on the second page, it will be found
            iRowToSearch = FindRowInTable(Params,element, sStringToFind, sColumnNameToSearch);

            sTableXPath = "(//table[@id='" + elementID + "']//tr[contains(@class, 'table-row')])[" + iRowToSearch + "]";

            if (iDataCol > 0)
                sTableXPath = sTableXPath + "//td[" + iDataCol + "]";

            if (iRowToSearch > 0)
                return element.findElement(By.xpath(sTableXPath)).getText();

            // loop through pages [when multiple pages];
            if (iTotPages > 1 && iTotPages != iPageCount + 1) {
                Params.driver.findElement(By.xpath("//button[@title='Next Page']")).click();
                Global.WaitForPDSWait(Params, 30);
            }
        }

        Reporting.LogNodeMessage(Params, Status.FAIL, "Unable to find a cell in column "+sColumnNameToReturn+" from the column "+sColumnNameToSearch+" - and searched for row "+sStringToFind, true);
        return "";
    }
    /**
     * Deletes the first matching row, searching page by page as GetValueFromTable does. The steps
     * run in order: click the row's "_Delete" icon, wait, check the confirmation text if
     * sExpectedMsg is non-empty, confirm with OK, and wait. It then calls Global.SavePage unless
     * sValidateMessage is "NOSAVE", and finally checks that the row is no longer found. It stops
     * after one deletion, and logs ERROR without a screenshot if no page holds the row.
     */
    public static void DeleteRowFromTable(pdParams pParams, WebElement element, String sStringToFind, String sColumnNameToSearch, String sExpectedMsg, String sValidateMessage)
    {
        pdParams Params = new pdParams(pParams);
        Params.sCurrClass = pParams.sCurrClass + ".DeleteRowFromTable()";

        int iTotPages = 1;
        int iRowToSearch = 0;
        int iDataCol = 0;
        String sDeleteBtnXPath = "";

        String elementID = element.getAttribute("id");

        if (Params.driver.findElements(By.id(elementID + "_pagingContainer")).size() > 0)
            iTotPages = Integer.parseInt(Params.driver.findElement(By.xpath("//div[@id='"+elementID+"_pagingContainer']//span[contains(@data-bind, 'totalPages')]")).getAttribute("innerText"));

        // The message-dialog elements are looked up once, before any page change, and used after
        // the delete click.
        GeneralPages.PDMessages msgs = GeneralPages.PDMessages.getPDMessages(Params.driver);

        for (int iPageCount = 0; iPageCount < iTotPages; iPageCount++) {
            // re-find the row to search here; we may be on the next page
            iRowToSearch = FindRowInTable(Params, element, sStringToFind, sColumnNameToSearch);

             if (iRowToSearch > 0) {
                // The delete icon is the nth element whose id contains "_Delete" in the table, n
                // being the row FindRowInTable found on the current page.
                sDeleteBtnXPath = "(//table[@id = '" + elementID + "']//i[contains(@id, '_Delete')])[" + iRowToSearch + "]";
                Params.driver.findElement(By.xpath(sDeleteBtnXPath)).click();
                Global.WaitForPDSWait(Params, 30);

                // validate the delete message
                if (sExpectedMsg.length() > 0)
                    Validations.AttributeMatch(Params, msgs.lblDeleteConfirmationMessage, "innerText", sExpectedMsg, "Delete Row Confirmation Message");

                Click(msgs.btnDeleteConfirmationOK);

                Global.WaitForPDSWait(Params, 30);

                // validate page save message
                if (!sValidateMessage.equals("NOSAVE"))
                    Global.SavePage(Params, sValidateMessage);

                // validate deleted row
                Validations.ValidateTableData(Params, element, sStringToFind, sColumnNameToSearch, false);
                return;
            }

            // loop through pages [when multiple pages];
            if (iTotPages > 1 && iTotPages != iPageCount + 1) {
                Params.driver.findElement(By.xpath("//button[@title='Next Page']")).click();
                Global.WaitForPDSWait(Params, 30);
            }
        }

        Reporting.LogNodeMessage(Params, Status.ERROR, "Unable to find the row to delete with the search string - "+sStringToFind, false);

    }

}
