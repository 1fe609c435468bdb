package app.toast

import adsettings.AdSettings

/** The app's settings hook for the ad layer, handed to AdManager.adSettings at ad start-up. */
object ToastHelper : AdSettings
