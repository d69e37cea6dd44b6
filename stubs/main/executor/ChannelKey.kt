// Stand-in for Flutter's DartExecutor.DartEntrypoint.
package executor

class ChannelKey(val bundlePath: String, val functionName: String)
