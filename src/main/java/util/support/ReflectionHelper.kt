package util.support

/**
 * Holds the factory that renders a lambda for [FunctionBase.toString].
 */
object ReflectionHelper {
    @JvmField
    val factory = Factory()

    class Factory {
        /** The lambda's function type, e.g. "Function1<java.lang.String, kotlin.Unit>". */
        fun renderLambdaToString(lambda: FunctionBase<*>): String {
            val type = lambda.javaClass.genericInterfaces.firstOrNull()?.toString() ?: lambda.javaClass.name
            return type.removePrefix("kotlin.jvm.functions.")
        }
    }
}
