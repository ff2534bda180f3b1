/*
 * Robolectric tests that make bills from the launcher through the Screens helpers, then check what
 * the screens show and what DummyDatabase holds afterwards. Each test gets a new launcher and
 * database reader. saveTwo gives the later tests two saved bills, Ali's discounted one and then
 * Sara's, and because the lists put the newest first, Sara is row 0 and Ali row 1. The expected
 * figures come from Soap at 12.5 × 3 = 37.50 and Pen at 5 × 2 = 10.00, a subtotal of 47.50.
 */
package oblebex.profit.checker.bussiness.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static oblebex.profit.checker.bussiness.calculator.Screens.click;
import static oblebex.profit.checker.bussiness.calculator.Screens.dialog;
import static oblebex.profit.checker.bussiness.calculator.Screens.text;
import static oblebex.profit.checker.bussiness.calculator.Screens.toast;
import static oblebex.profit.checker.bussiness.calculator.Screens.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BillTest {
    private final Activity launcher = Screens.launcher();
    /**
     * Built on the application the screens run in and used only to read back what they saved.
     */
    private final DummyDatabase db = new DummyDatabase(RuntimeEnvironment.getApplication());

    /**
     * Leaves the item-total field alone: the screen works it out from price and quantity.
     */
    private static void addItem(Activity bill, String name, String price, String quantity) {
        type(bill, R.id.et_itemname, name);
        type(bill, R.id.et_itemsoldprice, price);
        type(bill, R.id.et_itemquantity, quantity);
        click(bill.getWindow().getDecorView(), "Add item");
    }

    private static Dialog view(Activity bill, String customer) {
        type(bill, R.id.et_customername, customer);
        click(bill.getWindow().getDecorView(), "View bill");
        // Returns the latest dialog, which is an earlier one or null when the screen refused with
        // a toast; tests that expect a refusal check the toast instead.
        return dialog();
    }

    /** Ali's bill of two items at 10 % off, then, after "New bill", Sara's of one item. */
    private void saveTwo() throws InterruptedException {
        Activity bill = Screens.open(launcher, "Make a bill");
        addItem(bill, "Soap", "12.5", "3");
        addItem(bill, "Pen", "5", "2");
        Dialog ali = view(bill, "Ali");
        type(ali, R.id.discountedPercent_d, "10");
        click(ali.getWindow().getDecorView(), "Save");
        // Bills are keyed by dateTime, so the pause keeps Sara's key apart from Ali's.
        Screens.nextKey();
        click(bill.getWindow().getDecorView(), "New bill");
        addItem(bill, "Rice", "40", "1");
        // Saved with no discount typed, so Sara's bill stays at 40.00.
        click(view(bill, "Sara").getWindow().getDecorView(), "Save");
    }

    @Test
    public void buildingABillAddsItemsToTheSubtotal() {
        Activity bill = Screens.open(launcher, "Make a bill");
        assertTrue(text(bill, R.id.product_datem_bg).matches("\\d\\d-\\w{3}-\\d{4}"));
        // Hour of any width, then minutes and AM or PM.
        assertTrue(text(bill, R.id.product_timem_bg).matches("\\d+:\\d\\d [AP]M"));
        type(bill, R.id.et_itemsoldprice, "12.5");
        type(bill, R.id.et_itemquantity, "3");
        // The line total shows as soon as price and quantity are typed: 12.5 × 3 = 37.50, with two
        // decimals.
        assertEquals("37.50", text(bill, R.id.tv_itemtotal));
        type(bill, R.id.et_itemname, "Soap");
        click(bill.getWindow().getDecorView(), "Add item");
        addItem(bill, "Pen", "5", "2");
        assertEquals("47.50", text(bill, R.id.tv_subtotal));
        // The item count is shown in float form, so two items read 2.0.
        assertEquals("2.0", text(bill, R.id.tv_totalitemcount));
        assertEquals("0.00", text(bill, R.id.tv_itemtotal));

        // An empty name is refused with a toast and leaves the subtotal as it was.
        addItem(bill, "", "5", "2");
        assertEquals("Enter values first", toast());
        assertEquals("47.50", text(bill, R.id.tv_subtotal));

        click(bill.getWindow().getDecorView(), "New bill");
        assertEquals("0.00", text(bill, R.id.tv_subtotal));
        // After New bill the item list is empty, so the bill is refused even with a customer
        // named.
        view(bill, "Ali");
        assertEquals("add customer name and item detail", toast());
    }

    @Test
    public void viewingABillShowsItsItemsAndDiscountAndSavesIt() {
        Activity bill = Screens.open(launcher, "Make a bill");
        addItem(bill, "Soap", "12.5", "3");
        view(bill, "");
        assertEquals("add customer name and item detail", toast());

        addItem(bill, "Pen", "5", "2");
        Dialog shown = view(bill, "Ali");
        // The dialog shows the same date and time as the bill screen.
        assertEquals(text(bill, R.id.product_datem_bg), text(shown, R.id.product_datem_d));
        assertEquals(text(bill, R.id.product_timem_bg), text(shown, R.id.product_timem_d));
        assertEquals("Ali", text(shown, R.id.customername_d));
        // Each row gives its position from 1, name, price and quantity as typed, and the line
        // total to two decimals.
        assertEquals("1 Soap 12.5 3 37.50\n2 Pen 5 2 10.00\n",
                Screens.rows((RecyclerView) shown.findViewById(R.id.rv_billdialogue)));
        assertEquals("47.50", text(shown, R.id.subTotal_d));
        type(shown, R.id.discountedPercent_d, "10");
        // 10 % of 47.50 is 4.75, shown as a negative amount, and 47.50 − 4.75 leaves 42.75.
        assertEquals("-4.75", text(shown, R.id.discountedamount_d));
        assertEquals("42.75", text(shown, R.id.discountedTotal_d));
        // A lone dot or an empty percent counts as no discount, leaving the total at 47.50.
        type(shown, R.id.discountedPercent_d, ".");
        assertEquals("47.50", text(shown, R.id.discountedTotal_d));
        type(shown, R.id.discountedPercent_d, "");
        assertEquals("47.50", text(shown, R.id.discountedTotal_d));

        click(shown.getWindow().getDecorView(), "Do not save");
        view(bill, "Ali").findViewById(R.id.cross_button).performClick();
        // Neither Do not save nor the cross button stores anything.
        assertTrue(db.getExtraTitleForBills().isEmpty());

        Dialog saving = view(bill, "Ali");
        type(saving, R.id.discountedPercent_d, "10");
        click(saving.getWindow().getDecorView(), "Save");
        assertEquals(1, db.getExtraTitleForBills().size());
        assertEquals("42.75", db.getExtraTitleForBills().get(0).getDiscountTotal());
        // One header is stored, with its two item rows under the header's dateTime.
        assertEquals(2, db.getExtraTitleUniqueBill(db.getExtraTitleForBills().get(0).getDateTime()).size());
    }

    @Test
    @Config(qualifiers = "de")
    public void aCommaLocaleAddsItemsAndDiscounts() {
        Activity bill = Screens.open(launcher, "Make a bill");
        addItem(bill, "Soap", "12.5", "3");
        addItem(bill, "Pen", "5", "2");
        assertEquals("47.50", text(bill, R.id.tv_subtotal));
        Dialog shown = view(bill, "Ali");
        type(shown, R.id.discountedPercent_d, "10");
        assertEquals("47.50", text(shown, R.id.subTotal_d));
        // Under the German locale the discounted total uses a comma while the subtotal keeps its
        // dot, and the test pins both forms.
        assertEquals("42,75", text(shown, R.id.discountedTotal_d));
    }

    @Test
    public void previousBillsListNewestFirstAndSearchByCustomer() throws InterruptedException {
        Activity empty = Screens.open(launcher, "Previous bills");
        // With no saved bills the empty-list notice shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noworecod).getVisibility());

        saveTwo();
        Activity list = Screens.open(launcher, "Previous bills");
        assertEquals(View.GONE, list.findViewById(R.id.noworecod).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recyclerView_preiousProduct);
        String all = Screens.rows(rows);
        // Each row shows customer, the subtotal before discount (47.50, not 42.75), date and time;
        // Sara's newer bill comes first.
        assertTrue(all, all.matches("Sara 40.00 \\d\\d-\\w{3}-\\d{4} \\d+:\\d\\d [AP]M\nAli 47.50 .*\n"));
        // A lowercase "al" still finds Ali, so the search ignores case, and Sara drops out.
        type(list, R.id.inputSearch, "al");
        assertTrue(Screens.rows(rows).matches("Ali 47.50 [^\n]*\n"));
        type(list, R.id.inputSearch, "");
        assertEquals(all, Screens.rows(rows));
    }

    @Test
    public void openingABillShowsItsOwnItemsAndDiscount() throws InterruptedException {
        saveTwo();
        Activity list = Screens.open(launcher, "Previous bills");
        Activity sara = Screens.openRow(list, 0);
        // Row 0 is Sara, and her screen lists only her own item.
        assertEquals("1 Rice 40 1 40.00\n", Screens.rows((RecyclerView) sara.findViewById(R.id.rv_billdetaill)));

        // Opened from a search, the bill shows its discount as well.
        type(list, R.id.inputSearch, "Ali");
        // With the search applied, Ali is row 0 of the filtered list.
        Activity ali = Screens.openRow(list, 0);
        assertEquals(PreviousBillDetaill.class, ali.getClass());
        int[] ids = {R.id.tv_Name, R.id.customername_bd, R.id.username_bd, R.id.subTotal_bd,
                R.id.discountPercentage_bd, R.id.discountamount_bd, R.id.discountTotal_bd};
        String[] shown = {"Ali", "Ali", "Profit Checker", "47.50", "10 %", "-4.75", "42.75"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(ali, ids[i]));
        }
        assertTrue(text(ali, R.id.product_datem_bd).matches("\\d\\d-\\w{3}-\\d{4}"));
        assertTrue(text(ali, R.id.product_timem_bd).matches("\\d+:\\d\\d [AP]M"));
        assertEquals("1 Soap 12.5 3 37.50\n2 Pen 5 2 10.00\n",
                Screens.rows((RecyclerView) ali.findViewById(R.id.rv_billdetaill)));
    }

    @Test
    public void deletingABillAsksFirstAndTakesItsItems() throws InterruptedException {
        saveTwo();
        // Index 1 is Ali's bill, the older one, matching the list order.
        String ali = db.getExtraTitleForBills().get(1).getDateTime();
        Activity list = Screens.open(launcher, "Previous bills");
        RecyclerView rows = list.findViewById(R.id.recyclerView_preiousProduct);
        // Lays the rows out before one is pressed.
        Screens.rows(rows);
        Screens.delete(rows, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.getExtraTitleForBills().size());

        Screens.delete(rows, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, db.getExtraTitleForBills().size());
        // Deleting the header also removes the items stored under its key, while Sara's single
        // item stays.
        assertTrue(db.getExtraTitleUniqueBill(ali).isEmpty());
        assertEquals(1, db.getExtraTitleUniqueBill(db.getExtraTitleForBills().get(0).getDateTime()).size());
        assertTrue(Screens.rows(rows).startsWith("Sara"));
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void savingAndSharingTheBillImage() throws InterruptedException {
        saveTwo();
        // Row 1 is Ali's bill.
        Activity bill = Screens.openRow(Screens.open(launcher, "Previous bills"), 1);
        click(bill.getWindow().getDecorView(), "Save to gallery");
        assertEquals("Saved", toast());

        Screens.shareImage(bill);

        click(bill.getWindow().getDecorView(), "OK");
        // OK finishes the detail screen.
        assertTrue(bill.isFinishing());
    }
}
