/*
 * Shows a server-hosted PDF in its own activity. start() stores a document path and a title as
 * intent extras and launches it. onCreate joins the path onto the API base URL, shows the title,
 * and hands the URL to RetrievePdfStream; that call's callback feeds the InputStream it receives
 * into the PDF view. The progress indicator is hidden once rendering succeeds or fails.
 */
package com.calrito.others.openPdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.calrito.base.CalritoBaseActivity
import com.calrito.databinding.ActivtyOpenPdfBinding
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import java.io.InputStream

class OpenPdf : CalritoBaseActivity() {

    companion object {
        private const val EXTRA_PDF_URL = "extra.pdf.url"
        private const val EXTRA_PDF_Name = "extra.pdf.pdf"
        /**
         * url is a path under document_files/ on the server, not a full URL; mediaName is only
         * shown as the heading.
         */
        fun start(context: Context, url: String, mediaName: String) {
            val bundle = Bundle().apply {
                putString(EXTRA_PDF_URL, url)
                putString(EXTRA_PDF_Name, mediaName)
            }
            val intent = Intent(context, OpenPdf::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val TAG: String = "OpenPdf"
    private val binding by lazy { ActivtyOpenPdfBinding.inflate(layoutInflater) }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // For a path of report.pdf this yields BASE_URL followed by document_files/report.pdf; a
        // missing extra is written into the URL as the text null.
        val url = "${RetrofitClient.BASE_URL}document_files/${intent?.getStringExtra(EXTRA_PDF_URL)}"
        val name = intent?.getStringExtra(EXTRA_PDF_Name)
        binding.tvPdf.text = name
        binding.ivBack.setOnClickListener { onBackPressed() }


        // Only exceptions thrown while creating or starting the retrieval land in this catch;
        // failures while the PDF is parsed arrive later through onError instead.
        try {
            RetrievePdfStream(object : CallBack<InputStream>() {
                override fun onSuccess(inputStream: InputStream?) {
                    binding.pdfView.fromStream(inputStream)
                            .onLoad {
                                Utils.viewGone(binding.progressBar.progress)
                            }
                            .onError {
                                Utils.viewGone(binding.progressBar.progress)
                                Toaster.shortToast("Pdf file is invalid...")
                                Log.d(TAG, "onCreate: error while loading  >>  ${it.message}")
                            }
                            .load()
                }
            }, url).execute(null)
        }catch (e: Exception){
            Utils.viewGone(binding.progressBar.progress)
            Log.d(TAG, "onCreate: EXCEPTION: $e")
            Toaster.somethingWentWrong()
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
