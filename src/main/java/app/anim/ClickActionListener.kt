package app.anim

/**
 * 把传入的 action 封装为 DebouncedClickListener，供 setOnClickListener 使用。
 */
internal class ClickActionListener(override val action: () -> Unit) : DebouncedClickListener()
