package newsreport

typealias NewsReportFileManager = app.bralavio.ui.NewsReportFileManager
