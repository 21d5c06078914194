package json

import com.google.gson.Gson

/**
 * Supplies a Gson for a lazy: ResponseUnwrapInterceptor asks for selector 2, a plain Gson.
 */
class GsonSupplier(val selector: Int) : () -> Any? {
    override fun invoke(): Any? = Gson()
}
