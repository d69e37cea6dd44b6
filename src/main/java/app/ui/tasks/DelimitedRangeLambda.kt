/*
 * Serves as one two-argument function whose branch is fixed by kind at construction. Kind 0 treats
 * the arguments as a composer and change flags and draws a separator in the stored style. Kind 1
 * searches a CharSequence from a start index for the earliest position where any stored string
 * begins. Any other kind does the same for any stored character. Both search branches return the
 * match position paired with the match length, or null when nothing is found.
 */
package app.ui.tasks

import app.widget.HomeWidgetStyle
import helpers.UiHelpers
import runtime.ChangedFlags
import runtime.UiComposer

class DelimitedRangeLambda : (Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Its type is set by kind: invoke casts it to the type its branch needs, so a mismatch throws
     * ClassCastException.
     */
    val payload: Any?

    constructor(payload: HomeWidgetStyle, i: Int) {
        kind = 0
        this.payload = payload
    }

    /**
     * Kind 1 needs a List of Strings as payload, and any other non-zero kind needs a CharArray.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    override fun invoke(arg: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg as UiComposer
                val changed = p2 as Int
                // Change flags are taken from ChangedFlags.update(1) rather than from p2.
                UiHelpers.separator(payload as HomeWidgetStyle, composer, ChangedFlags.update(1))
                return Unit
            }
            1 -> {
                val sequence = arg as CharSequence
                var startIndex = p2 as Int
                val strings = payload as List<*>
                // A single-string list is handed to indexOf. With several strings, each position
                // from startIndex on is tested in turn.
                val match = if (strings.size == 1) {
                    val single = strings.single() as String
                    val index = sequence.indexOf(single, startIndex)
                    if (index >= 0) Pair(index, single) else null
                } else run search@{
                    startIndex = if (startIndex < 0) 0 else startIndex
                    // The range ends at sequence.length, not length - 1, so the position just past
                    // the last character is also tested, where only an empty string can match.
                    val range: IntProgression = IntRange(startIndex, sequence.length)
                    val isString = sequence is String
                    val last = range.last
                    // String input is compared with String.regionMatches and other CharSequence types with
                    // CharSequence.regionMatches. Both are passed false for case sensitivity.
                    if (isString) {
                        if (startIndex <= last) {
                            // Scan every position for the first listed string that starts there
                            while (true) {
                                var candidate: String? = null
                                // Strings are tried in list order and the first match wins, even
                                // if a longer one starts at the same place: for ["ab", "abc"] on
                                // "xabc" from 0, position 1 yields "ab".
                                for (element in strings) {
                                    val s = element as String
                                    if (s.regionMatches(0, sequence as String, startIndex, s.length, false)) {
                                        candidate = s
                                        break
                                    }
                                }
                                if (candidate != null) {
                                    return@search Pair(startIndex, candidate)
                                }
                                // Scanning stops after the position equal to range.last. If startIndex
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
                                if (s.regionMatches(0, sequence, startIndex, s.length, false)) {
                                    candidate = s
                                    break
                                }
                            }
                            if (candidate != null) {
                                return@search Pair(startIndex, candidate)
                            }
                            if (startIndex == last) {
                                break
                            }
                            startIndex++
                        }
                    }
                    null
                }
                // The matched string is reduced to its length, so the example above returns
                // Pair(1, 2).
                return if (match != null) Pair(match.first, match.second.length) else null
            }
            else -> {
                val sequence = arg as CharSequence
                val startIndex = p2 as Int
                val chars = payload as CharArray
                val ignoreCase = false
                // Case-sensitive search for the first index at or after startIndex that holds any
                // char in chars.
                val index = sequence.indexOfAny(chars, startIndex, ignoreCase)
                if (index < 0) {
                    return null
                }
                // A single character always has length 1, which keeps the same (index, length)
                // shape as the string branch.
                return Pair(index, 1)
            }
        }
    }
}
