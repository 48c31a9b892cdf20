/*
 * Fluent setters store options in private fields and return the builder. start turns those options
 * into intent extras and launches the picker for a result under requestCode. By default the picker
 * is closeable, directories are filtered, the request code is zero, and no root path, filter or
 * title is set.
 */
package com.valvarex.hunted.chatbot.file_picker

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.valvarex.hunted.chatbot.HiddenFilter
import java.io.File
import java.util.regex.Pattern

/**
 * Builds the intent for FilePickerActivityNew and starts it for a result. withFilterDirectories
 * must come before withFilter, which reads it.
 */
class MaterialFilePickerNewBuilder {
    private var activity: Activity? = null
    private var requestCode = 0
    private var closeable = true
    private var rootPath: String? = null
    private var filterDirectories = true
    private var patternFilter: PatternFilterNew? = null
    private var title: CharSequence? = null

    fun withActivity(activity: Activity?) = apply { this.activity = activity }

    fun withRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

    fun withCloseMenu(closeable: Boolean) = apply { this.closeable = closeable }

    fun withRootPath(rootPath: String?) = apply { this.rootPath = rootPath }

    fun withFilterDirectories(filterDirectories: Boolean) =
        apply { this.filterDirectories = filterDirectories }

    /**
     * The directory flag is captured here, so a later withFilterDirectories call leaves this
     * filter unchanged.
     */
    fun withFilter(pattern: Pattern) =
        apply { patternFilter = PatternFilterNew(pattern, filterDirectories) }

    fun withTitle(title: CharSequence?) = apply { this.title = title }

    fun start() {
        val host = activity ?: throw IllegalStateException("Call withActivity before start")
        val intent = Intent(host, FilePickerActivityNew::class.java)
        intent.putExtra("arg_closeable", closeable)
        if (patternFilter != null) {
            // When a pattern is set, two filters are sent: a hidden-file filter under arg_filter
            // and the pattern filter under arg_filter1. Without a pattern, neither extra is added.
            intent.putExtra("arg_filter", HiddenFilter() as Parcelable)
            intent.putExtra("arg_filter1", patternFilter as Parcelable)
        }
        // The root path is sent as a File, which is Serializable.
        rootPath?.let { intent.putExtra("arg_start_path", File(it)) }
        title?.let { intent.putExtra("arg_title", it) }
        host.startActivityForResult(intent, requestCode)
    }
}
