package checks

/** Throws as Kotlin's own check of a non-null parameter does. */
fun checkParameterNotNull(value: Any?, paramName: String) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $paramName")
}

/** Throws as Kotlin's own check of a platform expression does. */
fun checkExpressionNotNull(value: Any?, expression: String) {
    if (value == null) throw NullPointerException("$expression must not be null")
}

fun throwUninitializedProperty(propertyName: String): Nothing =
    throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
