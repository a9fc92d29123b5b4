/*
 * Shows Notification entries in single_notification_item rows with message, date and details text,
 * and nothing reacts to taps. There is no view-type override, so holders are recycled across rows,
 * and each bind therefore sets all three TextViews.
 */
package money11.news.earning.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import money11.news.earning.R;
import money11.news.earning.model.Notification;

public final class NotificationAdapter extends RecyclerView.Adapter {
    ArrayList<Notification> notifications;
    Context context;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View notificationAdapterView  = LayoutInflater.from(context).inflate(R.layout.single_notification_item,parent,false);
        // The holder field keeps a reference to the latest created holder; in onBindViewHolder the
        // parameter of the same name shadows it.
        holder = new NotificationViewHolder(notificationAdapterView);
        return  holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
        // Each bind fetches notifications.get(position) three times. All three fields must be
        // Strings, because an int passed to setText is read as a string resource ID.
        notificationHolder.messageText.setText(notifications.get(position).message);
        notificationHolder.dateText.setText(notifications.get(position).date);
        notificationHolder.detailsText.setText(notifications.get(position).details);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    NotificationViewHolder holder;
    public  final class NotificationViewHolder extends RecyclerView.ViewHolder{

        TextView messageText;
        TextView detailsText;
        TextView dateText;

        NotificationViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_message);
            detailsText = itemView.findViewById(R.id.tv_message_details);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }
}
