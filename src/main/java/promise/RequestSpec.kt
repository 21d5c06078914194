/*
 * Fixed request description that returns its constructor values through Observer2: an HTTP method
 * code, target path, parameters, URL and header extras, and encoding.
 */
package promise

internal class RequestSpec(
    private val httpMethod: Int,
    private val targetPath: String,
    private val params: MapValue,
    private val urlExtra: MapValue,
    private val headersExtra: MapValue,
    private val encodingSetting: Encoding,
) : Observer2 {
    override fun getTargetPath(): String = targetPath

    override fun getUrlExtra(): MapValue = urlExtra

    override fun getHeadersExtra(): MapValue = headersExtra

    override fun getParams(): MapValue = params

    override fun encoding(): Encoding = encodingSetting

    override fun method(): Int = httpMethod
}
