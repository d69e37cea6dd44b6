// Stand-in for an R8-merged class under an ads-package name: Flutter's BasicMessageChannel
// (messenger, name, codec; i = send) and datatransport's ClientMetrics.Builder (window,
// logSourceMetricsList, globalMetrics, appNamespace).
package com.google.android.gms.internal.ads

import messaging.Reply
import messaging.MessageCodec
import messaging.BinaryMessenger

class nd {
    private var messenger: BinaryMessenger? = null
    private var name: String? = null
    private var codec: MessageCodec? = null

    @JvmField var window: Any? = null
    @JvmField var logSourceMetricsList: MutableList<Any?>? = null
    @JvmField var globalMetrics: Any? = null
    @JvmField var appNamespace: String? = null

    constructor(messenger: Any?, name: String, codec: Any?, taskQueue: Any?, kind: Int) {
        this.messenger = messenger as BinaryMessenger
        this.name = name
        this.codec = codec as MessageCodec
    }

    constructor(kind: Int, flag: Boolean)

    /** Encodes message and sends it; the decoded answer, or null, goes to reply. */
    fun i(message: Any?, reply: Reply?) {
        val codec = codec!!
        messenger!!.send(name!!, codec.encodeMessage(message), reply?.let { BinaryMessenger.BinaryReply { answer -> it.reply(codec.decodeMessage(answer)) } })
    }
}
