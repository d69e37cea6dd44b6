// Readable names for Kotlin's function types.
package functions

typealias Callback0<R> = Function0<R>
typealias Callback1<P, R> = Function1<P, R>
typealias Callback3<A, B, C, R> = Function3<A, B, C, R>
