// Stand-in for an R8-merged holder whose field a is Flutter's key-event response handler.
package io.appmetrica.analytics.impl

class Gn(@JvmField val a: Any?)
