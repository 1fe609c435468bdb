/*
 * Callbacks for clicks on a group, a position within a group, and a type.
 */
package feed.ui

interface GroupActionListener {
    fun onGroupClicked(groupType: String)
    fun onGroupPositionClicked(groupType: String, position: Int)
    fun onTypeClicked(type: String)
}
