/*
 * Shows the ventbox list layout and adds no other behavior of its own.
 */
package com.calrito.dashboard.mainView.ventbox.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R

class VentboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ventbox_list)
    }
}
