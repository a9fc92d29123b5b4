/*
 * Binds News items to news_layout cards, each showing the title and an image fetched with Picasso
 * from ApiUrls.siteUrl followed by the item's image path. Tapping a card opens
 * News_Details_Activity with the item's id under the "newsID" extra, then calls StartAppAd.showAd
 * with the same context. The list is held by reference and indexed directly on each bind.
 */
package money11.news.earning.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import money11.news.earning.ApiUrls;
import money11.news.earning.News_Details_Activity;
import money11.news.earning.R;
import money11.news.earning.model.News;

public final class NewsAdapter extends RecyclerView.Adapter {


    Context context;
    ArrayList<News> news;

    public NewsAdapter(Context context, ArrayList<News> news) {
        this.context = context;
        this.news = news;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newsView = LayoutInflater.from(context).inflate(R.layout.news_layout, parent, false);
        // The holder field keeps only the most recently created holder; onBindViewHolder works on
        // its own parameter instead.
        holder = new NewsViewHolder(newsView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        newsHolder.titleText.setText(news.get(position).title);
        // The listener is replaced on every bind and captures the position from that bind, so a
        // tap reads the item at that index.
        newsHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent detailsIntent = new Intent(context, News_Details_Activity.class);
                detailsIntent.putExtra("newsID", news.get(position).id);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                // Activity, such as the application context.
                detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailsIntent);
                StartAppAd.showAd(context);
            }
        });
        // load the news image with a placeholder until it arrives
        try {
            // The image path is appended to ApiUrls.siteUrl as plain text. The defaultnews
            // drawable shows until loading finishes, and any exception thrown while setting up the
            // request is printed and the bind still completes.
            Picasso.with(context)
                    .load(ApiUrls.siteUrl + news.get(position).imageUrl)
                    .placeholder(R.drawable.defaultnews)
                    .into(newsHolder.imageView, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NewsViewHolder holder;

    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleText;
        CardView cardView;

        NewsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageiv);
            titleText = itemView.findViewById(R.id.titletv);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}
