// Stand-in for kotlinx.serialization's UnknownFieldException under its obfuscated name.
package K5

import kotlinx.serialization.SerializationException

class g_2(index: Int) : SerializationException("An unknown field for index $index")
