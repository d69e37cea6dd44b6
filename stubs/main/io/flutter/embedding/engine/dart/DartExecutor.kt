// Stand-in for Flutter's DartExecutor: runEntrypoint records and prints the entrypoint; no Dart
// runs.
package io.flutter.embedding.engine.dart

import executor.ChannelKey
import messaging.BinaryMessenger

class DartExecutor(val messenger: BinaryMessenger) {
    var entrypoint: ChannelKey? = null
        private set
    var entrypointArgs: List<String>? = null
        private set

    /**
     * Here it only records; Flutter's runs Dart once and ignores later calls.
     */
    fun runEntrypoint(entrypoint: ChannelKey, args: List<String>?) {
        this.entrypoint = entrypoint
        entrypointArgs = args
        println("entrypoint ${entrypoint.functionName} $args (${entrypoint.bundlePath})")
    }
}
