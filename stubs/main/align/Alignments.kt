// Readable name for Glance's Dimension.Fill used as a width.
package align

object Alignments {
    val DEFAULT = runtime.FillMax
}
