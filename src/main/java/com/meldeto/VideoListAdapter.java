/*
 * Lists videos with a title, a description and a thumbnail loaded with Glide. The thumbnail
 * address is built from the part of each video link after its first '='. The image view is hidden
 * when that load fails and shown again when a load succeeds. A click on a row passes the video at
 * the holder's current position to the OnVideoClickListener given to the constructor.
 */
package com.meldeto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.VideoListResponse;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    Activity activity;
    /**
     * May be null; getItemCount then reports zero.
     */
    List<VideoListResponse.AllVideoList> videos;
    /**
     * Called on every row click without a null check, so a listener must be supplied.
     */
    OnVideoClickListener listener;

    // returns the part of the link after the first '='
    private String extractVideoId(String url){
           String videoId = "";
        try{
            // With no '=' indexOf returns -1, so the whole link comes back; e.g. a=b=c gives b=c.
            // A null link throws here, and the empty string below is returned.
            int index = url.indexOf("=");
            return url.substring(index+1,url.length());
        }catch (Exception e){
            e.printStackTrace();
        }
        return videoId;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descriptionView;
        ImageView thumbnailView;
        com.bumptech.glide.request.target.CustomTarget<Bitmap> thumbnailTarget;

        public VideoViewHolder(View view) {
            super(view);
            try {
                titleView = view.findViewById(R.id.tv_header);
                descriptionView = view.findViewById(R.id.tv_desc);
                thumbnailView = view.findViewById(R.id.iv_thumbnail_1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is used rather than the bind position, so
                    // clicks stay right after items move; NO_POSITION during a pending layout
                    // change is ignored.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onVideoClick(videos.get(adapterPosition));
                    }
                }
            });


        }
    }


    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        // Read outside the try, so an out-of-range position throws to the caller.
        VideoListResponse.AllVideoList video = videos.get(position);
        try {
            holder.titleView.setText(video.getHeader());
            holder.descriptionView.setText(video.getDescription());

            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();


            // The extracted id is placed into a fixed thumbnail address on the public video image
            // host.
            requestBuilder.load("https://img.youtube.com/vi/" + extractVideoId(video.getVideoLink()) + "/mqdefault.jpg");

            // Clearing the holder's previous target first cancels an earlier load for this holder,
            // so a slow image from a former bind cannot land on this row.
            if (holder.thumbnailTarget != null) {
                com.bumptech.glide.Glide.with(activity).clear(holder.thumbnailTarget);
            }
            holder.thumbnailTarget = requestBuilder.dontAnimate().into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide calls this when the load is cleared, so the bitmap is taken off the
                    // view before Glide may reuse it.
                    holder.thumbnailView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Hiding the view on failure means a later successful load must make it
                    // visible again, which onResourceReady does.
                    holder.thumbnailView.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    holder.thumbnailView.setVisibility(View.VISIBLE);
                    holder.thumbnailView.setImageBitmap(resource);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list_layout, parent, false);


        return new VideoViewHolder(itemView);
    }

    public VideoListAdapter(final Activity activity, List<VideoListResponse.AllVideoList> videos, OnVideoClickListener listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoListResponse.AllVideoList video);
    }
}
