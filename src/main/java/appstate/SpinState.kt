package appstate

/** Set once a lucky spin has finished in this run of the app. */
var spinReady = false
