// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback.
package profile

interface ProfileCallback {
    fun logResult(result: Int, data: java.io.Serializable?)

    fun logDiagnostic()
}
