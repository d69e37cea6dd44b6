// Stand-in for Flutter's BinaryMessenger.BinaryReply under its obfuscated name.
package x4

import java.nio.ByteBuffer

fun interface g_2 {
    fun a(reply: ByteBuffer?)
}
