/*
 * Shows a list of files as RecyclerView rows, each with an icon, a title and a subtitle describing
 * the file type. The entry whose name equals the Google Drive path name is drawn differently.
 * onCreateViewHolder hands each holder the click listener stored at that moment, so
 * setItemClickListener has to run before rows are created, and holders built earlier keep the old
 * listener. Click handlers receive an adapter position and can turn it back into a file with
 * getFileAt.
 */
package com.valvarex.hunted.chatbot.file_picker.fragments

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.nbsp.materialfilepicker.utils.FileTypeUtils
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.file_picker.FilePickerType
import com.valvarex.hunted.util.ViewUtils
import java.io.File

class DirectoryAdapterNew(private val mFiles: List<File?>) :
    RecyclerView.Adapter<DirectoryAdapterNew.DirectoryViewHolder>() {
    private var itemClickListener: OnItemClickListenerNew? = null

    class DirectoryViewHolder(
        itemView: View,
        oicln: OnItemClickListenerNew?
    ) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val titleView: TextView
        val subtitleView: TextView

        init {
            // The listener captured at construction is unwrapped on every tap, so it must be
            // non-null when the holder is built.
            itemView.setOnClickListener { view -> oicln!!.onItemClick(view, adapterPosition) }
            imageView = itemView.findViewById<ImageView>(R.id.item_file_image)!!
            titleView = itemView.findViewById<TextView>(R.id.item_file_title)!!
            subtitleView = itemView.findViewById<TextView>(R.id.item_file_subtitle)!!
        }
    }

    override fun onBindViewHolder(holder: DirectoryViewHolder, position: Int) {
        val file = mFiles[position]
        val type = FileTypeUtils.getFileType(file)
        val context = holder.imageView.context
        val s = FilePickerType.GOOGLE_DRIVE.pathName
        // The name match picks the branch. The Drive entry gets its own icon tinted with ADD mode
        // and no subtitle. Every other file gets its type icon tinted with SRC_IN.
        if (s == (file!!.name)) {
            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_google_drive
            )!!
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.ADD)
            val tintedDrawable = ViewUtils.tintDrawable(
                context,
                R.color.drive_icon_tint,
                drawable
            )
            holder.imageView.setImageDrawable(tintedDrawable)
            holder.subtitleView.visibility = View.GONE
            holder.titleView.text = file.name
        } else {
            val drawable = ContextCompat.getDrawable(
                context,
                type.icon
            )!!
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
            val tintedDrawable = ViewUtils.tintDrawable(context, R.color.file_icon_tint, drawable)
            holder.imageView.setImageDrawable(tintedDrawable)
            // The file manager entry keeps its type icon but hides the subtitle. Visibility is set
            // in every branch because a recycled holder keeps whatever the previous row set.
            if (FilePickerType.FILE_MANAGER.pathName == (file.name)) {
                holder.subtitleView.visibility = View.GONE
            } else {
                holder.subtitleView.visibility = View.VISIBLE
            }
            holder.subtitleView.setText(type.description)
            holder.titleView.text = file.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectoryViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_file, parent, false)
        val b = itemClickListener
        return DirectoryViewHolder(v, b)
    }

    fun getFileAt(position: Int): File {
        // Entries must be non-null: the list type allows null, but both this method and
        // onBindViewHolder unwrap the entry.
        return mFiles[position]!!
    }

    fun setItemClickListener(itemClickListener: OnItemClickListenerNew?) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return mFiles.size
    }
}
