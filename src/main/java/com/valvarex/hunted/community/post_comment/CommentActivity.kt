/*
 * Hosts the screen where a user writes a comment on an article, or a reply to one of its comments.
 * onCreate reads the parcelable "article_detail" extra, builds the matching action through
 * ActionOnCommentFactory and passes both to the comments view, which calls back onActionSelected
 * or onClose. Non-empty trimmed input is sent to the server, and a progress dialog appears only if
 * no answer has arrived 1.5 seconds later, which the shared responseReceived flag tracks. A
 * successful post finishes with RESULT_OK; a failed or rejected request shows a toast and
 * re-enables the post button.
 */
package com.valvarex.hunted.community.post_comment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.community.CommentActivityListener
import com.valvarex.hunted.community.CommunityApiManager
import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.community.model.PostCommentResponseModel
import com.valvarex.hunted.community.model.PutCommentRequestBody
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.PostNewCommentActivityLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper

class CommentActivity : BaseActivity(), CommentActivityListener {
    private lateinit var articleViewModel: ArticlesViewModel
    private lateinit var binding: PostNewCommentActivityLayoutBinding
    private lateinit var baseIntentDataModel: BaseIntentDataModel
    private lateinit var userAction: UserActionOnPostInterface


    private var requestType = 0
    /**
     * Set to false when a request starts and to true when its observer fires; the delayed check
     * reads it to decide whether the progress dialog is still needed.
     */
    private var responseReceived=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostNewCommentActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any exception while reading the intent or setting up the view, including a missing extra
        // or a failed !! assertion, ends the screen with a toast instead of leaving it half built.
        try {
            readIntentData()
            binding.commentsView.setup(articleViewModel,userAction)
            binding.commentsView.setCommentActivityListener(this)
        }
        catch (ex: Exception) {
            showLongToast(getString(R.string.something_went_wrong))
            finish()
        }
    }

    // Shows a progress dialog only if the server has not answered yet
    private fun showPleaseWaitIfPending(activity: CommentActivity)
    {
        if(activity.responseReceived==false && !activity.isFinishing) {
            activity.showProgressDialog("Please wait", "")
        }
    }

    private fun readIntentData() {
       // Each !! in this method throws on a missing extra, view model or action type, or on an
       // unknown action type; onCreate's catch turns that into finish().
       baseIntentDataModel = getIntent()
            .getParcelableExtra<Parcelable>("article_detail")!! as BaseIntentDataModel
        articleViewModel = baseIntentDataModel.articleViewModel!!
        requestType = baseIntentDataModel.clickedPosition
        val actionType = baseIntentDataModel.userActionTypeOnPost
       // The selected comment may be null, and the factory passes it only to a ReplyAction.
       userAction=ActionOnCommentFactory.create(
            actionType!!,
            articleViewModel,
            baseIntentDataModel.selectedComment?.commentsModel
        )!!

    }

    override fun onClose() {
        // Closing without posting reports RESULT_CANCELED, which is distinct from the RESULT_OK of
        // a successful post.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun postComment(input: String)
    {

        // Reset before sending, so that the delayed progress check treats this request as pending.
        responseReceived=false
        val putCommentRequestBody=PutCommentRequestBody()
        putCommentRequestBody.body=input
        // The analytics event is logged before the request is sent, so it records the attempt
        // whether or not the post succeeds.
        PostCommentEventHelper.logArticleCommented(getScreenName(), articleViewModel)
        val activity=this
        (CommunityApiManager.putComment(
            articleViewModel.article!!.id!!,
            putCommentRequestBody
        ) as LiveData<Any>).observe(this){responseObject:Any? ->
            responseReceived=true
            // Dismissed on any answer; if the answer comes before the 1.5 second check, the dialog
            // was never shown, and the check then skips it.
            activity.dismissProgressDialog()
            // Anything other than a Success wrapper, including null, takes the else branch as a
            // failure.
            val responseWrapper = responseObject as ResponseWrapper<*>?
            if (responseWrapper is ResponseWrapper.Success<*>) {
                val response: ResponseWrapper.Success<*> =
                    responseWrapper as ResponseWrapper.Success<*>
                val postCommentResponseModel =
                    response.data as PostCommentResponseModel
                // A successful response can still report data as false; that counts as a rejected
                // post and takes the same path as a network failure.
                if (postCommentResponseModel.data) {
                 activity.setResult(RESULT_OK)
                 activity.finish()
                }
                else{
                    activity.showLongToast(activity.resources.getString(R.string.comment_post_failed))
                    // Re-enabling the post button lets the user retry.
                    binding.commentsView.setPostCommentButtonPressState(true)
                }
            }
            else{
                activity.showLongToast(activity.resources.getString(R.string.comment_post_failed))
                binding.commentsView.setPostCommentButtonPressState(true)
            }
        }
    }


    /**
     * This name is sent with the comment analytics event in postComment.
     */
    override fun getScreenName(): String {
        return "community_post_comment"
    }

    private fun postReply(input : String) {

        val activity=this
        responseReceived=false
        val putCommentRequestBody=PutCommentRequestBody()
        // A reply is sent with a parent id taken from the selected comment; if no comment was
        // selected, the id stays null.
        putCommentRequestBody.parentCommentId = baseIntentDataModel.selectedComment?.commentsModel?.commentId
        putCommentRequestBody.body = input
        val liveData = MutableLiveData<Any>()
        // The observer is registered on this activity's lifecycle before addCommentOnComment is
        // given the LiveData to fill, so it stops delivering once the activity is destroyed.
        liveData.observe(this) { responseObject ->
            responseReceived=true
            activity.dismissProgressDialog()
            val responseWrapper = responseObject as ResponseWrapper<*>?
            if (responseWrapper is ResponseWrapper.Success<*>) {
                val response: ResponseWrapper.Success<*> =
                    responseWrapper as ResponseWrapper.Success<*>
                val postCommentResponseModel =
                    response.data as PostCommentResponseModel
                if (postCommentResponseModel.data) {

                    val data = Intent()
                    // Unlike a plain comment, a successful reply also returns the original intent
                    // model in the result intent, under the same "article_detail" key.
                    data.putExtra("article_detail", baseIntentDataModel as Parcelable)
                    setResult(RESULT_OK, data)
                    finish()
                }
                else{
                    activity.showLongToast(activity.resources.getString(R.string.comment_post_failed))
                    binding.commentsView.setPostCommentButtonPressState(true)
                }
            }
            else{
                activity.showLongToast(activity.resources.getString(R.string.comment_post_failed))
                binding.commentsView.setPostCommentButtonPressState(true)
            }
        }
        // The cast only changes the static type; the LiveData observed above is the one that
        // receives the response.
        CommunityApiManager.addCommentOnComment(articleViewModel.article!!.id!!, putCommentRequestBody, liveData as MutableLiveData<ResponseWrapper<*>?>)
    }

    /**
     * Same check as showPleaseWaitIfPending, used by the reply path.
     */
    private fun showPleaseWaitIfPendingForReply(activity: CommentActivity) {
        if(activity.responseReceived==false && !activity.isFinishing) {
            activity.showProgressDialog("Please wait", "")
        }
    }

    /**
     * Any other action string, including null, is ignored.
     */
    override fun onActionSelected(actionTypeReplyOrComment: String?) {
        if(actionTypeReplyOrComment=="commentaction") {
            val commentString = binding.commentsView.getUserComment().trim()
            if (!TextUtils.isEmpty(commentString)) {
                val activity = this
                // Example: with a tap at 0 ms and an answer at 800 ms, responseReceived is already
                // true, so the check at 1500 ms shows nothing. With an answer at 3000 ms, the
                // dialog shows from 1500 ms until the observer dismisses it. The check also skips
                // an activity that is finishing.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        showPleaseWaitIfPending(activity)
                    },
                    1500L
                )
                postComment(commentString)
            } else {
                // Empty or whitespace-only input sends nothing, and the button is re-enabled so
                // the user can try again.
                showCenteredToast(getString(R.string.please_write_comment))
                binding.commentsView.setPostCommentButtonPressState( true)
            }
        }
        else if(actionTypeReplyOrComment=="replyaction"){
            // Same flow as the comment branch, except that it posts through postReply and uses its
            // own delayed check.
            val commentString = binding.commentsView.getUserComment().trim()
            if (!TextUtils.isEmpty(commentString)) {
                val activity = this
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        showPleaseWaitIfPendingForReply(activity)
                    },
                    1500L
                )
                postReply(commentString)
            } else {
                showCenteredToast(getString(R.string.please_write_comment))
                binding.commentsView.setPostCommentButtonPressState( true)
            }
        }
    }


}
