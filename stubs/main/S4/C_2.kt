// Stand-in for a webview_flutter pigeon class built with an int tag.
package S4

class C_2(a: Int)
