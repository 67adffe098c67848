package newsreport

typealias NotificationHelper = app.bralavio.ui.NewsReportNotifier
