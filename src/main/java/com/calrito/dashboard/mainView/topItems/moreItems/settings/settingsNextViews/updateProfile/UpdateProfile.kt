/*
 * Lets the user edit their profile. It loads the current profile from the server into the form,
 * lets the user pick a new photo from the camera, the gallery or an in-app broadcast, and sends
 * the changes back as a multipart form. Each picked photo is written to app storage as a JPEG by
 * saveImage, and the file is kept in fil so that update can attach it. When the loaded profile had
 * no email, update chains a second call to saveEmail. Both success paths store the name in
 * SharedPref and restart HomeScreenActivity.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.updateProfile

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.permissionNew.Permission
import com.calrito.base.permissionNew.PermissionManager
import com.calrito.base.permissionNew.SelectionMediaDialog
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.databinding.FragmentUpdateProfileBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.HashMap

class UpdateProfile : BaseFragment(){
    internal lateinit var binding:FragmentUpdateProfileBinding
    /**
     * Holds the most recently picked image file from the camera, the gallery or the broadcast, and
     * each new pick replaces it. While it is null, update sends no image part.
     */
    var fil: File? = null
    /**
     * Set to true when the loaded profile has no email. It makes the email field editable, turns
     * on the email format check in update, and sends a successful update on through saveEmail.
     */
    var isEmailEmpty=false
    internal val permissionManager = PermissionManager.from(this)
    /**
     * Takes a Bitmap from the "IMaGE" extra of broadcasts with the action registered in
     * onCreateView. It shows the bitmap and saves it to a file, the same way the camera and
     * gallery results are handled.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val myBitmap = intent.getParcelableExtra<Bitmap>("IMaGE")
            binding.profileimage.setImageBitmap(myBitmap)
            //File from bitmap
            val ff = myBitmap?.let { saveImage(it) }
            fil = File(ff)
        }
    }
    companion object {
        private const val IMAGE_DIRECTORY = "/Calrito"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_profile, container, false)
        binding = FragmentUpdateProfileBinding.bind(view)
        setClicks()
        getProfileDetails()
        // The receiver is registered here and unregistered in onDestroyView, so it lives only
        // while the view exists, because onReceive writes to binding. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching it.
        context?.let { it.registerReceiver(mMessageReceiver,
            IntentFilter("UPDATE_PROFILE_BROADCAST"),Context.RECEIVER_NOT_EXPORTED) }
        return view
    }

    override fun onDestroyView() {
        context?.unregisterReceiver(mMessageReceiver)
        super.onDestroyView()
    }

    private fun setClicks() {
        binding.update.setOnClickListener{
            update()
        }
        binding.chooseimage.setOnClickListener(){
            // The first lambda runs for the camera choice and the second for the gallery choice.
            // The camera is opened only after the Camera permission is granted.
            SelectionMediaDialog(requireContext(),
                {
                    permissionManager.request(Permission.Camera).rationale("Camera Permission is required to capture an image").checkPermission { granted ->
                        if (granted) {
                            takePhotoFromCamera()
                        }
                    }
                },{
                    // From Android 13 the system photo picker needs no storage permission, so it
                    // opens directly. Older versions first ask for storage and then use
                    // ACTION_PICK on the external images collection. Both routes deliver their
                    // result to resultLauncher.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                        takePhotoFromGallery()
                    }else{
                        permissionManager.request(Permission.Storage).rationale("Storage Permissions are required to select an image").checkPermission { granted ->
                            if (granted) {
                                val intentImg = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                resultLauncher.launch(intentImg)
                            }
                        }
                    }
                }).show()
        }
    }

    /**
     * Returns true only for a non-empty string made entirely of digits. For example, "44" gives
     * true, while "+44", "" and null give false. Character.isDigit also accepts non-ASCII digits.
     */
    fun isNumber(s: String?): Boolean {
        if (s == null || s.isEmpty()) return false
        val chars = s.toCharArray()
        for (aChar in chars) {
            if (!Character.isDigit(aChar)) {
                return false
            }
        }
        return true
    }

    /**
     * This is registered as a property so it exists before the fragment starts, as the Activity
     * Result API requires. It serves both gallery intents: it decodes the full image from the
     * returned URI, saves a JPEG copy, and shows the bitmap. A cancelled pick leaves fil
     * unchanged.
     */
    internal var resultLauncher:ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectedImageUri = data?.data
            if (selectedImageUri != null) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        activity?.contentResolver,
                        selectedImageUri
                    )
                    val _Location: String? = saveImage(bitmap)
                    fil = File(_Location)
                    binding.profileimage.setImageBitmap(bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                Log.i("UpdateProfile", "selectedImageUri is null")
            }
        }
    }
    private fun getProfileDetails() {
        showLoader()
        // The request runs asynchronously, and its callbacks arrive after onCreateView has set
        // binding. The loader shown above is hidden first in both callbacks.
        RetrofitClient.getRequest().getProfileDetail().enqueue(object : Callback<ProfileDetails>{
            override fun onResponse(call: Call<ProfileDetails>, response: Response<ProfileDetails>) {
                hideLoader()
                if (response.isSuccessful ) {
                    // A successful response with no body returns here, leaving the form fields
                    // unfilled.
                    val mProfileDetail = response.body()?:return
                    if (!TextUtils.isEmpty(mProfileDetail.data.name)) {
                        binding.name.setText(mProfileDetail.data.name)
                    }
                    binding.etemail.setText(mProfileDetail.data.email)
                    // The country picker is only set when both codes are non-null and the phone
                    // code is made only of digits. That keeps toInt from failing on input like "+44".
                    if (mProfileDetail.data.countryCode!=null&&mProfileDetail.data.countryIsoCode!=null&&isNumber(mProfileDetail.data.countryCode)) {
                        binding.ccp.setCountryForPhoneCode(mProfileDetail.data.countryCode.toInt());
                        binding.ccp.setCountryForNameCode(mProfileDetail.data.countryIsoCode)
                    }
                    // The email field can be edited only when the server had no email. An email
                    // that already exists stays read-only, so update's emptiness check is then all
                    // it faces.
                    if(Utils.isEmptyString(mProfileDetail.data.email)){
                        isEmailEmpty=true
                        binding.etemail.isFocusable=true
                    }else{
                        binding.etemail.isFocusable=false
                    }
                    // The phone is shown only when it is all digits, so a stored value such as "+1
                    // 555" leaves the field empty.
                    if (isNumber(mProfileDetail.data.phone)) {
                        binding.etPhoneNumber.setText(mProfileDetail.data.phone)
                    }
                    val profile = mProfileDetail.data.profileImage
                    if(!Utils.isEmptyString(profile))
                    {
                        Utils.viewVisible(binding.pbProgreess)
                        // The image URL is BASE_URL + "uploads/" + the stored file name. The
                        // progress bar is shown while the image loads. Both listener callbacks
                        // hide it and return false, so Glide still sets either the image or the
                        // ic_user_avatar error drawable.
                        Glide.with(this@UpdateProfile)
                            .load(RetrofitClient.BASE_URL+"uploads/"+profile)
                            .listener(object :RequestListener<Drawable>{
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    binding.pbProgreess.visibility=View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    binding.pbProgreess.visibility=View.GONE
                                    return false
                                }

                            })
                            .error(R.drawable.ic_user_avatar)
                            .into(binding.profileimage)
                    }else{
                        binding.pbProgreess.visibility=View.GONE
                    }
                }else{
                    // The error body is read as a string and handed to ErrorUtils to report.
                    val error = response.errorBody()?.string()
                    ErrorUtils.parseError(error)
                }
            }

            override fun onFailure(call: Call<ProfileDetails>, t: Throwable) {
                hideLoader()
                ErrorUtils.onFailure(t)
            }

        })
    }

    /**
     * ACTION_IMAGE_CAPTURE sent without an output URI returns only a small thumbnail Bitmap in the
     * "data" extra. That thumbnail is what gets shown and saved here, not a full-size photo.
     */
    private var cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result!!.resultCode == Activity.RESULT_OK) {
            val data = result.data!!.extras
            val photo = data!!["data"] as Bitmap
            binding.profileimage.setImageBitmap(photo)
            val _Location: String? = saveImage(photo)
            fil = File(_Location)
        } else {
            Log.i("UpdateProfile", "Unable to capture image")
        }
    }
    internal fun takePhotoFromGallery() {
        val IntentPick = Intent(MediaStore.ACTION_PICK_IMAGES)
        resultLauncher.launch(IntentPick)
    }
    internal fun takePhotoFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraLauncher.launch(cameraIntent)
    }
    /**
     * Compresses the bitmap to JPEG at quality 90 in memory. It then writes the bytes to a file
     * named from the current time in milliseconds plus ".jpg" and returns that file's absolute
     * path. The media scanner is told about the file so that gallery apps can list it.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        // From Android 10 the file goes under the app's external files directory, and below that
        // under the app's internal files directory. Both sit in a "/Calrito" subfolder.
        val wallpaperDirectory = if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            Log.e("Android 11","saveImage: ")
            File( context?.getExternalFilesDir(null).toString() + IMAGE_DIRECTORY )
        }else{
            File(App.get().filesDir.toString() +IMAGE_DIRECTORY)
        }
        Log.d("fee", wallpaperDirectory.toString())
        // On the first save, mkdirs creates the /Calrito folder and any missing parent folders.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }
        try {
            Log.d("heel", wallpaperDirectory.toString())
            val f = File(wallpaperDirectory, Calendar.getInstance().timeInMillis.toString() + ".jpg")
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            MediaScannerConnection.scanFile(activity, arrayOf(f.path), arrayOf("image/jpeg"), null)
            fo.close()
            Log.d("tag", "File Saved::--->" + f.absolutePath)
            return f.absolutePath
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return ""
    }
    /**
     * Validates the form before building the request. The name must be non-empty, and the email
     * must be non-empty. The email format is checked only when isEmailEmpty is true: typing "abc"
     * into a profile that had no email shows the error, but a loaded email is never
     * format-checked.
     */
    private fun update() {
        if (TextUtils.isEmpty(binding.name.text)) {
            binding.name.error="Enter the name"
        }
        else if (TextUtils.isEmpty(binding.etemail.text.toString()) || (!Patterns.EMAIL_ADDRESS.matcher(binding.etemail.text.toString()).matches()&&isEmailEmpty)) {
        binding.tilEmail.error="Enter valid Valid Email"
        } else {
            showLoader();
            val builder: MultipartBody.Builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("name", binding.name.text.toString())
            builder.addFormDataPart("phone", binding.etPhoneNumber.text.toString())
            builder.addFormDataPart("countryCode", binding.ccp.selectedCountryCode)
            builder.addFormDataPart("countryIsoCode", binding.ccp.selectedCountryNameCode)
            try {
                // The image part is added only when a photo was picked, and it uses the file's own
                // name as its filename.
                if(fil!=null){
                    builder.addFormDataPart("image", fil?.name,
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), fil!!)
                    )
                }
            } catch (e: Exception) { }

            var requestBody: RequestBody = builder.build()
            // The loader shown above stays visible until one of these callbacks hides it, or until
            // saveEmail's callbacks hide it.
            RetrofitClient.getRequest().updateProfile(requestBody)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        // When the profile had no email, a successful update is followed by
                        // saveEmail, and the loader stays shown until saveEmail's callback
                        // hides it.
                        if(isEmailEmpty && response.isSuccessful && response.code() == 200){
                            saveEmail()
                        }else{
                            hideLoader()
                            // Success requires code 200 exactly. Any other 2xx code falls through
                            // to somethingWentWrong.
                            if (response.isSuccessful && response.code() == 200) {
                                Toaster.shortToast("Profile Updated Successfully")
                                val sharedPref = SharedPref.get()
                                sharedPref.save("user_login", binding.name.text.toString())
                                // The response can arrive after the fragment has been removed,
                                // when context is gone. The isAdded check keeps the navigation
                                // from running in that case.
                                if (isAdded) {
                                    startActivity(Intent(context, HomeScreenActivity::class.java));
                                    activity?.finish()
                                }
                            } else {
                                Toaster.somethingWentWrong()
                            }
                        }
                    }
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        hideLoader()
                        ErrorUtils.onFailure(t)
                    }
                })
        }
    }

    /**
     * Sends only the email as a form map. It is called only from update's success path when
     * isEmailEmpty is true, and it must hide the loader that update left showing.
     */
    private fun saveEmail(){
        val parmas=HashMap<String,String>()
        parmas["email"]=binding.etemail.text.toString()
        RetrofitClient.getRequest().saveCompleteUserProfile(parmas).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                hideLoader()
                if (response.isSuccessful && response.code() == 200) {
                    Toaster.shortToast("Profile Updated Successfully")
                    val sharedPref = SharedPref.get()
                    sharedPref.save("user_login", binding.name.text.toString())
                    // This uses the same isAdded guard and navigation as update's direct success
                    // path, so both routes end by restarting HomeScreenActivity.
                    if (isAdded) {
                        startActivity(Intent(context, HomeScreenActivity::class.java));
                        activity?.finish()
                    }
                } else {
                    Toaster.somethingWentWrong()
                }
            }

            // On failure this only hides the loader. Unlike the other failure handlers in this
            // class, it does not pass the error to ErrorUtils.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideLoader()
            }

        })
    }
}
