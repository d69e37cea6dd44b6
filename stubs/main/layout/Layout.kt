// Stand-ins for Glance's RowScope/ColumnScope (one scope object serves both).
package layout

interface RowArea

interface ColumnArea

object LayoutScope : RowArea, ColumnArea
