package newsreport

typealias NewsReport = app.bralavio.ui.NewsReport
