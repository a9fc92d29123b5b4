/*
 * Lists Withdrawal records in withdraw_layout rows, showing the amount with a rupee sign, the date
 * and the status. The list given to the constructor is held by reference and read on each bind,
 * and each row's click handler is attached but does nothing.
 */
package money11.news.earning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import money11.news.earning.R;
import money11.news.earning.model.Withdrawal;

public final class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Withdrawal> withdrawals = Collections.emptyList();
    int position = 0;
    private LayoutInflater inflater;
    private Context context;

    public WithdrawAdapter(Context context, List<Withdrawal> withdrawals) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.withdrawals = withdrawals;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.withdraw_layout, parent, false);
        return new WithdrawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawViewHolder myHolder = (WithdrawViewHolder) holder;
        Withdrawal current = withdrawals.get(position);
        // An amount of "500" shows as "₹ 500", and a null amount shows as "₹ null".
        myHolder.amountText.setText("₹ " + current.amount);
        // date and status are Strings, so setText shows them as text; an int value would be looked
        // up as a string resource ID instead.
        myHolder.dateText.setText(current.date);
        myHolder.statusText.setText(current.status);
    }

    // every row gets its own view type, so holders are not reused across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return withdrawals.size();
    }

    final class WithdrawViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView amountText;
        TextView dateText;
        TextView statusText;

        public WithdrawViewHolder(View itemView) {
            super(itemView);

            amountText = itemView.findViewById(R.id.withAmount);
            dateText = itemView.findViewById(R.id.withDate);
            statusText = itemView.findViewById(R.id.withStatus);
            // Registering the holder as the row's listener makes every row clickable, although its
            // onClick body is empty.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
