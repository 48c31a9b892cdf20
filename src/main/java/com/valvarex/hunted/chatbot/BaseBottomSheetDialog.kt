/*
 * Bottom sheet dialog that shows a vertical RecyclerView list. Construction inflates the layout
 * and attaches the layout manager. Callers then pass an adapter through setAdapter before
 * bindModel fills it with items and a selection listener.
 */
package com.valvarex.hunted.chatbot

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.domain.ProfileBottomSheetModelView

class BaseBottomSheetDialog(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {

    lateinit var recyclerView: RecyclerView
    private var adapter: ProfileBottomSheetAdapter? = null

    /**
     * Theme 0 lets BottomSheetDialog fall back to its default bottom sheet theme.
     */
    constructor(context: Context) : this(context, 0)

    init {
        initView()
    }

    fun initView() {
        val packageTypesView = layoutInflater.inflate(R.layout.base_bottom_sheet_dialog, null)
        setContentView(packageTypesView)
        LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
            // Throws if the layout lacks julieBottomSheetRecyclerView, since this lateinit field
            // must be set during init.
            recyclerView = packageTypesView.findViewById<RecyclerView>(R.id.julieBottomSheetRecyclerView)!!
            recyclerView.layoutManager = this
        }
    }

    /**
     * Call setAdapter with a non-null adapter first; otherwise this throws.
     */
    fun bindModel(modelView: BottomSheetModelView, listener: ProfileBottomSheetAdapter.OnItemSelected) {
        // Replaces the adapter's whole item list with the model's items.
        adapter!!.items = modelView.items as MutableList<ProfileBottomSheetModelView>?
        adapter!!.setOnItemSelected(listener)
    }

    fun setAdapter(adapter: ProfileBottomSheetAdapter?) {
        this.adapter = adapter
        recyclerView.adapter = this.adapter
    }
}
