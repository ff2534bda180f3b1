/*
 * Shows saved profit checks in a RecyclerView, one row per ModalDummy in the list given to the
 * constructor. Each row shows the title and the profit or loss, both colored by the sign of the
 * amount, plus a date and a time split from a millisecond date_time string. A tap opens
 * PreviousDetailActivity with the title and date_time. A long press, once confirmed, deletes the
 * record from DummyDatabase by date_time and then from the list, so date_time serves as the
 * record's key in both paths. A Filter over the string lists originalData and filteredData is also
 * returned from getFilter.
 */
package oblebex.profit.checker.bussiness.calculator.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;
import oblebex.profit.checker.bussiness.calculator.PreviousDetailActivity;
import oblebex.profit.checker.bussiness.calculator.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PreviousCheckAdapter extends RecyclerView.Adapter<PreviousCheckAdapter.ViewHolder1> implements Filterable {

    Context c1;
    /**
     * The caller's list itself, not a copy, so removing a row after a delete also changes the list
     * the caller holds.
     */
    List<ModalDummy> array_list;
    /**
     * Kept in a field so the button listeners can dismiss the dialog they belong to; each long
     * press replaces it with a new dialog.
     */
    AlertDialog alertDialog;
    /**
     * One database helper per adapter, built from the adapter's context and used here only for
     * deletes.
     */
    private DummyDatabase myDb;
    private ItemFilter mFilter = new ItemFilter();
    private List<String> originalData = null;
    private List<String> filteredData = null;
    private List<String> filteredData1 = null;

    public PreviousCheckAdapter(Context c, List<ModalDummy> items) {
        c1 = c;
        array_list = items;
        myDb = new DummyDatabase(c1);
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View v = LayoutInflater.from(c1).inflate(R.layout.row_previosrecord, parent, false);
        return new ViewHolder1(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, final int position) {

        holder.Row_itemTitle.setText(array_list.get(position).getItem_title());
        holder.Row_itemprofit_val.setText(array_list.get(position).getProfite_or_loss());
        // date_time must hold a whole number of milliseconds; Long.parseLong throws
        // NumberFormatException on anything else.
        time(Long.parseLong(array_list.get(position).getDate_time()), holder.product_datem, holder.product_timem);

        // profite_or_loss must parse as a float. A value below zero, such as "-12.5", colors both
        // title and value with the first color, and zero or above, such as "0" or "40", uses the
        // second.
        if (Float.parseFloat(array_list.get(position).getProfite_or_loss()) < 0) {
            holder.Row_itemprofit_val.setTextColor(Color.parseColor("#C3112C"));
            holder.Row_itemTitle.setTextColor(Color.parseColor("#C3112C"));
        } else {
            holder.Row_itemprofit_val.setTextColor(Color.parseColor("#6BC51D"));
            holder.Row_itemTitle.setTextColor(Color.parseColor("#6BC51D"));
        }

        holder.row_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent preDetail = new Intent(c1, PreviousDetailActivity.class);
                // The Intent carries only the title and date_time, none of the other ModalDummy
                // fields.
                preDetail.putExtra("Itemtitle", array_list.get(position).getItem_title());
                preDetail.putExtra("dateTime", array_list.get(position).getDate_time());
                c1.startActivity(preDetail);

            }
        });

        holder.row_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press asks for confirmation before deleting. Returning true consumes the
                // long click, so lifting the finger does not also open the record.
                alertDialog = new AlertDialog.Builder(c1)
                        // set icon
                        .setIcon(R.drawable.appicon)
                        // set title
                        .setTitle("Confirmation")
                        // set message
                        .setMessage("Are you sure to delete this record?")
                        // set positive button
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Deletes every product_table row with this date_time, so records
                                // sharing a timestamp are removed together. The list row is
                                // dropped only when the database reports at least one deleted row,
                                // which keeps the list and the table in step.
                                Boolean checkdate = myDb.deleteItem(array_list.get(position).getDate_time());
                                if (checkdate == true) {
                                    array_list.remove(position);
                                    // notifyDataSetChanged rebinds every row, so each row's
                                    // listeners capture its new position after the removal rather
                                    // than a stale one.
                                    notifyDataSetChanged();
                                    alertDialog.dismiss();
                                }
                            }
                        })
                        // set negative button
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    /**
     * Splits the formatted text at its first space. For example, "<dd-MMM-yyyy> 4:07 PM" gives
     * the date to v1 and "4:07 PM" to v2. Month names and the AM/PM marker follow the device
     * locale, and the marker may hold spaces of its own.
     */
    public void time(long milliSeconds, TextView v1, TextView v2) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        String[] timetext = formatter.format(calendar.getTime()).split(" ", 2);

        v1.setText(timetext[0]);
        // timetext always has two parts, because the pattern has a literal space between the year
        // and the hour.
        v2.setText(timetext[1]);

    }


    @Override
    public int getItemCount() {
        // Counts array_list, so a delete shrinks the shown rows as soon as notifyDataSetChanged
        // runs.
        return this.array_list.size();

    }

    /**
     * Finds the row's views once, when the row view is created, so each bind only sets text,
     * colors and listeners.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        TextView Row_itemTitle, Row_itemprofit_val, product_timem, product_datem;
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

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults back on the main thread.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercasing both the constraint and each entry makes the match case-insensitive: the
            // constraint "Ric" keeps both "rice bag" and "BRICK".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<String> list = originalData;

            int count = list.size();
            // Sized for the case where every entry matches.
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

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces filteredData with the new matches and requests a rebind of all rows.
            filteredData = (ArrayList<String>) results.values;
            notifyDataSetChanged();

        }

    }

}
