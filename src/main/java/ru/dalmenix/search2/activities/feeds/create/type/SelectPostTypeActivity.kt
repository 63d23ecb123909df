package ru.dalmenix.search2.activities.feeds.create.type

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.base.SystemBarsActivity
import app.feeds.create2.BackButtonClickListener
import app.feeds.create2.ErrorObserver
import app.feeds.create2.InterestsCallback
import app.feeds.create2.InterestsObserver
import app.feeds.create2.PrivateInfoClickListener
import app.feeds.create2.PrivateVisibilityObserver
import app.feeds.create2.PublicInfoClickListener
import app.feeds.create2.SelectPostTypeResultObserver
import app.feeds.create2.SelectPostTypeViewModel
import app.feeds.create2.SubmitPostClickListener
import app.links.ServiceDelegate
import account.TransitionManager
import mint.dating.R
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.widgets.RadioWidget
import ru.dalmenix.search2.widgets.TextInputWidget
import ru.dalmenix.structures.feed.post.PostType

/**
 * Last step of writing a post: the post (extra.POST_ID) with its content (extra.CONTENT) is
 * published as public, with a theme, or as private. The screen closes with RESULT_OK once the post
 * is published.
 */
class SelectPostTypeActivity : SystemBarsActivity() {

    /** The views of the screen by the names the listeners and observers use. */
    class Binding(
        val backButton: ImageView,
        val publicRadio: RadioWidget,
        val publicInfoButton: ImageView,
        val privateRadio: RadioWidget,
        val privateInfoButton: ImageView,
        val interestsWidget: TextInputWidget,
        val privateInfoView: TextView,
        val submitButton: Button,
    )

    val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /** The post being published; 0 when the intent carries none. */
    val ownerId: Lazy<Long> = lazy { intent.getLongExtra("extra.POST_ID", 0L) }

    val viewModel: SelectPostTypeViewModel by viewModels {
        FunctionViewModelFactory { SelectPostTypeViewModel(ownerId.value) }
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_post_type)
        binding = Binding(
            findViewById(R.id.selectPostTypeBack),
            findViewById(R.id.selectPostTypePublic),
            findViewById(R.id.selectPostTypePublicInfo),
            findViewById(R.id.selectPostTypePrivate),
            findViewById(R.id.selectPostTypePrivateInfo),
            findViewById(R.id.selectPostTypeInterests),
            findViewById(R.id.selectPostTypePrivateInfoText),
            findViewById(R.id.selectPostTypeSubmit),
        )

        binding.backButton.setOnClickListener(BackButtonClickListener(this))
        // Either radio, checked or cleared, leads to the same update.
        binding.publicRadio.setOnCheckedListener { onPostTypeChanged() }
        binding.privateRadio.setOnCheckedListener { onPostTypeChanged() }
        binding.publicInfoButton.setOnClickListener(PublicInfoClickListener(this))
        binding.privateInfoButton.setOnClickListener(PrivateInfoClickListener(this))
        binding.submitButton.setOnClickListener(SubmitPostClickListener(this))

        viewModel.interestsEvents.observe(this, InterestsObserver(this))
        viewModel.errorEvents.observe(this, ErrorObserver(this))
        viewModel.successEvents.observe(this, SelectPostTypeResultObserver(this))
        // The private note shows while the private type is chosen.
        val privateVisibility = PrivateVisibilityObserver(this)
        viewModel.postTypeEvents.observe(this) { type -> privateVisibility.onChanged(type == PostType.PRIVATE) }
        // No second submit while the publish request runs.
        viewModel.canPost.observe(this) { binding.submitButton.isEnabled = canSubmit() }
        binding.interestsWidget.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(value: String) {
                binding.submitButton.isEnabled = canSubmit()
            }
        })

        // The themes a public post may be filed under.
        viewModel.feedsRepo.loadInterests(InterestsCallback(viewModel))
    }

    /**
     * Called on every check change of either radio: the newly checked type wins and the other
     * radio is cleared, the theme field shows for a public post only.
     */
    fun onPostTypeChanged() {
        val current = viewModel.postType
        val type = when {
            binding.publicRadio.isChecked && current != PostType.PUBLIC -> PostType.PUBLIC
            binding.privateRadio.isChecked && current != PostType.PRIVATE -> PostType.PRIVATE
            else -> current
        }
        binding.publicRadio.setChecked(type == PostType.PUBLIC)
        binding.privateRadio.setChecked(type == PostType.PRIVATE)
        viewModel.postType = type
        if (type != null) {
            viewModel.postTypeEvents.value = type
        }
        binding.interestsWidget.isVisible = type == PostType.PUBLIC
        binding.submitButton.isEnabled = canSubmit()
    }

    /** A public post is published under a theme, so it waits for one to be chosen. */
    private fun canSubmit(): Boolean = viewModel.canPost.value != true && when (viewModel.postType) {
        PostType.PUBLIC -> binding.interestsWidget.selectedId != 0
        PostType.PRIVATE -> true
        null -> false
    }
}
