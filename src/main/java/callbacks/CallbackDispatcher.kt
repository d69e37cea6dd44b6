/*
 * Bridges platform callbacks and channel calls to app code through one class that implements
 * several callback interfaces; the constructor's target and argument are cast to whatever the
 * called method, or the kind number, needs. The billing callbacks turn a user's
 * alternative-billing choice or a product-details response into message objects and pass them on.
 * The alternative-billing message goes over a named message channel, and its reply comes back into
 * a kind-3 instance of this class. The event-store callbacks load a batch of events with their
 * metadata, delete events by id, or record dropped-event counts. The method-call handler picks a
 * branch by kind and then by method name; kind 12 registers a kind-13 instance as completion
 * listener so onComplete can launch the review flow once the review request finishes.
 */
package callbacks

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Handler
import android.speech.RecognizerIntent
import android.util.Log
import apiexceptions.ApiError
import billing.BillingResult
import eventstore.SQLiteEventStore
import files.AppConfig
import billing.ChoiceProduct
import billing.Product
import billing.ProductDetailsListener
import channels.ChannelResult
import channels.CommandHandler
import com.google.android.gms.common.api.Status
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.MainActivity
import com.ixbeza.uptodo.reminders.AlarmNotificationReceiver
import io.flutter.plugins.webviewflutter.FlutterError
import messaging.BasicMessageChannel
import messaging.Reply
import model.ReminderConfig
import app.channels.ItemChannelNames
import eventstore.Executable
import eventstore.Metadata
import eventstore.PersistedEvent
import app.alarm.ReminderHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import logging.PlayLogger
import permissions.PermissionRequester
import org.json.JSONObject
import pairs.PurchaseEnvelope
import permissions.PermissionCompat
import plugin.Mapper
import plugin.MethodCall
import plugin.MethodCallHandler
import messaging.BinaryMessenger
import priority.EventPriority
import model.Reminder
import review.ReviewData
import review.ReviewDataImpl
import review.ReviewManagerImpl
import review.ReviewRequestCallback
import review.ReviewResultReceiver
import reviewerrors.ReviewErrors
import reviewservice.RemoteTask
import reminders.ReminderScheduler
import sinks.ReplySink
import tasks.CompleteListener
import tasks.PlayTask
import tasks.PlayTaskImpl
import tasks.TaskCompletion
import transport.EventContext
import transport.LogEventDropped
import upload.Uploader
import channels.ChannelHolder
import widgets.WidgetParentsTask
import widgets.WidgetUpdateTask
import java.util.Locale

