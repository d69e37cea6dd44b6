package com.google.android.gms.internal.auth

/** R8-merged static helpers: widget composables, colours and precondition checks. */
object n_2 {
}
