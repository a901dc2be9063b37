/*
 * Displays a PDF whose location arrives as path and name arguments, with buttons to print, share
 * and keep it. newInstance stores both strings in the arguments. onCreateView rebuilds the file as
 * path + name + ".pdf" and loads it into the PDF view, and the click handlers wired by the view
 * binding act on that same pdfFile. Unless onClickSave has set saved, onDestroy deletes the file,
 * so leaving the screen without saving discards the download.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.mvp.pay.base.PayBaseView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PaymentBillMainFragment extends BaseFragment implements PayBaseView {

    PDFView view_pdf;

    ImageView button_print;

    ImageView button_save;

    ImageView button_send;

    Activity activity;
    private String pdfPath;
    private File pdfFile;
    private String pdfName;
    /**
     * Set only by onClickSave; while it is false, onDestroy removes the file.
     */
    private boolean saved = false;

    /**
     * Gives the print framework an adapter that reports one document named pdfName and passes the
     * file's bytes through unchanged.
     */
    private void printPdf() {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter pda = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                // A cancelled layout reports cancellation and stops. Otherwise the layout is
                // reported as changed (true) with document content type.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                callback.onLayoutFinished(new PrintDocumentInfo.Builder(pdfName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(final PageRange[] pageRanges, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;
                try {
                    input = new FileInputStream(pdfFile);
                    output = new FileOutputStream(destination.getFileDescriptor());
                    // Copies in 1024-byte chunks until read returns -1 at end of file. A 2500-byte
                    // file takes three reads: 1024, 1024 and 452 bytes.
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                    // Reports all pages as written, whatever pageRanges asked for, because the
                    // whole file is copied.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (FileNotFoundException ee) {
                } catch (Exception e) {
                } finally {
                    // The streams are closed here on every path; a close error is only logged.
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Null attributes leave the print settings at the framework defaults.
        printManager.print(jobName, pda, null);
    }

    private void initToolbar() {
        showHomeButton();
        setToolbarTitle(activity, "Справка о состоянии ЛС");
        // The print button is shown only from KitKat, the release that added PrintManager;
        // onClickPrint repeats the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            button_print.setVisibility(View.VISIBLE);
        }
    }

    public static PaymentBillMainFragment newInstance(String path, String name) {
        PaymentBillMainFragment fragment = new PaymentBillMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_path_pdf", path);
        bundle.putString("bundle_name_pdf", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payment_bill_main, container, false);
        ButterKnife.bind(this, view);
        initToolbar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pdfPath = bundle.getString("bundle_path_pdf");
            pdfName = bundle.getString("bundle_name_pdf");
            // Path and name are joined with no separator added, so path must end with one:
            // "/docs/" and "inv" give "/docs/inv.pdf".
            pdfFile = new File(pdfPath + pdfName + ".pdf");
            try {
                // A load failure is only logged, and the view is still returned.
                PDFView.Configurator configurator = view_pdf.fromFile(pdfFile);
                configurator.defaultPage(0);
                configurator.enableSwipe(true);
                configurator.load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity is captured before injection and before super.onCreate; the toolbar, printing
        // and file removal all use it later.
        activity = getActivity();
        getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Deletion escalates in three steps: the plain path, then the canonical path, then the
        // bare name inside the app's private files directory via deleteFile. Each later step runs
        // only if the file still exists.
        if (!saved) {
            pdfFile.delete();
            if (pdfFile.exists()) {
                try {
                    pdfFile.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (pdfFile.exists()) {
                    activity.deleteFile(pdfFile.getName());
                }
            }
        }
        super.onDestroy();
    }

    public void onClickEmail(View view) {
        // Wraps the file as a content URI under the app's FileProvider authority for the send
        // intent; the chooser lets the user pick the receiving app.
        Uri uri = FileProvider.getUriForFile(
                requireContext(),
                "com.teldetor.novotek.novotek.fileprovider",
                pdfFile);
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("application/pdf");
        email.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(email, "Отправить файл"));
    }

    public void onClickPrint(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printPdf();
        }
    }

    public void onClickSave(View view) {
        // Nothing is written here, because the file already sits at pdfPath; setting saved only
        // stops onDestroy from deleting it. The confirmation text is shown through showError.
        saved = true;
        showError("Счет \""+pdfName+".pdf"+"\" сохранен в "+pdfPath);
    }
}
