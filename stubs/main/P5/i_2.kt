// Stand-in for kotlinx.serialization's JsonContentPolymorphicSerializer under its obfuscated name.
package P5

typealias i_2<T> = kotlinx.serialization.json.JsonContentPolymorphicSerializer<T>
