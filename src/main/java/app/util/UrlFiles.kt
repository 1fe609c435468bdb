package app.util

/** The last path segment of this URL, without its query: the name a download of it is cached under. */
fun String.extractFileName(): String = substringAfterLast('/').substringBefore('?')
