// Stand-in for Flutter's ViewUtils.ViewVisitor under its obfuscated name.
package T4

import android.view.View

interface b_2 {
    fun a(view: View): Boolean
}
