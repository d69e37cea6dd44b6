package S2

/** R8-merged static helpers: widget composables, serializer helpers and billing converters. */
object a_2 {
}
