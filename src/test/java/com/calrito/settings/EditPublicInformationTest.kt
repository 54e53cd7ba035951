/*
 * Fills the public information form opened with ActionType.PublicInformation with the second
 * avatar, name, gender, location, age and the age switch, then checks what the stub server returns
 * and that the screen finishes. Reopening the form must show the saved values with the username
 * field disabled.
 */
package com.calrito.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.api
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditPublicInformationTest {

    /**
     * The first edit and the reopen both use this builder, so both get the same screen.
     */
    private fun open() = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), CommonViewActivityCalrito::class.java)
        .putExtra("UserActionType", CommonViewActivityCalrito.ActionType.PublicInformation))

    @Test
    fun aChosenAvatarAndTheDetailsAreSavedAndTheUsernameIsThenLocked() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        val screen = open()
        screen.findViewById<RecyclerView>(R.id.rvAvatar).apply {
            // Measured exactly at 1080 by 400 and laid out so the avatar list creates a holder for
            // position 1; the !! throws otherwise.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 400)
        }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<EditText>(R.id.name).setText("asha")
        screen.findViewById<EditText>(R.id.etGender).setText("Female")
        screen.findViewById<EditText>(R.id.etLocation).setText("Pune")
        screen.findViewById<EditText>(R.id.etAge).setText("34")
        // With scAge on, age_status is expected as private while gender_status stays public.
        screen.findViewById<SwitchCompat>(R.id.scAge).isChecked = true
        screen.findViewById<View>(R.id.btupdate).performClick()
        AppHost.idle()

        val info = AppHost.api("api/get_user_public_information").getAsJsonObject("data")
        // The avatar at adapter position 1 must be saved as avatar_2.png, and the seven fields are
        // compared in the order listed.
        assertEquals(listOf("asha", "Female", "Pune", "34", "avatar_2.png", "private", "public"),
            listOf("username", "gender", "location", "age", "public_image", "age_status", "gender_status").map { info.get(it).asString })
        assertTrue(screen.isFinishing)

        val again = open()
        // The username saved above is locked on the second visit, while the other saved values are
        // shown again.
        assertFalse(again.findViewById<EditText>(R.id.name).isEnabled)
        assertEquals("Pune", again.findViewById<EditText>(R.id.etLocation).text.toString())
        assertTrue(again.findViewById<SwitchCompat>(R.id.scAge).isChecked)
    }
}
