package app.channels

/** R8-merged static helpers: the widget screen and channel error texts. */
object ItemChannelNames {
}
