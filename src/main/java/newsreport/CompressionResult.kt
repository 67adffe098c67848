package newsreport

typealias CompressionResult = app.bralavio.ui.NewsReportResponse
