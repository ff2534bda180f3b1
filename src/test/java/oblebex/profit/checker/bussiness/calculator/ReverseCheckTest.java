/*
 * Tests the reverse check, which works out a sale amount from a check amount and the rates. The
 * first test saves a check through the calculator, so the reverse screen's rates come from it. The
 * second runs on empty storage and only meets refusals.
 */
package oblebex.profit.checker.bussiness.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static oblebex.profit.checker.bussiness.calculator.Screens.click;
import static oblebex.profit.checker.bussiness.calculator.Screens.text;
import static oblebex.profit.checker.bussiness.calculator.Screens.type;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReverseCheckTest {
    private final Activity launcher = Screens.launcher();

    @Test
    public void reverseCheckStartsWithTheSavedRatesAndWorksBackToTheSale() {
        Activity calculator = Screens.open(launcher, "Profit check");
        // Saves income tax 5 %, GST 17 % and CMA deduction 2 %; the reverse screen then shows the
        // 2 as its other-tax rate.
        Dialog saving = ProfitCheckTest.check(calculator, "Apples", "100", "117", "10", "17", "5", "2", "0", "0");
        click(saving.getWindow().getDecorView(), "Save");

        Activity reverse = Screens.open(launcher, "Reverse check");
        assertEquals("5", text(reverse, R.id.et_incomeTax));
        assertEquals("17", text(reverse, R.id.et_gstTax));
        assertEquals("2", text(reverse, R.id.et_otherTax));
        type(reverse, R.id.et_checkAmount, "1000");
        click(reverse.getWindow().getDecorView(), "Check");
        Dialog result = Screens.dialog();
        // Figures are parsed as floats and compared within 0.01, so their decimal count is not
        // pinned, but they must use a dot.
        assertEquals(1000f, Float.parseFloat(text(result, R.id.dia_chAmount)), 0.01f);
        assertEquals(54.00f, Float.parseFloat(text(result, R.id.dia_incomTaxAmount)), 0.01f);
        assertEquals(31.38f, Float.parseFloat(text(result, R.id.dia_oneFifthofGST)), 0.01f);
        assertEquals(21.60f, Float.parseFloat(text(result, R.id.dia_otherTaxAmount)), 0.01f);
        // The expected total equals the check amount plus the income tax and one-fifth GST, 1000 +
        // 54.00 + 31.38; the other-tax amount is not part of that sum.
        assertEquals(1085.38f, Float.parseFloat(text(result, R.id.dia_totalSaleAmount)), 0.01f);

        click(result.getWindow().getDecorView(), "OK");
        assertFalse(result.isShowing());
        // Check can be pressed again after OK and opens a fresh dialog, which the cross button
        // closes.
        click(reverse.getWindow().getDecorView(), "Check");
        Dialog again = Screens.dialog();
        again.findViewById(R.id.cross_button).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void reverseCheckWantsEveryValue() {
        Activity reverse = Screens.open(launcher, "Reverse check");
        type(reverse, R.id.et_checkAmount, "1000");
        click(reverse.getWindow().getDecorView(), "Check");
        // Without saved rates only the amount is filled, so Check is refused.
        assertEquals("Provide All Values", Screens.toast());
        type(reverse, R.id.et_incomeTax, "5");
        type(reverse, R.id.et_gstTax, "17");
        type(reverse, R.id.et_otherTax, "2");
        type(reverse, R.id.et_checkAmount, ".");
        click(reverse.getWindow().getDecorView(), "Check");
        // A lone dot as the amount is refused too: a second toast and still no dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
