// Stand-in for Glance's ActionModifier: the click action and its ripple drawable.
package androidx.glance.action

import androidx.glance.GlanceModifier

/**
 * The ripple argument is not kept, unlike Glance's ActionModifier, which stores it.
 */
class ActionModifier(@JvmField val action: Function0<*>, ripple: Int) : GlanceModifier
