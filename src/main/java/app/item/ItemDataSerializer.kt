package app.item

/**
 * Every itemDataList element in the widget data classes is encoded through this object.
 */
object ItemDataSerializer : P5.i_2<ItemData>(ItemData::class)
