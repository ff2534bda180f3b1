/*
 * Bill header as seven public text fields with plain getters and setters, holding the figures as
 * text without parsing them.
 */
package oblebex.profit.checker.bussiness.calculator.ModelClasses;

/**
 * Holds one bills_table row, the header of a bill. dateTime is the bill's key, which its line
 * items carry too.
 */
public class ModelBilInfo {
    public String customerName;
    /**
     * Key that links the header to its line items: BillTest fetches a bill's items with
     * getExtraTitleUniqueBill(dateTime) and waits a few milliseconds between saves so that two
     * bills get different keys.
     */
    public String dateTime;
    /**
     * Total before discount; in BillTest, 37.50 + 10.00 gives 47.50.
     */
    public String subTotal;
    public String genratedName;
    /**
     * Total after discount: 47.50 less 10 % is 42.75, the value BillTest reads back through
     * getDiscountTotal.
     */
    public String discountTotal;
    public String discountPercent;
    public String discountedamount_d;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getGenratedName() {
        return genratedName;
    }

    public void setGenratedName(String genratedName) {
        this.genratedName = genratedName;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getDiscountedamount_d() {
        return discountedamount_d;
    }

    public void setDiscountedamount_d(String discountedamount_d) {
        this.discountedamount_d = discountedamount_d;
    }
}
