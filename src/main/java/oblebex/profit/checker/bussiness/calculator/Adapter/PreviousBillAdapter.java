/*
 * Lists saved bills with the customer name, the subtotal, and the date and time taken from the
 * bill's stored epoch milliseconds. Tapping a row opens PreviousBillDetaill with the bill's fields
 * as intent extras. A long press asks for confirmation, then deletes the bill from DummyDatabase
 * using its dateTime string as the key and drops it from the shown list. Click handlers capture
 * the bound position, which is why a removal triggers a full rebind. ItemFilter matches strings
 * from originalData and stores the result in filteredData.
 */
package oblebex.profit.checker.bussiness.calculator.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModelBilInfo;
import oblebex.profit.checker.bussiness.calculator.PreviousBillDetaill;
import oblebex.profit.checker.bussiness.calculator.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PreviousBillAdapter extends RecyclerView.Adapter<PreviousBillAdapter.ViewHolder1> implements Filterable {

    Context c1;
    List<ModelBilInfo> array_list;

    /**
     * Single filter instance, returned by every getFilter call.
     */
    private ItemFilter mFilter = new ItemFilter();
    private List<String> originalData = null;
    private List<String> filteredData = null;
    private List<String> filteredData1 = null;

    /**
     * Opened once per adapter and used only by the delete flow.
     */
    private DummyDatabase myDb;

    // dialog for long-press delete
    AlertDialog alertDialog;

    public PreviousBillAdapter(Context c1, List<ModelBilInfo> array_list) {
        this.c1 = c1;
        this.array_list = array_list;
        myDb = new DummyDatabase(c1);

    }

    @Override
    public PreviousBillAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c1).inflate(R.layout.row_previosrecord, parent, false);
        return new PreviousBillAdapter.ViewHolder1(view);
    }

    /**
     * The formatted text is split at its first space. Token 0 is the dd-MMM-yyyy date, and token 1
     * is the time with its AM/PM marker, which may hold spaces of its own.
     */
    public void time(long time, TextView tv, TextView tv2) {

        // For example, a formatted value ending in "3:07 PM" puts the date in tv and "3:07 PM" in
        // tv2; without the limit of 2, tv2 would get only "3:07".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.getDefault());
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String dateTime = dateFormat.format(calendar.getTime());
        String[] separated = dateTime.split(" ", 2);
        tv.setText(separated[0]);
        tv2.setText(separated[1]);

    }

    @Override
    public void onBindViewHolder(PreviousBillAdapter.ViewHolder1 holder1, final int position) {


        holder1.Row_itemTitle.setText(array_list.get(position).getCustomerName());
        holder1.Row_itemprofit_val.setText(array_list.get(position).getSubTotal());

        // The stored dateTime is a decimal string of epoch milliseconds, and Long.parseLong throws
        // NumberFormatException if it is not. The same string serves as the delete key and as the
        // "dateTime" extra.
        long epohToTimeStamp = Long.parseLong(array_list.get(position).getDateTime());
        time( epohToTimeStamp, holder1.product_datem, holder1.product_timem);

        holder1.row_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each extra is read from array_list at click time, using the position captured
                // when the row was bound.
                Intent intent = new Intent(c1, PreviousBillDetaill.class);
                intent.putExtra("customername", array_list.get(position).getCustomerName());
                intent.putExtra("dateTime", array_list.get(position).getDateTime());
                intent.putExtra("subTotal", array_list.get(position).getSubTotal());
                intent.putExtra("username", array_list.get(position).getGenratedName());
                intent.putExtra("discountTotal", array_list.get(position).getDiscountTotal());
                intent.putExtra("percent", array_list.get(position).getDiscountPercent());
                intent.putExtra("discountedamount", array_list.get(position).getDiscountedamount_d());
                c1.startActivity(intent);

            }
        });


        holder1.row_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The dialog is kept in a field so the button handlers can reach it to dismiss it.
                alertDialog = new AlertDialog.Builder(c1)
                        .setIcon(R.drawable.appicon)
                        .setTitle("Confirmation")
                        .setMessage("Are you sure to delete this record?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int wich) {
                                // The bill is deleted first, and only when that reports success
                                // are its item rows deleted with deleteItemBilllist and the row
                                // removed. Both keys are read before array_list.remove, because
                                // after removal the same index refers to another bill.
                                boolean isSuccess = myDb.deleteItemBill(array_list.get(position).getDateTime());
                                if (isSuccess == true) {
                                    myDb.deleteItemBilllist(array_list.get(position).getDateTime());
                                    array_list.remove(position);
                                    // A full rebind is needed because every row after the removed
                                    // one still holds a listener with its old position. For
                                    // example, after index 1 is removed, the bill that was at 2
                                    // now sits at 1 and must be rebound to capture 1.
                                    notifyDataSetChanged();
                                    alertDialog.dismiss();

                                }
                            }
                        }).
                        setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();

                            }
                        }).show();
                // Consumed, so lifting the finger does not also open the bill.
                return true;
            }

        });
    }

    @Override
    public int getItemCount() {
        return array_list.size();
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     * Matching is a case-insensitive substring test: with the constraint "TEA", "Green tea" is
     * kept and "Coffee" is dropped.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<String> list = originalData;

            int count = list.size();
            // Sized to the full count, which is the most the result can hold.
            final ArrayList<String> nlist = new ArrayList<String>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = String.valueOf(list.get(i));
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces filteredData with the matches and asks for a rebind.
            filteredData = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Caches the row's container and four text views; row_layout carries the click and long-press
     * listeners.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        TextView Row_itemTitle, product_datem, product_timem, Row_itemprofit_val;

        LinearLayout row_layout;


        ViewHolder1(View itemView) {
            super(itemView);

            row_layout = itemView.findViewById(R.id.row_layout);
            Row_itemTitle = itemView.findViewById(R.id.Row_itemTitle);
            Row_itemprofit_val = itemView.findViewById(R.id.Row_itemprofit_val);
            product_timem = itemView.findViewById(R.id.product_timem);
            product_datem = itemView.findViewById(R.id.product_datem);


        }
    }
}
