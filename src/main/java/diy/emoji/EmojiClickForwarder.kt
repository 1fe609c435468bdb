/*
 * Passes a tapped emoji to the group adapter's listener as it stands at tap time, and does nothing
 * when none is set.
 */
package diy.emoji

class EmojiClickForwarder(
    private val emojiGroupAdapter: EmojiGroupAdapter
) : (String) -> Unit {

    override fun invoke(emoji: String) {
        emojiGroupAdapter.itemClickListener?.invoke(emoji)
    }

}
