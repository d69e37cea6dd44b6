// Stand-in for GMS DynamiteModule.VersionPolicy.SelectionResult.
package selection

class CompareResult {
    @JvmField var versionResult = 0
    @JvmField var packageResult = 0
    @JvmField var choice = 0
}
