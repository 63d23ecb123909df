/*
 * Builds a chat input panel around a subclass's content: a text field, a smiles panel, a paged
 * sticker picker and a voice recorder. The view is bound lazily through ViewBindingLazy, so every
 * binding access is valid only while the fragment has a view. updateSendButtonState recomputes
 * which buttons are shown and whether sending is allowed, and runs on resume, on each text change
 * and after a send. Sticker data comes from InputMessageViewModel: fetchStickers is launched when
 * the view is created, and its LiveData is observed after the first layout pass, which rebuilds or
 * refreshes the pager pages. The keyboard height is tracked between onResume and onPause and
 * reused as the smiles panel height.
 */
package app.inputmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.ChatInputBinding
import app.links.AudioPlayerController
import app.links.AudioRecorderController
import app.links.PlayerState
import app.links.ServiceDelegate
import account.KeyboardHelper
import account.TransitionManager
import app.application.ApplicationFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.activities.permissions.BasePermissionActivity
import ru.dalmenix.search2.activities.permissions.ChatVoicePermissionActivity
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.search2.repositories.OpusFileStore
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider
import ru.dalmenix.search2.widgets.VoiceRecordingView
import ru.dalmenix.structures.enums.Gender
import java.io.File

/**
 * Base fragment with a message input panel: text field, stickers panel and voice recording.
 * Subclasses provide their own content through [createContentView],
 * which is placed into the 'contentView' container.
 */
abstract class InputMessageFragment : ApplicationFragment() {

  // region MEMBERS

  // Binding is created lazily from the fragment view
  private val binding: ChatInputBinding by ViewBindingLazy()

  // The sticker panel's button sits in the same input layout as the binding's views.
  private val stickerButton: ImageButton
    get() = requireView().findViewById(R.id.stickerButton)

  /**
   * Lazy view binding tied to the fragment's view; reading value with no view throws
   * IllegalArgumentException, so callers must run between onCreateView and view destruction.
   */
  inner class ViewBindingLazy : Lazy<ChatInputBinding> {
    // Cached binding; null until the first read for the current view.
    var binding: ChatInputBinding? = null

    override val value: ChatInputBinding
      get() {
        val fragment = this@InputMessageFragment
        if (fragment.view == null) {
          throw IllegalArgumentException("viewBinding on null view")
        }
        // The lifecycle observer is registered before binding, once for each new cached binding.
        if (binding == null) {
          fragment.viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(fragment, this))
          // The binding class's static bind(View) is called reflectively, once per view, and the
          // result is cached until the cache is cleared.
          binding = ChatInputBinding::class.java.getMethod("bind", View::class.java).invoke(null, fragment.view) as ChatInputBinding
        }
        return binding!!
      }

