/*
 * Bottom sheet that gets an image for its parent host in one of three ways: from the gallery, from
 * a camera photo saved to a temporary file, or by clearing the current image. The buttons in the
 * layout call an anonymous PickImageActions object. Each pick starts an activity with its own
 * request code. onActivityResult uses that code to decide how to turn the result into a URI
 * string, passes it to the host through setImagePath, and then closes the sheet. The camera path
 * is stored in currentPhotoPath and kept in the saved state, so the result can still be found if
 * the fragment is recreated while the camera is open.
 */
package app.ui.sheet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import app.databinding.StateBinding;

import es.syteza.appbizum.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PickImageDialogFragment extends CustomBottomSheetFragment<PickImageDialogFragment.PickImagePresenter> {
    /**
     * Absolute path of the last file made by createImageFile. It is empty until takePhoto runs,
     * and it is what request code 1 reads back.
     */
    public String currentPhotoPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the path written in onSaveInstanceState under the same key.
            this.currentPhotoPath = savedInstanceState.getString("current_photo_path", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_path", this.currentPhotoPath);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {

        StateBinding binding = (StateBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_pick_image_dialog, container, false);
        Bundle args = this.getArguments();

        // Arguments are expected to come from newInstance; a fragment created without them fails
        // here.
        Intrinsics.checkNotNull(args);
        // Sets whether the layout offers the remove option, using the flag stored by newInstance.
        binding.setAllowRemove(args.getBoolean("allow_remove"));
        Object actions = new PickImageDialogFragment.PickImageActions() {
            @Override
            public void pickFromGallery() {
                // Request code 0 marks a gallery pick, and onActivityResult reads the chosen URI
                // from the returned intent's data.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                PickImageDialogFragment.this.startActivityForResult(intent, 0);
            }

            @Override
            public void takePhoto() {
                Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                Activity activity = PickImageDialogFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // Does nothing when no installed app can handle the capture intent.
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    File photoFile = null;

                    try {
                        photoFile = PickImageDialogFragment.this.createImageFile();
                    } catch (IOException ex) {
                        // If the file cannot be created, the camera is simply not started.
                        photoFile = null;
                    }

                    if (photoFile != null) {
                        // Wraps the file in a content URI under this provider authority, so the
                        // camera app can write to it.
                        Uri photoURI = FileProvider.getUriForFile(
                            PickImageDialogFragment.this.requireContext(),
                            "es.syteza.appbizum.fileprovider",
                            photoFile);

                        // "output" is the MediaStore extra that makes the camera write the full
                        // image to the given URI. For that reason the result intent is not read
                        // for request code 1.
                        takePictureIntent.putExtra("output", photoURI);
                        PickImageDialogFragment.this.startActivityForResult(takePictureIntent, 1);
                    }
                }
            }

            @Override
            public void removeImage() {
                // Clears the host's image and closes the sheet right away, without going through
                // onActivityResult.
                PickImageDialogFragment.this.getParentListener().clearImage();
                PickImageDialogFragment.this.dismiss();
            }
        };

        binding.setActions((PickImageDialogFragment.PickImageActions) actions);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private final File createImageFile() throws IOException {
        // With a US locale the timestamp always uses ASCII digits, for example 20240105_093012.
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)).format(new Date());

        Activity activity = this.requireActivity();

        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Intrinsics.checkNotNull(storageDir);
        // createTempFile adds its own unique part between the prefix and the suffix, so two photos
        // taken in the same second still get different files in the app's external Pictures
        // directory.
        File image = File.createTempFile("JPEG_" + timeStamp + '_', ".jpg", storageDir);
        String absolutePath = image.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
        // Stored before returning so that the path is already set when startActivityForResult
        // runs.
        this.currentPhotoPath = absolutePath;
        Intrinsics.checkNotNullExpressionValue(image, "File.createTempFile(\"JPE\u2026bsolutePath\n            }");

        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled or failed results return early and leave the sheet
        // open.
        if(resultCode != -1) {
            return;
        }

        switch(requestCode) {
            case 0:
                if(data == null) {
                    return;
                }
                PickImageDialogFragment.PickImagePresenter presenter = this.getParentListener();
                // Passes the content URI from the gallery as a string. It is not a file path.
                String imagePath = data.getData().toString();
                Intrinsics.checkNotNullExpressionValue(imagePath, "it.data.toString()");
                presenter.setImagePath(imagePath);
                break;
            case 1:
                String photoPath = Uri.fromFile(new File(this.currentPhotoPath)).toString();
                Intrinsics.checkNotNullExpressionValue(photoPath, "Uri.fromFile(File(currentPhotoPath)).toString()");
                this.getParentListener().setImagePath(photoPath);
                break;
            default:
                return;
        }

        // Reached only after one of the two known request codes has handled a result.
        this.dismiss();
    }

    @Override
    public void onViewDestroyed() {
    }

    public interface PickImageActions {
        void pickFromGallery();

        void takePhoto();

        void removeImage();
    }

    public interface PickImagePresenter extends CustomBottomSheetFragment.ParentHost {
        void clearImage();

        void setImagePath(String imagePath);
    }


    /**
     * The only place that sets the "allow_remove" argument that createContentView requires.
     */
    public static final PickImageDialogFragment newInstance(boolean showRemove) {
        PickImageDialogFragment sheet = new PickImageDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("allow_remove", showRemove);
        sheet.setArguments(bundle);

        return sheet;
    }

}
