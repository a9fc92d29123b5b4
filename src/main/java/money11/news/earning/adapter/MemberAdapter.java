/*
 * Lists Member records in a RecyclerView using member_layout, labelling the name and mobile with
 * fixed prefixes and showing the status as is. Rows are read straight from the list handed to the
 * constructor, and the click handler attached in each holder does nothing.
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
import money11.news.earning.model.Member;

public final class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Member> members = Collections.emptyList();
    int position = 0;
    private LayoutInflater inflater;
    private Context context;

    public MemberAdapter(Context context, List<Member> members) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.members = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.member_layout, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder myHolder = (MemberViewHolder) holder;
        Member current = members.get(position);
        // The labels are built by concatenation, so a name value "X" shows as "Name : X", and null
        // fields show as "Name : null" and "Mobile : null".
        myHolder.nameText.setText("Name : " + current.name);
        myHolder.mobileText.setText("Mobile : " + current.mobile);
        // The status has no prefix and is passed to setText as text, so it must stay a String; an
        // int would be treated as a string resource ID.
        myHolder.statusText.setText(current.status);
    }

    // every row gets its own view type, so holders are not reused across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    final class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        TextView mobileText;
        TextView statusText;

        public MemberViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.memberName);
            mobileText = itemView.findViewById(R.id.memberContactNo);
            statusText = itemView.findViewById(R.id.status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
