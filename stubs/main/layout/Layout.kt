// Stand-ins for Glance's RowScope/ColumnScope (one scope object serves both) and readable names
// for the padding and width modifiers.
package layout

interface RowArea

interface ColumnArea

object LayoutScope : RowArea, ColumnArea

typealias EdgePadding = B0.o_2
typealias AlignElement = B0.s_2
