/*
 * Shows a payment QR code for an SBP link and lets the user open, save or share it. newInstance
 * packs the link, a message and the Pay into arguments, and onCreate injects and attaches the
 * status presenter and reads the link and message back. onViewCreated shows the message and
 * renders the link as a square QR bitmap kept in qrBitmap. Download and share both first request
 * storage permissions with distinct request codes. onRequestPermissionsResult then uses that code
 * either to save the bitmap with a toast, or to save it silently and send it through a share
 * intent.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.presentation.payment.StatusPresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentStatusView;

import net.glxn.qrgen.android.QRCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SbpDetailFragment extends BaseFragment implements PaymentStatusView {

    /**
     * Link read from the arguments in onCreate; it is both the QR content and the target the pay
     * button opens.
     */
    private String url;

    private String message;

    /**
     * Drawn in onViewCreated and read by the save path, so a saved or shared file holds the same
     * image shown on screen.
     */
    private Bitmap qrBitmap;

    ImageView qrImage;

    TextView amount;

    StatusPresenter presenter;

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static SbpDetailFragment newInstance(String url, String message, Pay pay) {
        SbpDetailFragment fragment = new SbpDetailFragment();
        Bundle args = new Bundle();
        args.putString("bundle_sbp_url", url);
        args.putString("bundle_sbp_message", message);
        args.putSerializable("bundle_object_pay", pay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_sbp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(this.requireActivity(), "Оплата СБП");
        amount.setText(message);

        Display display = this.requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The QR side is two thirds of the screen width: a 1080-pixel-wide display gives
        // (int)(1080/1.5) = 720, so the bitmap is 720x720.
        int pixels = (int) (size.x/1.5);
        QRCode qrgEncoder = QRCode.from(url); // this is the content string for the Qr image
        qrgEncoder.withSize(pixels, pixels);
        qrBitmap = qrgEncoder.bitmap();
        qrImage.setImageBitmap(qrBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because the presenter field stays unset until the
        // component fills it.
        this.getComponent().inject(this);
        presenter.attachView(this);

        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("bundle_sbp_url");
            message = args.getString("bundle_sbp_message");

            Pay pay = (Pay) args.getSerializable("bundle_object_pay");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView in onCreate.
        presenter.detachView();
    }

    public void onShareClick() {
        // Sharing needs the file written first, so it starts with the permission request; code 654
        // marks the result as a share.
        requestStoragePermission(654);
    }

    public void onPayClick() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    public void onDownloadClick() {
        // Code 987 marks the permission result as a download, which saves the image and shows
        // where it went.
        requestStoragePermission(987);
    }

    public void onFullViewClick() {

    }

    //Private methods for share/download QR image

    private Uri getFileUri(File file) {
        // The authority names the app's FileProvider; getUriForFile throws if the file lies
        // outside the paths that provider is set up to share.
        return FileProvider.getUriForFile(requireContext(), "com.teldetor.novotek.novotek.fileprovider", file);
    }

    private File saveQrImage(Bitmap image, boolean showToast) {
        File albumF = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name carries the current time down to the second, so saves made in different seconds
        // land in separate files in Downloads.
        String imageFileName = "qr_image_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Calendar.getInstance().getTime()) + ".png";
        File wallpaperDirectory = new File(albumF, imageFileName);
        FileOutputStream fos;
        try {
            albumF.mkdirs();
            fos = new FileOutputStream(wallpaperDirectory);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            if (showToast) {
                Toast.makeText(requireContext(),
                        "Изображение сохранено: " + albumF + "/" + imageFileName,
                        Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            Log.d(SbpDetailFragment.class.getSimpleName(), "IOException while trying to write file for sharing: " + e.getMessage());
            // A null return tells the share path there is no file to hand out; the download path
            // ignores the return value.
            return null;
        }
        return wallpaperDirectory;
    }

    private void shareImage(Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The read grant lets the receiving app open the content URI without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        startActivity(intent);
    }

    private void requestStoragePermission(final int requestCode) {

        ActivityCompat.requestPermissions(this.requireActivity(), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both results must be present and granted, in the order the request listed them (write,
        // then read). A cancelled dialog gives an empty array, so nothing happens.
        if (grantResults.length >= 2 &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            if (requestCode == 987) {
                saveQrImage(qrBitmap, true);
            }
            else if (requestCode == 654) {
                File qrFile = saveQrImage(qrBitmap, false);
                if (qrFile != null)
                    shareImage(getFileUri(qrFile));
            }
        }
    }
}
