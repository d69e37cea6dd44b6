// Stand-in for an R8-merged holder whose field responseHandler is Flutter's key-event response
// handler.
package io.flutter.embedding.engine.systemchannels

class KeyEventResponse(@JvmField val responseHandler: Any?)
