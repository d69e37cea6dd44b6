package k6

/** R8-merged static helpers: widget composables and collection helpers. */
object g_2 {
}
