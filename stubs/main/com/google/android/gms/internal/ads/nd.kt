// Stand-in for an R8-merged class under an ads-package name: Flutter's BasicMessageChannel
// (messenger, name, codec; i = send) and datatransport's ClientMetrics.Builder (b = window,
// c = per-log-source metrics, d = global metrics, e = app namespace).
package com.google.android.gms.internal.ads

import messaging.Reply
import messaging.MessageCodec
import messaging.BinaryMessenger

class nd {
    private var messenger: BinaryMessenger? = null
    private var name: String? = null
    private var codec: MessageCodec? = null

    @JvmField var b: Any? = null
    @JvmField var c: MutableList<Any?>? = null
    @JvmField var d: Any? = null
    @JvmField var e: String? = null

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
