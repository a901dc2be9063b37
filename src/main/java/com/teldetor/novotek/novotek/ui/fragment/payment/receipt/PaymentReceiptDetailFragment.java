/*
 * Shows a receipt PDF whose directory and base name arrive in the arguments, and lets the user
 * print, keep or share it. onCreateView builds the file path as directory + name + ".pdf" and
 * loads it into the PDF view. The print, save and send buttons call onClickPrint, onClickSave and
 * onClickEmail. The saved flag links onClickSave to onDestroy: the file is deleted when the
 * fragment is destroyed unless the flag is set or the activity is only changing configuration.
 * Printing streams the same file to the print framework unchanged.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receipt;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PaymentReceiptDetailFragment extends BaseFragment {

    PDFView view_pdf;
    ImageView button_print;
    ImageView button_save;
    ImageView button_send;

    int color_darkBlue;
    int color_toolbarTitle;

    private String pathPdf;
    private String namePdf;
    private File pdfFile;
    /**
     * Set only by onClickSave; once it is true, onDestroy leaves the file on disk.
     */
    private boolean saved = false;

    Activity activity;

    /**
     * Both strings go into the arguments so they survive recreation of the fragment; the second
     * one becomes the base name of the PDF.
     */
    public static PaymentReceiptDetailFragment newInstance(String file, String date) {
        PaymentReceiptDetailFragment fragment = new PaymentReceiptDetailFragment();
        Bundle b = new Bundle();
        b.putString("bundle_path_pdf", file);
        b.putString("bundle_name_pdf", date);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payment_receipt_detail, container, false);
        ButterKnife.bind(this, view);

        initViews();

        Bundle bundle = getArguments();
        if (bundle == null) {
            return view;
        }
        pathPdf = bundle.getString("bundle_path_pdf");
        namePdf = bundle.getString("bundle_name_pdf");
        // No separator is inserted, so the directory must end with one. For example, "/data/r/"
        // and "r1" give "/data/r/r1.pdf", while "/data/r" and "r1" would give "/data/rr1.pdf".
        pdfFile = new File(pathPdf + namePdf + ".pdf");
        // Any failure while opening or loading is printed and swallowed, which leaves the viewer
        // empty while the buttons still act on pdfFile.
        try {
            PDFView.Configurator pdf = view_pdf.fromFile(pdfFile);
            pdf.defaultPage(0);
            pdf.enableSwipe(true);
            pdf.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is kept because onDestroy and printReceipt both use it.
        activity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The downloaded receipt is kept if the user chose to save it or the screen is being recreated
        if (!saved && !activity.isChangingConfigurations()) {
            // Deletion is tried up to three ways, each only if the file still exists. The first
            // uses the path as given, the second the canonical path with links and relative parts
            // resolved. The last uses Context.deleteFile, which only removes a file of that name
            // in the app's private files directory.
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
        // The file is handled before super.onDestroy() runs.
        super.onDestroy();
    }

    private void initViews() {
        initToolbar();
        setToolbarTitle(activity, "Квитанция");

        // Printing uses PrintManager, which exists from API 19, so the print button is made
        // visible only there. On older systems it keeps the visibility set in the layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            button_print.setVisibility(View.VISIBLE);
        }
    }

    public void onClickPrint(View view) {
        // Repeats the API 19 check because printReceipt uses print classes that older systems do
        // not have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printReceipt();
        }
    }

    public void onClickSave(View view) {
        // Saving copies nothing, because the file already sits in pathPdf. The flag only stops
        // onDestroy from deleting it, and the message names the file and that directory.
        saved = true;
        showError("Квитанция \"" + namePdf + ".pdf\" сохранена в " + pathPdf);
    }

    public void onClickEmail(View view) {
        // getUriForFile only returns a URI if this authority matches a provider declared in the
        // manifest and the file lies under one of its configured paths; otherwise it throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.teldetor.novotek.novotek.fileprovider", pdfFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick any app that accepts a PDF stream.
        startActivity(Intent.createChooser(shareIntent, "Отправить файл"));
    }

    private void printReceipt() {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);

        // The job name is the app name followed by " Document", while onLayout names the document
        // itself after namePdf.
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printDocumentAdapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback,
                                 Bundle metadata) {

                // A cancelled layout is reported only through onLayoutCancelled, with no document
                // info.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                PrintDocumentInfo pdi = new PrintDocumentInfo
                        .Builder(namePdf)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build();
                // The page count is left unknown, and true tells the framework the layout changed,
                // so it goes on to call onWrite.
                callback.onLayoutFinished(pdi, true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {
                    input = new FileInputStream(pdfFile);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    // The whole file is copied 1024 bytes at a time, whatever pages were
                    // requested. read returns -1 at end of file, which ends the loop.
                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // Reports ALL_PAGES because the full PDF was written, not only the requested
                    // range.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    // Either failure ends the job with the exception message, which may be null.
                    // The finally block still closes whichever streams were opened.
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    try {
                        // Each stream is closed only if it was opened. Both closes share one try,
                        // so an exception while closing input skips closing output.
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
        // With null attributes, the print dialog starts from its defaults.
        printManager.print(jobName,
                printDocumentAdapter,
                null);
    }

    // The toolbar of this screen gets the home button; the title is set by the caller
    private void initToolbar() {
        showHomeButton();
    }
}
