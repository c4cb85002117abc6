/*
 * Shows one PDF note, either from a saved copy on external storage or through a web view, and can
 * download it for later use. onCreate builds the notes directory from the stored qualification and
 * the subject extra. If a file named after the URL's last segment exists there, it uses the local
 * pager; otherwise it loads the URL in the web view. The download button asks for storage
 * permission on API 23 and above, then startDownload creates the directories and runs
 * DownloadTask, which writes into a hidden temp directory off the UI thread. On completion the
 * temp file is copied into the notes directory, so a file appears there only after a full transfer
 * and copy.
 */
package com.mivivan.app.Activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.preferences.PreferenceHelper;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class NotesPdfActivity extends AppCompatActivity {
    /**
     * Set from the intent extras in onCreate. pdfUrl must be non-null there, because its last
     * segment is taken straight away.
     */
    String pdfTitle = "";
    String pdfUrl = "";
    String subject = "";
    /**
     * Both paths end with "/" so a file name can be appended directly.
     */
    String notesDirPath = "";
    String tempDirPath = "";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.downloadtbn)
    ImageButton downloadtbn;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private static final String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notespdf);
        ButterKnife.bind(this);
        // Looks up again the two views that ButterKnife.bind has already filled.
        webview = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar);
        pdfTitle = getIntent().getStringExtra("title");
        pdfUrl = getIntent().getStringExtra("url");
        subject = getIntent().getStringExtra("subject");

        // For example, qualification "12" and subject "Physics" give <external storage>/PI
        // Education/Notes/12th/Physics/.
        notesDirPath = Environment.getExternalStorageDirectory() + "/PI Education/Notes/" +
                PreferenceHelper.getString("qualification")+"th/" + subject + "/";
        tempDirPath = Environment.getExternalStorageDirectory() + "/PI Education/Notes/.temp/";
        title.setText(pdfTitle);
        // The saved name is the text after the URL's last "/", so ".../notes/ch1.pdf" maps to
        // ch1.pdf. DownloadTask uses the same rule to name the temp and final copies.
        File file = new File(notesDirPath + pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1));
        if (file.exists()) {
            downloadtbn.setVisibility(View.GONE);
            pdfViewPager.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The pager reads the local file, and onDestroy closes this adapter.
            pdfViewPager.setAdapter(new PDFPagerAdapter(this, file.getAbsolutePath()));
        } else {
            pdfViewPager.setVisibility(View.GONE);
            webview.setWebViewClient(new PdfWebViewClient());
            // Opens at 50 percent scale with pinch zoom on and the on-screen zoom buttons hidden.
            webview.setInitialScale(50);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.loadUrl(pdfUrl);
            // This client replaces the one set above. It keeps redirects inside the web view in
            // the same way and adds the progress bar and certificate handling.
            webview.setWebViewClient(new PdfWebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Pages with an invalid certificate are not loaded
                    handler.cancel();
                }
            });

            webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // A response the web view treats as a download is not saved. Instead, the file
                    // URL is reopened inside Google Drive's embedded viewer.
                    webview.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the local-file branch sets an adapter, so the null check covers the web view case.
        if (pdfViewPager.getAdapter() != null) {
            ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
        }
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.downloadtbn)
    public void onDownloadClick() {
        // From API level 23 on, storage is asked for at runtime. Lower levels download directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            startDownload();
        }
    }

    /**
     * Only a full grant starts the download. A denial or an error changes nothing, and the
     * download button stays visible.
     */
    public void requestStoragePermission() {
        Dexter
                .withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            startDownload();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                    }
                })
                .check();
    }

    private void startDownload(){
        // mkdirs creates every missing parent, so on first use the whole PI
        // Education/Notes/<qualification>th/<subject> chain can appear at once.
        File dir = new File(notesDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File temp = new File(tempDirPath);
        if (!temp.exists()) {
            temp.mkdirs();
        }

        // A String[] passed as the varargs array keeps its runtime type, so the cast to String[]
        // in doInBackground succeeds.
        new DownloadTask().execute(new String[]{pdfUrl});
    }

    /**
     * A raw AsyncTask, so values travel as Object: doInBackground and onPostExecute cast to the
     * String forms that downloadFile and onDownloadFinished use. downloadUrl is set on the worker
     * thread and read later in onDownloadFinished.
     */
    class DownloadTask extends AsyncTask{
        String downloadUrl = "";
        String fileName = "";
        /**
         * Returns the URL once the file is written, or null when the transfer failed.
         */
        protected String downloadFile(String... urls) {
            // Stored for onDownloadFinished, which rebuilds both file paths from it.
            downloadUrl = urls[0];
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(urls[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // might be -1: server did not report the length
                int lenghtOfFile = conexion.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);
                // Output stream
                fileName = urls[0].substring(urls[0].lastIndexOf("/") + 1);
                output = new FileOutputStream(tempDirPath + urls[0].substring(urls[0].lastIndexOf("/") + 1));

                // Copies in 1 KB chunks from a stream buffered at 8 KB.
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    int progress = (int) (total * 100 / lenghtOfFile);
                    publishProgress(new String[]{"" + progress});
                    output.write(data, 0, count);
                }

                output.flush();

                // closing streams
                output.close();
                input.close();
                // Reached only after every byte has been written and flushed; returning the URL
                // marks success.
                return downloadUrl;
            } catch (Exception e) {
                // A failed transfer returns null below.
            } finally {
                // A failed transfer still closes the streams it opened.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }
            // Any exception in the transfer ends here, so the caller receives null.
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the transfer starts and hidden again in
            // onDownloadFinished.
            MyApplication.showLoading(NotesPdfActivity.this);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return downloadFile((String[])objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDownloadFinished((String) result);
        }

        /**
         * Runs on the UI thread after the transfer. It copies the temp file into the notes
         * directory, then shows the destination path. A failed transfer or copy leaves no file
         * there and shows an error instead, with the download button back.
         */
        protected void onDownloadFinished(String file_url) {
            super.onPostExecute(file_url);
            MyApplication.hideLoading();
            // Hidden before the copy so a second download can't start; only the failure path
            // brings it back.
            downloadtbn.setVisibility(View.GONE);
            // Uses the same last-segment naming as onCreate, so the copied file is the one
            // onCreate looks for next time.
            File source = new File(tempDirPath + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
            File dest = new File(notesDirPath + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));

            try {
                // A failed transfer is turned into an IOException so it takes the same cleanup
                // path as a failed copy.
                if (file_url == null)
                    throw new IOException("Download failed: " + downloadUrl);
                com.kbeanie.multipicker.utils.FileUtils.copyFile(source,dest);
                source.delete();
            } catch (IOException e) {
                e.printStackTrace();
                // Removes any partial copy so that onCreate won't treat it as a saved note.
                dest.delete();
                downloadtbn.setVisibility(View.VISIBLE);
                MyApplication.showAlert(getString(R.string.something_wrong), NotesPdfActivity.this);
                return;
            }
            MyApplication.showAlert("File Downloaded "+ dest.getAbsolutePath(), NotesPdfActivity.this);
        }
    }

    /**
     * Keeps every navigation inside this web view by loading the URL itself and reporting it as
     * handled.
     */
    class PdfWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


}
