/*
 * First fragment of the responsibility flow. It binds its view to the shared view model and acts
 * as that view's listener. It forwards the view's outcomes to the host activity, which either
 * closes on cancel or returns the chosen list. When an existing non-empty list is being edited, it
 * moves straight on to the custom-responsibilities destination.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valvarex.hunted.databinding.WriteResponsibilityFragmentBinding
import com.valvarex.hunted.fragment.BaseFragment

class WriteResponsibilityFragment : BaseFragment(), WriteResponsibilityFragmentListener {
    private var binding: WriteResponsibilityFragmentBinding? = null
    private val viewModel: WorkResponsibilityViewModel by activityViewModels()
    /**
     * Null unless the fragment is attached to a WorkResponsibilityActivity; in that case cancel
     * and selection calls do nothing.
     */
    private var activity: WorkResponsibilityActivity? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        setActivityFromContext(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setActivityFromContext(context)
    }

    /**
     * Called from both onAttach overloads, so the host is captured whichever one the platform
     * invokes.
     */
    private fun setActivityFromContext(context: Context?) {
        if (context is WorkResponsibilityActivity) {
            this.activity = context
        }
    }

    override fun getScreenName(): String {
        return "custom_responsibilities"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = WriteResponsibilityFragmentBinding.inflate(inflater, container, false)
        val view = binding!!.root
        view.setListenerAttachedToFragment(this)
        view.setData(viewModel)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When editing existing responsibilities, go straight to the custom list
        if (viewModel.editingResponsibility.value == true && viewModel.selectedResponsibilities.value?.isNotEmpty() == true) {
            navigateToCustomResponsibilities()
        }
    }

    override fun onCancel() {
        activity?.finish()
    }

    /**
     * The activity also rewrites the chat item's answer JSON with this list before it finishes.
     */
    override fun onResponsibilitiesSelected(listOfResponsibility: List<String>) {
        activity?.finishWithResponsibilities(listOfResponsibility)
    }

    override fun navigateToCustomResponsibilities() {
        findNavController().navigate(WriteResponsibilityFragmentDirections.actionToCustomResponsibilities())
    }
}
