// Stand-in for GMS BaseGmsClient: hands out the connected service proxy.
package clients

interface TaskSource {
    fun service(): Any?
}
