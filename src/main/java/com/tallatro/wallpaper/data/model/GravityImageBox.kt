/*
 * Converts gravity and animated wallpaper content into the types the physics renderer and the
 * animated wallpaper take, copying each field across unchanged.
 */
@file:JvmName("GravityImageKt")

package com.tallatro.wallpaper.data.model

import com.tallatro.jbox2d.BoxElements
import com.tallatro.wallpaper.data.model.diy.GravityElement
import wallpaper.AnimWallpaperConfig

fun toBoxElements(gravityImage: GravityImage): BoxElements =
    BoxElements(gravityImage.bgColor, gravityImage.bgUrl, gravityImage.elements.toBoxElements())

/**
 * Both overloads erase to the same JVM signature on a List, so each needs its own JvmName to
 * compile side by side.
 */
@JvmName("gravityElementsToBoxElements")
fun List<GravityElement>.toBoxElements(): List<com.tallatro.jbox2d.Element> =
    map { com.tallatro.jbox2d.Element(it.url, it.density, it.shape) }

@JvmName("elementsToBoxElements")
fun List<Element>.toBoxElements(): List<com.tallatro.jbox2d.Element> =
    map { com.tallatro.jbox2d.Element(it.url, it.density, it.shape) }

fun AnimImage.toAnimWallpaperConfig(): AnimWallpaperConfig =
    AnimWallpaperConfig(bgColor, wallpaperZip)
