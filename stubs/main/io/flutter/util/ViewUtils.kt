// Stand-in for Flutter's ViewUtils; only its ViewVisitor is used.
package io.flutter.util

import android.view.View

class ViewUtils {
    interface ViewVisitor {
        fun run(view: View): Boolean
    }
}
