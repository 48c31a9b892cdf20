/*
 * Shows one similar job as a pager page. The job travels in the fragment arguments and is rendered
 * by the item layout. Selection changes from the save toggle or from the read-more bottom sheet
 * are written back into the arguments and announced through the activity-scoped
 * PostApplyViewModel. The open bottom sheet is kept in a field so that tearing down the view can
 * detach its dismiss listener and close it.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.items

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels

import com.valvarex.hunted.databinding.PostApplySimilarJobItemLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.post_apply.PostApplyAction
import com.valvarex.hunted.home.post_apply.PostApplyViewModel
import com.valvarex.hunted.home.post_apply.helpers.PostApplyMixpanelEventHelper
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel
import com.valvarex.hunted.home.post_apply.similar_jobs.bottom_dialog.PostApplyBottomSheetDialog

class PostApplySimilarJobItemFragment : BaseFragment() {

    private lateinit var binding: PostApplySimilarJobItemLayoutBinding
    private val viewModel: PostApplyViewModel by activityViewModels()
    private var bottomSheetDialog: PostApplyBottomSheetDialog? = null

    /**
     * Read from the arguments on each access; null when no job was passed.
     */
    private val similarJob: SimilarJobViewModel?
        get() {
            return arguments?.getParcelable("similarJobObject")
        }

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }
    override fun getScreenName(): String = "application_done"

    companion object {
        fun newInstance(similarJobViewModel: SimilarJobViewModel): PostApplySimilarJobItemFragment {
            val fragment = PostApplySimilarJobItemFragment()
            val bundle = Bundle()
            bundle.putParcelable("similarJobObject", similarJobViewModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun openBottomSheet() {
        PostApplyMixpanelEventHelper.trackReadMore(getScreenName())
        // Copies the layout's current toggle state into the job before the sheet opens, so the
        // sheet starts from the value the page shows.
        setJobSelected(binding.root.isJobSelected())
        val dialog = PostApplyBottomSheetDialog(requireActivity())
        bottomSheetDialog = dialog
        dialog.show()
        dialog.updateViews(similarJob)
        dialog.setOnDismissListener {
            onBottomSheetDismissed(dialog, it)
        }
    }

    private fun onBottomSheetDismissed(dialog: PostApplyBottomSheetDialog, dialogInterface: DialogInterface) {
        setJobSelected(dialog.isSelected())
        // Rebinds the page so the save icon reflects the selection the sheet left; the !! assumes
        // the job argument is present.
        binding.root.bind(similarJob!!)
        bottomSheetDialog = null
    }

    override fun onDestroyView() {
        // The listener is cleared first so that dismissing here does not run
        // onBottomSheetDismissed while the view is being destroyed.
        bottomSheetDialog?.setOnDismissListener(null)
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
    }

    private fun setJobSelected(isSelected: Boolean) {
        similarJob?.selected = isSelected
        // Stores the updated object back under the same key that newInstance used.
        arguments?.putParcelable("similarJobObject", similarJob)
        // postValue lets observers of the shared ViewModel react to the selection change.
        viewModel.liveData.postValue(PostApplyAction.JOB_SELECTION_CHANGED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PostApplySimilarJobItemLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        similarJob?.let {
            binding.root.bind(it)
        }
        binding.root.setOnSelectViewClickListener {
            setJobSelected(it)
        }
        binding.root.setOnReadMoreClickListener {
            openBottomSheet()
        }
    }

    private fun onActivityResult(result: ActivityResult) {

    }
}
