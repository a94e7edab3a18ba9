package viewmodel

/** The skin analysis activity's view model under the name the activity imports. */
typealias SkinCareViewModel = app.camera.SylaRexViewModel
