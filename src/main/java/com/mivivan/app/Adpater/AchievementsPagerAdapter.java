/*
 * Supplies one ViewPager page per achievement, showing its image, name, class and percentage, and
 * keeps the images in a file cache. Building a page loads the image from the cache directory when
 * a file named by the URL's last path segment exists. Otherwise it loads the image from the URL
 * and, if storage permission is granted, starts an AchievementDownloadTask that writes into a temp
 * directory. When that task finishes, it copies the temp file into the cache, clears the name from
 * requestedImages and calls notifyDataSetChanged. requestedImages is touched only on the main
 * thread, so each name is requested at most once while its download is pending.
 */
package com.mivivan.app.Adpater;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.AchivementsWrapper;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

public class AchievementsPagerAdapter extends PagerAdapter {

    /**
     * Read by position in instantiateItem; getCount reports its size.
     */
    List<AchivementsWrapper.DataBean> items;
    Context context;

    /**
     * Maps the file name of each pending download to the page position that requested it; the key
     * alone blocks duplicate downloads, and it is removed when the task completes, whether or not
     * the download succeeded.
     */
    HashMap<String, Integer> requestedImages;
    /**
     * Reused by every call to instantiateItem, so it holds only the path checked for the most
     * recently built page.
     */
    File cacheFile;

    public AchievementsPagerAdapter(Context context, List<AchivementsWrapper.DataBean> items) {
        this.items = items;
        this.context = context;
        requestedImages = new HashMap<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_achivements, null);
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView nametxt = view.findViewById(R.id.nametxt);
        TextView classtxt = view.findViewById(R.id.classtxt);
        TextView percentagetxt = view.findViewById(R.id.percentagetxt);
        SpinKitView spin_kit = view.findViewById(R.id.spin_kit);


        // The cache name is everything after the last '/': an image_url ending in "/img/a1.png"
        // gives a1.png. A URL with no '/' uses the whole string, and two URLs with the same last
        // segment share one cache file.
        String fileName = items.get(position).getImage_url().substring(items.get(position).getImage_url().lastIndexOf("/") + 1);

        cacheFile = new File(MyApplication.achievementsDir + fileName);

        if (cacheFile.exists()) {
            Picasso.with(context).load("file:///" + cacheFile.getAbsolutePath()).into(imageview);
        } else {
            // Skipped when a download for this name is already pending or, from API 23 on, when
            // the write permission is missing; either way the page still shows the network image
            // loaded below.
            if (!requestedImages.containsKey(fileName) && hasStoragePermission()) {
                requestedImages.put(fileName, position);
                new AchievementDownloadTask().execute(items.get(position).getImage_url());
            }
            Picasso.with(context).load(items.get(position).getImage_url()).into(imageview);
        }
        nametxt.setText(items.get(position).getUser_name());
        classtxt.setText(items.get(position).getClassX());
        percentagetxt.setText(items.get(position).getPercentage());

        // A new drawable, tinted colorpurple, is made for each page that is built.
        com.github.ybq.android.spinkit.c.b_2 drawable = new com.github.ybq.android.spinkit.c.b_2();
        drawable.a(context.getResources().getColor(R.color.colorpurple));
        spin_kit.setIndeterminateDrawable(drawable);

        // The view added to the container is also the key object returned, which is why
        // isViewFromObject compares by identity and destroyItem can remove the view directly.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object toBeDestroyed) {
        container.removeView((View) toBeDestroyed);
    }

    @Override
    public boolean isViewFromObject(View view, Object other) {
        return view == other;
    }

    /**
     * Below API 23 this returns true without checking the permission.
     */
    public boolean hasStoragePermission() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Downloads one URL to the temp directory off the main thread, then moves the file into the
     * cache on the main thread. url and fileName are fields because the completion step reads them
     * rather than the result string.
     */
    class AchievementDownloadTask extends AsyncTask<String, String, String> {
        String url = "";
        String fileName = "";

        @Override
        protected String doInBackground(String... params) {
            return downloadImage(params);
        }

        /**
         * Streams the response body in 1024-byte chunks from a buffered stream into a temp file
         * named by the URL's last segment. Returns the URL on success, or null if anything throws.
         */
        protected String downloadImage(String... f_url) {
            int count;
            url = f_url[0];
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);
                fileName = f_url[0].substring(f_url[0].lastIndexOf("/") + 1);
                // Output stream to write file


                output = new FileOutputStream(MyApplication.achievementsTempDir + f_url[0].substring(f_url[0].lastIndexOf("/") + 1));

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Progress is the share received so far: 512 of 2048 bytes publishes "25".
                    // total is a long, so total*100 stays exact for files larger than about 21 MB.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Returning the URL marks success; the finally block closes the already closed
                // streams again, which has no effect on these stream types.
                return f_url[0];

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

            return null;
        }

        /**
         * Moves the downloaded file into the image cache and refreshes the pager.
         **/
        protected void onDownloadComplete(String file_url) {
            super.onPostExecute(file_url);
            // Both paths use the same last-segment rule as instantiateItem, so the cached file
            // gets the name that later page builds check for.
            File tempFile = new File(MyApplication.achievementsTempDir + url.substring(url.lastIndexOf("/") + 1));
            File cachedFile = new File(MyApplication.achievementsDir + url.substring(url.lastIndexOf("/") + 1));
            try {
                // A null result is a failed transfer, whose temp file is never cached.
                if (file_url == null)
                    throw new IOException("Download failed: " + url);
                // The temp file is deleted only after the copy succeeds; if the copy throws, the
                // catch below deletes both files.
                com.kbeanie.multipicker.utils.FileUtils.copyFile(tempFile, cachedFile);
                tempFile.delete();
                requestedImages.remove(fileName);
                notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing partial is kept, and the name is cleared so that the page fetches the
                // image again the next time it is built.
                tempFile.delete();
                cachedFile.delete();
                // tempFile's name comes from url, which is set before the transfer can fail, so
                // the key is cleared even when fileName was never assigned.
                requestedImages.remove(tempFile.getName());
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, which is where requestedImages is also read
            // and written in instantiateItem.
            onDownloadComplete(s);
        }
    }


}
