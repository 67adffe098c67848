package error

typealias ErrorType = app.error.ErrorType2
