// Stand-ins for an slf4j-style ILoggerFactory and Logger.
package logging

interface LogWriter

interface LoggerSource {
    fun loggerFor(name: String): LogWriter
}
