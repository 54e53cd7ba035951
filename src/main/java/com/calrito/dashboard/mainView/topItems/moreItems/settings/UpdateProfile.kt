/*
 * Loads the signed-in user's profile from the server into an edit form, lets the user pick a new
 * photo by camera or gallery, and posts the edited fields back as a multipart form. onCreate wires
 * the clicks, then either fetches the profile or opens a connectivity dialog that keeps
 * re-checking and retrying. A picked photo is re-encoded as JPEG under the app's files directory,
 * and the resulting File is kept in fil, which update() later attaches as the "image" part. If the
 * loaded profile had no email, isEmailEmpty makes a successful update chain into saveEmail(). Both
 * success paths store the name under "user_login", open Dashboard and finish.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.hbb20.CountryCodePicker
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.PermissionActivity
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfile : PermissionActivity(), View.OnClickListener {
    lateinit var profileimage: ImageView
    /**
     * Photo file written by onActivityResult through saveImage; it stays null until the user picks
     * a photo, and update() adds an image part only when it is set.
     */
    var fil: File? = null
    /**
     * Set to true by getProfileDetails when the loaded email is empty and never set back here;
     * update() reads it to decide whether the email request must follow the profile update.
     */
    var isEmailEmpty=false
    lateinit var sharedPref: SharedPref
    var tag="UpdateProfile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_profile)
        profileimage = findViewById(R.id.profileimage)
        sharedPref = SharedPref(this)
        findViewById<Button>(R.id.update).setOnClickListener(this)
        findViewById<ImageView>(R.id.chooseimage).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)

        // The profile is fetched only when App reports a connection; otherwise the dialog below
        // takes over and fetches later.
        if (!App.get().isConnected()) {
            popUpInternetConnectionDialog()
        } else {
            getProfileDetails()
        }
    }

    /**
     * Each positive callback re-checks connectivity and opens a fresh dialog while still offline,
     * so the form is loaded only once a connection is reported.
     */
    fun popUpInternetConnectionDialog() {
        val loginDialog =
            InternetConnectionDialog(this, object : CallBack<Int>() {
                override fun onSuccess(resultCode: Int?) {
                    if (!App.get().isConnected()) {
                        popUpInternetConnectionDialog()
                    } else {
                        getProfileDetails()
                    }
                }
            })
        loginDialog.show()
    }

    companion object {
        /**directory for saved profile images*/
        private const val IMAGE_DIRECTORY = "/Calrito"
    }

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a gallery pick from a camera shot.
     */
    private val gallery = 1;
    private val camera = 2;


    /**
     * Only logs; granting a permission starts no camera or gallery action by itself.
     */
    override fun onPermissionGranted(requestCode: Int) {
        Log.e(tag, "on permission granted")
    }

    override fun onPermissionDisabled(requestCode: Int) {
        Log.e(tag, "on permission disabled")
    }

    override fun onPermissionDenied(requestCode: Int) {
        Toaster.shortToast("Please enable the permission ")

    }

    /**
     * Compares the clicked view by reference with views looked up by id; a click from any other
     * view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.update)) {
            update()
        } else if (v == findViewById<ImageView>(R.id.chooseimage)) {
            showPictureDialog()
        } else if (v == findViewById<ImageView>(R.id.back)) {
            onBackPressed()
        }

    }

    /**
     * Shows the loading dialog, then fetches the profile asynchronously. Every callback path hides
     * the dialog first; on network failure or a non-successful response it only toasts, and any
     * exception while filling the form is logged rather than thrown.
     */
    private fun getProfileDetails() {
        //showing progress dialog
        createDialogWithLayout(this, R.layout.dialog_loading)

        val call = RetrofitClient.getRequest().getProfileDetail()

        call.enqueue(object : Callback<ProfileDetails> {
            override fun onFailure(call: Call<ProfileDetails>, t: Throwable) {
                HideDialog()
                Toaster.somethingWentWrong()
            }

            override fun onResponse(
                call: Call<ProfileDetails>,
                response: Response<ProfileDetails>
            ) {
                try {
                    //hiding progress dialog
                    HideDialog()

                    if (response.isSuccessful) {
                        // A successful response with no body returns here with the dialog already
                        // hidden, which leaves the form as the layout defines it.
                        val profileDetails = response.body() ?: return

                        /**sets the data to UI*/
                        val name=profileDetails.data.name
                        // The name field is overwritten only when the server sends a non-empty
                        // name.
                        if (!TextUtils.isEmpty(name)) {
                            findViewById<EditText>(R.id.name).setText(name)
                        }
                        findViewById<EditText>(R.id.etemail).setText(profileDetails.data.email)

                        if (profileDetails.data.countryCode!=null  &&(profileDetails.data.countryIsoCode!=null)){
                            // The stored phone code must be all digits before the picker is set. The
                            // ISO code is then applied after the phone code, so it decides the
                            // final selection when the two disagree.
                            if (isNumber(profileDetails.data.countryCode)){
                                findViewById<CountryCodePicker>(R.id.ccp).setCountryForPhoneCode(profileDetails.data.countryCode!!.toInt())
                                findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode(profileDetails.data.countryIsoCode!!)
                            }
                        }
                        // An empty stored email sets isEmailEmpty; on Android O and later the
                        // email field is also made focusable.
                        if (Utils.isEmptyString(profileDetails.data.email)){
                            isEmailEmpty=true
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                findViewById<EditText>(R.id.etemail).setFocusable(true)
                            }

                        }
                        val phoneNumber=profileDetails.data.phone

                            // The phone is shown only when it is all digits, so "9876543210" is
                            // filled in while a value such as "+91 98765" leaves the field empty.
                            if (isNumber(phoneNumber)){
                                findViewById<EditText>(R.id.etPhoneNumber).setText(phoneNumber)
                            }
                        val profileImage=profileDetails.data.profileImage
                        // The image URL is RetrofitClient.IMAGE_URL with profileImage appended;
                        // the spinner shows until one of the listener callbacks below hides it.
                        if(!Utils.isEmptyString(profileImage)) {
                            Utils.viewVisible(findViewById<ProgressBar>(R.id.pbProgreess))
                            Glide.with(this@UpdateProfile)
                                .load(RetrofitClient.IMAGE_URL+profileImage)
                                .listener(object : RequestListener<Drawable?> {
                                    // Returning false lets Glide go on with its own handling, so
                                    // the error drawable is still set on profileimage.
                                    override fun onLoadFailed(
                                        e: GlideException?, model: Any?,
                                        target: Target<Drawable?>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        findViewById<ProgressBar>(R.id.pbProgreess).visibility = View.GONE
                                        return false
                                    }

                                    // Returning false lets Glide set the loaded drawable into
                                    // profileimage itself; the listener only hides the spinner.
                                    override fun onResourceReady(
                                        resource: Drawable?, model: Any?,
                                        target: Target<Drawable?>?,
                                        dataSource: DataSource?, isFirstResource: Boolean
                                    ): Boolean {
                                        findViewById<ProgressBar>(R.id.pbProgreess).visibility = View.GONE
                                        return false
                                    }
                                })
                                .error(R.drawable.ic_user_avatar)
                                .into(profileimage)
                        }else{
                            // With no stored image the spinner is hidden at once and the layout's
                            // own image stays.
                            findViewById<ProgressBar>(R.id.pbProgreess).visibility = View.GONE
                        }

                    } else {
                        Toaster.somethingWentWrong()
                    }
                } catch (e: Exception) {
                    Log.e("BaseActivity", "onResponse: " + e.localizedMessage)
                }
            }
        })
    }
    /**
     * Returns true only for a non-null, non-empty string whose every character passes
     * Character.isDigit. For example "44" gives true, while "", null, "4a" and "+44" give false.
     */
    fun isNumber(str: String?): Boolean {
        if (str == null || str.isEmpty()) return false
        for (c in str.toCharArray()) {
            if (!Character.isDigit(c)) return false
        }
        return true
    }

    /**
     * Builds a small chooser dialog; each option runs only when hasCameraAndStoragePermission()
     * returns true, and either way the dialog is hidden after the tap.
     */
    private fun showPictureDialog() {
        val picturePickerDialog = Dialog(this)
        picturePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        picturePickerDialog.setCancelable(true)
        // A transparent window background lets the chooser layout draw its own shape without the
        // default dialog frame.
        picturePickerDialog.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        picturePickerDialog.setContentView(R.layout.item_select_camera_storage)
        picturePickerDialog.show()

        picturePickerDialog.findViewById<LinearLayout>(R.id.choose_camera).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (hasCameraAndStoragePermission()) {
                    takePhotoFromCamera()
                    picturePickerDialog.hide()
                } else {
                    picturePickerDialog.hide()
                }
            }
        })

        picturePickerDialog.findViewById<LinearLayout>(R.id.choose_gallery).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (hasCameraAndStoragePermission()) {
                    choosePhotoFromGallary()
                    picturePickerDialog.hide()
                } else {
                    picturePickerDialog.hide()
                }
            }
        })
    }



    /**
     * Asks for one image from shared storage; the result comes back through onActivityResult with
     * the gallery request code.
     */
    private fun choosePhotoFromGallary() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(galleryIntent, gallery)
    }

    private fun takePhotoFromCamera() {
        // No output URI is given, so the camera app returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(intent, camera)
    }

    /**
     * Both branches end in the same state: the image is shown in profileimage, a JPEG copy is
     * written through saveImage, and fil points at that copy for the next update().
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == gallery) {
                if (data != null) {
                    val contentURI = data!!.getData()
                    try {
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI)
                        val path = saveImage(bitmap)
                       fil = File(path)
                        profileimage.setImageBitmap(bitmap)

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

            } else if (requestCode == camera) {

                // The camera branch shows the thumbnail before saving, while the gallery branch
                // saves before showing.
                val thumbnail = data!!.extras!!.get("data") as Bitmap
                profileimage.setImageBitmap(thumbnail)
                val path = saveImage(thumbnail)
                fil = File(path)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, makes sure the IMAGE_DIRECTORY folder
     * under the app's files directory exists, and writes the bytes to a file named from the
     * current time in milliseconds plus ".jpg". It then asks the media scanner to index the file
     * and returns its absolute path; on IOException it falls through to the final return.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        var wallpaperDirectory =
            File((App.get().filesDir.toString() + IMAGE_DIRECTORY))
        Log.d("fee", wallpaperDirectory.toString())
        if (!wallpaperDirectory.exists()) {

            wallpaperDirectory.mkdirs()
        }

        try {
            Log.d("heel", wallpaperDirectory.toString())
            val current = Calendar.getInstance()
            // The file name comes from Calendar's timeInMillis, so each save made in a different
            // millisecond gets its own file.
            val f = File(wallpaperDirectory, (current.timeInMillis.toString() + ".jpg"))
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            MediaScannerConnection.scanFile(
                this,
                arrayOf(f.path),
                arrayOf("image/jpeg"), null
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
     * Requires a name and otherwise sends name, phone, the picker's country code and ISO code,
     * plus the photo if one was picked, as one multipart form. The email is not part of this form;
     * it is sent only by saveEmail.
     */
    private fun update() {
        /**checking the name, if empty show validation error*/
        val fullName:EditText= findViewById(R.id.name)
        // With an empty name the field shows an error and no request or loading dialog is started.
        if (TextUtils.isEmpty(fullName.text)) {
            val name = findViewById<EditText>(R.id.name)
            name.error = "Enter the name"
        }  else {
            /**showing progress bar while updating profile*/
            createDialogWithLayout(this, R.layout.dialog_loading)

            /**creating multipart request builder*/
            val mBuilder = MultipartBody.Builder()
            mBuilder.setType(MultipartBody.FORM)

            /**appending profile fields*/
            mBuilder.addFormDataPart("name",fullName.text.toString())
            val phone:EditText= findViewById(R.id.etPhoneNumber)
            mBuilder.addFormDataPart("phone",phone.text.toString())
            val countryCodePicker:CountryCodePicker = findViewById(R.id.ccp)
            // The picker supplies the phone code digits, for example "44", and its ISO name code,
            // for example "GB", so the server gets both values that getProfileDetails later
            // restores.
            mBuilder.addFormDataPart("countryCode",countryCodePicker.selectedCountryCode)
            mBuilder.addFormDataPart("countryIsoCode",countryCodePicker.selectedCountryNameCode)

            try {
                // The part takes the saved file's own name and streams the file contents as its
                // body.
                if (fil != null) {
                    mBuilder.addFormDataPart(
                        "image",
                        fil!!.name,
                        RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            fil!!
                        )
                    )
                }
            } catch (e: Exception) {
            }
            /**building multipart request body*/
            val multipartBody = mBuilder.build()

            /**Calling api request interface*/
            val call = RetrofitClient.getRequest()
            // On network failure the dialog is hidden and the error handling is left to
            // ErrorUtils.
            call.updateProfile(multipartBody).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    /**hiding progress bar*/
                    HideDialog()
                    /**shows the failure error*/
                    ErrorUtils.onFailure(t)
                }

                /**in response catching both success and failure*/
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // When the loaded profile had no email and this update succeeded, the success
                    // path is handed to saveEmail, which hides the loading dialog, toasts and
                    // navigates.
                    if(isEmailEmpty && response.isSuccessful && response.code() == 200){
                        saveEmail()
                    }else {
                        /**hides progress dialog*/
                        HideDialog()

                        /**  when user is successfully updated*/
                        if (response.isSuccessful && response.code() == 200) {
                            Toaster.shortToast("Profile Updated Successfully")
                            // The edited name is stored under "user_login" before Dashboard opens
                            // and this screen finishes.
                            sharedPref.save("user_login", findViewById<EditText>(R.id.name).text.toString())
                            startActivity(Intent(this@UpdateProfile, Dashboard::class.java))
                            finish()
                        } else {
                            Toaster.somethingWentWrong()
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs only after a successful profile update while the loading dialog from update() is still
     * showing. It sends the email field alone as a map to saveCompleteUserProfile and hides the
     * dialog in every callback.
     */
    private fun saveEmail() {
        val params=HashMap<String,String>()
        params["email"]=findViewById<EditText>(R.id.etemail).text.toString()
        val call=RetrofitClient.getRequest().saveCompleteUserProfile(params)
        call.enqueue(object :Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                HideDialog()
                // Same rule as in update(): only a successful response with code 200 counts, and
                // then the name is saved and Dashboard opens.
                if (response.isSuccessful && response.code() == 200) {
                    Toaster.shortToast("Profile Updated Successfully")
                    sharedPref.save("user_login", findViewById<EditText>(R.id.name).text.toString())
                    startActivity(Intent(this@UpdateProfile, Dashboard::class.java))
                    finish()
                } else {
                    Toaster.somethingWentWrong()
                }
                            }

            // A network failure only hides the dialog, so the user stays on this screen with no
            // message, although the profile update itself already succeeded.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                HideDialog()
            }
        })
    }
}