    // Reports whether a binding is cached, without creating one.
    override fun isInitialized(): Boolean = binding != null
  }

  //INPUT MESSAGE DATA
  private val keyboardTrackingEnabled = true
  private val preserveKeyboardHeight = true

  /**
   * Read only by updateSendButtonState, so a change shows after its next call.
   */
  var stickerButtonVisible = true
  var voiceEnabled = true
  /**
   * Set from a string resource in onCreate and copied to the edit text in onViewCreated, so a
   * subclass must change it before the view is created.
   */
  protected var hintText: String = ""

  private val voiceRepo: OpusFileStore by ServiceDelegate(OpusFileStore::class.java)
  private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
  private val voiceMessagePlayer = AudioPlayerController(voiceRepo)
  private val voiceRecorder = AudioRecorderController()
  /**
   * One callback object is shared with the recording view; it keeps the recording listener and
   * file across calls.
   */
  private val voiceRecordingCallbacks = VoiceRecordingCallbacks()

  //ViewModel related
  protected val viewModel by viewModels<InputMessageViewModel>()

  /**
   * Connects VoiceRecordingView to the fragment's recorder and player; playback calls update the
   * player's state flow before acting on the player.
   */
  inner class VoiceRecordingCallbacks : VoiceRecordingView.MediaInterface {
    // Receives recording time updates from the recorder's position listener; stays null until the
    // view calls setCallback.
    private var recordingListener: VoiceRecordingView.PlaybackCallback? = null
    private var recordingFile: File? = null

    override fun stopRecording() {
      voiceRecorder.stopRecording()
    }

    override fun setCallback(callback: VoiceRecordingView.PlaybackCallback) {
      recordingListener = callback
    }

    // The state goes to Paused before the player pauses, so collectors of the state see the change
    // right away.
    override fun pausePlayback() {
      val player = voiceMessagePlayer
      player.state.update { PlayerState.Paused }
      player.player.pausePlaying()
    }

    override fun startPlayback() {
      val player = voiceMessagePlayer
      player.state.update { PlayerState.Playing }
      player.player.resumePlaying()
    }

    override fun stopPlayback() {
      voiceMessagePlayer.stopPlayback()
    }

    // Returns true only when recording really started; the caller gets false both when permissions
    // are missing and when the recorder throws.
    override fun startRecording(): Boolean {
      val context = requireContext()
      // Without the voice permissions the permission screen is opened instead, and the user has to
      // start recording again afterwards.
      if (!BasePermissionActivity.hasPermissions(context, ChatVoicePermissionActivity.requiredPermissions)) {
        startActivityForResult(Intent(this@InputMessageFragment.context, ChatVoicePermissionActivity::class.java), -1)
        return false
      }
      // Forwards each recorder position to the listener the view registered, so the view can show
      // elapsed time.
      voiceRecorder.positionListener = {
        recordingListener?.setTime(it)
      }
      // A new temp file from the store is used for each recording; its path is handed to the
      // recorder.
      recordingFile = voiceRepo.createTempFile()
      return try {
        voiceRecorder.startRecording(recordingFile!!.absolutePath)
        true
      } catch (e: Exception) {
        transitionManager.showErrorText(requireActivity(), e.localizedMessage ?: e.message ?: e.toString())
        false
      }
    }
  }

  /**
   * Pager adapter for the sticker picker: page 0 holds recent stickers and page n holds group n-1.
   * The page count is fixed when the adapter is built, which is why the group observer builds a
   * new adapter.
   */
  inner class StickerPagerAdapter(private val columnCount: Int) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }

    override fun getCount(): Int {
      return pageCount
    }

    /**
     * Placeholder shown over page 0 when it has no stickers; it exists only after page 0 has been
     * instantiated.
     */
    private var emptyView: View? = null

    // One page for recent stickers plus one page per sticker group
    private val pageCount = (viewModel.stickerGroups.value?.size ?: 0) + 1

    // Init with null adapters for each page
    val pages: MutableList<StickerAdapter?> = (0 until pageCount).map<Int, StickerAdapter?> { null }.toMutableList()

    /**
     * Pushes current ViewModel data into pages that have been instantiated; null slots (pages
     * never built) are skipped and get fresh data when they are created.
     */
    fun refreshPages() {
      pages.forEachIndexed { i, stickerAdapter ->
        if (stickerAdapter != null) {
          val stickersForPage = getStickersForPage(i)

          // Only page 0 has an empty view, so only it toggles the placeholder.
          if (i == 0) {
            if ((stickersForPage.isEmpty())) {
              emptyView?.visibility = View.VISIBLE
            } else {
              emptyView?.visibility = View.GONE
            }
          }

          stickerAdapter.stickers = stickersForPage
          stickerAdapter.notifyDataSetChanged()
        }
      }
    }

    /**
     * Returns an empty list whenever the needed LiveData is null. Example: with groups [A, B, C],
     * page 2 maps to B and returns the stickers whose groupId equals B's id; a page past the
     * groups uses id -1L.
     */
    fun getStickersForPage(page: Int): List<StickerData> {
      if (page == 0) {
        viewModel.recentStickers.value?.let { return it }
      } else {
        val group = viewModel.stickerGroups.value?.getOrNull(page - 1)
        val groupId = group?.id ?: -1L
        viewModel.stickers.value?.let { stickers ->
          return stickers.filter { it.groupId == groupId }
        }
      }
      return emptyList()
    }

    /**
     * Each page is a grid RecyclerView wrapped in a FrameLayout; the FrameLayout is the key object
     * that isViewFromObject and destroyItem work with.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val inflater = LayoutInflater.from(container.context)
      val stickers = getStickersForPage(position)
      val view = (inflater.inflate(R.layout.recycler_view_with_scroll_always, null, false) as RecyclerView).apply {
        // Setting the fade delay to Int.MAX_VALUE keeps the scrollbar visible.
        scrollBarDefaultDelayBeforeFade = Int.MAX_VALUE
        layoutManager = GridLayoutManager(this@InputMessageFragment.context, columnCount)

        val stickerAdapter = StickerAdapter(columnCount, stickers)
        adapter = stickerAdapter
        stickerAdapter.listener = StickerSelectedHandler(this@StickerPagerAdapter, position, this@InputMessageFragment)

        // Stores this page's adapter so refreshPages and onPageSelected can reach it later.
        pages[position] = adapter as StickerAdapter
      }

      val layout = FrameLayout(container.context).apply {
        addView(view)

        if (position == 0) {
          // The empty view is inflated into the page frame on top of the grid and starts with the
          // state of the initial sticker list.
          emptyView = LayoutInflater.from(container.context).inflate(R.layout.not_used_stickers, this, false).also {
            addView(it)
          }

          if (stickers.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
          } else {
            emptyView?.visibility = View.GONE
          }
        }
      }

      container.addView(layout)
      return layout
    }

    /**
     * Matches by identity against the FrameLayout returned from instantiateItem.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

  }

  /**
   * Hooks for subclasses; the base versions do nothing.
   */
  protected open fun onStickerSelected(group: StickerGroup, sticker: StickerData) {}
  protected open fun onMessageTyped(text: String) {}
  protected open fun onPanelHidden() {}
  /**
   * Called once from onCreateView; whatever it returns is stretched to fill the contentView
   * container.
   */
  protected open fun createContentView(parent: ViewGroup): View {
    return View(parent.context)
  }

  /**
   * Called with each new value of both the full sticker list and the recent list, so it can run
   * more than once per load.
   */
  open fun onStickersLoaded(stickers: List<StickerData>) {}

  private val mainHandler = Handler(Looper.getMainLooper())

  // endregion

  private fun countVisible(vararg v: View) = v.count { it.visibility == View.VISIBLE }

  /**
   * Recomputes control visibility from the text, the photo strip and the flags. Example: empty
   * text and no photos shows smiles and voice and disables send; two photos shown with one upload
   * indicator visible hides voice and disables send.
   */
  fun updateSendButtonState() {
    // Binding access throws when there is no view; the catch turns that case into a printed stack
    // trace rather than a crash.
    try {
      val text = binding.messageEditText.text.toString().trim()
      // The smiles and sticker buttons are shown or hidden with their words, which their groups hold.
      (binding.smilesButton.parent as View).visibility = if (binding.messageEditText.visibility == View.VISIBLE && text.isEmpty() && binding.photosLayout.visibility == View.GONE) View.VISIBLE else View.GONE
      // Send starts enabled when there is text or the photo strip is shown; the upload and error
      // checks below can only switch it off.
      binding.sendButton.isEnabled = (text.isNotEmpty()) || binding.photosLayout.visibility == View.VISIBLE
      (stickerButton.parent as View).visibility = if (stickerButtonVisible && binding.messageEditText.visibility == View.VISIBLE) View.VISIBLE else View.GONE

      // Voice recording
      val uploadingCount = if (binding.photosLayout.visibility == View.VISIBLE)
        countVisible(binding.photoImage1, binding.photoImage2, binding.photoImage3, binding.photoImage4) else 0
      // The voice control replaces send when nothing is typed and no photo thumbnails are visible.
      binding.voiceRecordingView.visibility = if (voiceEnabled && uploadingCount == 0 && text.isEmpty() && binding.messageEditText.visibility == View.VISIBLE) View.VISIBLE else View.GONE

      // Disable send button when uploading photos
      val uploadingPhotosCount = if (binding.photosLayout.visibility == View.VISIBLE)
        countVisible(binding.photoUploading1, binding.photoUploading2, binding.photoUploading3, binding.photoUploading4) else 0
      if (uploadingPhotosCount > 0) binding.sendButton.isEnabled = false

      // Disable send button when any photo is uploaded with error
      val uploadedErrors = if (binding.photosLayout.visibility == View.VISIBLE)
        countVisible(binding.photoErrorCover1, binding.photoErrorCover2, binding.photoErrorCover3, binding.photoErrorCover4) else 0

      if (uploadedErrors > 0) binding.sendButton.isEnabled = false

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Seeds keyboardHeight with the default dimension, so the smiles panel has a size before any
   * real keyboard has been measured.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    keyboardHeight = context?.resources?.getDimension(R.dimen.default_keyboar_height)?.toInt() ?: 0

    // Keeps the screen on while the fragment exists; onPause clears this and onResume sets it
    // again.
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    hintText = getString(R.string.input_message_edit_hint)
  }

  /**
   * Final, so every subclass gets the same input layout; subclasses supply content only through
   * createContentView.
   */
  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The subclass content gets the id inputMessageContent, so it can be found inside the layout.
    val layoutView = inflater.inflate(R.layout.fragment_input_message, container, false)
    val parent = layoutView.findViewById<ViewGroup>(R.id.contentView)!!
    // MATCH_PARENT for width and height, so the content fills the container.
    parent.addView(createContentView(parent).also {
      it.id = R.id.inputMessageContent
    }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    return layoutView
  }

  /**
   * A touch above the top edge of the smiles panel collapses it and resets the smiles icon.
   */
  final override fun onDispatchTouchEvent(ev: MotionEvent?) {
    if (ev != null && smilesPanelState == 0 && ev.y < binding.smilesLayout.y) {
      // Hide smiles panel
      binding.smilesLayout.layoutParams.height = 0
      binding.smilesButton.setImageResource(R.drawable.icn_sm_smile_grey)
      binding.smilesLayout.requestLayout()
    }
  }

  /**
   * Stops keyboard tracking, saves the last measured height and releases the microphone while the
   * fragment is paused.
   */
  final override fun onPause() {
    super.onPause()
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    // Save keyboard height
    if (keyboardTrackingEnabled) {
      keyboardHeightProvider?.let { keyboardHeightProvider ->
        context?.let { context ->
          context.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
            ?.edit()?.putInt("smilesHeight", keyboardHeight)?.apply()
        }
        keyboardHeightProvider.close()
      }
      keyboardHeightProvider = null
    }

    // Stop microphone recording, if happens; stopRecording does nothing when not recording.
    // Releases the microphone while the fragment is not in the foreground.
    voiceRecorder.stopRecording()
  }

  /**
   * Non-null only between onResume and onPause; onResume creates a new provider when this is null.
   */
  var keyboardHeightProvider: KeyboardHeightProvider? = null

  override fun onResume() {
    super.onResume()
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    // Load keyboard height, if needed
    if (keyboardTrackingEnabled && keyboardHeightProvider == null) {
      keyboardHeightProvider = KeyboardHeightProvider(activity as AppCompatActivity).also {
        it.setKeyboardHeightObserver { height, _ ->
          if (height > 0) keyboardHeight = height
        }
        it.start()
      }

      // The saved height overrides the current one; when nothing is saved, the current value is
      // kept as the default.
      keyboardHeight = context?.let { context ->
        context.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)?.let {
          it.getInt("smilesHeight", keyboardHeight)
        }
      } ?: keyboardHeight
    }

    updateSendButtonState()
  }

  private var keyboardShown: Boolean = false
  private var smilesPanelState: Int = 0
  /**
   * Height used to open the smiles panel, in pixels as the keyboard provider reports them.
   */
  private var keyboardHeight: Int = 0
  private var inputTextWatcher: KeyboardHelper? = null

  /**
   * Back is consumed only when it actually collapses an open smiles panel.
   */
  override val isBackHandled: Boolean
    get() {
      if (collapseSmilesPanel()) return true

      return false
    }

  /**
   * Hides the reply strip; does nothing without a view, so it is safe to call before or after the
   * view exists.
   */
  fun hideButtonBar() {
    if (view == null) return
    binding.replyLayout.visibility = View.GONE
  }

  /** Opens the reply strip over the input, naming the user answered. */
  fun showReplyPanel(name: String, gender: Gender?) {
    if (view == null) return
    binding.replyNameText.setUserName(name, gender)
    binding.replyLayout.visibility = View.VISIBLE
  }

  /**
   * Collapses the panel only when it currently has a positive height; the returned true tells
   * callers that something was closed.
   */
  fun collapseSmilesPanel(): Boolean {
    if (smilesPanelState == 0 && binding.smilesLayout.layoutParams != null && binding.smilesLayout.layoutParams.height > 0) {
      // Hide smiles panel
      binding.smilesLayout.layoutParams.height = 0
      binding.smilesButton.setImageResource(R.drawable.icn_sm_smile_grey)
      binding.smilesLayout.requestLayout()
      return true
    }
    return false
  }

  /**
   * Wires up every input control, the sticker pager and the sticker data observers; it requires
   * the view, since the binding is read throughout.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The helper is built on the message field and kept in inputTextWatcher.
    inputTextWatcher = KeyboardHelper(binding.messageEditText)

    addView(stickerButton)
    addView(binding.smilesButton)
    addView(binding.sendButton)
    addView(binding.messageEditLayout)
    addView(binding.closeEditIcon)

    binding.messageEditText.hint = hintText

    binding.voiceRecordingView.setOnRecordClickedListener {
    }
    binding.voiceRecordingView.setOnCancelClickedListener {
    }
    binding.voiceRecordingView.setOnSendClickedListener {
    }
    binding.voiceRecordingView.setMediaInterface(voiceRecordingCallbacks)

    binding.cancelReplyIcon.setOnClickListener {
      binding.replyLayout.visibility = View.GONE
    }
    // Each tap closes the panel if it is open, or opens it at the last known keyboard height.
    binding.smilesButton.setOnClickListener {
      // Toggle smiles panel
      if (!collapseSmilesPanel()) {
        binding.smilesLayout.layoutParams.height = keyboardHeight
        binding.smilesLayout.requestLayout()
      }
    }
    stickerButton.setOnClickListener {
    }
    binding.removeButton1.setOnClickListener {
    }
    binding.removeButton2.setOnClickListener {
    }
    binding.removeButton3.setOnClickListener {
    }
    binding.removeButton4.setOnClickListener {
    }
    // Clearing the text re-enters updateSendButtonState through the text watcher; the explicit
    // call after it covers photo-only sends. The text is passed on trimmed and may be empty when
    // only photos are attached.
    binding.sendButton.setOnClickListener {
      val text = binding.messageEditText.text.toString().trim()
      binding.messageEditText.setText("")

      updateSendButtonState()

      onMessageTyped(text)
    }

    // Custom text-selection menu: it sets a title and icons and shows a toast on copy.
    binding.messageEditText.customSelectionActionModeCallback = object : ActionMode.Callback {
      // Returning false leaves the copy itself to the default handler; the toast is shown in
      // addition to it.
      override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.copy) {
          Toast.makeText(this@InputMessageFragment.context, R.string.feeds_post_text_copied, Toast.LENGTH_SHORT).show()
        }
        return false
      }

      override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.setTitle(R.string.feeds_post_text_selection_title)
        return true
      }

      override fun onDestroyActionMode(mode: ActionMode?) {
      }

      override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu != null) {
          menu.findItem(android.R.id.selectAll)?.setIcon(R.drawable.icn_sm_select_all_white)
          menu.findItem(android.R.id.copy)?.setIcon(R.drawable.icn_sm_copy_white)
          menu.findItem(android.R.id.paste)?.setIcon(R.drawable.icn_sm_last_copy_white)
          menu.findItem(android.R.id.cut)?.setIcon(R.drawable.icn_sm_cut_out_white)
        }
        return false
      }
    }

    // Every edit recomputes the button state, so send and voice switch as soon as the first
    // character is typed or the last one is deleted.
    binding.messageEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateSendButtonState()
      }
    })

    // The grid column count comes from a string resource and is parsed as an integer.
    val stickersCountPerLine = requireContext().resources.getString(R.string.stickers_per_line).toInt()
    binding.stickerGroupsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.stickersViewPager.adapter = StickerPagerAdapter(stickersCountPerLine)
    binding.stickersViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      // On a page change the new page's grid scrolls to the top and the group strip's highlight
      // moves to the same position.
      override fun onPageSelected(position: Int) {
        val stickersAdapter = binding.stickersViewPager.adapter
        (stickersAdapter as? StickerPagerAdapter)?.pages?.getOrNull(position)?.recyclerView?.scrollToPosition(0)

        // Both the old and the new positions are rebound, so the old row loses its highlight and
        // the new one gains it.
        val groupsView = binding.stickerGroupsRecyclerView
        (groupsView.adapter as? StickerGroupAdapter)?.also {
          it.notifyItemChanged(it.selectedPosition)
          it.selectedPosition = position
          it.notifyItemChanged(position)
        }
        groupsView.scrollToPosition(position)
      }

    })

    // Stickers are fetched in the ViewModel's scope, so the work is tied to the ViewModel rather
    // than to this view.
    val model = viewModel
    model.viewModelScope.launch {
      model.fetchStickers()
    }

    // The observers are registered after the first global layout, and the listener removes itself
    // so they are registered only once.
    binding.stickersViewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (this@InputMessageFragment.view == null) return

        binding.stickersViewPager.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        // A new group list changes the page count, so both the group strip adapter and the pager
        // adapter are rebuilt; tapping a group jumps to its page.
        viewModel.stickerGroups.observe(this@InputMessageFragment.viewLifecycleOwner) {
          binding.stickerGroupsRecyclerView.adapter = StickerGroupAdapter(it) { page, _ ->
            binding.stickersViewPager.setCurrentItem(page, true)
          }
          binding.stickersViewPager.adapter = StickerPagerAdapter(stickersCountPerLine)
        }

        // Sticker updates keep the page count, so only the instantiated pages are refreshed.
        viewModel.stickers.observe(this@InputMessageFragment.viewLifecycleOwner) {
          onStickersLoaded(it)
          (binding.stickersViewPager.adapter as? StickerPagerAdapter)?.refreshPages()
        }

        viewModel.recentStickers.observe(this@InputMessageFragment.viewLifecycleOwner) {
          onStickersLoaded(it)
          (binding.stickersViewPager.adapter as? StickerPagerAdapter)?.refreshPages()
        }

      }
    })
  }
}
