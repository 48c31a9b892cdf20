/*
 * Shows a list of responsibility strings, either ones already saved for editing or ones fetched
 * from an API, and returns the user's choice to the host activity. The view model is shared with
 * the host activity and holds the company name, role, edit flag and saved selections. When the
 * view is created in edit mode with saved selections, those fill the layout; otherwise the screen
 * open is tracked and a request is sent, and its result goes to handleResponse. An empty list or
 * an error shows a message and then calls onCloseRequested. The layout reports close and submit
 * through the listener interface.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.OpenAiResponsibilityFragmentBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.Utils

class OpenAiSuggestedResponsibilityFragment: BaseFragment(), OpenAiFragmentListener {
    companion object {
        /**
         * Returned by getScreenName and passed to the event tracker when the screen opens.
         */
        private const val ENTER_SPACE_FROM_JULIE_SCREEN = "auto_generated_responsibilities"
    }

    private var binding: OpenAiResponsibilityFragmentBinding? = null
    lateinit var layout: OpenAiResponsibilityFragmentView
    private val viewModel: WorkResponsibilityViewModel by activityViewModels()
    /**
     * Null unless the context is a WorkResponsibilityActivity; every use goes through ?. so those
     * calls are skipped otherwise.
     */
    private var activity: WorkResponsibilityActivity? = null

    private fun generateResponsibilities() {
        // Both view model values must be set before this runs, because !! throws a
        // NullPointerException on null.
        val company = viewModel.companyName.value!!
        val jobRole = viewModel.microRole.value!!
        val data = GenerateResponsibilityApiRequestModel(jobRole, company)
        val liveData =
            WorkExperienceApiManager.generateResponsibility(data)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a late
        // response does not reach the layout.
        liveData.observe(viewLifecycleOwner, responsibilityObserver)
    }

    private val responsibilityObserver = Observer<ResponseWrapper<GenerateResponsibilityApiResponseModel>> {
        handleResponse(this, it)
    }


    private fun handleResponse(fragment: OpenAiSuggestedResponsibilityFragment, wrapper: ResponseWrapper<*>) {
        val responsibility: ArrayList<String>?
        if (wrapper is ResponseWrapper.Success<*>) {
            val responseModel = wrapper.data as GenerateResponsibilityApiResponseModel
            responsibility = responseModel.data?.responsibilities
            // A null list and an empty list are handled the same way: a toast, then close.
            if (!responsibility.isNullOrEmpty()) {
                fragment.layout.setResponsibilityText(responsibility)
            }else{
                fragment.activity?.showLongToast(Utils.getStringResource(R.string.julie_something_went_wrong))
                fragment.onCloseRequested()
            }
        }else{
            fragment.activity?.handleResponseError(wrapper, true)
            fragment.onCloseRequested()
        }
    }

    private fun bindActivity(context: Context){
       if (context is WorkResponsibilityActivity) activity = context
    }

    override fun onCloseRequested() {
        // A null edit flag counts as not editing, so the code navigates rather than finishing the
        // activity.
        val openEditMode = viewModel.editingResponsibility.value == true
        if (openEditMode){
            activity?.finish()
            return
        }
        val findNavController = findNavController()
        val directions = OpenAiSuggestedResponsibilityFragmentDirections.openResponsibilitiesAction()
        findNavController.navigate(directions)
    }

    override fun onResponsibilitiesSubmitted(listOfResponsibility: List<String>) {
        activity?.finishWithResponsibilities(listOfResponsibility)
    }

    override fun getScreenName(): String {
       return ENTER_SPACE_FROM_JULIE_SCREEN
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        bindActivity(activity)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutViewTemp = OpenAiResponsibilityFragmentBinding.inflate(inflater, container, false)
        binding = layoutViewTemp
        layout = layoutViewTemp.root
        layout.setOpenAiFragmentListener(this)
        layout.setModelData(viewModel)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val openEditMode = viewModel.editingResponsibility.value == true
        val editResponsibility = viewModel.selectedResponsibilities.value
        if (openEditMode && !editResponsibility.isNullOrEmpty()){
            // Copied into a new ArrayList, the same type the API path passes to
            // setResponsibilityText.
            val responsibilities = ArrayList(editResponsibility!!)
            layout.setResponsibilityText(responsibilities)
            return
        }
        // Tracking and the request run outside edit mode, and also in edit mode when there are no
        // saved selections, for example when the list is null or empty.
        JulieExperienceEventHelper.trackScreenOpen(getScreenName())
        generateResponsibilities()
    }

    /**
     * Both onAttach overloads call bindActivity, so a second call only assigns the same reference
     * again.
     */
    override fun onAttach(context: Context) {
        super<BaseFragment>.onAttach(context)
        bindActivity(context)
    }
}
