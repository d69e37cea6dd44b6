// Stand-in for Play Core's dialog activity, which shows the in-app review flow.
package com.google.android.play.core.common

import android.app.Activity

class PlayCoreDialogWrapperActivity : Activity()
