/*
 * Shows the terms page in a cancelable dialog sized to 80% of the screen in each dimension.
 * onViewCreated reads the "model" parcelable and the "token" string from the arguments and passes
 * them to the layout's root view to load the page. It also wires the image to dismiss the dialog.
 * onDestroy removes that view's runnable from its handler, so pending script reruns stop with the
 * fragment.
 */
package com.valvarex.hunted.tnc

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.valvarex.hunted.databinding.TncFragmentLayoutBinding

class TncDialogFragment: DialogFragment() {
    lateinit var binding: TncFragmentLayoutBinding
    private fun onCloseClick(v: View?) {
        dismiss()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TncFragmentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        val layout = binding.layout.root
        val runnable = layout.runnable
        // The handler is null once the view is detached, hence the safe call; TncView's
        // onDetachedFromWindow removes the same runnable as well.
        layout.getHandler()?.removeCallbacks(runnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        val displayMetrics = ctx.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // For example, a 1080x2400 screen gives an 864x1920 dialog; the size is applied in
        // onResume, when the dialog window exists.
        val dialogWidth = (width * 0.8f).toInt()
        val dialogHeight = (height * 0.8f).toInt()
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tnCModel = arguments
        // Without arguments, nothing is loaded and the close image is never wired.
        if(tnCModel == null)
            return
        val layout = binding.layout.root
        // The "model" entry must be present, or the !! throws; a missing token falls back to an
        // empty string.
        layout.loadTermsPage(context as AppCompatActivity, tnCModel.getParcelable("model")!!, tnCModel.getString("token", ""))

        binding.image.setOnClickListener { onCloseClick(it) }
    }
}
