/*
 * As a Runnable, downloads one URL into the file named by directory and fileName by handing both
 * to a FileDownloadRequest and starting it through configure, logging any exception instead of
 * throwing it.
 */
package app.download;

import android.util.Log;

import files.FileUtils;

import logging.ErrorLog;

public final class DescFileTask implements Runnable {
    public final String directory;

    public final FileUtils fileUtils;

    public final String fileName;

    public final String url;

    public DescFileTask(final FileUtils fileUtils, final String url, final String directory, final String fileName) {
        this.fileUtils = fileUtils;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        String url = this.url;
        String directory = this.directory;
        String fileName = this.fileName;
        // getClass() throws NullPointerException when fileUtils is null, so the request below is
        // then never made and the catch logs the error.
        fileUtils.getClass();
        try {
            new FileDownloadRequest(directory, fileName).configure(3500, 60000, url, (String) null);

        } catch(final Exception e) {
            // If logging the first error throws, that second exception is logged under a separate
            // tag.
            try {
                ErrorLog.log("Error_MLG.Net->BasicPetHttp:DescFileRed", Log.getStackTraceString(e));
            } catch(final Exception e1) {
                ErrorLog.log("Error_MLG.Net->BasicPetHttp:Hilo_LinkDescFileRed Run", Log.getStackTraceString(e1));
            }
        }
    }
}
