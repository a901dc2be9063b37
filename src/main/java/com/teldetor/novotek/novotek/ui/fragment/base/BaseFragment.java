/*
 * Shared base for the app's fragments. It builds a dependency component for each fragment on first
 * use, injects itself from onCreate, and resets the activity toolbar from onViewCreated, so
 * subclasses that call super get a DialogManager and a primary-coloured toolbar without extra
 * calls. The other methods are helpers that subclasses call on the hosting activity: toolbar title
 * or image, the home button, the soft keyboard, spinner adapters, toasts and back-stack
 * navigation. Most helpers look up views or the action bar in the activity, so they only work
 * while the fragment is attached and the activity layout has those ids.
 */
package com.teldetor.novotek.novotek.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import com.teldetor.novotek.novotek.di.app.AppComponentImpl;
import com.teldetor.novotek.novotek.di.app.FragmentInjector;
import com.teldetor.novotek.novotek.di.module.FragmentModule;
import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;

import java.util.List;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    @Inject
    DialogManager presenter;
    /**
     * Cached by the first getComponent call, so each fragment instance keeps one component whose
     * FragmentModule is bound to that same fragment.
     */
    private FragmentInjector component;

    public FragmentInjector getComponent() {
        // Built on first call rather than at construction, because it needs the hosting activity
        // to reach the application component. Later calls return the cached instance.
        if (component == null) {
            component = AppComponentImpl.builder()
                    .fragmentModule(new FragmentModule(BaseFragment.this))
                    .appComponent(NovatekApplication.from(getActivity()).getAppComponent())
                    .build();
        }
        return component;
    }

    // The name some screens call it by
    public FragmentInjector getAppComponent() {
        return getComponent();
    }

    protected void setupToolbar() {
        // Views are looked up in the activity, not the fragment, so the activity layout must
        // contain toolbar, toolbarShadow and memorandum. A missing id gives null, and the next
        // call on it throws NullPointerException.
        final Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        final View toolbarShadow = requireActivity().findViewById(R.id.toolbarShadow);
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        toolbarShadow.setVisibility(View.VISIBLE);
        ImageView memorandumImage = requireActivity().findViewById(R.id.memorandum);
        memorandumImage.setVisibility(View.GONE);
    }

    public void showToolbarImage(Activity activity) {
        // Switches the toolbar from text to image. setToolbarTitle does the reverse, so after
        // either call exactly one of title and image is visible.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setVisibility(View.GONE);
        ImageView toolbarImage = toolbar.findViewById(R.id.toolbar_title_image);
        toolbarImage.setVisibility(View.VISIBLE);
    }

    public void setToolbarTitle(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ImageView toolbarImage = toolbar.findViewById(R.id.toolbar_title_image);
        toolbarImage.setVisibility(View.GONE);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        // The 0 flag asks for no special hide behaviour.
        if (view != null) {
            imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public ArrayAdapter<SpinnerItem> createItemSpinnerAdapter(Activity activity, List<SpinnerItem> items, int spinnerId) {
        // spinnerId is the layout for the closed spinner row and item_spinner_dropdown is the
        // layout for the open rows. Both must contain item_spinner_text_content, because
        // ArrayAdapter looks up that id in either layout.
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(activity, spinnerId, R.id.item_spinner_text_content, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // super fills the TextView with item.toString(), and the override then writes
                // getName() over it, so rows show the name whatever toString returns. Positions
                // index the captured items list directly.
                SpinnerItem item = items.get(position);
                View v = super.getDropDownView(position, convertView, parent);
                final TextView text = v.findViewById(R.id.item_spinner_text_content);
                text.setText(item.getName());
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SpinnerItem item = items.get(position);
                View v = super.getView(position, convertView, parent);
                final TextView text = v.findViewById(R.id.item_spinner_text_content);
                text.setText(item.getName());
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        return adapter;
    }

    public ArrayAdapter<String> createStringSpinnerAdapter(Activity activity, List<String> items, int spinnerId) {
        // Uses the same layouts as createItemSpinnerAdapter, but each String is shown as it is,
        // through ArrayAdapter's default text binding.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, spinnerId, R.id.item_spinner_text_content, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        return adapter;
    }

    // On a screen, BaseView's showProgress leaves it: Back to the previous screen
    public void showProgress() {
        // popBackStack is queued rather than run at once, and with an empty back stack nothing
        // changes.
        getFragmentManager().popBackStack();
    }

    // and hideProgress opens a new main screen in its place
    public void hideProgress() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_content_frame, new MainFragment(), "tag_main_fragment");
        // commit is queued, not run at once. Like any commit, it throws IllegalStateException once
        // the activity has saved its state.
        ft.commit();
    }

    public void showError(String message) {
        // A short toast for errors; showMessage uses LENGTH_LONG for ordinary messages.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void hideHomeButton() {
        // The cast assumes an AppCompatActivity host, and a null action bar makes the call a
        // no-op. showHomeButton mirrors this with both flags set to true.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    public void showHomeButton() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the toolbar is reset for every new view of a subclass that calls
        // super.onViewCreated.
        setupToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the @Inject field presenter can be set before
        // the rest of onCreate and any subclass code that follows its super call.
        getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    public boolean isAuthorized(Context context) {
        // The result comes from the injected DialogManager's isNetworkConnected, so it needs
        // onCreate's injection to have happened. Calling it earlier dereferences a null presenter.
        return presenter.isNetworkConnected();
    }
}
