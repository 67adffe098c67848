package errors

typealias ErrorType = app.error.ErrorType2
