/*
 * Holds one bill line as four public text fields with plain getters and setters; it parses nothing
 * and checks nothing.
 */
package oblebex.profit.checker.bussiness.calculator.ModelClasses;

/**
 * Holds one bill line item, as the bill screen and billsList_table keep it: every value is text.
 */
public class AddBillItemModel {
    public String itemname;
    public String soldprice;
    public String quantity;
    /**
     * Set by the caller, not worked out here from soldprice and quantity; the bill tests expect
     * price 12.5 and quantity 3 to show as 37.50.
     */
    public String totalprice;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getSoldprice() {
        return soldprice;
    }

    public void setSoldprice(String soldprice) {
        this.soldprice = soldprice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
