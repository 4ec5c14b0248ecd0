/*
 * Receives the adapter position of each picked menu row.
 */
package drawer

interface OnItemPickListener {
    fun onItemPicked(position: Int)
}
