/*
 * Wires a NotesPdfActivity to its inflated layout: the constructor looks up each required view
 * under source, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's onDownloadClick and onViewClicked. The two clickable views are kept in
 * this object so unbind can detach their listeners later. unbind may run only once, after the
 * constructor; a second call throws IllegalStateException because target is already null.
 */
package com.mivivan.app.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class NotesPdfActivity_ViewBinding implements Unbinder {
  private NotesPdfActivity target;

  /**
   * Kept only so unbind can remove the click listener from the download button.
   */
  private View downloadtbnView;

  private View backbtnView;

  public NotesPdfActivity_ViewBinding(final NotesPdfActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // Looked up once as a plain View because it serves both a field and a click handler; the typed
    // cast follows.
    view = Utils.findRequiredView(source, R.id.downloadtbn, "field 'downloadtbn' and method 'onDownloadClick'");
    target.downloadtbn = Utils.castView(view, R.id.downloadtbn, "field 'downloadtbn'", ImageButton.class);
    downloadtbnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
    backbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotesPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a repeat call fails the check above.
    this.target = null;

    target.title = null;
    target.webview = null;
    target.progressBar = null;
    target.downloadtbn = null;
    target.pdfViewPager = null;

    downloadtbnView.setOnClickListener(null);
    downloadtbnView = null;
    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
