/*
 * Binds StartActivity's list of AppInfo entries to a RecyclerView. Each row shows the entry's name
 * and an icon that Picasso fetches asynchronously from the entry's icon URL. A tap builds a store
 * intent and starts it through the StartActivity passed in, not through context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import xim.yung.desi.video.R;
import xim.yung.desi.video.StartActivity;

/**
 * The grid of the maker's other apps: icon and name. A tap opens the app's store page.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<StartActivity.AppInfo> apps;
    /**
     * Store intents are started through this activity, while context serves only Picasso.
     */
    private final StartActivity startActivity;

    public AppGridAdapter(Context context, ArrayList<StartActivity.AppInfo> apps, StartActivity startActivity) {
        this.context = context;
        this.apps = apps;
        this.startActivity = startActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click lambda keeps this position's entry; a recycled holder gets a new
        // listener on every bind, so no stale entry is opened.
        final StartActivity.AppInfo app = apps.get(position);
        holder.name.setText(app.getAppName());
        Picasso.with(context).load(app.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(view -> startActivity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up both views once per inflated row, so binding does no view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
        }
    }
}
