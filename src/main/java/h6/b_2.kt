package h6

/** R8-merged static helpers: widget composables and datatransport logging. */
object b_2 {
}
