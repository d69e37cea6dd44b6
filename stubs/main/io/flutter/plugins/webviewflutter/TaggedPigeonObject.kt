// Stand-in for a webview_flutter pigeon class built with an int tag.
package io.flutter.plugins.webviewflutter

class TaggedPigeonObject(tag: Int)