/**
 * Shared callback object; [kind] selects which behaviour a call runs.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) :
    Mapper, ProductDetailsListener, MethodCallHandler, Reply, Executable, CompleteListener {

    /**
     * Expects choiceDetails.first to be a JSONObject and choiceDetails.second to be a list of
     * ChoiceProduct. It builds a UserChoiceDetails from them and sends it on the channel named by
     * pigeonKey through the messenger of the CommandHandler held in argument. Nothing is sent if a
     * product has a null id, because the IllegalStateException is thrown while the list is still
     * being built.
     */
    fun notifyUserSelectedAlternativeBilling(choiceDetails: PurchaseEnvelope) {
        val purchaseResult = choiceDetails.first as JSONObject
        val externalTransactionToken = purchaseResult.optString("externalTransactionToken")
        // An empty string becomes null, so a missing or blank original id is sent as null rather
        // than "". For example "" gives null and "tx1" stays "tx1".
        val originalExternalTransactionId =
            purchaseResult.optString("originalExternalTransactionId").takeIf { it.isNotEmpty() }
        val choiceProducts = choiceDetails.second as ArrayList<ChoiceProduct>
        // An empty choice list still produces a message, with an empty products list.
        val billableItems: List<UserChoiceProduct> = if (choiceProducts.isEmpty()) {
            emptyList()
        } else {
            val items = ArrayList<UserChoiceProduct>()
            for (purchaseItem in choiceProducts) {
                val itemId = purchaseItem.id
                // The type is translated before the id check, so a null id throws only after
                // translation, and it aborts the whole call.
                val productType = BillingTranslator.toProductType(purchaseItem.type)
                val product = UserChoiceProduct()
                if (itemId == null) {
                    throw IllegalStateException("Nonnull field \"id\" is null.")
                }
                product.id = itemId
                product.offerToken = purchaseItem.offerToken
                product.type = productType
                items.add(product)
            }
            items
        }
        // Every field must be set before the message is sent, because the message carries whatever
        // values it holds at that point.
        val details = UserChoiceDetails()
        details.originalExternalTransactionId = originalExternalTransactionId
        if (externalTransactionToken == null) {
            throw IllegalStateException("Nonnull field \"externalTransactionToken\" is null.")
        }
        details.externalTransactionToken = externalTransactionToken
        if (billableItems == null) {
            throw IllegalStateException("Nonnull field \"products\" is null.")
        }
        details.products = billableItems
        // ReplySink(19) receives any channel error. The reply goes through a kind-3 dispatcher,
        // which lands in the else branch of e with the channel name as the
        // connection-error text.
        val callback = ReplySink(19)
        // argument must be a CommandHandler here; any other value throws ClassCastException before
        // a channel is opened.
        val handler = argument as CommandHandler
        val codec = PigeonCodec.INSTANCE
        val binaryMessenger = handler.messenger as BinaryMessenger
        val pigeonKey = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"
        // The same pigeonKey string names the channel and is passed on as the reply dispatcher's
        // argument, so a connection error names the channel that failed.
        val channel = BasicMessageChannel(binaryMessenger, pigeonKey, codec, null, 2)
        // The message body is a one-element list that wraps details.
        val callArgs = ArrayList(listOf(details))
        channel.send(callArgs, CallbackDispatcher(callback, 3, pigeonKey))
    }

    /**
     * Loads up to loadBatchSize events, preferring the requested priority, and attaches each
     * event's rows from event_metadata. t must be an open SQLiteDatabase, target a SQLiteEventStore and
     * argument the EventContext asked for.
     */
    override fun apply(t: Any?): Any? {
        val db = t as SQLiteDatabase
        val eventStore = target as SQLiteEventStore
        val config = eventStore.config
        val loadBatchSize = config.loadBatchSize
        val originalQuery = argument as EventContext
        // events is changed in place later, both by addAll and by iterator.set, so it must be a
        // mutable list. This first load uses the requested context and may fill the whole batch.
        val events = eventStore.loadEvents(db, originalQuery, loadBatchSize)
        // Fill the remaining batch with events of the other priorities
        for (priority in EventPriority.values()) {
            // The requested priority was already loaded above, so it is skipped here.
            if (priority == originalQuery.priority) {
                continue
            }
            val currentSize = events.size
            // Worked example: with loadBatchSize 200 and 150 events loaded, toFind is 50, so the
            // next priority loads at most 50. Once the batch is full, toFind is 0 or less and the
            // loop stops.
            val toFind = config.loadBatchSize - currentSize
            if (0 >= toFind) {
                break
            }
            // The query for the other priority copies the backend name and extras from the
            // original query, so only the priority differs.
            val contextBuilder = EventContext.builder()
            contextBuilder.setBackendName(originalQuery.backendName)
            if (priority == null) {
                throw NullPointerException("Null priority")
            }
            contextBuilder.priority = priority
            contextBuilder.extras = originalQuery.extras
            // The order is kept: events of the requested priority come first, then the others in
            // EventPriority.values() order.
            val additionalEvents = eventStore.loadEvents(db, contextBuilder.build(), toFind)
            events.addAll(additionalEvents)
        }
        // Each event id maps to the set of its metadata, filled from a single query over the whole
        // batch instead of one query per event.
        val metadataByEventId = HashMap<Long, MutableSet<Metadata>>()
        // The ids are written straight into the clause, with commas between them and none after
        // the last. For example, ids 3, 7 and 9 give "event_id IN (3,7,9)".
        val queryStringBuilder = StringBuilder("event_id IN (")
        for (i in events.indices) {
            queryStringBuilder.append(events[i].id)
            if (i < events.size - 1) queryStringBuilder.append(',')
        }
        queryStringBuilder.append(')')
        val metadataCursor =
            db.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                queryStringBuilder.toString(),
                null,
                null,
                null,
                null
            )
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (metadataCursor.moveToNext()) {
                val eventId = metadataCursor.getLong(0)
                // getOrPut creates the set when it meets the first row of an event, so later rows
                // of the same event join that set.
                val eventMetadata = metadataByEventId.getOrPut(eventId) { HashSet() }
                val metadata = Metadata(
                    metadataCursor.getString(1),
                    metadataCursor.getString(2)
                )
                eventMetadata.add(metadata)
            }
        } finally {
            metadataCursor.close()
        }
        // A list iterator lets each event be replaced in place, which keeps the batch order.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val originalEvent = iterator.next()
            // Events without metadata rows stay as they were loaded.
            if (!metadataByEventId.containsKey(originalEvent.id)) {
                continue
            }
            // The event is rebuilt with its metadata added. The new PersistedEvent keeps the same
            // id and event context.
            val builder = originalEvent.event.toBuilder()
            val eventId = originalEvent.id
            for (metadata in metadataByEventId[eventId]!!) {
                builder.addMetadata(metadata.key, metadata.value)
            }
            val newEvent = PersistedEvent(
                eventId,
                originalEvent.eventContext,
                builder.build()
            )
            iterator.set(newEvent)
        }
        return events
    }

    /**
     * All three branches do the same thing: target must be a ReplySink and argument the channel
     * name, and kind only chooses the branch. A list reply with more than one element is sent to
     * the sink as FlutterError(code, message, details). A shorter list sends nothing. Any other
     * reply, including null, sends the connection error built from the channel name.
     */
    override fun reply(reply: Any?) {
        when (this.kind) {
            1 -> {
                val eventSink = target as ReplySink
                // For example, the reply ["code", "msg", null] becomes FlutterError("code", "msg",
                // null) on the sink.
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        eventSink.send(
                            FlutterError(
                                reply[0] as String,
                                reply[1] as String,
                                reply[2]
                            )
                        )
                    }
                } else {
                    eventSink.send(ItemChannelNames.connectionError(argument as String))
                }
                return
            }

            2 -> {
                val eventSink = target as ReplySink
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        eventSink.send(
                            FlutterError(
                                reply[0] as String,
                                reply[1] as String,
                                reply[2]
                            )
                        )
                    }
                } else {
                    eventSink.send(ItemChannelNames.connectionError(argument as String))
                }
                return
            }
            else -> {
                val eventSink = target as ReplySink
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        eventSink.send(
                            FlutterError(
                                reply[0] as String,
                                reply[1] as String,
                                reply[2]
                            )
                        )
                    }
                } else {
                    eventSink.send(ItemChannelNames.connectionError(argument as String))
                }
                return
            }
        }
    }

    /**
     * Kind 6 deletes events by id from the event store that belongs to the Uploader in target.
     * Every other kind records dropped-event counts in the uploader's health store. Both paths
     * return null.
     */
    override fun execute(): Any? {
        when (this.kind) {
            6 -> {
                val eventStore = (target as Uploader).eventStore as SQLiteEventStore
                val ids = argument as Iterable<*>
                // An empty id collection skips the statement entirely, so no DELETE is compiled
                // for it.
                if (ids.iterator().hasNext()) {
                    // The text from toIdList is placed right after "in" in the SQL, so it must be
                    // a parenthesised id list.
                    val eventIds = SQLiteEventStore.toIdList(ids)
                    eventStore.getDb()
                        .compileStatement("DELETE FROM events WHERE _id in $eventIds")
                        .execute()
                }
                return null
            }
            else -> {
                val uploader = target as Uploader
                // argument maps each backend name to an Int count of dropped events. Every entry
                // is recorded once, with the reason INVALID_PAYLOD.
                val countMap = argument as HashMap<*, *>
                for ((backend, countValue) in countMap.entries) {
                    // The Int is widened to Long; a value that is not an Int throws
                    // ClassCastException. For example, the entry "b1" to 3 records (3L,
                    // INVALID_PAYLOD, "b1").
                    val count = (countValue as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val backendName = backend as String
                    (uploader.healthStore as SQLiteEventStore).recordLogEventDropped(
                        count,
                        reason,
                        backendName
                    )
                }
                return null
            }
        }
    }

    /**
     * Kind 12 registers this instance as the listener, with target a PurchaseEnvelope and argument
     * the MainActivity. A failed task is ignored. A no-op review returns without showing anything.
     * Any other result starts the wrapper activity with the review's pending intent.
     */
    override fun onComplete(task: PlayTask) {
        if (!task.isSuccessful()) {
            return
        }
        val reviewInfo = task.getResult() as ReviewData
        val envelope = target as PurchaseEnvelope
        val impl = reviewInfo as ReviewDataImpl
        if (impl.isNoOp) {
            PlayTaskImpl().setResult(null)
            return
        }
        val activity = argument as MainActivity
        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
        // The extras are read by name on the receiving side: confirmation_intent carries the
        // review's pending intent, window_flags carries the activity's current system UI
        // visibility, and result_receiver carries a receiver posting on the Handler taken from
        // envelope.second.
        intent.putExtra("confirmation_intent", impl.pendingIntent)
        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
        val completionSource = TaskCompletion()
        intent.putExtra("result_receiver", ReviewResultReceiver(envelope.second as Handler, completionSource))
        activity.startActivity(intent)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<Product>) {
        // Each product is cached by productId before any conversion, so the cache holds the whole
        // list even if a later field check throws. A repeated productId keeps the last product
        // seen.
        val billingHandler = target as BillingHandler
        for (productDetails in productDetailsList) {
            billingHandler.productDetailsCache[productDetails.productId] = productDetails
        }
        val billingResultPigeon = BillingTranslator.fromBillingResult(billingResult)
        // The messages keep the order of productDetailsList. A null required field anywhere throws
        // IllegalStateException, and then argument is never completed.
        val products = ArrayList<ProductDetailsMessage>()

        for (product in productDetailsList) {
            val title = product.title
            val type = BillingTranslator.toProductType(product.productType)
            val oneTimeOffer = product.oneTimeOfferDetails()
            // A product without a one-time offer gets a null offer, not an empty one.
            val oneTimePurchaseOffer: OneTimeOfferMessage?
            if (oneTimeOffer == null) {
                oneTimePurchaseOffer = null
            } else {
                // Prices stay in micros, where one million micros is one unit of the currency;
                // 1990000 is 1.99.
                val priceAmountMicros = oneTimeOffer.priceAmountMicros
                oneTimePurchaseOffer = OneTimeOfferMessage()
                oneTimePurchaseOffer.priceAmountMicros = priceAmountMicros
                val formattedPrice = oneTimeOffer.formattedPrice
                    ?: throw IllegalStateException("Nonnull field \"formattedPrice\" is null.")
                oneTimePurchaseOffer.formattedPrice = formattedPrice
                val priceCurrencyCode = oneTimeOffer.priceCurrencyCode
                    ?: throw IllegalStateException("Nonnull field \"priceCurrencyCode\" is null.")
                oneTimePurchaseOffer.priceCurrencyCode = priceCurrencyCode
            }
            // A null offer list stays null, which is different from an empty list for a product
            // that has subscriptions but no offers.
            val subscriptionOffers = product.subscriptionOffers
            val offerDetailsList: ArrayList<SubscriptionOfferMessage>?
            if (subscriptionOffers == null) {
                offerDetailsList = null
            } else {
                offerDetailsList = ArrayList()
                for (offer in subscriptionOffers) {
                    val offerId = offer.offerId
                    val offerTags = offer.offerTags
                    val pricingPhases = ArrayList<PricingPhaseMessage>()
                    for (phase in offer.pricingPhases.phaseList) {
                        val formattedPrice = phase.formattedPrice
                        val priceAmountMicros = phase.priceAmountMicros
                        // The int counts are widened to Long for the message; no value changes.
                        val billingCycleCount = phase.billingCycleCount.toLong()
                        val recurrence = phase.recurrenceMode
                        // Mapping: 1 gives INFINITE_RECURRING, 2 gives FINITE_RECURRING, and any
                        // other value gives NON_RECURRING. For example, 3 maps to NON_RECURRING.
                        val recurrenceMode = if (recurrence != 1) {
                            if (recurrence != 2) RecurrenceMode.NON_RECURRING else RecurrenceMode.FINITE_RECURRING
                        } else {
                            RecurrenceMode.INFINITE_RECURRING
                        }
                        val phaseMessage = PricingPhaseMessage()
                        phaseMessage.billingCycleCount = billingCycleCount
                        phaseMessage.recurrenceMode = recurrenceMode
                        phaseMessage.priceAmountMicros = priceAmountMicros
                        val billingPeriod = phase.billingPeriod
                            ?: throw IllegalStateException("Nonnull field \"billingPeriod\" is null.")
                        phaseMessage.billingPeriod = billingPeriod
                        if (formattedPrice == null) {
                            throw IllegalStateException("Nonnull field \"formattedPrice\" is null.")
                        }
                        phaseMessage.formattedPrice = formattedPrice
                        val priceCurrencyCode = phase.priceCurrencyCode
                            ?: throw IllegalStateException("Nonnull field \"priceCurrencyCode\" is null.")
                        phaseMessage.priceCurrencyCode = priceCurrencyCode
                        pricingPhases.add(phaseMessage)
                    }
                    val installmentPlan = offer.installmentPlan
                    val installmentPlanMessage: InstallmentPlanMessage?
                    if (installmentPlan == null) {
                        installmentPlanMessage = null
                    } else {
                        val commitmentPaymentsCount = installmentPlan.commitmentPaymentsCount.toLong()
                        val subsequentCommitmentPaymentsCount =
                            installmentPlan.subsequentCommitmentPaymentsCount.toLong()
                        installmentPlanMessage = InstallmentPlanMessage()
                        installmentPlanMessage.commitmentPaymentsCount = commitmentPaymentsCount
                        installmentPlanMessage.subsequentCommitmentPaymentsCount = subsequentCommitmentPaymentsCount
                    }
                    val offerMessage = SubscriptionOfferMessage()
                    val basePlanId = offer.basePlanId
                        ?: throw IllegalStateException("Nonnull field \"basePlanId\" is null.")
                    offerMessage.basePlanId = basePlanId
                    offerMessage.offerId = offerId
                    val offerToken = offer.offerToken
                        ?: throw IllegalStateException("Nonnull field \"offerToken\" is null.")
                    offerMessage.offerToken = offerToken
                    if (offerTags == null) {
                        throw IllegalStateException("Nonnull field \"offerTags\" is null.")
                    }
                    offerMessage.offerTags = offerTags
                    offerMessage.pricingPhases = pricingPhases
                    offerMessage.installmentPlanDetails = installmentPlanMessage
                    offerDetailsList.add(offerMessage)
                }
            }
            val productMessage = ProductDetailsMessage()
            val description = product.description
                ?: throw IllegalStateException("Nonnull field \"description\" is null.")
            productMessage.description = description
            val name = product.name
                ?: throw IllegalStateException("Nonnull field \"name\" is null.")
            productMessage.name = name
            val productId = product.productId
                ?: throw IllegalStateException("Nonnull field \"productId\" is null.")
            productMessage.productId = productId
            productMessage.productType = type
            if (title == null) {
                throw IllegalStateException("Nonnull field \"title\" is null.")
            }
            productMessage.title = title
            productMessage.oneTimePurchaseOfferDetails = oneTimePurchaseOffer
            productMessage.subscriptionOfferDetails = offerDetailsList
            products.add(productMessage)
        }
        // The response is built even when the product list is empty, and it always carries the
        // translated billing result.
        val response = ProductDetailsResponseMessage()
        response.billingResult = billingResultPigeon
        response.productDetails = products
        (argument as Result).success(response)
    }

    /**
     * The meaning of target and argument depends on kind; each branch casts them as it needs.
     * Within a kind only the listed method names are handled, and any other name gets
     * notImplemented. Some branches read or store state before checking the method name.
     */
    override fun onMethodCall(methodCall: MethodCall, methodResult: ChannelResult) {
        val call = methodCall
        val result = methodResult
        val state = target
        val context = argument

        when (this.kind) {
            5 -> {
                // Each reminder slot works the same way. A string argument is saved as the new
                // schedule. A missing argument cancels the stored schedule and clears it.
                // Reminders are rescheduled afterwards in every case.
                if (call.method == "UpdateEveryDayReminders") {
                    // Handle morning reminder (SharedPreferences)
                    val morningReminder: String? = (call.argument<Any?>("MORNING_REMINDER_KEY") as String?)?.toString()
                    // Both the preferences file and the key inside it are named
                    // MORNING_REMINDER_PREFS_KEY.
                    val morningSharedPreferences =
                        (context as MainActivity).getSharedPreferences(
                            "MORNING_REMINDER_PREFS_KEY",
                            Context.MODE_PRIVATE
                        )

                    if (morningReminder == null) {
                        // The default "" means a missing entry is treated like a cleared one, and
                        // nothing is decoded.
                        val morningSchedule = morningSharedPreferences
                            .getString("MORNING_REMINDER_PREFS_KEY", "")
                            .toString()
                        // The nullable serializer lets a stored JSON null decode to null, in which
                        // case nothing is cancelled and the entry is left as it is.
                        val morningScheduleData: ReminderConfig? = if (morningSchedule.isNotEmpty()) {
                            Json.decodeFromString(
                                ReminderConfig.serializer().nullable,
                                morningSchedule
                            )
                        } else {
                            null
                        }
                        morningScheduleData?.let { scheduleData: ReminderConfig ->
                            ReminderScheduler.cancelReminder(context, scheduleData)
                            // After cancelling, the entry is reset to "", so a second call without
                            // a reminder finds it empty and does nothing.
                            morningSharedPreferences
                                .edit()
                                .putString("MORNING_REMINDER_PREFS_KEY", "")
                                .apply()

                        }
                    } else {
                        morningSharedPreferences
                            .edit()
                            .putString("MORNING_REMINDER_PREFS_KEY", morningReminder)
                            .apply()
                    }

                    // Handle evening reminder (SharedPreferences)
                    val eveningReminder: String? = (call.argument<Any?>("EVENING_REMINDER_KEY") as String?)?.toString()
                    // Both the preferences file and the key inside it are named
                    // EVENING_REMINDER_PREFS_KEY.
                    val eveningSharedPreferences =
                        (context as MainActivity).getSharedPreferences(
                            "EVENING_REMINDER_PREFS_KEY",
                            Context.MODE_PRIVATE
                        )

                    // Same rule as the morning slot: a missing argument cancels the stored
                    // schedule, which is then cleared to "".
                    if (eveningReminder == null) {
                        val eveningSchedule = eveningSharedPreferences
                            .getString("EVENING_REMINDER_PREFS_KEY", "")
                            .toString()
                        val eveningScheduleData: ReminderConfig? = if (eveningSchedule.isNotEmpty()) {
                            Json.decodeFromString(
                                ReminderConfig.serializer().nullable,
                                eveningSchedule
                            )
                        } else {
                            null
                        }
                        eveningScheduleData?.let { scheduleData: ReminderConfig ->
                            ReminderScheduler.cancelReminder(context, scheduleData)
                            eveningSharedPreferences
                                .edit()
                                .putString("EVENING_REMINDER_PREFS_KEY", "")
                                .apply()
                        }
                    } else {
                        eveningSharedPreferences
                            .edit()
                            .putString("EVENING_REMINDER_PREFS_KEY", eveningReminder)
                            .apply()
                    }

                    // This runs after both slots are updated, and apply updates the in-memory
                    // preferences at once, so the rescheduling sees the new values.
                    ReminderScheduler.rescheduleReminders(context)
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }

            9 -> {
                // argument must be the App here. It is handed to both widget tasks.
                val app = context as App
                when {
                    call.method == "updateAllWidgets" -> {
                        // The update runs on an IO coroutine and the reply of true is sent at
                        // once, without waiting for the widgets to refresh.
                        CoroutineScope(Dispatchers.IO).launch(block = WidgetUpdateTask(app, null))
                        result.success(true)
                    }

                    call.method == "getLocationWidgetParents" -> {
                        // runBlocking holds the calling thread until the task ends. The result is
                        // handed to the task, and no reply is sent from this branch.
                        runBlocking(block = WidgetParentsTask(app, result, null))
                    }

                    else -> {
                        result.notImplemented()
                    }
                }
            }

            10 -> {
                state as AppConfig
                // The two fields are set for every call, before the method name is checked. A
                // missing argument becomes the text "null", because toString on null gives "null".
                state.fileName = call.argument<Any?>("DATABASE_NAME_ARG").toString()
                state.filePath = call.argument<Any?>("DATABASE_PATH_ARG").toString()

                if (call.method == "SaveBackupMethodName") {
                    // The reply is held in methodChannelResult instead of being sent here; request code
                    // 0 marks the document-creation result.
                    state.methodChannelResult = result
                    // Asks the system to create a new openable document with a generic binary MIME
                    // type, suggesting the database file name as its title.
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/octet-stream"
                        putExtra(Intent.EXTRA_TITLE, state.fileName as String?)
                    }
                    (context as MainActivity).startActivityForResult(intent, 0)
                } else {
                    result.notImplemented()
                }
            }

            11 -> {
                // The argument is read before the method check; a missing one becomes the text
                // "null". The same text is used as the clip label and as its content.
                val copiedText = call.argument<Any?>("CopiedStringKey").toString()
                if (call.method == "PasteStringToBufferMethodName") {
                    (context as MainActivity).let { currentActivity ->
                        val clipboard = currentActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(copiedText, copiedText)
                        clipboard.setPrimaryClip(clip)
                    }
                    // The reply is sent only after the clip has been set.
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }

            12 -> {
                if (call.method == "RateAppMethodName") {
                    val activityContext: Context = context as MainActivity

                    // The review manager is built from the application context when there is one,
                    // and from the activity otherwise.
                    val applicationContext = activityContext.applicationContext ?: activityContext
                    val reviewHolder = PurchaseEnvelope(ReviewManagerImpl(applicationContext))
                    val reviewManager = reviewHolder.first as ReviewManagerImpl
                    val reviewLogger = ReviewManagerImpl.logger
                    reviewLogger.info("requestInAppReview (%s)", reviewManager.packageName)
                    val connector = reviewManager.service
                    val request: PlayTaskImpl
                    // When there is no service connection, the request becomes an already-failed
                    // task carrying ApiError status -1. The error is logged first, but only if the
                    // PlayCore tag allows level 6, which is Log.ERROR.
                    if (connector == null) {
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e(
                                "PlayCore",
                                PlayLogger.format(
                                    reviewLogger.tag,
                                    "Play Store app is either not installed or not the official version"
                                )
                            )
                        }
                        val errorMessages = ReviewErrors.messages
                        // The message reads "Review Error(-1): " followed by the stored text for
                        // -1 and its name, or just "Review Error(-1): " when no text is stored for
                        // -1.
                        val message = String.format(
                            Locale.getDefault(), "Review Error(%d): %s", -1,
                            if (errorMessages.containsKey(-1))
                                (errorMessages[-1] as String) +
                                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                    (ReviewErrors.names[-1] as String) + ")"
                            else
                                ""
                        )
                        val status = Status(-1, message, null, null)
                        val error = ApiError(status)
                        request = PlayTaskImpl()
                        request.setException(error)
                    } else {
                        // The request is posted to the connector's handler thread. source
                        // completes the task that the listener below waits on.
                        val source = TaskCompletion()
                        val requestCallback = ReviewRequestCallback(reviewManager, source, source)
                        connector.handler().post(RemoteTask(connector, source, source, requestCallback))
                        request = source.task
                    }

                    // This dispatcher is registered as the completion listener, so onComplete
                    // later runs with reviewHolder as target and the activity as argument.
                    request.addOnCompleteListener(
                        CallbackDispatcher(
                            reviewHolder, 13, activityContext
                        )
                    )

                    // The reply is true as soon as the request is made, even when the task has
                    // already failed, and before any review is shown.
                    result.success(true)
                } else {
                    result.notImplemented()
                }
            }

            14 -> {
                if (call.method == "Is24HourMethodName") {
                    // The reply is a Boolean: whether the device is set to 24-hour time, as seen
                    // from the activity.
                    result.success(
                        android.text.format.DateFormat.is24HourFormat(
                            (context as MainActivity)
                        )
                    )
                } else result.notImplemented()
            }

            15 -> {
                state as ChannelHolder
                // The result is stored in state.value before the method check, so a later reply
                // can be sent through the holder. An unhandled method also overwrites any result
                // held before.
                state.value = result
                val activity = context as MainActivity

                if (call.method == "StartVoiceInputMethodName") {
                    try {
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        intent.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                        )
                        // Request code 2 marks the speech-recognition result. If the activity
                        // cannot be started, the reply "" is sent at once.
                        activity.startActivityForResult(intent, 2)

                    } catch (se: Throwable) {
                        (state.value as ChannelResult).success("")
                    }

                } else if (call.method == "RequestPermissionMethodName") {
                    // When RECORD_AUDIO is already granted, the holder is told at once. Otherwise
                    // permission is requested with code 3, and a failed request reports false.
                    if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        state.onPermissionResult(true)

                    } else if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                        try {
                            PermissionCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 3)

                        } catch (e: Throwable) {
                            state.onPermissionResult(false)
                        }
                    } else {
                        PermissionCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 3)
                    }

                } else result.notImplemented()
            }

            16 -> {
                state as ReminderHelper
                val contextNotNullable = context as Context
                if (call.method == "CreateOrReplaceMethodName") {
                    // The raw JSON is stored before it is decoded, so if decoding throws, the
                    // preferences already hold the new text and no alarms are scheduled.
                    val taskDataJson: String = call.argument<Any?>("RemindersJsonKey").toString()

                    val sharedPreferences = contextNotNullable.getSharedPreferences("SharedPrefsKey", Context.MODE_PRIVATE)
                    sharedPreferences
                        .edit()
                        .putString("RemindersJsonKey", taskDataJson)
                        .apply()

                    val remindersList = Json.decodeFromString(
                        ListSerializer(Reminder.Companion.serializer()),
                        taskDataJson
                    )
                    ReminderHelper.scheduleAlarms(contextNotNullable, remindersList)
                    result.success(null)
                } else {
                    if (call.method == "DeleteAllMethodName") {
                        val alarmManager =
                            contextNotNullable.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val sharedPreferences = contextNotNullable.getSharedPreferences("SharedPrefsKey", Context.MODE_PRIVATE)

                        // The default "[]" makes a missing entry decode to an empty list, so
                        // nothing is cancelled.
                        val tasksJson = sharedPreferences.getString("RemindersJsonKey", "[]").toString()

                        val remindersList = Json.decodeFromString(
                            ListSerializer(Reminder.Companion.serializer()),
                            tasksJson
                        )

                        for (reminder in remindersList) {
                            // Get the pending intent for the alarm

                            val intent = Intent(
                                contextNotNullable.applicationContext,
                                AlarmNotificationReceiver::class.java
                            )

                            // AlarmManager.cancel only removes alarms whose PendingIntent matches.
                            // The receiver class and the request code reminder.id.hashCode() must
                            // therefore match the ones used when the alarm was scheduled.
                            // FLAG_MUTABLE gives the explicit mutability flag that newer platform
                            // versions require.
                            val pendingIntent = PendingIntent.getBroadcast(
                                contextNotNullable.applicationContext,
                                reminder.id.hashCode(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )

                            alarmManager.cancel(pendingIntent)
                        }

                        // The list is reset to "[]" only after every stored reminder has been
                        // cancelled.
                        val sharedPreferences1 =
                            contextNotNullable.getSharedPreferences("SharedPrefsKey", Context.MODE_PRIVATE)
                        sharedPreferences1
                            .edit()
                            .putString("RemindersJsonKey", "[]")
                            .apply()

                        result.success(null)
                    } else {
                        result.notImplemented()
                    }
                }
            }
            else -> {
                // The context is cast before the method check, so a non-activity argument throws
                // ClassCastException even for unhandled methods.
                context as MainActivity
                if (call.method == "RequestPermissionMethodName") {
                    state as PermissionRequester
                    // The result and the enabled flag are kept on the requester. A missing
                    // AdditionPermissionRequiredState counts as true.
                    state.pendingResult = result
                    state.enabled = call.argument<Boolean?>("AdditionPermissionRequiredState")
                        ?: true

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (PermissionCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // On API 33 and up, without POST_NOTIFICATIONS, the permission is
                                // requested with code 1 and the method returns with no reply. The
                                // stored pendingResult is left for a later reply.
                                PermissionCompat.requestPermissions(
                                    context,
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                    1
                                )
                                return
                            }
                        }
                    }

                    // This is reached when notification permission is already granted, or on
                    // versions below API 33 where no runtime request is made.
                    state.onGranted(context)
                } else {
                    if (call.method == "GetPermissionStateMethodName") {
                        // Below API 33 the reply is always true. From API 33 up it is whether
                        // POST_NOTIFICATIONS is granted.
                        result.success(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                PermissionCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED
                            else
                                true
                        )
                    } else {
                        result.notImplemented()
                    }
                }
            }
        }
    }

}
