package app.sylarex.ui

import analytics.tracking.PageView

// The skin analysis' fixed page views, one for each page that its trackers map.
object SylaRexTutorialPageView : PageView
object SylaRexCameraConditionsPageView : PageView
object SylaRexFrontalStep1PageView : PageView
object SylaRexLeftStep2PageView : PageView
object SylaRexRightStep3PageView : PageView
object SylaRexResultsOverviewPageView : PageView
object SylaRexSuccessPageView : PageView
