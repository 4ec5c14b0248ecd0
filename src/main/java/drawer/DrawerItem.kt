package drawer

import android.graphics.drawable.Drawable

/** A menu row; isEnabled marks the picked one. */
class DrawerItem(val icon: Drawable?, val title: String) {
    var isEnabled = false
    var textTint = 0
    var selectedTextTint = 0
}
