/*
 * Backs a grid of video cells from two parallel lists: the video list sets the cell count and what
 * a tap plays, while the image list supplies thumbnails by matching index. Each cell's root view
 * is itself the ImageView that Glide loads into, and a tap opens PlayVideoActivity with the
 * video's path and name as extras.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tortemex.fullscreenvideostatus.R;

/**
 * One cell per video, showing the image at the same position as its thumbnail. A tap plays the
 * video in PlayVideoActivity.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ModelClassForVideoList> videoLists;
    private ArrayList<ModelClassForImageList> imageLists;
    private Context mContext;

    public VideoListAdapter(ArrayList<ModelClassForVideoList> videoLists, ArrayList<ModelClassForImageList> imageLists, Context mContext) {
        this.videoLists = videoLists;
        this.imageLists = imageLists;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.video_list_item, parent, false);
        // An empty anonymous subclass is enough because binding works on holder.itemView directly,
        // so no child views need to be cached.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture the item for this position.
        final ModelClassForVideoList modelClassForVideoList = videoLists.get(position);
        // Guards against a shorter image list: with 3 videos and 2 images, cell 2 gets no
        // thumbnail load instead of an IndexOutOfBoundsException.
        if (position < imageLists.size()) {
            Glide.with(mContext).load(imageLists.get(position).getStrVideoPath()).into((ImageView) holder.itemView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PlayVideoActivity.class)
                        .putExtra("video_path", modelClassForVideoList.getStrVideoPath())
                        .putExtra("video_name", modelClassForVideoList.getStrVideoName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoLists.size();
    }
}
