// Stand-in for Play Core's connection to the Play Store review service; requests run on its
// handler.
package reviewservice

import android.os.Handler

class ReviewServiceConnector(private val handler: Handler) {
    fun handler(): Handler = handler
}
