/*
 * Lets the user edit a public profile: username, gender, location, age, a privacy switch for three
 * of those fields, and a profile image. On creation it fetches the saved profile and fills the
 * form. It then fetches the avatar list and loads the saved image into the profile view. A new
 * image can come from the camera, from the gallery or from tapping an avatar. A camera or gallery
 * image is written to a JPEG whose File is held in fil, while a tapped avatar's name is held in
 * avatarImageName. On update, the four fields are validated and sent as one multipart form, and a
 * 200 reply closes the screen.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.publicinformation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.SwitchCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.permissionNew.Permission
import com.calrito.base.permissionNew.PermissionManager
import com.calrito.base.permissionNew.SelectionMediaDialog
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.publicinformation.adapter.PublicInformationAvatarAdapter
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean.PublicInfoAvatarBean
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean.PublicInfoAvatarBean.Datum
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean.PublicInformationBean
import com.calrito.databinding.FragmentEditPublicInformationBinding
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditPublicInformation : BaseFragment() {
    /**
     * Tag passed to most of the Log calls in this fragment.
     */
    var TAG: String = "EditPublicInformation"

    lateinit var binding: FragmentEditPublicInformationBinding

    /**
     * Set only when the server already returned a username; savePublicInformation then leaves the
     * username part out of the form.
     */
    var isUserNameSet = false

    /**
     * Assigned only in a successful setUpAvatars response, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var avatarBean: PublicInfoAvatarBean
    private val gallery = 1
    private val camera = 2

    /**
     * JPEG written by saveImage for a camera or gallery image; it is uploaded as public_image only
     * when avatarImageName is null.
     */
    var fil: File? = null
    var email: String? = null
    /**
     * Image name from the fetched profile; it builds the Glide URL and is sent back unchanged when
     * nothing newer was chosen.
     */
    var previousavatarImageName: String? = null
    /**
     * Avatar name picked from the list; when non-null it takes precedence over fil and over the
     * previous name at save time.
     */
    var avatarImageName: String? = null
    private val permissionManager = PermissionManager.from(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_public_information, container, false)
        binding = FragmentEditPublicInformationBinding.bind(view)
        // The profile request is asynchronous, so setClicks runs right away and the buttons are
        // wired while the progress view is still showing.
        getProfileInformation()
        setClicks()
        return view
    }

    private fun setClicks() {
        binding.chooseimage.setOnClickListener {
            // The first lambda handles the camera choice; the trailing lambda handles the gallery
            // choice.
            SelectionMediaDialog(requireContext(), {
                permissionManager
                    .request(Permission.Camera)
                    .rationale("Camera Permission is required to capture an image")
                    .checkPermission { granted: Boolean ->
                        if (granted) {
                            takePhotoFromCamera()
                        }
                    }
            }) {
                // On API 33 and up, the system photo picker (ACTION_PICK_IMAGES) is used without
                // asking for storage permission. Older versions ask for Storage and use
                // ACTION_PICK. Both results arrive in resultLauncher.
                if (Build.VERSION.SDK_INT >= 33) {
                    takePhotoFromGallery()
                } else {
                    permissionManager
                        .request(Permission.Storage)
                        .rationale("Storage Permissions are required to select an image")
                        .checkPermission { granted: Boolean ->
                            if (granted) {
                                val intent = Intent(
                                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )
                                resultLauncher.launch(intent)
                            }
                        }
                }
            }.show()
        }

        binding.btupdate.setOnClickListener {
            // When validation fails, the first empty field shows its error and no request is made.
            if (dataValidation()) {
                savePublicInformation()
            }
        }
    }

    private fun getProfileInformation() {
        // The form stays hidden until setUpAvatars gets a response or either request fails.
        showProgress()
        RetrofitClient.getRequest().getPublicInformation().enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {

                Log.e(TAG, "onResponse: " + response.code())
                try {
                    if (response.isSuccessful) {
                        val information = Gson().fromJson(response.body(), PublicInformationBean::class.java)
                        previousavatarImageName = information.data.publicImage
                        // A non-null username means it was already set, and from here on it can't
                        // be edited.
                        if (information.data.username != null) {
                            isUserNameSet = true
                            binding.name.isEnabled = false
                        }
                        setupData(information.data)
                    } else {
                        Log.e(TAG, "onResponseElse: $response")
                    }
                    // Avatars are loaded even when the profile request fails. setUpAvatars hides
                    // the progress view, so it must run on every path that reaches here. If
                    // parsing throws, the catch runs it instead.
                    setUpAvatars()
                } catch (e: Exception) {
                    setUpAvatars()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: " + t.localizedMessage)
                // On a network failure the form is shown, but the avatar list and saved image are
                // never loaded.
                hideProgress()
            }
        })
    }

    private fun setupData(data: PublicInformationBean.Data?) {
        // Null values leave the fields empty, since setText(null) shows empty text.
        binding.name.setText(data?.username)
        binding.etLocation.setText(data?.location)
        binding.etGender.setText(data?.gender)
        binding.etAge.setText(data?.age)

        setUpSwitches(binding.scAge, data?.ageStatus)
        setUpSwitches(binding.scLocation, data?.locationStatus)
        setUpSwitches(binding.scGender, data?.genderStatus)
    }

    private fun setUpSwitches(privacySwitch: SwitchCompat?, status: String?) {
        // A checked switch means the field is private. Null or any value other than "private"
        // shows as public. This mirrors privacyStatus(Boolean) used when saving.
        privacySwitch?.isChecked = status == "private"
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which the Activity Result API requires.
     */
    var resultLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectedImageUri = data?.data
            if (null != selectedImageUri) {
                try {
                    // Decodes the full picked image. saveImage then re-encodes it as a JPEG copy,
                    // which is what gets uploaded.
                    val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, selectedImageUri)
                    val path = saveImage(bitmap)
                    // Setting fil clears avatarImageName, so the picked photo is what gets saved.
                    fil = File(path)
                    avatarImageName = null
                    binding.profileimage.setImageBitmap(bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                Log.i("UpdateProfile", "selectedImageUri is null")
            }
        }
    }
    private var cameraLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap under the
            // "data" extra, so that thumbnail is what gets saved and uploaded.
            val data = result.data!!
            val thumbnail = data.extras!!["data"] as Bitmap
            binding.profileimage.setImageBitmap(thumbnail)
            fil = File(saveImage(thumbnail))
            // Same rule as the gallery path: a captured photo replaces any avatar picked earlier.
            avatarImageName = null
        } else {
            Log.i("UpdateProfile", "Unable to capture image")
        }
    }

    fun takePhotoFromGallery() {
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        resultLauncher.launch(intent)
    }

    fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraLauncher.launch(intent)
    }

    private fun showProgress() {
        // The form and the spinner swap visibility; hideProgress reverses this.
        Utils.viewGone(binding.llmain)
        Utils.viewVisible(binding.ePprogressBar)
    }

    private fun hideProgress() {
        Utils.viewVisible(binding.llmain)
        Utils.viewGone(binding.ePprogressBar)
    }

    private fun dataValidation(): Boolean {
        // The trim drops spaces and control characters at both ends. Fields are checked in the
        // order name, gender, location, age, and only the first empty one gets an error. For
        // example, with name "  " and gender empty, only name shows "Name Required".
        if (Utils.isEmptyString(binding.name.text.toString().trim { it <= ' ' })) {
            binding.name.error = "Name Required"
        } else if (Utils.isEmptyString(binding.etGender.text.toString().trim { it <= ' ' })) {
            binding.etGender.error = "Gender Required"
        } else if (Utils.isEmptyString(binding.etLocation.text.toString().trim { it <= ' ' })) {
            binding.etLocation.error = "Location Required"
        } else if (Utils.isEmptyString(binding.etAge.text.toString().trim { it <= ' ' })) {
            binding.etAge.error = "Age Required"
        } else return true
        return false
    }

    private fun savePublicInformation() {
        try {
            // showLoader and hideLoader are separate from the showProgress spinner used while
            // loading.
            showLoader()
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Once a username exists, it is never sent again, matching the disabled name field.
            if (!isUserNameSet)
                builder.addFormDataPart("username", binding.name.text.toString())

            builder.addFormDataPart("gender", binding.etGender.text.toString())
            builder.addFormDataPart("location", binding.etLocation.text.toString())
            builder.addFormDataPart("age", binding.etAge.text.toString())

            // A checked switch sends "private" and an unchecked one sends "public".
            builder.addFormDataPart("gender_status", privacyStatus(binding.scGender.isChecked))
            builder.addFormDataPart("location_status", privacyStatus(binding.scLocation.isChecked))
            builder.addFormDataPart("age_status", privacyStatus(binding.scAge.isChecked))

            // Image precedence is avatar name, then new file, then previous name. If the user
            // takes a photo and then taps an avatar, the avatar name is sent and the file is
            // ignored. If they tap an avatar and then take a photo, avatarImageName is cleared, so
            // the file is sent.
            if (avatarImageName != null) {
                builder.addFormDataPart("public_image_name", avatarImageName!!)
            } else if (fil != null) {
                builder.addFormDataPart(
                    "public_image",
                    fil!!.name,
                    fil!!.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            } else if (previousavatarImageName != null) {
                // Re-sends the saved image name when the user chose nothing new.
                builder.addFormDataPart("public_image_name", previousavatarImageName!!)
            }

            val requestBody = builder.build()


            // The form goes through the getUserDetails client, while the profile fetch used
            // getRequest.
            val retrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            val profileCall = retrofitApi.savePublicInformation(requestBody)
            profileCall.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    hideLoader()
                    Log.e(TAG, "response code " + response.code())
                    Log.e(TAG, "on response")
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, goes to ErrorUtils.parseError.
                    if (response.isSuccessful && response.code() == 200) {
                        Toaster.shortToast("Public Information Updated Successfully")
                        // Leaves this screen after a successful save.
                        activity?.onBackPressed()
                    } else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideLoader()
                    ErrorUtils.onFailure(t)
                }
            })
        } catch (e: Exception) {
            // Catches exceptions thrown while building or enqueuing the request, so the loader is
            // hidden instead of spinning.
            e.printStackTrace()
            hideLoader()
        }
    }

    companion object {
        /**
         * Appended to a base directory path string in saveImage.
         */
        private const val IMAGE_DIRECTORY = "/Calrito"
    }

    private fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        // Compresses into memory at JPEG quality 90 before any file exists.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        val wallpaperDirectory: File = if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.Q
        ) {
            Log.e("Android 11", "saveImage: ")
            // From Android 10 (Q) the app-specific external directory is used, which needs no
            // storage permission. Before that, internal filesDir is used. Either way the result is
            // <base>/Calrito.
            File(context?.getExternalFilesDir(null).toString() + IMAGE_DIRECTORY)
        } else {
            File(App.get().filesDir.toString() + IMAGE_DIRECTORY)
        }
        Log.d("fee", wallpaperDirectory.toString())
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }
        try {
            Log.d("heel", wallpaperDirectory.toString())
            // The file name is the current epoch time in milliseconds plus ".jpg". Two saves
            // within the same millisecond would target the same file, and createNewFile then
            // returns false but the write still goes ahead.
            val f = File(
                wallpaperDirectory,
                Calendar.getInstance().timeInMillis.toString() + ".jpg"
            )
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            // Asks the media scanner to index the new file as image/jpeg.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(f.path),
                arrayOf("image/jpeg"), null
            )
            fo.close()
            Log.d("tag", "File Saved::--->" + f.absolutePath)
            return f.absolutePath
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        // Reached only after an IOException; callers get an empty path string.
        return ""
    }

    /**
     * Hides the avatar spinner whether loading succeeds or fails. Returning false lets Glide still
     * set the image, or the error drawable on failure.
     */
    var imageListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            binding.pbEdit.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            binding.pbEdit.visibility = View.GONE
            return false
        }
    }

    //Avatar Section
    // Choosing the avatar that is already saved clears the pending selection.
    private var onSelectItem: CallBack<Datum> = object : CallBack<Datum>() {
        // If the saved name is "a.png", tapping "a.png" leaves avatarImageName null, while tapping
        // "b.png" sets it to "b.png".
        override fun onSuccess(t: Datum?) {
            avatarImageName = if (previousavatarImageName != t?.imageUrl)
                t?.imageUrl
            else null
        }
    }

    private fun setUpAvatars() {
        val retrofitApi = RetrofitClient.getUserDetails().create(
            RetrofitApi::class.java
        )
        val call = retrofitApi.getPublicAvatars()
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Every response ends the loading state, even an unsuccessful one. An unsuccessful
                // one leaves the avatar list empty.
                hideProgress()
                if (response.isSuccessful) {
                    avatarBean = Gson().fromJson(response.body(), PublicInfoAvatarBean::class.java)
                    binding.rvAvatar.adapter =
                        PublicInformationAvatarAdapter(avatarBean.data, this@EditPublicInformation, onSelectItem)
                    if (previousavatarImageName != null) {
                        Utils.viewVisible(binding.pbEdit)
                        Glide.with(this@EditPublicInformation).load(
                            RetrofitClient.BASE_URL + "uploads/" + previousavatarImageName
                        ).listener(imageListener).error(R.drawable.ic_user_avatar).into(binding.profileimage)
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: " + t.localizedMessage)
                hideProgress()
            }
        })
    }

    /**
     * The inverse of setUpSwitches, so switch state and server value round-trip.
     */
    private fun privacyStatus(isPrivate: Boolean): String {
        return if (isPrivate) "private" else "public"
    }
}
