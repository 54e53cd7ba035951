/*
 * On a background thread, downloads a URL into the app's folder under external storage, then
 * records the file in the local audio-files table unless its name is already listed. Arguments go
 * by position: index 0 is the URL, index 1 the file name, and index 2 the name stored with a new
 * record. The result is null in every path. URL and I/O errors are printed and end the work, so
 * callers can only tell whether it worked by checking the file or the table.
 */
package com.calrito.others;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.calrito.base.App;
import com.calrito.localDb.roomDb.AudioFilesBean;
import com.calrito.localDb.roomDb.DatabaseClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class DownloadFileFromUrl extends AsyncTask<Object, String, Integer> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

    }

    @Override
    protected Integer doInBackground(Object... f_url) {
        String filename = (String) f_url[1];

        Log.e("doInBackground: ",filename );

        int count;

        // The file lands in <external storage>/Android/media/<package name>. A download with the
        // same file name overwrites the earlier file.
        String path = Environment.getExternalStorageDirectory()+ "/Android/media/" + App.get().getPackageName();

        try {
            File pdfFile = new File(path);

            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // shows up later as a FileNotFoundException when the file is opened.
            if (!pdfFile.exists()) {
                pdfFile.mkdirs();
            }

            File file = new File(pdfFile , filename);

            URL url = new URL((String) f_url[0]);
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(file);

            // The copy runs in 1 KB chunks. read returns -1 only at the end of the stream and may
            // fill fewer than 1024 bytes, which is why only count bytes are written.
            byte [] data = new byte[1024];

            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            // Flushing output
            output.flush();

            // Closing streams
            output.close();
            input.close();

           AudioFilesBean  audioFilesBean = new AudioFilesBean();

            List<AudioFilesBean> audiofiles = DatabaseClient.getInstance(App.get()).getAppDatabase()
                    .audioFilesDao()
                    .getAll();

            boolean found = false;

            // The match is on the stored path, which holds the bare file name. Two downloads with
            // the same name therefore share one record.
            for (int i = 0; i < audiofiles.size(); i++) {
                if (audiofiles.get(i).getPath().equals(filename)) {
                    found = true;
                }
            }
            // A row is inserted only when no path matched, so downloading the same file again adds
            // no duplicate.
            if (!found) {
                audioFilesBean.setPath(filename);

                audioFilesBean.setName((String) f_url[2]);

                DatabaseClient.getInstance(App.get().getContext())
                        .getAppDatabase()
                        .audioFilesDao()
                        .insert(audioFilesBean);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
