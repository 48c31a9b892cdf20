/*
 * A host activity creates the fragment through newInstance, which stores the folder, the filter
 * and the root flag in the fragment's arguments. When the view is created, the fragment builds a
 * list that starts with the two extra entries for a root folder and continues with the filtered
 * contents. It shows this list in a recycler view and passes row taps, through a throttled
 * listener, to the activity.
 */
package com.valvarex.hunted.chatbot.file_picker.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.nbsp.materialfilepicker.widget.EmptyRecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.FileFilter
import com.valvarex.hunted.chatbot.FileUtils
import com.valvarex.hunted.chatbot.file_picker.FilePickerType
import java.io.File

/**
 * Lists one local folder. The root folder also offers the "Google Drive" and "File Manager"
 * entries on top, which the host tells apart by name.
 */
class DirectoryFragmentNew : Fragment() {
    interface FileClickListener {
        fun onFileClicked(file: File)
    }

    /**
     * Set in onAttach and cleared in onDetach, so the fragment does not hold on to the activity
     * after it is detached.
     */
    private var fileClickListener: FileClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FileClickListener.
        fileClickListener = context as FileClickListener
    }

    override fun onDetach() {
        super.onDetach()
        fileClickListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.v0, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val files = ArrayList<File?>()
        if (args.getBoolean(ARG_IS_ROOT)) {
            // For a root folder holding three matching files, the list has five rows, with these
            // two entries at positions 0 and 1.
            files.add(File(FilePickerType.GOOGLE_DRIVE.pathName))
            files.add(File(FilePickerType.FILE_MANAGER.pathName))
        }
        // Either argument may be null, because newInstance stores whatever it is given.
        files.addAll(
            FileUtils.listFilteredFiles(
                args.getSerializable(ARG_FILE_PATH) as File?,
                args.getSerializable(ARG_FILTER) as FileFilter?
            )
        )
        val adapter = DirectoryAdapterNew(files)
        adapter.setItemClickListener(object : OnItemClickListenerNew.ThrottleClickListener() {
            override fun onThrottledClick(view: View?, position: Int) {
                // Positions index the list built above; after onDetach the listener is null, so a
                // late tap is dropped.
                fileClickListener?.onFileClicked(adapter.getFileAt(position))
            }
        })
        view.findViewById<View>(R.id.Q8)!!.visibility = View.GONE
        val recyclerView = view.findViewById<EmptyRecyclerView>(R.id.L2)!!
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.setEmptyView(view.findViewById(R.id.K2))
    }

    companion object {
        private const val ARG_FILE_PATH = "arg_file_path"
        private const val ARG_FILTER = "arg_filter"
        private const val ARG_IS_ROOT = "arg_is_root"

        /**
         * isRoot only decides whether the two extra entries are added at the top; file and filter
         * may be null.
         */
        fun newInstance(file: File?, filter: FileFilter?, isRoot: Boolean): DirectoryFragmentNew {
            return DirectoryFragmentNew().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FILE_PATH, file)
                    putSerializable(ARG_FILTER, filter)
                    putBoolean(ARG_IS_ROOT, isRoot)
                }
            }
        }
    }
}
