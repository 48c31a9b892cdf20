/*
 * Shows a paged list of community articles and keeps it in sync with the view model and the detail
 * screen. Creating the view starts the first fetch, and one shared observer turns each result into
 * list data, an empty view or an error. The custom layout calls back into this fragment for item
 * taps, load-more and refresh. Load-more reads the paging parameter from the last successful page
 * kept in `response`. Tapping an item opens the detail screen with `requestCode`, and the returned
 * article is handed back to the layout.
 */
package com.valvarex.hunted.community.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.community.CommunityIntent
import com.valvarex.hunted.community.model.Article
import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.community.model.CommunityModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.community.viewmodel.CommunityViewModel
import com.valvarex.hunted.databinding.CommunityFragmentLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.Utils

class CommunityFragment : BaseFragment(), CommunityCustomLayout.OnActionOnList {
    /**
     * Scoped to this fragment; the first load, refresh and load-more all push their results into
     * its single `results` LiveData.
     */
    private val viewModelDelegate by viewModels<CommunityViewModel>()
    private lateinit var binding: CommunityFragmentLayoutBinding
    /**
     * Last successful page. `onLoadMore` reads its paging parameter, so a page must have arrived
     * before then, since reading an unset lateinit throws.
     */
    lateinit var response: CommunityModel
    /**
     * Sent with the detail-screen intent and matched again in onActivityResult to pick out that
     * screen's result.
     */
    private val requestCode = 100
    /**
     * Stays attached for the view's life: attaching it again after a fetch would hand it the last
     * page once more, and the new page would then arrive with no observer.
     */
    private val responseObserver =
        object : Observer<ResponseWrapper<out CommunityModel>> {
            override fun onChanged(t: ResponseWrapper<out CommunityModel>) {
                val containerLayout = binding.containerLayout
                // Only Success carries a page. Any other wrapper shows the empty view and goes to
                // the activity's error handler with `true`.
                if (t is ResponseWrapper.Success) {
                    response =
                        t.data as CommunityModel
                    // A non-empty page only clears the loading flag. An empty page also hides the
                    // progress and shows the empty view.
                    if (!response.communityModelData.listOfArticles.isEmpty()
                    ) {
                        showArticles(
                            response.communityModelData.listOfArticles
                        )
                        containerLayout.setIsLoading(false)
                    } else {
                        containerLayout.hideProgress()
                        containerLayout.showEmptyView()
                        containerLayout.setIsLoading(false)
                    }
                } else {
                    containerLayout.hideProgress()
                    containerLayout.showEmptyView()
                    containerLayout.setIsLoading(false)
                    (context as BaseActivity).handleResponseError(t, true)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later step uses this binding, including the observer and onDetach.
        binding = CommunityFragmentLayoutBinding.inflate(layoutInflater)
        binding.containerLayout.setOnActionOnListInterface(this)
        setHasOptionsMenu(true)
        loadArticles()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the layout's loading state so it does not persist after the fragment leaves its
        // activity.
        binding.containerLayout.resetLoading()
    }

    private fun loadArticles() {
        // Marks a request in flight; the observer clears the flag whatever the result.
        binding.containerLayout.setIsLoading(true)
        // "articles/list" requests the first page; onLoadMore passes the stored paging parameter
        // in the same argument.
        viewModelDelegate.fetchArticles("articles/list")
        viewModelDelegate.results.observe(viewLifecycleOwner, responseObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun showArticles(arrayList: List<Article?>) {
        val list = ArrayList<ArticlesViewModel>(arrayList.size)
        // Wraps each entry in its own view model and expects every entry to be non-null.
        arrayList.forEach { list.add(ArticlesViewModel(it!!)) }
        binding.containerLayout.setData(list)
    }

    override fun getScreenName(): String = "community_tab"

    /**
     * `position` is the row index the view holder stored as a tag when binding.
     */
    override fun onItemAction(articles: ArticlesViewModel?, position: Int) {
        CommunityIntent.startExtendedCard(
            intentModel = BaseIntentDataModel().apply {
                this.articleViewModel = articles
                this.clickedPosition = position
                this.requestCode = this@CommunityFragment.requestCode
            },
            context = this
        )
    }

    override fun onLoadMore() {
        // Fetches only when the last page gave a paging parameter and the fragment is resumed.
        // Otherwise the call does nothing and the loading flag is left as it was.
        if (Utils.isPresent(response.communityModelData.paginationParameter) && isResumed) {
            viewModelDelegate.fetchArticles(
                response.communityModelData.paginationParameter
            )
            viewModelDelegate.results.observe(
                viewLifecycleOwner,
                responseObserver as Observer<ResponseWrapper<out CommunityModel>>
            )
            binding.containerLayout.setIsLoading(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this fragment's request code with non-null data; the result code is not
        // checked.
        if (requestCode == this.requestCode && data != null) {
            try {
                // A missing extra or article makes the `!!` throw, and the empty catch then leaves
                // the list as it was.
                val baseIntentModel =
                    data.getParcelableExtra<BaseIntentDataModel>("articleViewModel")!!
                val articleViewModel: ArticlesViewModel =
                    baseIntentModel.articleViewModel!!
                // The article returned from the detail screen replaces the layout's copy through
                // updateItem.
                binding.containerLayout.updateItem(articleViewModel)
            } catch (e: Exception) {
            }
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reruns the first-page load, including the "articles/list" parameter.
        loadArticles()
    }


    companion object {

    }
}
