// Stand-in for the PdfViewPager library's PDFPagerAdapter: one page per page of the PDF file at
// the given path, drawn with android.graphics.pdf.PdfRenderer. Where the platform can't open the
// file (or finds no pages in it), there is a single page showing the file's name instead.
// close() releases the file.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

    private static final float POINTS_PER_INCH = 72f;

    private final Context context;
    private final String pdfPath;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private int pageCount = 1;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        this.pdfPath = pdfPath;
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            if (renderer.getPageCount() > 0)
                pageCount = renderer.getPageCount();
            else
                close();
        } catch (IOException | RuntimeException e) {
            close();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After close() (or when the file could not be opened) pages show the file's name
        View page = renderer != null ? renderedPage(position) : namePage();
        container.addView(page);
        return page;
    }

    private View renderedPage(int position) {
        PdfRenderer.Page pdfPage = renderer.openPage(position);
        float scale = context.getResources().getDisplayMetrics().densityDpi / POINTS_PER_INCH;
        Bitmap bitmap = Bitmap.createBitmap((int) (pdfPage.getWidth() * scale), (int) (pdfPage.getHeight() * scale),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfPage.close();
        // A plain ImageView without pinch zoom, while the library's PDF pages can be zoomed.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    private View namePage() {
        TextView textView = new TextView(context);
        textView.setText(new File(pdfPath).getName());
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDescriptor = null;
        }
    }
}
