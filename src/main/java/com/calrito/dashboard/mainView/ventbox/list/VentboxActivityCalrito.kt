package com.calrito.dashboard.mainView.ventbox.list

import android.content.Intent
import android.os.Bundle
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.service.EgoThickleService

class VentboxActivityCalrito :CalritoBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the ventbox list layout, and has the vents played a day ago self-destruct.
        setContentView(R.layout.activity_ventbox_list)
        startService(Intent(this, EgoThickleService::class.java))
    }
}
