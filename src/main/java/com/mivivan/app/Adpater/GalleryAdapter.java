/*
 * Shows banner images at a fixed size in a RecyclerView grid and caches each image as a file.
 * Binding a cell loads the image from the cache directory if a file named by the URL's last path
 * segment exists. Otherwise it loads the image from the URL and, if storage permission is granted,
 * starts an ImageDownloadTask that writes into a temp directory. On completion the task copies the
 * file into the cache, removes the name from pendingDownloads and calls notifyDataSetChanged, so
 * cells bound after that read the image from disk. A click on a cell goes through its holder to
 * OnGalleryItemClickListener with the adapter position.
 */
package com.mivivan.app.Adpater;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.BannerWrapper;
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

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * The target size for every image, set once in the constructor and passed to Picasso's resize
     * before centerCrop.
     */
    int imageWidth = 0, imageHeight = 0;

    private Context context;

    List<BannerWrapper.DataBean> banners;

    OnGalleryItemClickListener listener;

    /**
     * Overwritten by each bindHolder call, so it holds only the path of the most recent bind.
     */
    File cacheFile;

    /**
     * File names that have a download in flight, mapped to the position that started it; the
     * presence of a key stops a second download for the same name.
     */
    HashMap<String, Integer> pendingDownloads;

    private LayoutInflater inflater;


    public GalleryAdapter(Context context, List<BannerWrapper.DataBean> banners, OnGalleryItemClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
        inflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cell width is half the display width minus dim_5, and height is that width minus dim_20.
        // With a 1080 px display and dim_5 and dim_20 resolving to 10 px and 40 px, images come
        // out 530 by 490. The context must be an Activity, or this cast throws ClassCastException.
        imageWidth = (int) ((((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2) - (context.getResources().getDimension(R.dimen.dim_5)));
        imageHeight = imageWidth - (int) context.getResources().getDimension(R.dimen.dim_20);
        pendingDownloads = new HashMap<>();
    }


    /**
     * Every cell shares the adapter's listener; onCreateViewHolder delegates here.
     */
    public GalleryViewHolders createHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_gallery, null);
        return new GalleryViewHolders(layoutView, listener);
    }


    public void bindHolder(final GalleryViewHolders holder, final int position) {
        // The cache name is the text after the last '/': an image_url ending in "/banners/b7.jpg"
        // gives b7.jpg. Banners whose URLs end the same way share one cache file.
        String fileName = banners.get(position).getImage_url().substring(banners.get(position).getImage_url().lastIndexOf("/") + 1);

        cacheFile = new File(MyApplication.galleryDir + fileName);

        if (cacheFile.exists()) {
            // Cached and network loads use the same resize and centerCrop, so a cell looks the
            // same before and after its file is cached.
            Picasso.with(context).load("file:///" + cacheFile.getAbsolutePath()).resize(imageWidth, imageHeight).centerCrop().into(holder.imageview);
        } else {
            // A later bind for a name already in pendingDownloads, or a bind without write
            // permission from API 23 on, only shows the network image.
            if (!pendingDownloads.containsKey(fileName) && hasStoragePermission()) {
                pendingDownloads.put(fileName, position);
                new ImageDownloadTask().execute(banners.get(position).getImage_url());
            }
            Picasso.with(context).load(banners.get(position).getImage_url()).resize(imageWidth, imageHeight).centerCrop().into(holder.imageview);
        }

        // A new drawable tinted colorpurple is set on the cell's spinner at each bind.
        com.github.ybq.android.spinkit.c.b_2 drawable = new com.github.ybq.android.spinkit.c.b_2();
        drawable.a(context.getResources().getColor(R.color.colorpurple));
        holder.spin_kit.setIndeterminateDrawable(drawable);

    }

    public boolean hasStoragePermission() {
        // Below API 23 this returns true without checking the permission.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }


    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from createHolder, so the cast to GalleryViewHolders holds.
        bindHolder((GalleryViewHolders) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class GalleryViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.spin_kit)
        SpinKitView spin_kit;


        OnGalleryItemClickListener listener;

        public GalleryViewHolders(View itemView, OnGalleryItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position at click time, which can differ from the bound
            // position after the data set changes. It is RecyclerView.NO_POSITION (-1) while the
            // cell has no position, and the listener receives that value unchanged.
            listener.onItemClicked(getAdapterPosition());
        }
    }

    public interface OnGalleryItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Downloads one URL into galleryTempDir in the background, then moves the file into galleryDir
     * on the main thread. url and fileName are fields because the completion step reads them.
     */
    class ImageDownloadTask extends AsyncTask<String, String, String> {
        String url = "";
        String fileName = "";

        @Override
        protected String doInBackground(String... params) {
            return downloadFile(params);
        }

        /**
         * Copies the response body in 1024-byte chunks into a temp file named by the URL's last
         * segment. Returns the URL, or null if anything throws.
         */
        protected String downloadFile(String... f_url) {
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


                output = new FileOutputStream(MyApplication.galleryTempDir + f_url[0].substring(f_url[0].lastIndexOf("/") + 1));

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Progress is total*100 divided by the reported length: 1536 of 6144 bytes
                    // gives "25". total is a long, so the product stays exact past about 21 MB.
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

            // Completion works from the url and fileName fields; a null result only tells it that
            // the transfer failed.
            return null;
        }

        /**
         * Moves the downloaded file into the image cache and refreshes the list.
         **/
        protected void onDownloadComplete(String file_url) {
            super.onPostExecute(file_url);
            // Both paths use the same last-segment rule as bindHolder, so the cached file has the
            // name that the next bind checks for.
            File tempFile = new File(MyApplication.galleryTempDir + url.substring(url.lastIndexOf("/") + 1));
            File cachedFile = new File(MyApplication.galleryDir + url.substring(url.lastIndexOf("/") + 1));
            try {
                // A null result is a failed transfer, whose temp file is never cached.
                if (file_url == null)
                    throw new IOException("Download failed: " + url);
                com.kbeanie.multipicker.utils.FileUtils.copyFile(tempFile, cachedFile);
                tempFile.delete();
                // On success the key removed is the fileName stored during the transfer, the same
                // name bindHolder put in the map.
                pendingDownloads.remove(fileName);
                // Tells RecyclerView that every item changed, so visible cells are rebound and
                // bindHolder finds the new cache file.
                notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing partial is kept, and the name is cleared so that the row fetches the
                // image again the next time it is bound.
                tempFile.delete();
                cachedFile.delete();
                // tempFile's name comes from url, which is set before the transfer can fail, so
                // the key is cleared even when fileName was never assigned.
                pendingDownloads.remove(tempFile.getName());
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, the same thread that calls bindHolder, so
            // pendingDownloads is only touched from one thread.
            onDownloadComplete(s);
        }
    }
}
