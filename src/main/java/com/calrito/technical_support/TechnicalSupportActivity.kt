/*
 * Collects a technical-support request and sends it as a multipart form: name, email, phone with
 * country code, issue text and one to five gallery screenshots. onCreate inflates the layout, then
 * setupViews binds the views and listeners. Clicks pass through onClick to either the image picker
 * or the submit path. Picked images are decoded into screenshotList, which the adapter shows and
 * its remove callback shrinks. On submit, each bitmap is written to a JPEG by saveImage and
 * attached, the form is posted with Retrofit, and the screen closes when the reply carries a
 * "success" key.
 */
package com.calrito.technical_support

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.hbb20.CountryCodePicker
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.CustomNestedScrollView
import com.calrito.base.PermissionActivity
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.databinding.FragmentTechnicalSupportBinding
import com.calrito.others.CallBack
import com.calrito.others.CustomWatcher
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for the submit button, gallery icon and scroll arrow. It also
 * receives the permission callbacks of PermissionActivity, which lead back into the picker.
 */
class TechnicalSupportActivity : PermissionActivity(), View.OnClickListener {

    /**
     * Gives access to the same inflated layout that the lateinit fields below reach through
     * findViewById; the submit path reads phone and country through this binding.
     */
    private lateinit var binding: FragmentTechnicalSupportBinding
    /**
     * These fields are assigned in setupViews, so reading any of them before onCreate has run
     * throws.
     */
    lateinit var btnSubmit: Button
    lateinit var countryPicker: CountryCodePicker
    lateinit var name: EditText
    lateinit var email: EditText
    lateinit var etIssue: EditText
    lateinit var phone: EditText
    lateinit var tEmail: TextInputLayout
    /**
     * Shows the errors for etIssue, both from its watcher and from the submit check.
     */
    lateinit var tPassword: TextInputLayout
    lateinit var tPhone: TextInputLayout
    lateinit var tName: TextInputLayout
    lateinit var ivGallery: ImageView
    lateinit var svText: CustomNestedScrollView
    lateinit var rvSelectedImages: RecyclerView
    lateinit var ivNextContent: ImageView
    /**
     * Ties the chooser launched in getScreenshots to the branch handled in onActivityResult.
     */
    private val GALLERY_REQUEST_CODE = 1
    lateinit var vFBButton: LoginButton

    var endDate: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    lateinit var imageAdapter: SelectedImagesAdapter

    val TAG_1 = TechnicalSupportActivity::class.java.name
    /**
     * Backs SelectedImagesAdapter and is shared by three paths: onActivityResult appends to it,
     * callback removes from it, and submit reads it. Appends are capped at five entries.
     */
    val screenshotList = ArrayList<Bitmap>()

    /**
     * Passed to the adapter, which calls it with a list position. For example, t = 1 removes the
     * second screenshot, and then the whole list is redrawn.
     */
    val callback = object : CallBack<Int>() {
        override fun onSuccess(t: Int) {
            screenshotList.removeAt(t)
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentTechnicalSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Plays the animated wave GIF from raw resources in the header image.
        Glide.with(this@TechnicalSupportActivity).asGif()
            .load(R.raw.waves).into(binding.ivWaves)

        // Must follow setContentView, because the findViewById lookups need the inflated layout.
        setupViews()
    }

    private fun setupViews() {
        val activity = this

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity.finish()
        }

        btnSubmit = findViewById(R.id.btnSubmit)
        countryPicker = findViewById(R.id.ccp)
        name = findViewById(R.id.etName)
        email = findViewById(R.id.etEmail)
        etIssue = findViewById(R.id.etIssue)
        phone = findViewById(R.id.etPhoneNumber)
        tEmail = findViewById(R.id.tilEmail)
        tPassword = findViewById(R.id.tilPassword)
        tPhone = findViewById(R.id.tilPhone)
        tName = findViewById(R.id.tilName)
        ivGallery = findViewById(R.id.ivGallery)
        svText = findViewById(R.id.svText)
        rvSelectedImages = findViewById(R.id.rvSelectedImages)
        ivNextContent = findViewById(R.id.ivNextContent)

        ivNextContent.setOnClickListener(this)
        // hide the "next content" arrow once the text has been scrolled to the bottom
        svText.setListener {
            // Runs on each scroll notification, so the arrow reappears when the user scrolls back
            // up.
            ivNextContent.visibility = if (svText.isReachedBottom()) View.GONE else View.VISIBLE
        }

        // Lays the screenshot thumbnails out in one horizontal strip.
        rvSelectedImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        btnSubmit.setOnClickListener(this)

        ivGallery.setOnClickListener(this)

        // image Adapter to show screenshots
        imageAdapter = SelectedImagesAdapter(screenshotList, callback)
        // The adapter holds this same list instance, so later changes to screenshotList only need
        // notifyDataSetChanged to appear.
        rvSelectedImages.adapter = imageAdapter

        // Define Text Watchers//
        email.addTextChangedListener(
            CustomWatcher(email, tEmail, "Enter Valid Email", CustomWatcher.EditTextType.Email)
        )

        // The issue text is checked by a watcher of Password type, with its message shown on
        // tPassword.
        etIssue.addTextChangedListener(
            CustomWatcher(
                etIssue,
                tPassword,
                "State Problem/Issue faced",
                CustomWatcher.EditTextType.Password
            )
        )

        // Only email, issue and name get live watchers; the phone number is checked only on
        // submit.
        name.addTextChangedListener(
            CustomWatcher(
                name,
                tName,
                "Valid Name Required",
                CustomWatcher.EditTextType.UserName
            )
        )
    }

