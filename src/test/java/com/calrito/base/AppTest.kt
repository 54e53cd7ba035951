/*
 * Checks that the manifest's application is App and that App.uucid takes the saved
 * user_unique_custom_id, 0 while none is saved.
 */
package com.calrito.base

import com.calrito.localDb.sharedPref.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appFromManifestReadsTheSavedUserIdWithDefaultZero() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertEquals(0, App.uucid)

        // onCreate runs again so that the value saved after start-up is read.
        SharedPref(app).save("user_unique_custom_id", 4711)
        app.onCreate()
        assertEquals(4711, App.uucid)
    }
}
