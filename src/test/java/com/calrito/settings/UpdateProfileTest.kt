/*
 * Edits the profile through CommonViewActivityCalrito's UpdateProfile mode. It picks a gallery
 * photo, changes the name, submits, and checks the stub server's stored user. The photo path is
 * simulated in three steps: click through the image-source dialog, register PNG bytes behind a
 * content URI, then deliver that URI as the result of the activity the screen started for result.
 * After the update the test reads api/user again and expects the new name, unchanged country
 * fields, a stored image and a move to HomeScreenActivity.
 */
package com.calrito.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.api
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class UpdateProfileTest {

    @Test
    fun aNewNameAndAPhotoFromTheGalleryAreUploaded() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        val screen = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), CommonViewActivityCalrito::class.java)
            .putExtra("UserActionType", CommonViewActivityCalrito.ActionType.UpdateProfile))
        val name = screen.findViewById<EditText>(R.id.name)
        // The name field must already hold the server's name before any edit, so the form loads
        // the profile on launch.
        assertEquals(AppHost.api("api/user").getAsJsonObject("data").get("name").asString, name.text.toString())

        screen.findViewById<View>(R.id.chooseimage).performClick()
        // Choosing the image opens a dialog; the gallery option in the latest dialog is what
        // starts the pick.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choose_gallery).performClick()
        val photo = Uri.parse("content://media/external/images/media/7")
        // An 8×8 ARGB image compressed to PNG gives the screen real image bytes to decode when it
        // opens the URI.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Robolectric's content resolver returns these bytes when the screen opens the photo URI;
        // without this the read would find no data.
        shadowOf(screen.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        // Hands the photo URI back as a RESULT_OK answer to the exact intent the screen started
        // for result, as the gallery would.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))

        name.setText("Asha Rao")
        screen.findViewById<View>(R.id.update).performClick()
        // Idling lets the upload finish before the server state is read back.
        AppHost.idle()

        val user = AppHost.api("api/user").getAsJsonObject("data")
        assertEquals("Asha Rao", user.get("name").asString)
        // The country code and ISO code must read "1" and "US" after the update, compared together
        // as one pair.
        assertEquals("1" to "US", user.get("countryCode").asString to user.get("countryIsoCode").asString)
        // A missing profileImage counts as null through the elvis default, so the check fails
        // unless the server holds a non-null image.
        assertFalse(user.get("profileImage")?.isJsonNull ?: true)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
