package app.ui.tasks

import app.widget.HomeWidgetStyle

/**
 * Two-argument callback whose behaviour depends on kind. Kind 0 renders with the payload style,
 * and kind 1 finds the earliest occurrence of any listed string. Any other kind looks for the
 * first char from a CharArray.
 */
class DelimitedRangeLambda : r5.e_2 {
    val kind: Int
    val payload: Any?

    constructor(payload: HomeWidgetStyle, i: Int) {
        kind = 0
        this.payload = payload
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    override fun invoke(arg: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg as t.k_2
                val changed = p2 as Int
                k6.g_2.c(payload as HomeWidgetStyle, composer, t.b_2.g(1))
                return d5.x_2.a
            }
            1 -> {
                val sequence = arg as CharSequence
                var startIndex = p2 as Int
                val strings = payload as List<*>
                // A single-string list is handed to y5.i_2.O. With several strings, each position
                // from startIndex on is tested in turn.
                val match = if (strings.size == 1) {
                    val single = e5.l_2.a0(strings) as String
                    val index = y5.i_2.O(sequence, single, startIndex, 4)
                    if (index >= 0) d5.i_2(index, single) else null
                } else run search@{
                    // A negative start is clamped, so -3 scans from 0.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    val range: v5.a_2 = v5.c_2(startIndex, sequence.length, 1)
                    val isString = sequence is String
                    val last = range.b
                    // String input is compared with y5.p_2.E and other CharSequence types with
                    // y5.i_2.S. Both are passed false for case sensitivity.
                    if (isString) {
                        if (startIndex <= last) {
                            // Scan every position for the first listed string that starts there
                            while (true) {
                                var candidate: String? = null
                                // List order breaks ties at one position: the first listed string
                                // that matches wins even if a later one is longer. For example,
                                // ["a", "ab"] against "ab" yields "a" at 0.
                                for (element in strings) {
                                    val s = element as String
                                    if (y5.p_2.E(0, startIndex, s.length, s, sequence as String, false)) {
                                        candidate = s
                                        break
                                    }
                                }
                                if (candidate != null) {
                                    return@search d5.i_2(startIndex, candidate)
                                }
                                // Scanning stops after the position equal to range.b. If startIndex
                                // already exceeds it, nothing is tested and the result is null.
                                if (startIndex == last) {
                                    break
                                }
                                startIndex++
                            }
                        }
                    } else if (startIndex <= last) {
                        while (true) {
                            var candidate: String? = null
                            for (element in strings) {
                                val s = element as String
                                if (y5.i_2.S(s, 0, sequence, startIndex, s.length, false)) {
                                    candidate = s
                                    break
                                }
                            }
                            if (candidate != null) {
                                return@search d5.i_2(startIndex, candidate)
                            }
                            if (startIndex == last) {
                                break
                            }
                            startIndex++
                        }
                    }
                    null
                }
                // The result holds the match position and the matched string's length, so "ab"
                // found at 5 gives 5 and 2.
                return if (match != null) d5.i_2(match.a, match.b.length) else null
            }
            else -> {
                val sequence = arg as CharSequence
                val startIndex = p2 as Int
                val chars = payload as CharArray
                val ignoreCase = false
                // A negative result means no char from payload was found, and null is returned.
                // Otherwise the span starts at that index and is always 1 long.
                val index = y5.i_2.P(sequence, chars, startIndex, ignoreCase)
                if (index < 0) {
                    return null
                }
                return d5.i_2(index, 1)
            }
        }
    }
}
