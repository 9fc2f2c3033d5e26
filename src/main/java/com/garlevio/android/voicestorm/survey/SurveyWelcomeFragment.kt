/*
 * Shows a survey as a broadcast-style welcome page. The survey id comes from the arguments and the
 * survey itself from SurveyWelcomeViewModel. bindSurvey fills the BroadcastDetailView when the
 * view is created and again whenever the view model's survey LiveData emits a survey with the same
 * id. Tapping the item opens the question screen for a result, and a RESULT_OK return shows a
 * thank-you and rebinds.
 */
package com.garlevio.android.voicestorm.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlevio.android.voicestorm.BundleBuilder
import com.garlevio.android.voicestorm.activity.ActivityLauncher
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment
import com.garlevio.android.voicestorm.binding.FragmentBroadcastDetailBinding
import com.garlevio.android.voicestorm.broadcast.ArticleBroadcast
import com.garlevio.android.voicestorm.customviews.BroadcastDetailView
import com.garlevio.android.voicestorm.customviews.MediaView
import com.garlevio.android.voicestorm.viewpost.MediaState
import com.garlevio.dsapi.v1.ApiResponseUtils
import com.garlevio.dsapi.v1.type.DsApiEnums
import edu.ohsu.now.R

class SurveyWelcomeFragment : BaseRefreshFragment(), BroadcastDetailView.BroadcastDetailListener {

    private lateinit var viewModel: SurveyWelcomeViewModel
    private lateinit var binding: FragmentBroadcastDetailBinding
    private lateinit var broadcastDetailView : BroadcastDetailView
    /**
     * Rebuilt on each bindSurvey call. onActivityResult reads it, so a result arriving before any
     * bind would make the lateinit access throw.
     */
    private lateinit var surveyArticleBroadcast: ArticleBroadcast.SurveyArticleBroadcast
    /**
     * Set in onCreateView from the arguments. getLong yields 0 when the key is missing, so the
     * field is non-null from then on.
     */
    private var surveyId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SurveyWelcomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_broadcast_detail, container, false)
        broadcastDetailView = binding.content.findViewById(R.id.broadcast_detail_view)
        setContentView(binding.root)
        showStatus(getString(R.string.progress_bar_loading), true)
        surveyId = args.getLong("com.garlevio.android.voicestorm.SurveyId")

        // Observers are registered before the first bind, so a survey that arrives later still
        // triggers bindSurvey.
        observeViewModel()
        bindSurvey()

        return contentView
    }

    override fun onPause() {
        super.onPause()
        // Tells an attached media view that it is hidden while paused; onResume reverses this.
        updateMediaDisplayHint(View.INVISIBLE)
    }

    override fun onResume() {
        super.onResume()
        updateMediaDisplayHint(View.VISIBLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getSurveyId(): Long? = surveyId

    /**
     * Only a SurveyArticleBroadcast tag opens the questions, and bindSurvey sets that tag on the
     * detail view.
     */
    override fun onItemClick(v: View) {
        if (v.tag is ArticleBroadcast.SurveyArticleBroadcast) {
            val bb = BundleBuilder.create()

            bb.putLong("com.garlevio.android.voicestorm.SurveyId", surveyId ?: 0L)

            // Starts the activity with REQUEST_ID_SURVEY so that onActivityResult can react when
            // the questions screen returns.
            startActivityForResult(
                    ActivityLauncher.createIntent(
                            context,
                            ActivityLauncher.Destination.SurveyQuestion,
                            bb.build(),
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    ),
                    REQUEST_ID_SURVEY)
        }
    }

    /**
     * Reaction and post clicks do nothing on this screen.
     */
    override fun onReactionClick(view: View, reactionType: DsApiEnums.ProviderReactionTypeEnum) {
    }

    override fun onPostClick(v: View) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ID_SURVEY) {
            // Only a RESULT_OK return shows the thank-you and rebinds. A cancelled return leaves
            // the view as it is.
            if (resultCode == Activity.RESULT_OK) {
                val survey = surveyArticleBroadcast.survey
                val view = view!!
                SurveyHelper.showThankYou(survey, view)
                bindSurvey()
            }
        }
    }

    /**
     * findViewById returns null when the layout has no media attachment view, and the hint is then
     * skipped.
     */
    private fun updateMediaDisplayHint(hint: Int) {
        var mediaView = binding.content.findViewById<MediaView>(R.id.broadcast_attachment_media)
        if (mediaView != null) {
            mediaView.dispatchDisplayHint(hint)
        }
    }

    private fun bindSurvey() {
        // A detached fragment has no context or host activity to build views from, so binding is
        // skipped.
        if (activity == null) {
            return
        }

        surveyArticleBroadcast = ArticleBroadcast.SurveyArticleBroadcast(context)
        // surveyId is set in onCreateView before any bind call, so !! does not throw here.
        val survey = viewModel.getSurvey(surveyId!!)
        // If the view model has no survey yet, the loading status stays and binding waits for the
        // survey LiveData.
        if (survey != null) {
            surveyArticleBroadcast.setSurvey(survey)
            broadcastDetailView.tag = surveyArticleBroadcast
            broadcastDetailView.setBroadcastId(getArgs().getLong("com.garlevio.android.voicestorm.ActivityId"))
            // The image rendition is picked for the detail view's width within the root layout.
            val contentWidth = hostActivity!!.getContentWidth(broadcastDetailView, binding.root)
            val imageInfo = ApiResponseUtils.getImageForWidth(surveyArticleBroadcast.getMediaList(), contentWidth.toLong())
            val mediaState = MediaState(imageInfo, null, null)
            broadcastDetailView.bindContent(mediaState, surveyArticleBroadcast.getContentSequence(), surveyArticleBroadcast.getLinkUrl(),
                    surveyArticleBroadcast)
            if (imageInfo != null) {
                broadcastDetailView.showMedia(imageInfo)
            }
            // Passes null for reactions, sender, date, priority and documents, so those parts stay
            // empty.
            broadcastDetailView.setReactions(null)
            broadcastDetailView.setSenderInfo(null)
            broadcastDetailView.setSentDate(null)
            broadcastDetailView.setBroadcastPriority(null)
            broadcastDetailView.setBroadcastTitle(surveyArticleBroadcast.getTitle())
            broadcastDetailView.setBroadcastDescription(surveyArticleBroadcast.getDescription())
            broadcastDetailView.setCallToActionButton(surveyArticleBroadcast)
            broadcastDetailView.setDocumentsView(null)
            broadcastDetailView.setEventListener(this)
            broadcastDetailView.render()
            showStatus(null, false)
            refreshLayout.isEnabled = false
        }
    }

    private fun observeViewModel() {
        viewModel.getErrorLiveData().observe(this, Observer { value ->
            handleError(true, null, null, value)
        })
        viewModel.getSurveyLiveData().observe(this, Observer { value ->
            if (value.id == getSurveyId()) {
                bindSurvey()
            }
        })
    }

    companion object {
        private val className = SurveyWelcomeFragment::class.java.name
        const val REQUEST_ID_SURVEY = 1074

        fun getFragmentName(): String {
            return className
        }
    }
}
