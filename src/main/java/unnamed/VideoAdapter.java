/*
 * Binds VideoItem rows and turns a tap into playback. The chosen id reaches VideoVActivity through
 * default SharedPreferences, not the intent. MainActivity's static interstitialAd and exitState
 * decide whether the player starts at once or from AdCloseListener after the ad.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import xim.yung.desi.video.MainActivity;
import xim.yung.desi.video.R;
import xim.yung.desi.video.VideoVActivity;

/**
 * The video list: thumbnail, title and description. A tap stores the video id under "data" and
 * opens the player, after the interstitial when one is loaded.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<VideoItem> videoList;

    public VideoAdapter(Context context, ArrayList<VideoItem> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click lambda keeps the item bound at this position.
        final VideoItem videoItem = videoList.get(position);
        holder.title.setText(videoItem.getTitle());
        holder.description.setText(videoItem.getDescription());
        // A null URL loads nothing and clears the view.
        Picasso.with(context).load(videoItem.getImageUrl()).into(holder.image);
        holder.itemView.setOnClickListener(view -> openVideo(videoItem));
    }

    private void openVideo(VideoItem videoItem) {
        // Set before show(): AdCloseListener finishes the list when it reads 2 and opens the
        // player otherwise.
        MainActivity.exitState = 1;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("data", videoItem.getVideoId()).apply();
        // With an ad shown, starting VideoVActivity is left to AdCloseListener's onAdClosed.
        if (MainActivity.interstitialAd.isLoaded()) {
            MainActivity.interstitialAd.show();
        } else {
            Intent intent = new Intent(context, VideoVActivity.class);
            // Android requires NEW_TASK when the context is not an Activity, and the adapter does
            // not know which kind it was given.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.video_image);
            title = view.findViewById(R.id.video_title);
            description = view.findViewById(R.id.video_description);
        }
    }
}
