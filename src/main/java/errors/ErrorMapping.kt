package errors

import app.error.toErrorType as mapToErrorType

/**
 * The error kind a screen shows for this failure (see app.error.ErrorMapper).
 */
fun Throwable.toErrorType(): ErrorType = mapToErrorType()
