/*
 * Robolectric tests of the profit check: filling the calculator, refusing bad input, saving, and
 * then listing, searching, opening, deleting and sharing saved checks. check fills the nine inputs
 * and returns the result dialog. saveTwo leaves two saved checks, an Apples loss and then a newer
 * Pears profit, so the list puts Pears at row 0 and Apples at row 1. saved reads the stored checks
 * through DummyDatabase.
 */
package oblebex.profit.checker.bussiness.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static oblebex.profit.checker.bussiness.calculator.Screens.click;
import static oblebex.profit.checker.bussiness.calculator.Screens.dialog;
import static oblebex.profit.checker.bussiness.calculator.Screens.text;
import static oblebex.profit.checker.bussiness.calculator.Screens.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfitCheckTest {
    /**
     * Text colours the screens give to a loss and to a profit.
     */
    private static final int LOSS = Color.parseColor("#C3112C"), PROFIT = Color.parseColor("#6BC51D");
    /**
     * Input fields in the order check takes its values: title, purchase price, sale price,
     * quantity, GST %, income tax %, CMA deduction %, transport and labour charges.
     */
    private static final int[] FIELDS = {R.id.Itemtitle, R.id.Itempurchaseprice, R.id.Itemsaleprice,
            R.id.Itemquantity, R.id.Itemgsttex, R.id.Itemincometax, R.id.ItemcmaDetuction,
            R.id.Itemtransportcharges, R.id.Itemlabourharges};

    private final Activity launcher = Screens.launcher();

    /** Fills the nine fields in FIELDS order and presses Check. */
    static Dialog check(Activity calculator, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            Screens.type(calculator, FIELDS[i], values[i]);
        }
        click(calculator.getWindow().getDecorView(), "Check");
        return dialog();
    }

    /** Saves two checks through the calculator: a loss at 18 % GST, then a profit. */
    private void saveTwo() throws InterruptedException {
        Activity calculator = Screens.open(launcher, "Profit check");
        click(check(calculator, "Apples", "100", "118", "10", "18", "10", "10", "0", "0").getWindow().getDecorView(), "Save");
        // Checks are keyed by save time, so the pause gives Pears a key of its own.
        Screens.nextKey();
        click(check(calculator, "Pears", "100", "150", "10", "0", "0", "0", "5", "5").getWindow().getDecorView(), "Save");
    }

    /**
     * A new reader on each call, returning the checks stored at the time of the call.
     */
    private List<ModalDummy> saved() {
        return new DummyDatabase(RuntimeEnvironment.getApplication()).getExtraTitle();
    }

    @Test
    public void checkShowsEveryFigureWithProfitOrLoss() {
        Activity calculator = Screens.open(launcher, "Profit check");
        Dialog result = check(calculator, "Apples", "100", "118", "10", "18", "10", "10", "0", "0");
        int[] ids = {R.id.Itemtitle_dia, R.id.Itempurxhasetotal_dia, R.id.Itemsaleprice_dia,
                R.id.Itemwithoutgst_dia, R.id.Itemgstamount_dia, R.id.Itemonefifthamount_dia,
                R.id.ItemgstTobeFile_dia, R.id.Itemincometax_dia, R.id.ItemCheckAmount_dia,
                R.id.ItemCmaDeduction_dia, R.id.Itemtransportcharges_dia, R.id.Itemlabourharges_dia,
                R.id.ItemprofitRate_dia, R.id.netTxt, R.id.TotalNetProfit_dia};
        // The expected figures agree with each other: 118 × 10 = 1180 sold against 1000 bought,
        // and GST 180 is the part of 1180 above 1000. A fifth of that is 36, and the remaining 144
        // is to be filed. Income tax 118 is 10 % of 1180, 1180 − 36 − 118 = 1026, and the CMA
        // deduction 102.60 is 10 % of 1026.
        String[] shown = {"Apples", "1000.00", "1180.00", "1000.00", "180.00", "36.00", "144.00", "118.00",
                "1026.00", "102.60", "0.00", "0.00", "18.00 %", "Loss:", "-220.60"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(result, ids[i]));
        }
        // A loss colours the net figure with LOSS.
        assertEquals(LOSS, ((TextView) result.findViewById(R.id.TotalNetProfit_dia)).getCurrentTextColor());

        result.dismiss();
        Dialog profit = check(calculator, "Pears", "100", "150", "10", "0", "0", "0", "5", "5");
        assertEquals("Net Profit:", text(profit, R.id.netTxt));
        // Pears: 1500 sold less 1000 bought less 5 transport and 5 labour gives 490, so the two
        // charges count once, not per item.
        assertEquals("490.00", text(profit, R.id.TotalNetProfit_dia));
        // A profit colours the label with PROFIT.
        assertEquals(PROFIT, ((TextView) profit.findViewById(R.id.netTxt)).getCurrentTextColor());
    }

    @Test
    public void checkRefusesEmptyFieldsAndRatesOutOfRange() {
        Activity calculator = Screens.open(launcher, "Profit check");
        // An empty quantity is refused with the general message.
        check(calculator, "Apples", "100", "118", "", "18", "10", "10", "0", "0");
        assertEquals("Provide All Values", toast());
        // 51 for GST, -1 for income tax and 50.5 for CMA deduction are each refused with a message
        // naming the rate.
        check(calculator, "Apples", "100", "118", "10", "51", "10", "10", "0", "0");
        assertEquals("Provide proper gst % value like 10", toast());
        check(calculator, "Apples", "100", "118", "10", "18", "-1", "10", "0", "0");
        assertEquals("Provide proper income tax % value like 10", toast());
        check(calculator, "Apples", "100", "118", "10", "18", "10", "50.5", "0", "0");
        assertEquals("Provide proper CMA deduction % value like 10", toast());
        // A lone dot as purchase price counts as a missing value.
        check(calculator, "Apples", ".", "118", "10", "18", "10", "10", "0", "0");
        assertEquals("Provide All Values", toast());
        // None of the five attempts opened the result dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveStoresTheCheckAndKeepsTheRates() {
        Activity calculator = Screens.open(launcher, "Profit check");
        click(check(calculator, "Apples", "100", "118", "10", "18", "10", "10", "0", "0").getWindow().getDecorView(), "Do not save");
        check(calculator, "Apples", "100", "118", "10", "18", "10", "10", "0", "0").findViewById(R.id.cross_button).performClick();
        // Do not save and the cross button both close the dialog without storing the check.
        assertTrue(saved().isEmpty());

        click(check(calculator, "Apples", "100", "118", "10", "18", "10", "10", "0", "0").getWindow().getDecorView(), "Save");
        assertEquals(1, saved().size());
        assertEquals("Apples", saved().get(0).getItem_title());
        // The stored net figure is the same two-decimal text the dialog shows.
        assertEquals("-220.60", saved().get(0).getProfite_or_loss());
        // After a save, title and prices clear, quantity resets to 1, and the rates and charges
        // stay for the next check.
        String[] after = {"", "", "", "1", "18", "10", "10", "0", "0"};
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(after[i], text(calculator, FIELDS[i]));
        }
        // A newly opened calculator also starts with the saved GST rate.
        assertEquals("18", text(Screens.open(launcher, "Profit check"), R.id.Itemgsttex));

        // Reset clears every field, quantity and rates included.
        click(calculator.getWindow().getDecorView(), "Reset");
        for (int field : FIELDS) {
            assertEquals("", text(calculator, field));
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void aCommaLocaleChecksSavesAndOpensTheCheck() {
        Activity calculator = Screens.open(launcher, "Profit check");
        Dialog result = check(calculator, "Apples", "100", "118", "10", "18", "10", "10", "0", "0");
        // Under the German locale the net figure still uses a dot, and the detail screen opened
        // from the saved row shows the same figure and label.
        assertEquals("-220.60", text(result, R.id.TotalNetProfit_dia));
        assertEquals("Loss:", text(result, R.id.netTxt));
        click(result.getWindow().getDecorView(), "Save");

        Activity detail = Screens.openRow(Screens.open(launcher, "Previous checks"), 0);
        assertEquals("-220.60", text(detail, R.id.TotalNetProfit_dia_d));
        assertEquals("Loss:", text(detail, R.id.netTxt_d));
    }

    @Test
    public void previousChecksListNewestFirstAndSearchByTitle() throws InterruptedException {
        Activity empty = Screens.open(launcher, "Previous checks");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noworecod).getVisibility());

        saveTwo();
        Activity list = Screens.open(launcher, "Previous checks");
        assertEquals(View.GONE, list.findViewById(R.id.noworecod).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recyclerView_preiousProduct);
        String all = Screens.rows(rows);
        // Rows show title, net figure, date and time, newest first.
        assertTrue(all, all.matches("Pears 490.00 \\d\\d-\\w{3}-\\d{4} \\d+:\\d\\d [AP]M\nApples -220.60 .*\n"));
        assertEquals(PROFIT, ((TextView) rows.getChildAt(0).findViewById(R.id.Row_itemprofit_val)).getCurrentTextColor());
        assertEquals(LOSS, ((TextView) rows.getChildAt(1).findViewById(R.id.Row_itemprofit_val)).getCurrentTextColor());

        // Lowercase "app" finds Apples, so the search ignores case.
        Screens.type(list, R.id.inputSearch, "app");
        assertTrue(Screens.rows(rows).matches("Apples -220.60 [^\n]*\n"));
        Screens.type(list, R.id.inputSearch, "");
        assertEquals(all, Screens.rows(rows));
    }

    @Test
    public void openingACheckShowsItsInputsAndFigures() throws InterruptedException {
        saveTwo();
        Activity list = Screens.open(launcher, "Previous checks");
        // Row 1 is Apples, the older check.
        Activity detail = Screens.openRow(list, 1);
        assertEquals(PreviousDetailActivity.class, detail.getClass());
        assertEquals("Apples", text(detail, R.id.titlename));
        // The detail shows the GST rate with a percent sign and the sale price as typed, next to
        // figures worked to two decimals.
        assertEquals("18 %", text(detail, R.id.Itemgsttex_d));
        assertEquals("118", text(detail, R.id.Itemsaleprice_d));
        assertEquals("36.00", text(detail, R.id.Itemonefifthamount_dia_d));
        assertEquals("1026.00", text(detail, R.id.ItemCheckAmount_dia_d));
        assertEquals("Loss:", text(detail, R.id.netTxt_d));
        // The detail works the figures out again: they agree with the net figure that was saved.
        assertEquals("-220.60", text(detail, R.id.TotalNetProfit_dia_d));
    }

    @Test
    public void deletingACheckAsksFirst() throws InterruptedException {
        saveTwo();
        Activity list = Screens.open(launcher, "Previous checks");
        RecyclerView rows = list.findViewById(R.id.recyclerView_preiousProduct);
        Screens.rows(rows);
        // Row 0 is Pears; answering no keeps both checks, and answering yes removes Pears and
        // leaves Apples.
        Screens.delete(rows, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, saved().size());

        Screens.delete(rows, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, saved().size());
        assertEquals("Apples", saved().get(0).getItem_title());
        assertTrue(Screens.rows(rows).startsWith("Apples"));
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void savingAndSharingTheSummaryImage() throws InterruptedException {
        saveTwo();
        Activity list = Screens.open(launcher, "Previous checks");
        Activity detail = Screens.openRow(list, 0);

        click(detail.getWindow().getDecorView(), "Save to gallery");
        // The check screen's toast text differs from the bill screen's "Saved".
        assertEquals("Record save to gallery", toast());

        Screens.shareImage(detail);
    }
}
