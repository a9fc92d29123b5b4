/*
 * Binds Video items to single_news_2 cards, each showing the title and a thumbnail loaded with
 * Picasso from ApiUrls.siteUrl followed by the thumbnail path. A tap disables the card for two
 * seconds, starts Video_Details with the video's fields packed as String extras, then calls
 * StartAppAd.showAd. The list is held by reference and indexed directly on each bind and tap.
 */
package money11.news.earning.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import money11.news.earning.R;
import money11.news.earning.Video_Details;
import money11.news.earning.model.Video;

public final class VideoAdapter extends RecyclerView.Adapter {


    Context context;
    ArrayList<Video> videos;

    public VideoAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoView = LayoutInflater.from(context).inflate(R.layout.single_news_2, parent, false);
        holder = new VideoViewHolder(videoView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final VideoViewHolder videoHolder = (VideoViewHolder) holder;
        videoHolder.titleText.setText(videos.get(position).title);
        videoHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // block repeated taps for two seconds
                videoHolder.cardView.setEnabled(false);
                // Handler() with no arguments posts to the calling thread's Looper, which here is
                // the main thread that delivered the click, so re-enabling runs on the UI thread
                // after 2000 ms. The card is disabled before the activity starts, so a disabled
                // card does not deliver a second tap in that window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoHolder.cardView.setEnabled(true);
                    }
                }, 2000);
                Intent detailsIntent = new Intent(context, Video_Details.class);
                // Each value is turned into a String by concatenation, so Video_Details receives
                // text extras: a likeCount of 12 arrives as "12", and a null title or audio URL
                // arrives as "null".
                detailsIntent.putExtra("audio", videos.get(position).audioUrl + "");
                detailsIntent.putExtra("video_id", "" + videos.get(position).id);
                detailsIntent.putExtra("name", videos.get(position).title + "");
                // The thumbnail extra carries the full URL, built the same way as the one passed
                // to Picasso below.
                detailsIntent.putExtra("thumbnailimg", ApiUrls.siteUrl + videos.get(position).thumbnailUrl);
                detailsIntent.putExtra("likecount", videos.get(position).likeCount + "");
                detailsIntent.putExtra("viewcount", videos.get(position).viewCount + "");
                detailsIntent.putExtra("downloadcount", videos.get(position).downloadCount + "");
                // NEW_TASK lets startActivity succeed from a context that is not an Activity.
                detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailsIntent);
                StartAppAd.showAd(context);
            }
        });
        // load the thumbnail with a placeholder until it arrives
        try {
            // The otpmobile drawable shows until the thumbnail loads, and any exception thrown
            // here is printed while the bind continues.
            Picasso.with(context)
                    .load(ApiUrls.siteUrl + videos.get(position).thumbnailUrl)
                    .placeholder(R.drawable.otpmobile)
                    .into(videoHolder.imageView, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    VideoViewHolder holder;

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleText;
        CardView cardView;

        VideoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageiv);
            titleText = itemView.findViewById(R.id.titletv);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}
