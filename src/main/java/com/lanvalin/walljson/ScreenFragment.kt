package com.lanvalin.walljson

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A menu screen: shows the title it is given as its "title" argument. */
class ScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = TextView(inflater.context)
        title.text = requireArguments().getString("title")
        title.gravity = Gravity.CENTER
        title.textSize = 24f
        return title
    }
}
