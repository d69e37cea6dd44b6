// Stand-in for datatransport's Uploader: the stores its critical sections work on.
package upload

class Uploader(val eventStore: Any?, val healthStore: Any?)
