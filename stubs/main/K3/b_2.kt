// Stand-in for Firebase encoders' EncodingException under its obfuscated name.
package K3

class b_2(message: String) : RuntimeException(message)
