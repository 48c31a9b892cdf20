/*
 * RecyclerView adapter that lists Google Drive File entries. Each row shows the name, an optional
 * description and a tinted icon picked from the MIME type or extension. Each view holder keeps the
 * click listener that was set when it was created, and a tap reports the view and the holder's
 * adapter position to that listener. The backing list is the one passed in and is extended in
 * place by addFiles.
 */
package com.valvarex.hunted.chatbot.file_picker.google_drive;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.drive.model.File;
import com.nbsp.materialfilepicker.R;
import com.valvarex.hunted.chatbot.file_picker.fragments.OnItemClickListenerNew;
import com.valvarex.hunted.util.ViewUtils;

import java.util.List;

public class GoogleDriveDirectoryAdapterNew extends RecyclerView.Adapter<GoogleDriveDirectoryAdapterNew.DirectoryViewHolder> {

    /**
     * Raw list shared with the caller; every element is cast to a Drive File when bound or
     * fetched, so it must hold only File objects.
     */
    private final List files;
    private OnItemClickListenerNew itemClickListener;

    public GoogleDriveDirectoryAdapterNew(List files) {
        this.files = files;
    }

    @Override
    public void onBindViewHolder(final DirectoryViewHolder holder, final int position) {

        File file = (File) files.get(position);

        holder.titleView.setText(file.getName());
        holder.descriptionView.setText(file.getDescription());
        // Hidden rather than left blank when the description is null or empty, so rows without one
        // collapse to just the title.
        holder.descriptionView.setVisibility(TextUtils.isEmpty(file.getDescription())
                ? View.GONE
                : View.VISIBLE);

        // Folders are matched by the Drive folder MIME type, and PDFs by either their MIME type or
        // a bare "pdf" extension. Everything else gets the generic icon. For example, a file with
        // no MIME type but extension "pdf" still shows the PDF icon.
        int iconId = 0;
        if ("application/vnd.google-apps.folder".equals(file.getMimeType())) {
            iconId = R.drawable.f;
        } else if ("application/pdf".equals(file.getMimeType())
                || "pdf".equals(file.getFileExtension())) {
            iconId = R.drawable.i;
        } else {
            iconId = R.drawable.c;
        }

        Drawable iconBaseDrawable = ContextCompat.getDrawable(holder.iconView.getContext(), iconId);
        Drawable iconTintDrawable = ViewUtils.tintDrawable(holder.iconView.getContext(), com.valvarex.hunted.R.color.g, iconBaseDrawable);
        holder.iconView.setImageDrawable(iconTintDrawable);
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(com.valvarex.hunted.R.layout.drive_directory_item, viewGroup, false);
        // The listener is captured here, so setItemClickListener has to be called before rows are
        // created for the listener to reach them.
        return new DirectoryViewHolder(root, itemClickListener);
    }

    /**
     * Appends to the backing list without notifying the adapter; the caller has to trigger a
     * refresh for the new rows to appear.
     */
    public void addFiles(List newFiles) {
        this.files.addAll(newFiles);
    }

    public File getFile(int position) {

        return (File) this.files.get(position);
    }

    public void setItemClickListener(OnItemClickListenerNew itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value for every position, so all rows share one layout.
        return super.getItemViewType(position);
    }

    static class DirectoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView descriptionView;

        DirectoryViewHolder(View itemView, final OnItemClickListenerNew itemClickListener) {
            super(itemView);
            View.OnClickListener listener = v -> {
                onItemClicked(itemClickListener, v);
            };

            itemView.setOnClickListener(listener);

            iconView = (ImageView) itemView.findViewById(R.id.e);
            titleView = (TextView) itemView.findViewById(R.id.g);
            descriptionView = (TextView) itemView.findViewById(R.id.f);
        }

        private void onItemClicked(final OnItemClickListenerNew itemClickListener, final View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed or rebound, and that value is passed on unchanged.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
