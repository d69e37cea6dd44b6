// Stand-ins for okio.Path and okio.Buffer, handing the work to okio.
package paths

import okio.Buffer
import okio.Path

class FilePath(private val path: Path) {
    fun name(): String = path.name

    override fun toString() = path.toString()

    companion object {
        @JvmField val separator: String = Path.DIRECTORY_SEPARATOR
    }
}

class PathBuilder {
    @JvmField val buffer = Buffer()

    fun append(s: String): PathBuilder {
        buffer.writeUtf8(s)
        return this
    }
}

typealias PathStyle = Path.Companion
