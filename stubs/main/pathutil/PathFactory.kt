// Stand-ins for okio's Buffer.toPath and ResourceFileSystem.ROOT, handing the work to okio.
package pathutil

import okio.Path
import okio.Path.Companion.toPath
import paths.FilePath
import paths.PathBuilder
import paths.PathStyle

object PathFactory {
    @JvmField val defaultStyle: PathStyle = Path

    @JvmStatic
    fun parse(builder: PathBuilder, normalize: Boolean): FilePath = FilePath(builder.buffer.readUtf8().toPath(normalize))
}

object PathDefaults {
    @JvmField val root = FilePath("/".toPath())
}
