/*
 * Holds one productTable row as eleven String fields, each with a plain getter and setter.
 * SqliteHelper.getExtraTitle creates one instance per row and fills every field through the
 * setters. The fields are also public, so they can be read or set directly. No value is parsed or
 * validated here.
 */
package oblebex.profit.checker.bussiness.calculator.ModelClasses;

public class ModalDummy {
    /**
     * Every field is null until it is set. Each field takes the text of the column with the
     * matching name, for example item_gst_tex from Itemgsttex.
     */
    public String item_title;
    public String item_purchase_price;
    public String item_sale_price;
    /**
     * Quantity and prices are kept as text, so any arithmetic must parse them first. Numeric text
     * read back from SQLite may have lost leading zeros or trailing decimal zeros.
     */
    public String item_quantity;
    public String item_gst_tex;
    public  String item_income_tex;
    public String item_transport_charges;
    public String item_labour_charges;
    /**
     * Filled from the ItemcmaDetuction column.
     */
    public String item_cma_detuction;
    /**
     * Holds the profiteOrLoss text as stored; no sign or number is derived from it here.
     */
    public  String profite_or_loss;
    /**
     * Holds the dateTime column text, which getExtraTitle uses to sort rows and
     * getExtraTitleUnique uses as its lookup key.
     */
    public String date_time;

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_purchase_price() {
        return item_purchase_price;
    }

    public void setItem_purchase_price(String item_purchase_price) {
        this.item_purchase_price = item_purchase_price;
    }

    public String getItem_sale_price() {
        return item_sale_price;
    }

    public void setItem_sale_price(String item_sale_price) {
        this.item_sale_price = item_sale_price;
    }

    public String getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    public String getItem_gst_tex() {
        return item_gst_tex;
    }

    public void setItem_gst_tex(String item_gst_tex) {
        this.item_gst_tex = item_gst_tex;
    }

    public String getItem_income_tex() {
        return item_income_tex;
    }

    public void setItem_income_tex(String item_income_tex) {
        this.item_income_tex = item_income_tex;
    }

    public String getItem_transport_charges() {
        return item_transport_charges;
    }

    public void setItem_transport_charges(String item_transport_charges) {
        this.item_transport_charges = item_transport_charges;
    }

    public String getItem_labour_charges() {
        return item_labour_charges;
    }

    public void setItem_labour_charges(String item_labour_charges) {
        this.item_labour_charges = item_labour_charges;
    }

    public String getItem_cma_detuction() {
        return item_cma_detuction;
    }

    public void setItem_cma_detuction(String item_cma_detuction) {
        this.item_cma_detuction = item_cma_detuction;
    }

    public String getProfite_or_loss() {
        return profite_or_loss;
    }

    public void setProfite_or_loss(String profite_or_loss) {
        this.profite_or_loss = profite_or_loss;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
