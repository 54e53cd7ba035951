/*
 * Shows a layout whose one button opens the tutorial video activity and then closes this screen.
 */
package com.calrito.userAction.startNewUsers

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R
import com.calrito.userAction.apptutorial.AppTutorialVideo

class StartNewUserDailySession : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_new_user_daily_session)

        val btHowCalrito = findViewById<Button>(R.id.btHowCalrito)
        btHowCalrito.setOnClickListener {
            val intent = Intent(this, AppTutorialVideo::class.java)
            startActivity(intent)
            // Closing this activity keeps it off the back stack, so pressing Back from the
            // tutorial does not return here.
            finish()
        }
    }
}
