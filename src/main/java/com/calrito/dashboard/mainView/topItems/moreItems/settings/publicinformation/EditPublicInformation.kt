/*
 * Loads the user's public profile from the server into an editable form, lets the user choose a
 * picture from the camera, the gallery or a server avatar list, and sends the result back as a
 * multipart form. onCreate starts a chain: getProfileInformation shows the progress view and fills
 * the form, then setUpAvatars fetches the avatar list, hides the progress view and loads the
 * current picture with Glide. The picture choice is kept in three fields: avatarImageName set by
 * the adapter callback, fil set from camera or gallery results, and previousavatarImageName from
 * the server. savePublicInformation reads them in that order of priority.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.PermissionActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.adapter.PublicInformationAvatarAdapter
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean.PublicInfoAvatarBean
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean.PublicInformationBean
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_edit_public_information.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditPublicInformation : PermissionActivity(), View.OnClickListener {
    /**
     * Preview of the current picture, filled with a chosen bitmap or with the server image loaded
     * by Glide.
     */
    lateinit var profileimage: ImageView
    var TAG = "EditPublicInformation"
    var email: String? = null

    /**
     * Request codes passed to startActivityForResult, used by onActivityResult to tell gallery and
     * camera results apart.
     */
    private val gallery = 1
    private val camera = 2
    /**
     * JPEG copy written by saveImage; it is uploaded as public_image only when no avatar name is
     * selected.
     */
    var fil: File? = null

    var isAvatar = false

    /**
     * Set to true when the server already returned a username; the name field is then disabled and
     * savePublicInformation leaves username out of the form.
     */
    var isUserNameNotDone = false


    /**
     * Hides pbEdit whether the load succeeds or fails; returning false lets Glide go on to set the
     * image or the error drawable itself.
     */
    var imageListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            pbEdit.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            pbEdit.visibility = View.GONE
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_public_information)

        profileimage = findViewById(R.id.profileimage)

        chooseimage.setOnClickListener(this)
        btupdate.setOnClickListener(this)
        back.setOnClickListener(this)

        // Starts the profile load, which in turn triggers the avatar load; the form stays hidden
        // behind the progress view until one of those callbacks hides it.
        getProfileInformation()

    }

    private fun getProfileInformation() {
        showProgress()
        RetrofitClient.getRequest().getPublicInformation().enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.localizedMessage}")
                hideProgress()
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.e(TAG, "onResponse: ${response.code()}")
                try {
                    if (response.isSuccessful) {

                        val infoBean =
                            Gson().fromJson(response.body(), PublicInformationBean::class.java)
                        // Stored before the form is filled so that onSelectItem and
                        // savePublicInformation can compare against the picture already on the
                        // server.
                        previousavatarImageName = infoBean.data.publicImage
                        if (infoBean.data.username != null) {
                            isUserNameNotDone = true
                            name.isEnabled = false
                        }
                        setupData(infoBean.data)
                    }
                    // Runs for any HTTP response, successful or not, so the avatar request is what
                    // hides the progress view; if parsing throws, it is skipped and the progress
                    // view stays up.
                    setUpAvatars()
                } catch (e: Exception) {

                }
            }

        })
    }

    private fun setupData(data: PublicInformationBean.Data?) {
        name.setText(data?.username)
        etLocation.setText(data?.location)
        etGender.setText(data?.gender)
        etAge.setText(data?.age)
        setUpSwitches(scAge, data?.ageStatus)
        setUpSwitches(scLocation, data?.locationStatus)
        setUpSwitches(scGender, data?.genderStatus)
    }

    /**
     * A switch is checked only for the exact string "private"; "public", null or any other value
     * leaves it unchecked, mirroring getString used on save.
     */
    private fun setUpSwitches(switch: SwitchCompat?, age: String?) {
        switch?.isChecked = age == "private"
    }

    /**
     * Save runs only after dataValidation passes, so an empty field never reaches the network
     * call.
     */
    override fun onClick(v: View) {
        when (v) {
            chooseimage -> {
                showPictureDialog()
            }
            btupdate -> {
                if (dataValidation()) {
                    savePublicInformation()
                }

            }
            back -> {
                onBackPressed()
            }
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        Log.e(TAG, "on permission granted")
    }

    override fun onPermissionDisabled(requestCode: Int) {
        Log.e(TAG, "on permission disabled")
    }

    /**
     * Only a denial is shown to the user; the other two permission outcomes are just logged.
     */
    override fun onPermissionDenied(requestCode: Int) {
        Toaster.shortToast("Please enable the permission ")
    }

    /**
     * Both options first call hasCameraAndStoragePermission; if it returns false the dialog is
     * hidden without launching anything, and the user must tap again.
     */
    private fun showPictureDialog() {
        val pictureDialog = Dialog(this)
        pictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        pictureDialog.setCancelable(true)
        pictureDialog.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))

        pictureDialog.setContentView(R.layout.item_select_camera_storage)
        pictureDialog.show()

        pictureDialog.findViewById<LinearLayout>(R.id.choose_camera)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (hasCameraAndStoragePermission()) {
                        takePhotoFromCamera()
                        pictureDialog.hide()
                    } else {
                        pictureDialog.hide()
                    }
                }

            })

        pictureDialog.findViewById<LinearLayout>(R.id.choose_gallery)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (hasCameraAndStoragePermission()) {
                        choosePhotoFromGallary()
                        pictureDialog.hide()
                    } else {
                        pictureDialog.hide()
                    }

                }
            })

    }

    /**
     * The picked image URI comes back in onActivityResult under the gallery request code.
     */
    private fun choosePhotoFromGallary() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, gallery)
    }

    private fun showProgress() {
        Utils.viewGone(llmain)
        Utils.viewVisible(ePprogressBar)
    }

    private fun hideProgress() {
        Utils.viewVisible(llmain)
        Utils.viewGone(ePprogressBar)
    }

    /**
     * No output URI is supplied, so the result carries only the small bitmap in the "data" extra
     * that onActivityResult reads.
     */
    private fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(takePictureIntent, camera)
    }

    /**
     * Both branches end with fil pointing to a saved JPEG and the preview updated; any exception,
     * such as a camera result with no data, leaves fil and the preview unchanged.
     */
    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, responseCode, data)
        try {
            if (requestCode == gallery) {
                if (data != null) {
                    val contentURI = data.data
                    try {
                        // Decodes the full image from the content URI so it can be re-encoded and
                        // saved as a local file for upload.
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(this.contentResolver, contentURI)
                        val path = saveImage(bitmap)
                        fil = File(path)
                        profileimage.setImageBitmap(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            } else if (requestCode == camera) {
                val thumbnail = data!!.extras!!.get("data") as Bitmap
                profileimage.setImageBitmap(thumbnail)
                val path = saveImage(thumbnail)
                fil = File(path)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Checks name, gender, location and age in that order, trimming each; only the first empty
     * field gets an error, so a blank name with a blank age shows only "Name Required".
     */
    private fun dataValidation(): Boolean {
        if (Utils.isEmptyString(name.text.toString().trim())) {
            name.error = "Name Required"
        } else if (Utils.isEmptyString(etGender.text.toString().trim())) {
            etGender.error = "Gender Required"
        } else if (Utils.isEmptyString(etLocation.text.toString().trim())) {
            etLocation.error = "Location Required"
        } else if (Utils.isEmptyString(etAge.text.toString().trim())) {
            etAge.error = "Age Required"
        } else {
            return true
        }
        return false
    }

    /**
     * Inverse of setUpSwitches: a checked switch sends "private", an unchecked one sends "public".
     */
    private fun getString(v: Boolean): String {
        return if (v) "private" else "public"
    }

    /**
     * Builds the form from the current field values, shows progress, and on a 200 response closes
     * the screen; every failure path hides the progress view again.
     */
    private fun savePublicInformation() {
        try {
            showProgress()

            val multiPart = MultipartBody.Builder()
            multiPart.setType(MultipartBody.FORM)
            if (!isUserNameNotDone) {
            multiPart.addFormDataPart("username", name.text.toString())
            }

            multiPart.addFormDataPart("gender", etGender.text.toString())
            multiPart.addFormDataPart("location", etLocation.text.toString())
            multiPart.addFormDataPart("age", etAge.text.toString())
            multiPart.addFormDataPart("gender_status", getString(scGender.isChecked))
            multiPart.addFormDataPart("location_status", getString(scLocation.isChecked))
            multiPart.addFormDataPart("age_status", getString(scAge.isChecked))

            // Picture priority: a newly chosen avatar name wins, then a local file from camera or
            // gallery, then the previous server image name; if all three are null no picture field
            // is sent.
            if (avatarImageName != null) {
                multiPart.addFormDataPart("public_image_name", avatarImageName!!)
            } else {
                if (fil != null) {
                    multiPart.addFormDataPart(
                        "public_image",
                        fil!!.name,
                        RequestBody.create(MediaType.parse("multipart/form-data"), fil!!)
                    )
                } else {
                    // Resends the existing image name so the current picture is kept when nothing
                    // new was chosen.
                    previousavatarImageName?.let { multiPart.addFormDataPart("public_image_name", it) }
                }
            }

            val requestBody = multiPart.build()


            // Uses the getUserDetails client, as setUpAvatars does, while getProfileInformation
            // uses getRequest.
            val apiInterface =
                RetrofitClient.getUserDetails().create(RetrofitApi::class.java)

            val call = apiInterface.savePublicInformation(requestBody)

            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgress()
                    ErrorUtils.onFailure(t)

                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideProgress()
                    Log.e(TAG, "response code ${response.code()}")
                    Log.e(TAG, "on response")
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, is passed to ErrorUtils.parseError with the error body text.
                    if (response.isSuccessful && response.code() == 200) {
                        Toaster.shortToast("Public Information Updated Successfully")
                        onBackPressed()
                    } else {
                        val errorMessage = response.errorBody()?.string()
                        ErrorUtils.parseError(errorMessage)
                    }
                }
            })

        } catch (e: Exception) {
            hideProgress()
            ErrorUtils.onFailure(e)
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, writes it to a file named by the
     * current millisecond time under the external storage directory plus IMAGE_DIRECTORY, and
     * returns its absolute path, or an empty string if writing fails.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        val wallpaperDirectory =
            File("${Environment.getExternalStorageDirectory()}$IMAGE_DIRECTORY")
        // have the object build the directory structure, if needed.
        Log.d("fee", wallpaperDirectory.toString())
        // mkdirs creates any missing parent directories as well; its result is not checked, so a
        // failure shows up later as an IOException.
        if (!wallpaperDirectory.exists()) {

            wallpaperDirectory.mkdirs()
        }

        try {
            Log.d("heel", wallpaperDirectory.toString())
            val f =
                File(wallpaperDirectory, ((Calendar.getInstance().timeInMillis).toString() + ".jpg"))
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            // Lets the media scanner index the new file so gallery apps can list it.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(f.path),
                arrayOf("image/jpeg"),
                null
            )
            fo.close()
            Log.d("tag", "File Saved::--->" + f.absolutePath)

            return f.absolutePath
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

        return ""
    }


    /**
     * Choosing the avatar that is already the server picture clears avatarImageName, so
     * savePublicInformation falls back to fil or the previous name rather than resending the same
     * avatar.
     */
    private var onSelectItem = object : CallBack<PublicInfoAvatarBean.Datum>() {
        override fun onSuccess(response: PublicInfoAvatarBean.Datum?) {
            avatarImageName = if (previousavatarImageName != response?.imageUrl) {
                response?.imageUrl
            } else
                null
        }
    }

    /**
     * Sets the avatar list adapter with onSelectItem as its selection callback, then shows the
     * current picture if the server gave one.
     */
    private fun setUpAvatars() {
        val apiInterface = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // The failure branch logs and hides the progress view so the form is shown again.
        apiInterface.getPublicAvatars().enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.localizedMessage}")
                hideProgress()
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideProgress()
                if (response.isSuccessful) {
                    avatarBean = Gson().fromJson(response.body(), PublicInfoAvatarBean::class.java)

                    rvAvatar.adapter =
                        PublicInformationAvatarAdapter(avatarBean.data, this@EditPublicInformation, onSelectItem)

                    // The stored name is relative; RetrofitClient.IMAGE_URL is prepended to form
                    // the load URL, and the default avatar drawable is shown on failure.
                    if (previousavatarImageName != null) {
                        Utils.viewVisible(pbEdit)
                        Glide.with(this@EditPublicInformation)
                            .load(RetrofitClient.IMAGE_URL + previousavatarImageName!!)
                            .listener(imageListener)
                            .error(R.drawable.ic_user_avatar).into(profileimage)
                    }
                }
            }

        })
    }

    companion object {
        /**
         * Appended to the external storage root path, so it starts with a slash.
         */
        private val IMAGE_DIRECTORY = "/Calrito"
    }

    /**
     * Filled by setUpAvatars; reading it before the avatar response arrives throws because it is
     * lateinit.
     */
    lateinit var avatarBean: PublicInfoAvatarBean
    /**
     * Picture name loaded from the server; used to detect a reselection and as the fallback on
     * save.
     */
    var previousavatarImageName: String? = null
    /**
     * Avatar chosen in the list during this session, or null if none was chosen or the chosen one
     * equals the previous picture.
     */
    var avatarImageName: String? = null
}
