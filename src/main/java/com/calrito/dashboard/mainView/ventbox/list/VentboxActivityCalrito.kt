package com.calrito.dashboard.mainView.ventbox.list

import android.os.Bundle
import com.calrito.R
import com.calrito.base.CalritoBaseActivity

class VentboxActivityCalrito :CalritoBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the ventbox list layout; this activity adds no behaviour beyond hosting that
        // layout.
        setContentView(R.layout.activity_ventbox_list)
    }
}
