package newsreport

typealias NewsReportUploader = app.bralavio.ui.NewsReportUploader
