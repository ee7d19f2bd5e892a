/*
 * Displays the saved videos in a RecyclerView, one row per MyDownloadModelClass path. Each bound
 * row shows a launcher-icon placeholder that Glide's load of the local file replaces, and wires
 * four taps: the row and the play icon open PlayVideoFromMyCreationActivity with the path as
 * "video_path", the more icon shares the file after a media scan, and the delete icon asks for
 * confirmation before removing both the file and its list entry. The constructor keeps the
 * caller's list reference, so deletions here shrink that same list.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import tortemex.fullscreenvideostatus.R;

public class MyDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows; getItemCount reads its size and deleteFile removes from it, so row positions
     * follow this list's order.
     */
    private ArrayList<MyDownloadModelClass> mRecyclerViewItems;

    /**
     * Used for Glide, for starting activities and for the delete dialog, which needs a context
     * able to show windows, such as an activity.
     */
    private Context mContext;

    public MyDownloadAdapter(ArrayList<MyDownloadModelClass> mRecyclerViewItems, Context mContext) {
        this.mRecyclerViewItems = mRecyclerViewItems;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.my_download_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MyDownloadModelClass myDownloadModelClass = mRecyclerViewItems.get(position);
        // Resets the image first so a recycled row does not keep the previous item's picture while
        // Glide loads this file.
        viewHolder.ivMyDownloadItem.setImageResource(R.mipmap.ic_launcher);
        Glide.with(mContext).load(new File(myDownloadModelClass.getStrVideoDownloadPath())).into(viewHolder.ivMyDownloadItem);

        // The item is captured as final so each listener acts on the entry bound here; rebinding
        // the row replaces these listeners.
        viewHolder.llMyDownloadItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PlayVideoFromMyCreationActivity.class).putExtra("video_path", myDownloadModelClass.getStrVideoDownloadPath()));
            }
        });
        viewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PlayVideoFromMyCreationActivity.class).putExtra("video_path", myDownloadModelClass.getStrVideoDownloadPath()));
            }
        });
        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares with the bare file name as text, e.g. a path ending in "/clip.mp4" gives
                // "clip.mp4".
                shareVideo((new File(myDownloadModelClass.getStrVideoDownloadPath())).getName(), myDownloadModelClass.getStrVideoDownloadPath());
            }
        });

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; deleteFile removes that index from
                // the list.
                deleteFile(myDownloadModelClass.getStrVideoDownloadPath(), position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMyDownloadItemContainer;
        private ImageView ivMyDownloadItem;
        private ImageView ivPlay;
        private ImageView ivMore;
        private ImageView ivDelete;

        public ViewHolder(View next) {
            super(next);
            this.llMyDownloadItemContainer = next.findViewById(R.id.llMyDownloadItemContainer);
            this.ivMyDownloadItem = next.findViewById(R.id.ivMyDownloadItem);
            this.ivPlay = next.findViewById(R.id.ivPlay);
            this.ivMore = next.findViewById(R.id.ivMore);
            this.ivDelete = next.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Non-cancelable confirmation, so only Yes or No closes it and only Yes touches the file. The
     * list entry is removed only when the file existed and File.delete returned true, so a missing
     * or undeletable file leaves its row in place. notifyDataSetChanged rebinds every row, which
     * refreshes the positions the listeners captured after the removal shifts later items down by
     * one.
     */
    private void deleteFile(final String strPath, final int position) {
        final AlertDialog.Builder deleteFileConfirmation = new AlertDialog.Builder(mContext);
        deleteFileConfirmation.setTitle("Confirmation !");
        deleteFileConfirmation.setMessage("Are you sure you want to delete this file ?");
        deleteFileConfirmation.setCancelable(false);
        deleteFileConfirmation.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                File file = new File(strPath);
                if (file.exists()) {
                    if (file.delete()) {
                        mRecyclerViewItems.remove(position);
                        notifyDataSetChanged();
                    }
                }
                dialogInterface.dismiss();
            }
        });
        deleteFileConfirmation.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        deleteFileConfirmation.create();
        deleteFileConfirmation.show();
    }

    public void shareVideo(final String title, String strVideoPath) {
        MediaScannerConnection.scanFile(mContext, new String[]{strVideoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String str, Uri uri) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_TEXT, title);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                mContext.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }


}
