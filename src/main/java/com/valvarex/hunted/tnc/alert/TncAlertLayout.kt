/*
 * The popup's content view keeps its progress bar showing until partner data arrives, then fills
 * its list. The binding is attached in onFinishInflate, so setOnDoneClickListener and setAdapter
 * work only after inflation. Tapping an entry opens TncWebActivity for that entry.
 */
package com.valvarex.hunted.tnc.alert

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.databinding.TncPopupViewBinding
import com.valvarex.hunted.tnc.TncWebActivity
import com.valvarex.hunted.tnc.alert.model.PartnersTnCResponse

class TncAlertLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    private lateinit var binding: TncPopupViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TncPopupViewBinding.bind(this)

    }

    fun setOnDoneClickListener(onDoneClick: () -> Unit) {
        binding.button.setOnClickListener {
            onDoneClick()
        }
    }

    fun setAdapter(response: PartnersTnCResponse) {
        binding.progressBar.visibility = View.GONE
        // The click callback uses only the model, and the type argument is ignored.
        val adapter = TncAlertAdapter(context) { part, type ->
            context.startActivity(TncWebActivity.createIntent(part.data))
        }
        adapter.items = buildItems(response)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Flattens the response into a heading per provider, followed by its entries. For example,
     * provider A with two items and B with one give [Header A, A1, A2, Header B, B1].
     */
    private fun buildItems(response: PartnersTnCResponse): ArrayList<TncInterface> {
        val list = ArrayList<TncInterface>()
        for (partner in response.partnersTnCList) {
            val key = partner.provider
            list.add(TncHeader(key))
            for (item in partner.partnersTnCList) {
                // Writes the provider name into the model's key, so the web screen's toolbar shows
                // that provider.
                item.key = key
                list.add(TncInfo(item, key))
            }
        }
        return list
    }

}
