package com.evdedex.infra.messaging_ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.appointments.AppointmentInfoParser
import app.appointments.AppointmentSchedulerFragment
import app.appointments.AppointmentSchedulerOperations
import app.messages.list.MessagesAdapter
import app.messages.list.MessagesAsListLoader
import app.messages.list.MessagesScrollListener
import app.messaging.db.FileSharingResult
import app.messaging.db.Conversation
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.api.response.types.ConversationState
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.uicomponents.ScrollDownCallback
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextMenuSelectionBehavior
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AgentTextViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentLoadingViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AttachmentInfo
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.BaseMessageViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.FileLoadingState
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.SimpleTextViewHolder
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage.MessageState
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import com.evdedex.messaging.sdk.api.EvdeDex
import logging.Logger
import messaging.response.AppComponent
import messaging.response.MessagingComponents
import org.json.JSONArray
import org.json.JSONObject
import utils.AppUtils
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The conversation: the messages of the brand's conversations (oldest first), the welcome message
 * with its quick replies while no conversation is open, the agent's typing, a connection banner and
 * the input (text, or an image from the gallery). Agent structured content is shown as text and
 * buttons; a button links (to the host app's link listener), sends a text, or opens the date picker
 * or the appointment scheduler. When the agent or the consumer ends the conversation, the
 * satisfaction survey (FeedbackFragment) is shown over it.
 */
class ConversationFragment : Fragment(), AmsMessages.Listener, MessagingComponents.EngineListener, ScrollDownCallback {

    private val messaging: MessagingComponents
        get() = AppComponent.getInstance().messagingComponents

    private lateinit var brandId: String
    private lateinit var authParams: LPAuthenticationParams
    private lateinit var viewParams: ConversationViewParams

    private lateinit var list: RecyclerView
    private lateinit var input: EditText
    private lateinit var send: Button
    private lateinit var status: TextView
    private lateinit var scrollDown: View
    private val adapter = ConversationAdapter()

    /** A long press on a message offers to copy its text (the rows' context menu). */
    private val selection = ContextMenuSelectionBehavior(ArrayList<Int>(), false).apply {
        itemAction = object : ContextualItemAction {
            override fun copyText(text: String) {
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.chat_title), text))
                Toast.makeText(requireContext(), R.string.chat_copied, Toast.LENGTH_SHORT).show()
            }

            override fun handleLink(linkTxt: String, linkType: BaseViewHolder.LinkType) = viewUri(Uri.parse(linkTxt))

            override fun openFile(filePath: String) = viewUri(Uri.parse(filePath))

            override fun performAction(filePath: String, action: ContextualItemAction.Action) {
                if (action == ContextualItemAction.Action.SHARE) {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath)), null))
                } else {
                    openFile(filePath)
                }
            }
        }
    }

    private fun viewUri(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: android.content.ActivityNotFoundException) {
            Logger.warn(TAG, "No app for $uri")
        }
    }
    private val background: ExecutorService = Executors.newSingleThreadExecutor()
    private var typingSent = false
    private var loader: MessagesAsListLoader? = null

    /** True while the brand has an open conversation (the "End conversation" menu is shown). */
    val hasOpenConversation: Boolean
        get() = loader?.conversation?.state == ConversationState.OPEN

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { shareImage(it) }
    }

    private var dateFormat: String = ""

    private val pickDate = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode != android.app.Activity.RESULT_OK || data == null) return@registerForActivityResult
        val start = data.getLongExtra(datepicker.ConfirmClickListener.START_DATE, -1L)
        val end = data.getLongExtra(datepicker.ConfirmClickListener.END_DATE, start)
        if (start < 0) return@registerForActivityResult
        val format = try {
            java.text.SimpleDateFormat(dateFormat.ifEmpty { "yyyy-MM-dd" }, java.util.Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        }
        val first = format.format(java.util.Date(start * 1000))
        val last = format.format(java.util.Date(end * 1000))
        sendText(if (first == last) first else "$first - $last")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        brandId = args.getString(ARG_BRAND_ID).orEmpty()
        authParams = parcelable(args, ARG_AUTH, LPAuthenticationParams::class.java) ?: LPAuthenticationParams()
        viewParams = parcelable(args, ARG_VIEW_PARAMS, ConversationViewParams::class.java) ?: ConversationViewParams()
    }

    private fun <T : android.os.Parcelable> parcelable(bundle: Bundle, key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, type) else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_conversation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.chat_messages)
        input = view.findViewById(R.id.chat_input)
        send = view.findViewById(R.id.chat_send)
        status = view.findViewById(R.id.chat_connection_status)
        scrollDown = view.findViewById(R.id.chat_scroll_down)
        list.layoutManager = StickyHeadersLinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        list.adapter = adapter
        adapter.recyclerViewRef = WeakReference(list)
        adapter.uiEventCallbackRef = WeakReference(this)
        list.addOnScrollListener(MessagesScrollListener(adapter))
        scrollDown.setOnClickListener { if (adapter.itemCount > 0) list.scrollToPosition(adapter.itemCount - 1) }
        val loader = MessagesAsListLoader(list, adapter, brandId, messaging.amsMessages, viewParams.lpWelcomeMessage, background)
        this.loader = loader

        input.isEnabled = !viewParams.isReadOnlyMode
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val hasText = !s.isNullOrBlank()
                send.isEnabled = hasText && !viewParams.isReadOnlyMode
                if (hasText != typingSent && hasOpenConversation) {
                    typingSent = hasText
                    messaging.setTyping(brandId, hasText)
                }
            }
        })
        send.setOnClickListener { onSendClicked() }
        view.findViewById<ImageButton>(R.id.chat_attach).setOnClickListener { pickImage.launch("image/*") }

        messaging.campaignInfoProvider = MessagingComponents.CampaignInfoProvider { viewParams.campaignInfo }
        messaging.addEngineListener(this)
        messaging.amsMessages.addListener(this)
        messaging.amsMessages.addListener(loader)
        showConnected(messaging.isConnected(brandId))
        messaging.connect(brandId, authParams)
        loader.load()
    }

    override fun onResume() {
        super.onResume()
        messaging.markAsRead(brandId)
    }

    override fun onDestroyView() {
        adapter.updatesEnabled = false
        adapter.handler.removeCallbacksAndMessages(null)
        messaging.removeEngineListener(this)
        messaging.amsMessages.removeListener(this)
        loader?.let { messaging.amsMessages.removeListener(it) }
        loader = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        background.shutdown()
        super.onDestroy()
    }

    private fun onSendClicked() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        input.setText("")
        sendText(text)
    }

    /** Sends a text as the consumer (typed, a quick reply, a chosen date or time). */
    fun sendText(text: String) {
        typingSent = false
        messaging.sendText(brandId, text)
    }

    private fun shareImage(uri: Uri) {
        val resolver = requireContext().applicationContext.contentResolver
        background.execute {
            try {
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return@execute
                val type = resolver.getType(uri)?.substringAfter('/')?.replace("jpeg", "jpg") ?: "jpg"
                val preview = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bitmap ->
                    val scaled = Bitmap.createScaledBitmap(bitmap, 64, (64f * bitmap.height / bitmap.width).toInt().coerceAtLeast(1), true)
                    val out = ByteArrayOutputStream()
                    scaled.compress(Bitmap.CompressFormat.JPEG, 70, out)
                    MessagingComponents.preview(out.toByteArray())
                }
                messaging.sendFile(brandId, bytes, type, "", preview, uri)
            } catch (e: Exception) {
                Logger.warn(TAG, "shareImage failed: $e")
            }
        }
    }

    // ------------------------------------------------------------------ what the controller says

    override fun onMessagesChanged(brandId: String) {
        if (brandId == this.brandId && isResumed) messaging.markAsRead(brandId)
    }

    override fun onConnectionChanged(brandId: String, connected: Boolean) {
        if (brandId == this.brandId) showConnected(connected)
    }

    override fun onConversationChanged(brandId: String, conversation: Conversation?) {
        val loader = loader
        if (brandId != this.brandId || loader == null) return
        val previous = loader.conversation
        loader.load()
        if (conversation != null && conversation.state == ConversationState.CLOSE &&
            previous != null && previous.conversationId == conversation.conversationId &&
            previous.state != ConversationState.CLOSE && conversation.csatStatus == null
        ) {
            // the scheduler belongs to the conversation that ended
            closeAppointmentScheduler()
            showFeedback()
        }
    }

    override fun onAgentTyping(brandId: String, typing: Boolean) {
        val loader = loader
        if (brandId != this.brandId || loader == null) return
        loader.agentTyping = typing
        loader.load()
    }

    override fun onError(brandId: String, message: String) {
        if (brandId == this.brandId && context != null) {
            status.visibility = View.VISIBLE
            status.text = message
        }
    }

    /** The list shows its newest message: the scroll-down control hides. */
    override fun hideScrollDown() {
        scrollDown.visibility = View.GONE
    }

    /** The list is scrolled above its newest message: the scroll-down control shows. */
    override fun showScrollDown() {
        scrollDown.visibility = View.VISIBLE
    }

    private fun showConnected(connected: Boolean) {
        status.visibility = if (connected) View.GONE else View.VISIBLE
        status.setText(if (connected) R.string.chat_title else R.string.chat_connecting)
    }

    private fun showFeedback() {
        val container = view?.findViewById<View>(R.id.chat_feedback_container) ?: return
        if (childFragmentManager.findFragmentByTag(FeedbackFragment.TAG) != null) return
        container.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .add(R.id.chat_feedback_container, FeedbackFragment.newInstance(brandId), FeedbackFragment.TAG)
            .commitAllowingStateLoss()
    }

    /** The survey was answered or skipped. */
    fun onFeedbackDone() {
        childFragmentManager.findFragmentByTag(FeedbackFragment.TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        view?.findViewById<View>(R.id.chat_feedback_container)?.visibility = View.GONE
    }

    // ------------------------------------------------------------------ structured content

    private fun onAction(action: JSONObject) {
        when (action.optString("type")) {
            "link" -> {
                val uri = action.optString("uri")
                AppUtils.sendBroadcast(Bundle().apply { putString("uri", uri) }, "LP_ON_STRUCTURED_CONTENT_LINK_CLICKED")
                val listener = EvdeDex.linkListener
                if (listener != null) {
                    listener.onStructuredContentLinkClicked(uri)
                } else {
                    viewUri(Uri.parse(uri))
                }
            }
            "publishText" -> sendText(action.optString("text"))
            "datePicker" -> openDatePicker(action)
            "appointmentList" -> openAppointmentScheduler(action)
            else -> Logger.warn(TAG, "Unknown action ${action.optString("type")}")
        }
    }

    /**
     * Opens the date picker for a datePicker action: class ("range" or single), title, and the
     * allowed range (minDate/maxDate in seconds; a missing end is the other end plus or minus the
     * default span). The chosen date is sent as the consumer's answer, in the action's dateFormat.
     */
    private fun openDatePicker(action: JSONObject) {
        try {
            val span = 4730400000000L
            val now = System.currentTimeMillis()
            var minDate = now - span
            var maxDate = now + span
            val hasMin = action.has("minDate")
            val hasMax = action.has("maxDate")
            if (hasMin && hasMax) {
                minDate = 1000 * action.getLong("minDate")
                maxDate = 1000 * action.getLong("maxDate")
            } else if (hasMin) {
                minDate = 1000 * action.getLong("minDate")
                maxDate = minDate + span
            } else if (hasMax) {
                maxDate = 1000 * action.getLong("maxDate")
                minDate = maxDate - span
            }
            dateFormat = action.optString("dateFormat", "")
            val info = com.evdedex.lpdatepicker.CalendarInitInfo(
                action.getString("class"), action.getString("title"), minDate, maxDate, dateFormat
            )
            pickDate.launch(
                Intent(requireContext(), com.evdedex.lpdatepicker.DatePickerActivity::class.java)
                    .putExtra("CALENDAR_INIT_INFO", info)
            )
        } catch (e: org.json.JSONException) {
            Logger.error(TAG, "Bad datePicker action", e)
        }
    }

    /**
     * Opens the appointment scheduler over the conversation for an appointmentList action (its
     * "list" is a scheduleSlotList). The confirmed slot is sent as the consumer's answer: the slot's
     * title and its start in the consumer's words ("Branch appointment, Tuesday, March 3 at 10:00 AM").
     */
    private fun openAppointmentScheduler(action: JSONObject) {
        val list = action.optJSONObject("list") ?: return Logger.warn(TAG, "appointmentList without list")
        val operations = object : AppointmentSchedulerOperations {
            override fun showImage(imageView: ImageView, imageUrl: String?) {
                if (imageUrl.isNullOrEmpty()) {
                    imageView.visibility = View.GONE
                } else {
                    com.bumptech.glide.Glide.with(imageView).load(imageUrl).into(imageView)
                }
            }

            override fun confirmSlot(slot: AppointmentSlot) {
                val start = java.text.SimpleDateFormat("EEEE, MMMM d 'at' h:mm a", java.util.Locale.getDefault())
                    .format(java.util.Date(slot.startTime))
                sendText(if (slot.title.isNullOrEmpty()) start else "${slot.title}, $start")
                closeAppointmentScheduler()
            }

            override fun close() = closeAppointmentScheduler()
        }
        try {
            val info = AppointmentInfoParser.create(requireContext(), list, operations)
            val fragment = AppointmentSchedulerFragment().apply {
                arguments = Bundle().apply { putParcelable("LPAppointmentInitInfo", info) }
            }
            view?.findViewById<View>(R.id.chat_overlay_container)?.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(R.id.chat_overlay_container, fragment, APPOINTMENT_TAG)
                .commitNow()
        } catch (e: IllegalArgumentException) {
            Logger.error(TAG, "Bad appointmentList action", e)
        }
    }

    private fun closeAppointmentScheduler() {
        val fragment = childFragmentManager.findFragmentByTag(APPOINTMENT_TAG) ?: return
        childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        view?.findViewById<View>(R.id.chat_overlay_container)?.visibility = View.GONE
    }

    /** Adds the text and buttons of structured content (a JSON element tree) to a message view. */
    private fun bindStructured(json: String, text: TextView, buttons: LinearLayout) {
        val lines = ArrayList<String>()
        buttons.removeAllViews()
        fun walk(element: JSONObject) {
            when (element.optString("type")) {
                "text" -> lines.add(element.optString("text"))
                "button" -> {
                    val button = Button(buttons.context)
                    button.text = element.optString("title")
                    val actions = element.optJSONObject("click")?.optJSONArray("actions") ?: JSONArray()
                    button.setOnClickListener {
                        for (i in 0 until actions.length()) onAction(actions.getJSONObject(i))
                    }
                    buttons.addView(button)
                }
                else -> Unit
            }
            val children = element.optJSONArray("elements") ?: return
            for (i in 0 until children.length()) walk(children.getJSONObject(i))
        }
        try {
            walk(JSONObject(json))
        } catch (e: Exception) {
            lines.add(json)
        }
        text.text = lines.joinToString("\n")
        buttons.visibility = if (buttons.childCount > 0) View.VISIBLE else View.GONE
    }

    // ------------------------------------------------------------------ list

    private class Row(val message: FullMessageRow?, val welcome: LPWelcomeMessage?) {
        val id = message?.messagingChatMessage?.eventId ?: welcome?.welcomeMessage
        val content = message?.run {
            listOf(messagingChatMessage.messageType, messagingChatMessage.messageState, messagingChatMessage.message, agentNickName, fileMessage?.preview, fileMessage?.swiftPath)
        } ?: listOf(welcome?.welcomeMessage, welcome?.messageOptions?.map { it.displayText })
    }

    /** The welcome message with its quick replies, and structured content. */
    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val root: LinearLayout = view.findViewById(R.id.chat_message_root)
        val sender: TextView = view.findViewById(R.id.chat_message_sender)
        val text: TextView = view.findViewById(R.id.lpui_message_text)
        val image: ImageView = view.findViewById(R.id.chat_message_image)
        val buttons: LinearLayout = view.findViewById(R.id.chat_message_buttons)
        val status: TextView = view.findViewById(R.id.chat_message_status)
    }

    /**
     * The rows: the consumer's texts in AmsConsumerViewHolder (with their state), the agent's in
     * AgentTextViewHolder, the conversation's own lines in SimpleTextViewHolder and the agent's
     * typing in AmsAgentLoadingViewHolder, shared files in AmsConsumerFileViewHolder and
     * AmsAgentFileViewHolder; the welcome message and structured content in [Holder].
     */
    private inner class ConversationAdapter : MessagesAdapter() {
        private val rows = ArrayList<Row>()

        override fun show(messages: List<FullMessageRow>, welcome: LPWelcomeMessage?) {
            activity?.invalidateOptionsMenu()
            val before = ArrayList(rows)
            rows.clear()
            welcome?.let { rows.add(Row(null, it)) }
            messages.forEach { rows.add(Row(it, null)) }
            // Only the rows that changed are bound again: a row bound anew drops a touch on its buttons.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = before.size
                override fun getNewListSize() = rows.size
                override fun areItemsTheSame(old: Int, new: Int) = before[old].id == rows[new].id
                override fun areContentsTheSame(old: Int, new: Int) = before[old].content == rows[new].content
                override fun getChangePayload(old: Int, new: Int) = rows[new]
            }).dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int = rows.size

        override fun getItemViewType(position: Int): Int {
            val type = rows[position].message?.messagingChatMessage?.messageType ?: return VIEW_OTHER
            return when {
                type == MessageType.CONSUMER || type == MessageType.CONSUMER_URL -> VIEW_CONSUMER
                type == MessageType.AGENT || type == MessageType.AGENT_URL -> VIEW_AGENT
                type == MessageType.LOADING -> VIEW_TYPING
                type in FILE_TYPES -> VIEW_FILE + type.ordinal
                MessageType.isSystem(type) || type == MessageType.CONTROLLER_SYSTEM -> VIEW_SYSTEM
                else -> VIEW_OTHER
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_CONSUMER -> AmsConsumerViewHolder(inflater.inflate(R.layout.chat_bubble_consumer, parent, false), MessageType.CONSUMER)
                    .apply { applyStyle(); linkHandler = selection }
                VIEW_AGENT -> AgentTextViewHolder(inflater.inflate(R.layout.chat_bubble_agent, parent, false))
                VIEW_SYSTEM -> SimpleTextViewHolder(inflater.inflate(R.layout.chat_bubble_system, parent, false))
                VIEW_TYPING -> AmsAgentLoadingViewHolder(inflater.inflate(R.layout.chat_bubble_agent_typing, parent, false))
                in VIEW_FILE until VIEW_FILE + MessageType.values().size -> fileHolder(inflater, parent, MessageType.values()[viewType - VIEW_FILE])
                else -> Holder(inflater.inflate(R.layout.chat_message_item, parent, false))
            }
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? BaseMessageViewHolder)?.recycle()
            (holder as? base.BaseViewHolder)?.recycle()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val message = row.message?.messagingChatMessage
            val extras = Bundle()
            if (holder is BaseViewHolder) holder.adapter = this
            when (holder) {
                is AmsConsumerFileViewHolder -> {
                    holder.position = position.toLong()
                    holder.fileMessageType = message!!.messageType
                    holder.applyMessageText(caption(message.message))
                    putFile(extras, row.message!!.fileMessage)
                    extras.putInt("EXTRA_MESSAGE_STATE", message.messageState.ordinal)
                    holder.setExtras(extras, message)
                    holder.messageImage.setOnClickListener(openOnTap(row.message.fileMessage))
                }
                is AmsAgentFileViewHolder -> {
                    holder.senderName = row.message!!.agentNickName
                    holder.updateText(caption(message!!.message))
                    putFile(extras, row.message.fileMessage)
                    holder.bind(extras, message)
                    holder.imageView.setOnClickListener(openOnTap(row.message.fileMessage))
                }
                is AmsConsumerViewHolder -> {
                    holder.position = position.toLong()
                    holder.applyMessageText(message!!.message)
                    extras.putInt("EXTRA_MESSAGE_STATE", message.messageState.ordinal)
                    holder.setExtras(extras, message)
                }
                is AgentTextViewHolder -> {
                    extras.putString("EXTRA_MESSAGE_TEXT", message!!.message)
                    holder.bind(extras, message)
                    selection.bindSelectableItem(position, holder, null)
                }
                is SimpleTextViewHolder -> {
                    extras.putString("EXTRA_MESSAGE_TEXT", message!!.message)
                    holder.setExtras(extras, message)
                }
                is AmsAgentLoadingViewHolder -> {
                    holder.loadingView.visibility = View.VISIBLE
                    (holder.loadingView.drawable as android.graphics.drawable.AnimationDrawable).start()
                    holder.setDescription(getString(R.string.chat_agent_typing, getString(R.string.chat_agent_default_name)))
                }
                is Holder -> bindOther(holder, row)
            }
            if (holder is BaseViewHolder && holder.shouldRefresh()) handler.postDelayed(holder, holder.updateInterval)
        }

        private fun bindOther(holder: Holder, row: Row) {
            holder.image.visibility = View.GONE
            holder.buttons.removeAllViews()
            holder.buttons.visibility = View.GONE
            holder.status.text = ""
            val welcome = row.welcome
            if (welcome != null) {
                holder.root.gravity = android.view.Gravity.START
                holder.sender.text = getString(R.string.chat_title)
                holder.text.text = welcome.welcomeMessage
                for (option in welcome.messageOptions) {
                    val button = Button(holder.buttons.context)
                    button.text = option.displayText
                    button.setOnClickListener { sendText(option.value) }
                    holder.buttons.addView(button)
                }
                holder.buttons.visibility = if (holder.buttons.childCount > 0) View.VISIBLE else View.GONE
                return
            }
            val full = row.message ?: return
            val message = full.messagingChatMessage
            val consumer = MessageType.isConsumer(message.messageType)
            holder.root.gravity = if (consumer) android.view.Gravity.END else android.view.Gravity.START
            holder.sender.text = if (consumer) getString(R.string.chat_you) else full.agentNickName ?: getString(R.string.chat_agent_default_name)
            when (message.messageType) {
                MessageType.AGENT_STRUCTURED_CONTENT -> bindStructured(message.message, holder.text, holder.buttons)
                else -> holder.text.text = message.message
            }
            if (consumer) {
                holder.status.setText(
                    when (message.messageState) {
                        MessageState.PENDING, MessageState.QUEUED, MessageState.OFFLINE -> R.string.chat_state_sending
                        MessageState.SENT -> R.string.chat_state_sent
                        MessageState.RECEIVED -> R.string.chat_state_delivered
                        MessageState.READ, MessageState.VIEWED -> R.string.chat_state_read
                        else -> R.string.chat_state_failed
                    }
                )
                holder.itemView.setOnClickListener(
                    if (message.messageState == MessageState.ERROR) View.OnClickListener {
                        messaging.resendMessage(brandId, message.eventId)
                    } else null
                )
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }

        private fun fileHolder(inflater: LayoutInflater, parent: ViewGroup, type: MessageType): RecyclerView.ViewHolder =
            if (MessageType.isConsumer(type)) {
                val view = inflater.inflate(R.layout.chat_bubble_consumer_file, parent, false)
                AmsConsumerFileViewHolder(view, type).apply {
                    applyStyle()
                    messageImage = view.findViewById(R.id.chat_file_image)
                    iconView = messageImage
                    container = view.findViewById(R.id.chat_file_container)
                    attachment = AttachmentInfo(view, type)
                }
            } else {
                val view = inflater.inflate(R.layout.chat_bubble_agent_file, parent, false)
                AmsAgentFileViewHolder(view).apply {
                    imageView = view.findViewById(R.id.chat_file_image)
                    placeholderView = imageView
                    messageType = type
                    loadingState = FileLoadingState(this, view, type)
                }
            }

        /** A file message's caption (its text holds the file's JSON once the file is sent). */
        private fun caption(text: String): String = try { JSONObject(text).optString("caption") } catch (e: Exception) { text }

        /** The file's stored state under the keys the file holders read; the preview as a file they load. */
        private fun putFile(extras: Bundle, file: FileSharingResult?) {
            file ?: return
            extras.putLong("EXTRA_FILE_ROW_ID", file.fileRowId)
            extras.putString("EXTRA_FILE_TYPE", file.fileType)
            extras.putString("EXTRA_LOCAL_URL", file.localUrl)
            extras.putInt("EXTRA_LOAD_STATUS", file.loadStatus.ordinal)
            val preview = file.preview?.takeIf { it.isNotEmpty() } ?: return
            try {
                val out = java.io.File(requireContext().cacheDir, "chat-preview-${preview.hashCode()}.jpg")
                if (!out.exists()) out.writeBytes(android.util.Base64.decode(preview, android.util.Base64.DEFAULT))
                extras.putString("EXTRA_PREVIEW", Uri.fromFile(out).toString())
            } catch (e: IllegalArgumentException) {
                Logger.warn(TAG, "bad preview")
            }
        }

        private fun openOnTap(file: FileSharingResult?): View.OnClickListener? {
            val path = file?.swiftPath?.takeIf { it.isNotEmpty() } ?: return null
            return View.OnClickListener { openFile(path, file?.fileType) }
        }
    }

    /** Downloads a shared file and hands it to an app that shows its type. */
    private fun openFile(relativePath: String, fileType: String?) {
        val context = requireContext().applicationContext
        messaging.downloadFile(brandId, relativePath) { bytes ->
            if (bytes == null) {
                Toast.makeText(context, R.string.chat_file_open_failed, Toast.LENGTH_SHORT).show()
                return@downloadFile
            }
            Logger.debug(TAG, "downloaded ${bytes.size} bytes of $fileType")
            val file = java.io.File(context.cacheDir, relativePath.substringAfterLast('/'))
            file.writeBytes(bytes)
            val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.orEmpty().lowercase()) ?: "*/*"
            val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            try {
                if (isAdded) startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: android.content.ActivityNotFoundException) {
                Logger.warn(TAG, "No app for $type")
            }
        }
    }

    companion object {
        private const val TAG = "ConversationFragment"
        private const val VIEW_OTHER = 0
        private const val VIEW_CONSUMER = 1
        private const val VIEW_AGENT = 2
        private const val VIEW_SYSTEM = 3
        private const val VIEW_TYPING = 4
        private const val VIEW_FILE = 100
        private val FILE_TYPES = setOf(MessageType.CONSUMER_IMAGE, MessageType.AGENT_IMAGE, MessageType.CONSUMER_DOCUMENT, MessageType.AGENT_DOCUMENT)
        const val APPOINTMENT_TAG = "appointment_scheduler"
        private const val ARG_BRAND_ID = "brand_id"
        private const val ARG_AUTH = "auth_key"
        private const val ARG_VIEW_PARAMS = "view_params"

        @JvmStatic
        fun newInstance(brandId: String, authParams: LPAuthenticationParams, viewParams: ConversationViewParams) =
            ConversationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BRAND_ID, brandId)
                    putParcelable(ARG_AUTH, authParams)
                    putParcelable(ARG_VIEW_PARAMS, viewParams)
                }
            }
    }
}
