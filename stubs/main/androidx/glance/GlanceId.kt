// Stand-in for Glance's GlanceId.
package androidx.glance

interface GlanceId
