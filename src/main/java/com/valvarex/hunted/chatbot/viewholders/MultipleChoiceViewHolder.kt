/*
 * Shows a MultipleChoiceModel's title above a nested RecyclerView of AnswersModel rows, each a
 * checkbox with answer text. Each bind swaps in a new AnswerAdapter over the model's answers and
 * reports the model and its getVisibility result through onIndexSelected. When checking is
 * allowed, toggling a row writes isChecked onto that answer, saves the whole adapter list into the
 * model and reports it again. Row holders are inner classes that reach the outer binding and model
 * through the outer getters, so rows always read the question currently bound to this holder.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.adapter.AnswersModel
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.MultipleChoiceModel
import com.valvarex.hunted.databinding.JulieAnswerLayoutViewBinding
import com.valvarex.hunted.databinding.JulieMultipleChoiceLayoutBinding

class MultipleChoiceViewHolder: BaseProfileAccessViewHolder {
    private val binding: JulieMultipleChoiceLayoutBinding
    private var holderContext: Context
    private var profileAssessmentListener: ProfileAssessmentListener
    private var adapter: AnswerAdapter? = null
    private var multipleChoiceModel: MultipleChoiceModel? = null
    constructor(binding: JulieMultipleChoiceLayoutBinding, context: Context, mProfileAssessmentListener: ProfileAssessmentListener):super(context, binding.root,mProfileAssessmentListener){
        this.binding = binding
        this.holderContext = context
        this.profileAssessmentListener = mProfileAssessmentListener
    }



    override fun bindItem(adapterIfcae: AdapterItemInterface<*>?, position: Int) {

        multipleChoiceModel = adapterIfcae as MultipleChoiceModel

        multipleChoiceModel!!.position = position

        with(binding) {
            questionItemBinding.questionText.text = multipleChoiceModel!!.title
            // A fresh adapter is built on every bind; swapAdapter replaces the previous question's
            // adapter on this reused holder.
            adapter =  AnswerAdapter(holderContext
              , multipleChoiceModel!!.answers
            )

            choiceRecyclerView.swapAdapter(adapter,false)
            // The listener is notified on every bind, not only on a user change.
            profileAssessmentListener.onIndexSelected(multipleChoiceModel!!, multipleChoiceModel!!.getVisibility(multipleChoiceModel!!))

        }
    }

    fun getBinding(): JulieMultipleChoiceLayoutBinding {
        return binding
    }

    fun getProfileAssessmentListener(): ProfileAssessmentListener {
        return profileAssessmentListener
    }

    fun getMultipleChoiceModel(): MultipleChoiceModel? {
        return multipleChoiceModel
    }

    inner class AnswerAdapter(context: Context, list:ArrayList<AnswersModel>): BaseRecyclerAdapter<AnswersModel>(context, list){

        private var answers: ArrayList<AnswersModel>
        init {
            // answers holds the same list reference that is passed to the base adapter.
            this.answers = list
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val inflater = JulieAnswerLayoutViewBinding.inflate(getInflater(), parent, false)
            return AnswerHolder(inflater, context)


        }


    }

    inner class AnswerHolder(answerViewBinding: JulieAnswerLayoutViewBinding, context: Context):
            BaseRecyclerAdapter.BaseViewHolder<AnswersModel>(context, answerViewBinding.root){

        private val binding: JulieAnswerLayoutViewBinding
        init {

                this.binding = answerViewBinding

        }
        override fun bindItem(model: AnswersModel?, position: Int) {
            with(binding){
              answerText.text = model!!.answerOptions
                this.answerText.tag = position
                // The old listener is cleared before isChecked is restored. Otherwise restoring a
                // recycled row's state would run onAnswerChecked, saving answers and notifying the
                // listener during binding.
                this.checkBox.setOnCheckedChangeListener(null)
                this.checkBox.isChecked = model.isChecked

                    // Visibility comes from getBottomPadding over the whole item list at this
                    // position. The !! throws if the outer RecyclerView holds no AnswerAdapter.
                    answerContainer.visibility = model.getBottomPadding((this@MultipleChoiceViewHolder.getBinding().choiceRecyclerView.adapter as AnswerAdapter?)!!.items as ArrayList<AnswersModel?>, position)


                // Rows get a listener only when isMultipleChoiceEnabled is false. Otherwise the
                // checkbox is not clickable, has no listener after the clear above, and only shows
                // the stored state.
                if(!getMultipleChoiceModel()!!.isMultipleChoiceEnabled){
                    checkBox.isClickable = true
                    checkBox.setOnCheckedChangeListener{ button: CompoundButton, b: Boolean -> onAnswerChecked(model, this@MultipleChoiceViewHolder,button,b)}
                }
                else{
                    checkBox.isClickable = false

                }

            }
        }

        private fun onAnswerChecked(answer: AnswersModel, holder: MultipleChoiceViewHolder, button: CompoundButton, checked:Boolean){


            answer.isChecked = checked
            // The whole item list is saved, not just the toggled answer, so the model sees every
            // row's current isChecked.
            holder.getMultipleChoiceModel()!!.saveAnswers((holder.getBinding().choiceRecyclerView.adapter
                    as AnswerAdapter?)!!.items as ArrayList<AnswersModel>)
            holder.getProfileAssessmentListener().onIndexSelected(holder.getMultipleChoiceModel(), holder.getMultipleChoiceModel()!!.getVisibility(holder.getMultipleChoiceModel()!!))
        }

    }
}
