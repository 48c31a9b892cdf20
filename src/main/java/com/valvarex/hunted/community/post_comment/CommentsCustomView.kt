/*
 * Hosts a comment or reply form whose header, button text, hint and empty-input message come from
 * the UserActionOnPostInterface passed to setup. The layout is bound in onFinishInflate, so setup
 * must run after inflation, and setCommentActivityListener must run before any click. Submitting
 * non-blank text either reports the action type to the listener at once or, when there is no user
 * name yet, first shows a name dialog and reports only after a non-empty name arrives.
 */
package com.valvarex.hunted.community.post_comment

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.R
import com.valvarex.hunted.community.CommentActivityListener
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.PostNewCommentActivityLayoutBinding
import com.valvarex.hunted.ui.dialog.NameUpdateViewModel
import com.valvarex.hunted.ui.dialog.UserNameUpdateDialog
import com.valvarex.hunted.util.SnackbarUtils

class CommentsCustomView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var binding: PostNewCommentActivityLayoutBinding
    private lateinit var listener: CommentActivityListener
    private lateinit var article: ArticlesViewModel
    private var userNameUpdateDialog: UserNameUpdateDialog? = null
    private lateinit var mUserActionOnPostInterface: UserActionOnPostInterface
    /**
     * A null context throws here, so the nullable constructor parameter must still receive a real
     * context.
     */
    private var viewContext: Context = context!!

    private var nameUpdateViewModel: NameUpdateViewModel? = null
    fun updateViews() {
        binding.headerText.text = mUserActionOnPostInterface.title
        binding.submitButton.text = mUserActionOnPostInterface.buttonText
        binding.commentInput.hint = mUserActionOnPostInterface.hint
    }

    /**
     * This needs binding to be set already, or the lateinit access throws; calling it again with
     * another action relabels the form.
     */
    fun setup(articles: ArticlesViewModel, mUserActionOnPostInterface: UserActionOnPostInterface) {
        this.article = articles
        this.mUserActionOnPostInterface = mUserActionOnPostInterface
        updateViews()
    }


    override fun onClick(view: View?) {
        if (view!!.id == R.id.j0) {
            listener.onClose()
        } else if (view.id == R.id.F8) {

            // Trimming first means input such as "   " counts as empty and shows the snackbar.
            if (!TextUtils.isEmpty(getUserComment().trim())) {
                // This blocks repeat submits; on the direct path the button stays unclickable, and
                // only the dialog path makes it clickable again.
                setPostCommentButtonPressState(false)

                if (!TextUtils.isEmpty(mUserActionOnPostInterface.userName)) {
                    listener.onActionSelected(mUserActionOnPostInterface.actionType)
                } else {
                    // No user name yet: ask for one first, then post once it is set
                    userNameUpdateDialog = UserNameUpdateDialog(viewContext)
                    // The view's context must be a CommentActivity; any other context throws a
                    // ClassCastException.
                    val parentActivity = viewContext as CommentActivity
                    // The observer is attached only on the first dialog, because the
                    // activity-scoped view model is kept in the field and reused for later
                    // dialogs.
                    if (nameUpdateViewModel == null) {
                        nameUpdateViewModel = ViewModelProvider(parentActivity)
                            .get(NameUpdateViewModel::class.java)
                        // A null or empty name is ignored, so the action fires only once a real
                        // name is given.
                        nameUpdateViewModel!!.nameResult.observe(parentActivity, { name ->
                            if (!TextUtils.isEmpty(name)) {
                                PostCommentEventHelper.logUserNameChanged("community_post_comment")
                                article.setUserName(name!!)
                                listener.onActionSelected(mUserActionOnPostInterface.actionType)
                            }
                        })
                    }
                    userNameUpdateDialog!!.viewModel = nameUpdateViewModel
                    userNameUpdateDialog!!.show()
                    setPostCommentButtonPressState(true)
                }

            } else {
                SnackbarUtils.showMessage(
                    binding.submitButton,
                    mUserActionOnPostInterface.emptyCommentError
                )


            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only after inflation; both click targets route to onClick.
        binding = PostNewCommentActivityLayoutBinding.bind(this)

        binding.toolbar.titleLayout.applyBackArrowColors()
        binding.toolbar.button.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
    }

    fun setCommentActivityListener(listener: CommentActivityListener) {
        this.listener = listener
    }

    fun setPostCommentButtonPressState(state: Boolean) {
        binding.submitButton.isClickable = state
    }

    fun getUserComment() = binding.commentInput.text.toString()
}
