/*
 * Shows a list of Commission records in a RecyclerView, one commission_layout row per record, with
 * the amount prefixed by a rupee sign and the level and member count shown as given. The list
 * passed to the constructor is held by reference and read on every bind. The first row also shows
 * a details link that opens MemberList_Activity through the adapter's context.
 */
package money11.news.earning.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import money11.news.earning.MemberList_Activity;
import money11.news.earning.R;
import money11.news.earning.model.Commission;

public final class CommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Commission> commissions = Collections.emptyList();
    int position = 0;
    private LayoutInflater inflater;
    private Context context;

    public CommissionAdapter(Context context, List<Commission> commissions) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.commissions = commissions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.commission_layout, parent, false);
        return new CommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommissionViewHolder myHolder = (CommissionViewHolder) holder;
        Commission current = commissions.get(position);
        // The amount is joined as a String, so "250" shows as "₹ 250" and a null amount shows as
        // "₹ null".
        myHolder.amountText.setText("₹ " + current.amount);
        // level and memberCount are Strings, so setText shows them as text; an int here would be
        // looked up as a string resource ID instead.
        myHolder.levelText.setText(current.level);
        myHolder.memberCountText.setText(current.memberCount);
        // only the first row shows the "view details" link
        if (position == 0) {
            myHolder.detailsText.setVisibility(View.VISIBLE);
        }
    }

    // every row gets its own view type, so holders are not reused across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return commissions.size();
    }

    final class CommissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView amountText;
        TextView levelText;
        TextView memberCountText;
        TextView detailsText;


        public CommissionViewHolder(View itemView) {
            super(itemView);

            amountText = itemView.findViewById(R.id.comAmount);
            levelText = itemView.findViewById(R.id.comLevel);
            memberCountText = itemView.findViewById(R.id.memberCount);
            detailsText = itemView.findViewById(R.id.txtViewDetails);
            itemView.setOnClickListener(this);
            // A tap on the link starts MemberList_Activity with no extras, while the row's own
            // click handler registered just above does nothing.
            detailsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewDetailsIntent = new Intent(context, MemberList_Activity.class);
                    context.startActivity(viewDetailsIntent);
                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }
}