    /**
     * Turns each given substring of the TextView's text into a clickable span that forwards the
     * click to its paired listener.
     */
    fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(this.text)
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    link.second.onClick(view)
                }
            }
            // Finds the first case-sensitive match. The span covers exactly that text, e.g.
            // "Terms" found at index 10 spans 10 to 15.
            val startIndexOfLink = this.text.toString().indexOf(link.first, 0, false)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.movementMethod =
            LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
        // The text is set again as SPANNABLE so the spans are kept.
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }


    /**
     * A granted permission re-enters the picker flow.
     */
    override fun onPermissionGranted(requestCode: Int) {
        getScreenshots()
    }


    override fun onPermissionDisabled(requestrequestCode: Int) {

    }

    override fun onPermissionDenied(requestCode: Int) {


    }

    override fun onResume() {
        super.onResume()
        // Shows the arrow on resume when the text can scroll; the scroll listener hides it again
        // once the bottom is reached.
        if (svText.canScroll()) {
            ivNextContent.visibility = View.VISIBLE
        }
    }


    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.btnSubmit -> {
                    // Submit always uses the form-validation path with no social-login data.
                    actionNativeRegistration(false, null)
                }

                R.id.ivGallery -> {
                    getScreenshots()
                }

                R.id.ivNextContent -> {
                    // Posting queues the scroll on the view's message queue, so it runs after any
                    // pending layout.
                    svText.post { svText.fullScroll(View.FOCUS_DOWN) }
                }
            }
        }
    }


    private fun getScreenshots() {
        // API 33 and above open the chooser without a permission check. Older versions open it
        // only when hasPermissiontoUploadScreenshot returns true; onPermissionGranted calls back
        // into this method.
        if(Build.VERSION.SDK_INT >= 33){
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            // Setting the action replaces ACTION_PICK_IMAGES, so the launched intent matches the
            // older branch: GET_CONTENT for images, with multiple selection allowed.
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Image"
                ), GALLERY_REQUEST_CODE
            )
        }
        else{
            if (hasPermissiontoUploadScreenshot()) {
                val intent = Intent()
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        "Select Image"
                    ), GALLERY_REQUEST_CODE
                )
            }
        }

    }

    /**
     * Any exception while decoding, such as an unreadable URI, is caught and reported with a
     * generic toast; super is still called afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        try {
            if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK && null != data) {
                // A single pick arrives in data.data; several picks arrive in clipData, one item
                // per image.
                if (data.data != null) {
                    val uri: Uri? = data.data
                    val mBitmap =
                        MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    // Once five are held, a single pick is dropped with no message.
                    if (screenshotList.size < 5) {
                        screenshotList.add(mBitmap)
                    }
                } else {
                    if (data.clipData != null) {
                        val mClipData = data.clipData

                        val count = mClipData!!.itemCount
                        for (i in 0 until count) {
                            val item = mClipData.getItemAt(i)
                            val uri = item.uri
                            val mBitmap =
                                MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            // Each bitmap is decoded before the size check. With 3 already held
                            // and 4 picked, two are added, and the third pick shows the limit
                            // toast and ends the loop.
                            if (screenshotList.size < 5) screenshotList.add(mBitmap) else {
                                Toaster.shortToast("Maximum of 5 screenshots can be added.")
                                break
                            }

                        }
                        Log.v("LOG_TAG", "Selected Images" + screenshotList.size)
                    }
                }
                imageAdapter.notifyDataSetChanged()
            } else {
                // Also shown when the picker was cancelled or the result belongs to another
                // request code.
                Toast.makeText(this, "You haven't picked any Image", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs every check before returning, so all field errors show at once. Only after that does it
     * build and send the multipart request.
     */
    private fun actionNativeRegistration(isSocialLogin: Boolean, id: JSONObject?) {
        // Without a connection nothing is validated; the dialog offers a retry instead.
        if (App.get().isConnected()) {
            // Starts true and is cleared by any failed check; each passing check clears its old
            // error.
            var register = true
            if (TextUtils.isEmpty(name.text)) {
                tName.error = "Please enter the name"
                register = false
            } else {
                tName.error = null
            }
            if (TextUtils.isEmpty(email.text) || !Patterns.EMAIL_ADDRESS.matcher(email.text)
                    .matches()
            ) {
                tEmail.error = "Please enter valid email"
                register = false
            } else {
                tEmail.error = null
            }
            if (TextUtils.isEmpty(etIssue.text)) {
                tPassword.error = "Please state Problem/Issue faced"
                register = false
            } else {
                tPassword.error = null
            }
            // Accepts 4 to 15 characters inclusive, so "123" fails and "5551234" passes. The
            // country code is sent as separate parts.
            if (TextUtils.isEmpty(phone.text) ||
                !(phone.text.length >= 4 && phone.text.length <= 15)
            ) {
                tPhone.error = "Please enter valid  phone number"
                register = false
            } else {
                tPhone.error = null
            }
            if (!register) {
                return
            } else {
                // At least one screenshot is required even when every field is valid.
                if (screenshotList.size < 1) {
                    Toaster.shortToast("Please attach issue related screenshot.")
                    return
                }
                val requestBody: RequestBody
                val builder: MultipartBody.Builder
                builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("name", name.text.toString())
                builder.addFormDataPart("email", email.text.toString())
                builder.addFormDataPart("phone", binding.etPhoneNumber.text.toString())
                builder.addFormDataPart("country_code", binding.ccp.selectedCountryCode)
                builder.addFormDataPart("countryIsoCode", binding.ccp.selectedCountryNameCode)
                builder.addFormDataPart("issue", etIssue.text.toString())

                // save screenshots to storage and upload the storage path
                try {
                    // Each bitmap is written to a new JPEG and attached as a "screenshots[]" part
                    // named after the file. An exception stops further parts, but the request is
                    // still sent with the parts already added.
                    if (screenshotList.size > 0) {
                        for (i in 0 until screenshotList.size) {
                            val screenshot = screenshotList.get(i)
                            val imagePath = saveImage(screenshot)
                            val file = File(imagePath)
                            builder.addFormDataPart(
                                "screenshots[]",
                                file.name,
                                RequestBody.create(
                                    "multipart/form-data".toMediaTypeOrNull(),
                                    file
                                )
                            )
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // The loader is shown before the call is queued, and both callbacks hide it.
                showLoader()
                requestBody = builder.build()
                val request: RetrofitApi = RetrofitClient.getRequest()
                request.technicalSupport(requestBody)
                    .enqueue(object : Callback<JsonObject> {
                        // A network failure is only logged, so the form stays filled for another
                        // attempt.
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            Log.e(TAG_1, "onFailure " + t.localizedMessage)
                            hideLoader()
                        }

                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {

                            try {
                                hideLoader()
                                if (response.isSuccessful) {
                                    if (response.body() != null) {
                                        // user is the same test, so the screen closes only when
                                        // the body has a "success" key, whatever its value. A body
                                        // without that key leaves the screen open with no message.
                                        var user = response.body()!!.has("success")
                                        if (response.body()!!.has("success") && user) {
                                            Toaster.shortToast("Request Submitted Successfully, Someone will get back to you within 12 hours.")
                                            finish()
                                        }

                                    }
                                } else {
                                    // Replies outside 2xx pass their raw error body to ErrorUtils.
                                    ErrorUtils.parseError(response.errorBody()?.string())
                                }
                            } catch (ex: Exception) {
                                Log.e("Catch ", ex.localizedMessage)
                            }
                        }
                    })

            }
        } else {
            popUpInternetConnectionDialog()
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, writes it to a file named by the
     * current time, and returns the file's absolute path.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        var bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        var wallpaperDirectory = File("")
        // On API 29 (Q) and above the file goes under the app's external files directory; below
        // that it goes under the app's internal files directory. Either way the subfolder is
        // "Calrito".
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            Log.e("Android 11", "saveImage: ", )
            // On API 29 and above the folder comes from getExternalFilesDir(null); below that it
            // comes from the application's filesDir.
            wallpaperDirectory = File(
                "${getExternalFilesDir(null)}/Calrito"
            )
        }
        else{
            wallpaperDirectory = File(
                (App.get().filesDir ).toString() + "/Calrito"
            )
        }

        Log.d("fee", wallpaperDirectory.toString())
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {

            // Creates the folder and any missing parents on first use.
            wallpaperDirectory.mkdirs()
        }

        try {
            Log.d("heel", wallpaperDirectory.toString())
            // The file name is the current time in milliseconds plus ".jpg".
            val f = File(
                wallpaperDirectory, ((Calendar.getInstance()
                    .getTimeInMillis()).toString() + ".jpg")
            )
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            // Asks the media scanner to index the new file as image/jpeg; the scan runs in the
            // background.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(f.getPath()),
                arrayOf("image/jpeg"), null
            )
            fo.close()

            Log.d("tag", "File Saved::--->" + f.getAbsolutePath())

            return f.getAbsolutePath()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        // Reached only when an IOException was caught above.
        return ""
    }

    /**
     * Each confirmation in the dialog either retries the submit, when a connection exists, or
     * opens this dialog again.
     */
    fun popUpInternetConnectionDialog() {
        InternetConnectionDialog(this, object : CallBack<Int>() {
            override fun onSuccess(t: Int) {
                if (App.get().isConnected()) {
                    actionNativeRegistration(false, null)
                } else {
                    popUpInternetConnectionDialog()
                }

            }
        }).show()
    }
}
