// Stand-ins for datatransport's CctTransportBackend (c_2: a = request encoder, g = read timeout)
// and its HttpResponse (b_2) under their obfuscated names.
package U1

import java.net.URL

class c_2(@JvmField val a: M3.c_2, @JvmField val g: Int)

class b_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)
