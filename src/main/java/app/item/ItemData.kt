/*
 * Shared root of every widget row type; subclasses supply only the row kind.
 */
package app.item

/**
 * Base of every widget list row; typeIndex is the row kind (1 for a day row, 0 otherwise).
 */
abstract class ItemData {
    abstract val typeIndex: Int
}
