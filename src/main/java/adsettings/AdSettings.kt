package adsettings

/** The hook the app hands the ad layer at start-up (AdManager.adSettings); the layer reads nothing from it. */
interface AdSettings
