/*
 * Lists DailyWallet entries in a RecyclerView, one daily_wallet_layout row each, showing the
 * amount with a rupee sign and the date text. The constructor keeps the caller's list by
 * reference, so the item count and row contents follow that list whenever RecyclerView asks for
 * them.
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
import money11.news.earning.model.DailyWallet;

public final class DailyWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DailyWallet> wallets = Collections.emptyList();
    int position = 0;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the entry from the most recent bind. It is overwritten on every onBindViewHolder call,
     * so it reflects whichever row was bound last rather than any fixed row.
     */
    DailyWallet current;

    public DailyWalletAdapter(Context context, List<DailyWallet> wallets) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.wallets = wallets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.daily_wallet_layout, parent, false);
        return new DailyWalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyWalletViewHolder myHolder = (DailyWalletViewHolder) holder;
        current = wallets.get(position);
        // An amount of "40" shows as "₹ 40", and a null amount shows as "₹ null"; date must stay a
        // String, because an int passed to setText is read as a resource ID.
        myHolder.amountText.setText("₹ " + current.amount);
        myHolder.dateText.setText(current.date);
    }

    // every row gets its own view type, so holders are not reused across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    final class DailyWalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView amountText;
        TextView dateText;

        public DailyWalletViewHolder(View itemView) {
            super(itemView);

            amountText = itemView.findViewById(R.id.dailyAmount);
            dateText = itemView.findViewById(R.id.dailyDate);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
