/*
 * Renders a bill's line items in a RecyclerView, one row per item, showing a one-based serial
 * number, the item name, sold price, quantity and line total. Rows are inflated from row_billitem
 * in onCreateViewHolder, and ViewHolder looks up the five text views once, so onBindViewHolder
 * only sets text. The list passed in is read directly on each bind, so changes to it appear only
 * after the owner notifies the adapter.
 */
package oblebex.profit.checker.bussiness.calculator.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblebex.profit.checker.bussiness.calculator.ModelClasses.AddBillItemModel;
import oblebex.profit.checker.bussiness.calculator.R;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {


    /**
     * Context used only to get the LayoutInflater for new rows.
     */
    Context c1;

    private List<AddBillItemModel> list;

    public BillAdapter(Context c1, List<AddBillItemModel> list) {
        this.c1 = c1;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c1).inflate(R.layout.row_billitem, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        AddBillItemModel model = list.get(position);
        Log.d("uuuuuuu ", "in adapter bind view holder " + list.get(position).getItemname());

        // Serial numbers count from one, so position 0 shows "1" and position 4 shows "5".
        holder.row_serielno.setText(String.valueOf(position+1));
        holder.row_itemname.setText(model.getItemname());
        holder.row_price.setText(model.getSoldprice());
        holder.row_quantity.setText(model.getQuantity());
        holder.row_total.setText(model.getTotalprice());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView row_serielno, row_itemname, row_quantity, row_price, row_total;

        public ViewHolder(View itemView) {
            super(itemView);

            row_serielno = itemView.findViewById(R.id.row_serielno);
            row_itemname = itemView.findViewById(R.id.row_itemname);
            row_price = itemView.findViewById(R.id.row_price);
            row_quantity = itemView.findViewById(R.id.row_quantity);
            row_total = itemView.findViewById(R.id.row_total);

        }
    }

}
